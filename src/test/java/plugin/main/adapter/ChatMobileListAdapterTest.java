/*
 * Checks that the phone-book adapter builds one row per mobile number from the chat API's contact
 * store and shows a letter header only on the first row of each letter. It also checks that each
 * row loads an avatar and that tapping a row opens a chat with the contact's user id and name.
 * Numbers added later with no name show as empty-named rows under '#', and adding the same number
 * twice gives two rows.
 */
package plugin.main.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import core.chat.api.SixinChatAPI;
import core.chat.api.message.SixinMobileContact;

import org.junit.Test;
import org.robolectric.Robolectric;

import plugin.main.PluginTest;
import plugin.main.R;

public class ChatMobileListAdapterTest extends PluginTest {

    /**
     * Gives the contact for the number a name, a sort letter and a KuaiGou-prefixed user id, then
     * adds the number to the API's mobile list so a new adapter picks it up.
     */
    private static void phoneBook(String mobile, String name, String letter) {
        SixinMobileContact contact = SixinChatAPI.getInstance().getMobileContact(mobile);
        contact.setMobileName(name);
        contact.setSortLetters(letter);
        contact.setUserId("KuaiGou" + mobile);
        SixinChatAPI.getInstance().queryAndAddMobileContactList(mobile);
    }

    private static String text(RecyclerView list, int row, int id) {
        // The list is measured and laid out at 720 by 2000 pixels before each read, so the rows
        // exist as children; a header that is not visible reads as null.
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);
        TextView view = list.getChildAt(row).findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void rowsPerNumberWithTheirLetterAndChat() {
        phoneBook("13800000001", "Anna", "A");
        phoneBook("13800000002", "Alan", "A");
        phoneBook("13800000003", "Bob", "B");
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ChatMobileListAdapter adapter = new ChatMobileListAdapter();
        list.setAdapter(adapter);

        assertEquals("A", text(list, 0, R.id.chat_mobile_contact_item_catalog));
        assertEquals(null, text(list, 1, R.id.chat_mobile_contact_item_catalog));
        assertEquals("B", text(list, 2, R.id.chat_mobile_contact_item_catalog));
        assertEquals("Alan", text(list, 1, R.id.chat_mobile_contact_item_username));
        ImageView avatar = list.getChildAt(0).findViewById(R.id.chat_mobile_contact_item_touxiang);
        // The avatar loads asynchronously, so waitFor runs the looper until a drawable has been
        // set.
        waitFor(() -> avatar.getDrawable() != null);

        list.getChildAt(2).performClick();
        Intent chat = asked(activity);
        assertEquals("KuaiGou13800000003", chat.getStringExtra("userId"));
        assertEquals("Bob", chat.getStringExtra("name"));

        // This number has no name or letter set, and the test expects an empty name under the '#'
        // header.
        adapter.addMobileContact("13800000004");
        assertEquals("", text(list, 3, R.id.chat_mobile_contact_item_username));
        assertEquals("#", text(list, 3, R.id.chat_mobile_contact_item_catalog));
        // The same number added again yields a fifth row rather than being ignored.
        adapter.addMobileContact("13800000004");
        assertEquals("", text(list, 4, R.id.chat_mobile_contact_item_username));
    }
}
