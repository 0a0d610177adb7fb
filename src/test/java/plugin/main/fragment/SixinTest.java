/*
 * Exercises the chat tab: the history and contacts buttons and the view pager stay in step
 * whichever one changes. The conversation list is rebuilt from the chat API each time the fragment
 * becomes visible. The contact list is sorted by pinyin under letter headers, with a side bar that
 * jumps to a letter. Rows are read by laying the list out or by asking the adapter for views,
 * because the fragment is never drawn.
 */
package plugin.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import core.chat.api.SixinChatAPI;
import core.chat.api.message.SixinMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import plugin.main.PluginTest;
import plugin.main.R;

public class SixinTest extends PluginTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void radioButtonsAndSwipesFollowEachOther() {
        SixinFragment sixin = show(new SixinFragment());
        assertTrue(sixin.historyTv.isChecked());
        click(sixin.contactsTv);
        assertEquals(1, sixin.viewPager.getCurrentItem());
        assertFalse(sixin.historyTv.isChecked());
        // Setting the page directly, as a swipe would, must check the history button again and
        // clear the contacts button.
        sixin.viewPager.setCurrentItem(0);
        assertTrue(sixin.historyTv.isChecked());
        assertFalse(sixin.contactsTv.isChecked());
    }

    @Test
    public void eachShowReloadsTheConversations() {
        SixinFragment sixin = show(new SixinFragment());
        SixinChatAPI.getInstance().getSixinContact("KuaiGou1001").setDisplayName("小明");
        SixinChatAPI.getInstance().receiveMessage(new SixinMessage("KuaiGou1001", SixinMessage.Type.TXT, "{\"message\":\"在吗\"}"));
        // Turning the visibility hint off and on makes the fragment reload, so the message
        // received after it was shown appears.
        sixin.setUserVisibleHint(false);
        sixin.setUserVisibleHint(true);
        RecyclerView history = sixin.getView().findViewById(R.id.chat_history_recyclerView);
        // Lays the history list out at 720 by 1000 so its first row exists as a child.
        history.measure(0, 0);
        history.layout(0, 0, 720, 1000);
        assertEquals("小明", text(history.getChildAt(0), R.id.chat_conversation_nickname_tv));
        assertEquals("在吗", text(history.getChildAt(0), R.id.chat_converdation_last_msg_tv));
        history.getChildAt(0).performClick();
        assertEquals("KuaiGou1001", asked(sixin.getActivity()).getStringExtra("userId"));
    }

    @Test
    public void contactsAreSortedByPinyinUnderTheirLetters() {
        SixinContactFragment contacts = show(new SixinContactFragment());
        ListView list = contacts.sortListView;
        List<String> names = new ArrayList<>();
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(text(row, R.id.fragment_sixin_contact_item_username));
            if (row.findViewById(R.id.fragment_sixin_contact_item_catalog).getVisibility() == View.VISIBLE) {
                headers.add(text(row, R.id.fragment_sixin_contact_item_catalog));
            }
        }
        // Three fixed entries come first, then contacts in pinyin order; 阿明 spells "aming" and is
        // expected before Anna, and 白云 spells "baiyun" and is expected before Bob.
        assertEquals(List.of("新的朋友", "群聊", "我是星标朋友", "阿明", "Anna", "白云", "Bob"), names.subList(0, 7));
        // Each letter gets one header, and '#' comes last.
        assertEquals(List.of("A", "B", "C", "D", "K", "L", "S", "W", "Z", "#"), headers);
        // Names whose spelling starts with no letter, such as 123 and @小明, are expected at the
        // very end, under '#'.
        assertEquals(List.of("123", "@小明"), names.subList(names.size() - 2, names.size()));

        // The side bar is given a height of 290 pixels; a touch at y 125 is expected to show K in
        // the dialog and select the first K contact.
        contacts.sideBar.layout(0, 0, 30, 290);
        contacts.sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 15, 125, 0));
        assertEquals("K", contacts.dialog.getText().toString());
        assertEquals(names.indexOf("Kevin"), list.getSelectedItemPosition());

        // Tapping a contact shows a toast with its name.
        list.performItemClick(null, names.indexOf("Kevin"), 0);
        assertEquals("Kevin", toast());
    }
}
