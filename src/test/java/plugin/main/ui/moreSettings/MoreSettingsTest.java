/*
 * Checks the settings sub-screens: the contact page's three rows dial a number, copy another
 * number to the clipboard and open the site, the invite page wraps a share text in a chooser, and
 * the push news list just has to open. Each screen's back control must finish it.
 */
package plugin.main.ui.moreSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import plugin.main.PluginTest;
import plugin.main.R;

public class MoreSettingsTest extends PluginTest {

    @Test
    public void contactUsDialsCopiesAndOpensTheSite() {
        ContactUSActivity activity = Robolectric.setupActivity(ContactUSActivity.class);
        assertEquals("联系我们", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        activity.findViewById(R.id.layout_way1).performClick();
        // ACTION_DIAL only fills in the dialler, so the number is read from the intent's tel:
        // data.
        Intent dial = asked(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:020-000-00000", dial.getDataString());
        activity.findViewById(R.id.layout_way2).performClick();
        // The copied value is read back from the system clipboard service, the same place another
        // app would paste from.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("4000000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
        activity.findViewById(R.id.layout_way3).performClick();
        assertEquals("http://www.shop.example/", asked(activity).getDataString());
        activity.findViewById(R.id.tv_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inviteSharesTheAppLink() {
        InvitingFriendsActivity activity = Robolectric.setupActivity(InvitingFriendsActivity.class);
        activity.findViewById(R.id.inviting_btn).performClick();
        Intent chooser = asked(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual share intent sits inside the chooser's EXTRA_INTENT; subject and text are
        // read from it, not from the chooser.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("示例商城", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("精彩内容，尽在点击！ http://app.shop.example/", share.getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.authorize_return).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushNewsOpens() {
        assertTrue(Robolectric.setupActivity(PushNewsListActivity.class).getWindow() != null);
    }
}
