/*
 * Checks the customer-service message list, where each row pairs a service account with its unread
 * count and latest message. Messages go through the SixinChatAPI singleton both before and while
 * the screen is open, and tapping a row with a known account asks the chat plugin for that user;
 * with the network off, rows keep their contact prompts and a tap starts nothing.
 */
package plugin.main.ui.chatService;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import core.chat.api.SixinChatAPI;
import core.chat.api.message.SixinMessage;
import core.util.StartKnownPlugin;

import org.junit.Test;
import org.robolectric.Robolectric;

import plugin.main.PluginTest;
import plugin.main.R;

public class ChatForServiceActivityTest extends PluginTest {

    private static void receive(String talker, SixinMessage.Type type, String body) {
        SixinChatAPI.getInstance().receiveMessage(new SixinMessage(talker, type, body));
    }

    /**
     * The recycler is measured and laid out at 720 by 1000 first, since it creates no row views
     * until layout runs.
     */
    private static String text(ChatForServiceActivity activity, int row, int id) {
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 720, 1000);
        return ((TextView) activity.recyclerView.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheServersAccountsWithUnreadAndLastMessage() {
        receive("KuaiGou9001", SixinMessage.Type.TXT, "{\"message\":\"您好\"}");
        // A hundred images to one account push its unread count past the badge's limit, shown as
        // 99+.
        for (int i = 0; i < 100; i++) {
            receive("KuaiGou9002", SixinMessage.Type.IMAGE, "{}");
        }
        ChatForServiceActivity activity = Robolectric.setupActivity(ChatForServiceActivity.class);
        assertEquals("消息", activity.tv_title.getText().toString());
        // The account names come in later, so the test waits for row 0, the account that was sent
        // the text message.
        waitFor(() -> "售后客服小王".equals(text(activity, 0, R.id.chat_item_title_tv)));
        assertEquals("您好", text(activity, 0, R.id.chat_item_type_desc_tv));
        assertEquals("1", text(activity, 0, R.id.waterdrop_notice_num));
        assertEquals("[图片]", text(activity, 1, R.id.chat_item_type_desc_tv));
        assertEquals("99+", text(activity, 1, R.id.waterdrop_notice_num));
        // Row 2 has no messages, so its badge is INVISIBLE and still takes its space.
        assertEquals(View.INVISIBLE, activity.recyclerView.getChildAt(2).findViewById(R.id.waterdrop_notice_num).getVisibility());

        receive("KuaiGou9003", SixinMessage.Type.ORDER, "{}");
        assertEquals("[订单]", text(activity, 2, R.id.chat_item_type_desc_tv));

        activity.recyclerView.getChildAt(2).findViewById(R.id.item_rl).performClick();
        Intent chat = asked(activity);
        assertEquals(StartKnownPlugin.ACTION_CHAT, chat.getAction());
        assertEquals("KuaiGou9003", chat.getStringExtra("userId"));
    }

    @Test
    public void withoutTheServiceListRowsStayAsContactPrompts() {
        networkOff();
        ChatForServiceActivity activity = Robolectric.setupActivity(ChatForServiceActivity.class);
        assertEquals("亲，网络请求失败，请检查网络连接之后再试", toast());
        assertEquals("物流客服", text(activity, 2, R.id.chat_item_title_tv));
        assertEquals("联系", text(activity, 2, R.id.chat_item_type_desc_tv));
        activity.recyclerView.getChildAt(2).findViewById(R.id.item_rl).performClick();
        assertEquals(null, asked(activity));
    }
}
