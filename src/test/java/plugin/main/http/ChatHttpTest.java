/*
 * Calls the chat requests against the shop server that PluginTest starts and checks what they
 * leave behind. Seller details are copied onto the chat API's contacts, and group info is
 * requested through the chat API. A user lookup and a mobile-number check are posted as events.
 * With no network each call shows a fixed toast and still posts its event, with empty fields.
 */
package plugin.main.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.loopj.android.http.RequestParams;

import core.chat.api.SixinChatAPI;
import core.chat.api.message.SixinContact;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

import plugin.main.PluginTest;
import plugin.main.http.bean.ChatGetUserEvent;
import plugin.main.http.bean.FastQuerySellerInfomationEvent;
import plugin.main.http.bean.SibuCheckMobileEvent;

public class ChatHttpTest extends PluginTest {
    /**
     * A field initialiser, so each test method gets a fresh activity, since JUnit makes a new
     * instance for each test.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void sellerDetailsAreStoredOnTheContacts() {
        // The ids are comma-separated and have no KuaiGou prefix, yet the details land on the
        // contacts whose ids carry the prefix.
        ChatHttp.getInstance().fastQuerySellerInfomation("1001,1002", activity);
        assertEquals(2, event(FastQuerySellerInfomationEvent.class).QuickBaseResponse.v2NearUserDeatailsBeanList.size());
        SixinContact seller = SixinChatAPI.getInstance().getSixinContact("KuaiGou1001");
        assertEquals("小明", seller.getDisplayName());
        assertEquals("王小明", seller.getRealName());
        assertEquals("天天好心情", seller.getShowWord());
    }

    @Test
    public void contactInfoIsAskedByKind() {
        // An id like g77 goes to the chat API's group request list rather than over HTTP.
        ChatHttp.getInstance().requestContactInfo(SixinChatAPI.getInstance().getSixinContact("g77"), activity);
        assertEquals(Arrays.asList("g77"), SixinChatAPI.getInstance().getGroupInfoRequests());

        SixinContact seller = SixinChatAPI.getInstance().getSixinContact("KuaiGou1002");
        // A KuaiGou contact is looked up as a seller, and its display name is filled once the
        // seller event arrives.
        ChatHttp.getInstance().requestContactInfo(seller, activity);
        event(FastQuerySellerInfomationEvent.class);
        assertEquals("小红", seller.getDisplayName());
    }

    @Test
    public void userLookupAndMobileCheck() {
        ChatHttp.setUseServerOnline(true);
        ChatHttp.getInstance().chatGetUserEvent("token1001", "1001", "1002", "1", activity.getApplicationContext());
        ChatGetUserEvent user = event(ChatGetUserEvent.class);
        assertEquals("小红", user.nickname);
        assertEquals(1002, user.user_center_id);

        RequestParams params = new RequestParams();
        // Two numbers are checked, but only 13800000002 is known to the server, so a single match
        // with its uid comes back.
        params.add("mobile", "13800000002,13900000000");
        ChatHttp.getInstance().checkMobile(params, activity);
        SibuCheckMobileEvent check = event(SibuCheckMobileEvent.class);
        assertEquals("0", check.code);
        assertEquals(1, check.data.size());
        assertEquals("13800000002", check.data.get(0).mobile);
        assertEquals("1002", check.data.get(0).uid);
    }

    @Test
    public void noNetworkPostsEmptyEvents() {
        networkOff();
        ChatHttp.getInstance().chatGetUserEvent("token1001", "1001", "1002", "1", activity);
        assertEquals("亲，网络请求失败，请检查网络连接之后再试", toast());
        // event() returns the first event of its type posted in this test, which here is the empty
        // one from the failed call.
        assertNull(event(ChatGetUserEvent.class).code);
        ChatHttp.getInstance().fastQuerySellerInfomation("1001", activity);
        assertNull(event(FastQuerySellerInfomationEvent.class).QuickBaseResponse);
    }
}
