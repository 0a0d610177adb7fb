/*
 * Covers the account screens: the security list whose single row opens the login plugin in forget
 * mode, the password rules of ModifyPasswordActivity, and the phone-number forms that take the
 * logged-in user when created.
 */
package plugin.main.ui.accountsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import plugin.main.PluginTest;
import plugin.main.R;

public class AccountScreensTest extends PluginTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void securityListOpensPasswordResetInTheLoginPlugin() {
        AccountSecurityActivity activity = Robolectric.setupActivity(AccountSecurityActivity.class);
        assertEquals("账户与安全", text(activity, R.id.mine_settings_middle_title_tv));
        ListView list = activity.findViewById(R.id.mine_accountSecurity_lv);
        // The row is built straight from the adapter, so it can be checked without laying out the
        // list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("密码修改", ((TextView) row.findViewById(R.id.mine_menu_left_tv)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.mine_menu_left_iv).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.mine_menu_lvDividerHeight).getVisibility());
        list.performItemClick(row, 0, 0);
        assertEquals("forget", askedPlugin(activity, "plugin.login").getStringExtra("type"));
        activity.findViewById(R.id.mine_settings_left_back_iv).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void passwordRules() {
        ModifyPasswordActivity activity = Robolectric.setupActivity(ModifyPasswordActivity.class);
        assertEquals("密码修改", text(activity, R.id.mine_settings_middle_title_tv));
        assertEquals("完成", text(activity, R.id.mine_settings_right_save_tv));
        // checkPassword reads whatever field it is given, so a spare EditText lets each sample be
        // tried in turn.
        EditText field = new EditText(activity);
        // Accepted passwords mix letters and digits within 6 to 20 characters; the second sample
        // is exactly 20.
        for (String good : new String[] {"abc123", "a1b2c3d4e5f6g7h8i9j0"}) {
            field.setText(good);
            assertTrue(good, activity.checkPassword(activity, field));
        }
        // Each rejected sample breaks one rule: digits only, letters only, under six characters,
        // an underscore, or 21 characters.
        for (String bad : new String[] {"123456", "ABCDEF", "abcdef", "Abcdef", "ab12", "abc_123", "a1b2c3d4e5f6g7h8i9j0k"}) {
            field.setText(bad);
            assertFalse(bad, activity.checkPassword(activity, field));
        }
        // Only the latest toast is read, so this checks the message from the last rejection.
        assertEquals("密码必须由6位或6位以上的数字和字母组合", toast());
        // isMatched uses a different rule: 123456 passes here though it fails checkPassword, while
        // five digits, a hyphen or 21 characters fail.
        assertTrue(activity.isMatched("123456"));
        assertFalse(activity.isMatched("12345"));
        assertFalse(activity.isMatched("abc-123"));
        assertFalse(activity.isMatched("a1b2c3d4e5f6g7h8i9j0k"));
    }

    @Test
    public void phoneFormsReadTheLoginUser() {
        login("1001");
        ModifyPhoneNumActivity modify = Robolectric.setupActivity(ModifyPhoneNumActivity.class);
        assertEquals("修改手机号", text(modify, R.id.mine_settings_middle_title_tv));
        assertEquals("下一步", text(modify, R.id.mine_settings_right_save_tv));
        assertEquals("1001", modify.user.uid);
        NewPhoneNoActivity next = Robolectric.setupActivity(NewPhoneNoActivity.class);
        assertEquals("填写新手机号", text(next, R.id.mine_settings_middle_title_tv));
        assertNotNull(next.user);
        // After logout a newly created form has no user, so the user is read each time a form is
        // created.
        core.chat.control.LoginControl.logout();
        assertNull(Robolectric.setupActivity(NewPhoneNoActivity.class).user);
    }
}
