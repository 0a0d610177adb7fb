/*
 * Checks the account requests end to end. Edits to the buyer and seller records show up in later
 * queries, and a token that does not match the user is refused with code 2. The customer service,
 * today's count, wallet, order count and feedback calls each post their own event. A body that is
 * not JSON, empty feedback and no network each still post an event, with empty fields where
 * nothing could be parsed. The last test pins the page addresses that carry the logged-in user's
 * id and token.
 */
package plugin.main.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Field;

import org.apache.http.Header;
import org.junit.Test;
import org.robolectric.Robolectric;

import plugin.main.PluginTest;
import plugin.main.bean.FastBaseMessageEvent;
import plugin.main.bean.MyQuickBaseResponse;
import plugin.main.bean.QuickBaseResponse;
import plugin.main.bean.TodayResponse;
import plugin.main.event.CheckWalletEvent;
import plugin.main.event.FastEditImgurlSexEvent;
import plugin.main.event.FastFeebackEvent;
import plugin.main.event.FastNewQueryOrdersEvent;
import plugin.main.event.FastQueryBuyInfoEvent;
import plugin.main.event.FastQuerySellerInfoEvent;

public class MineHttpTest extends PluginTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void buyerRecordFollowsItsEdits() {
        login("1002");
        // Sets the image, the nickname and a third value "0" for user 1002; the buy-info query
        // that follows must return the new image and nickname.
        MineHttp.getInstance().fastEditImgurlSex("http://files.example/a.jpg", "红红", "0", activity);
        assertEquals("0", event(FastEditImgurlSexEvent.class).QuickBaseResponse.code);
        MineHttp.getInstance().fastQueryBuyInfo(activity);
        FastQueryBuyInfoEvent info = event(FastQueryBuyInfoEvent.class);
        assertEquals("0", info.QuickBaseResponse.code);
        assertEquals("红红", info.QuickBaseResponse.nickName);
        assertEquals("http://files.example/a.jpg", info.QuickBaseResponse.imgUrl);

        MineHttp.getInstance().fastEditUserInfo("1002", "红红2", "新简介", "0", activity);
        // This edit posts a FastBaseMessageEvent, whose response field is the lower-case
        // quickBaseResponse.
        assertEquals("0", event(FastBaseMessageEvent.class).quickBaseResponse.code);
        MineHttp.getInstance().fastQuerySellerInfo("1002", activity);
        assertEquals("新简介", event(FastQuerySellerInfoEvent.class).QuickBaseResponse.introduce);
    }

    @Test
    public void wrongTokenIsRefused() {
        // Logs in directly with a token the server did not issue for 1001, instead of using the
        // helper that fetches the right one.
        core.chat.control.LoginControl.login("1001", "stolen");
        MineHttp.getInstance().fastQueryBuyInfo(activity);
        assertEquals("2", event(FastQueryBuyInfoEvent.class).QuickBaseResponse.code);
    }

    @Test
    public void shopCallsPostTheirEvents() {
        login("1001");
        MineHttp.getInstance().getKeFuInfo(activity);
        MyQuickBaseResponse kefu = event(MyQuickBaseResponse.class);
        // Customer service comes back as three entries, the first with id 9001.
        assertEquals(3, kefu.quickBaseResponse.customerList.size());
        assertEquals("9001", kefu.quickBaseResponse.customerList.get(0).id);
        // queryTodayNum takes the user and the token as arguments rather than reading them from
        // the login.
        MineHttp.queryTodayNum(activity, "1001", "token1001");
        assertEquals("3", event(TodayResponse.class).QuickBaseResponse.todayNum);
        MineHttp.check_walletmoney(activity, "withdraw");
        CheckWalletEvent wallet = event(CheckWalletEvent.class);
        // The type given to the call comes back on the event.
        assertEquals("withdraw", wallet.type);
        assertEquals("0", wallet.QuickBaseResponse.code);
        MineHttp.fastNewQueryOrders(activity);
        QuickBaseResponse orders = event(FastNewQueryOrdersEvent.class).QuickBaseResponse;
        // The pending-payment, shipping and receipt counts are joined as 1/0/2 so one assertion
        // compares all three.
        assertEquals("1/0/2", orders.waitPayNum + "/" + orders.waitSendNum + "/" + orders.waitReceiveNum);
        MineHttp.getInstance().fastFeeback("很好用", activity);
        assertEquals("0", event(FastFeebackEvent.class).QuickBaseResponse.code);
        // The server records feedback as the user id and the text joined by a colon.
        assertTrue(shop.feedback.contains("1001:很好用"));
    }

    @Test
    public void aBodyThatIsNotJsonPostsEmptyEvents() throws Exception {
        login("1001");
        // Replaces MineHttp's static client through reflection; the original is kept so it can be
        // restored.
        Field field = MineHttp.class.getDeclaredField("client");
        field.setAccessible(true);
        Object client = field.get(null);
        // A server that answers with a page that is not JSON.
        field.set(null, new AsyncHttpClient() {
            @Override
            public RequestHandle get(Context context, String url, RequestParams params, ResponseHandlerInterface handler) {
                ((TextHttpResponseHandler) handler).onSuccess(200, new Header[0], "<html>502</html>");
                return null;
            }
        });
        try {
            MineHttp.queryTodayNum(activity, "1001", "token1001");
            // A body that cannot be parsed still posts the event, with null fields.
            assertNull(event(TodayResponse.class).QuickBaseResponse.todayNum);
            MineHttp.getInstance().getKeFuInfo(activity);
            assertNull(event(MyQuickBaseResponse.class).quickBaseResponse.code);
        } finally {
            // The client is static, so it is restored in finally; otherwise every later test in
            // the run would get the fake answer.
            field.set(null, client);
        }
    }

    @Test
    public void emptyFeedbackIsRefused() {
        login("1001");
        MineHttp.getInstance().fastFeeback("", activity);
        // The server refuses empty text with code 1.
        assertEquals("1", event(FastFeebackEvent.class).QuickBaseResponse.code);
    }

    @Test
    public void noNetworkToastsAndPostsEmptyEvents() {
        login("1001");
        networkOff();
        MineHttp.getInstance().fastQueryBuyInfo(activity);
        assertEquals("亲，网络请求失败，请检查网络连接之后再试", toast());
        assertNull(event(FastQueryBuyInfoEvent.class).QuickBaseResponse.code);
        MineHttp.getInstance().getKeFuInfo(activity);
        assertNull(event(MyQuickBaseResponse.class).quickBaseResponse.code);
        MineHttp.check_walletmoney(activity, "pay");
        // Even without a network, the wallet event keeps the type that was asked for.
        assertEquals("pay", event(CheckWalletEvent.class).type);
    }

    @Test
    public void pageAddressesCarryTheUser() {
        login("1001");
        // The three addresses put their parameters in different orders and use different type
        // values: the one passed in, android, and SBKG.
        assertEquals("https://shop.example/saller/distributor?buyer_bid=1001&token=token1001&type=Android",
                MineHttp.manageWeb("Android"));
        assertEquals("https://shop.example/shop/open-explain?token=token1001&buyer_bid=1001&type=android",
                MineHttp.getInstance().getOpenStore());
        assertEquals("https://wallet.shop.example/user/login?buyer_bid=1001&token=token1001&type=SBKG",
                MineHttp.getInstance().getWithDrawUrl());
    }
}
