/*
 * Checks the account tab. Once logged in, it fetches the buyer record, shows the nickname, saves
 * the record as JSON under "userInfo" in the plugin.main preferences, lists five menu entries in a
 * fixed order and opens the partner, contact and profile pages. A second test checks that
 * rebuilding the fragment's view does not add the menu entries again.
 */
package plugin.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import core.chat.utils.ABPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import plugin.main.PluginTest;
import plugin.main.R;
import plugin.main.ui.ProxySellerManagerActivity;
import plugin.main.ui.TabMainActivity;
import plugin.main.ui.moreSettings.ContactUSActivity;
import plugin.main.ui.userinfo.UserInfomationActivity;

public class MineFragmentTest extends PluginTest {

    @Test
    public void showsTheServersRecordAndOpensTheAccountPages() {
        login("1001");
        TabMainActivity activity = Robolectric.setupActivity(TabMainActivity.class);
        ((android.view.ViewGroup) activity.findViewById(R.id.tabmain_indicator)).getChildAt(3).performClick();
        TextView nickName = activity.findViewById(R.id.mine_nick_name_tv);
        waitFor(() -> "小明".equals(nickName.getText().toString()));
        assertTrue(ABPrefsUtil.getPrefsUtil("plugin.main").getString("userInfo", "").contains("\"nickName\":\"小明\""));

        ListView menu = activity.findViewById(R.id.mine_settings_listview);
        String[] titles = {"我的合伙人", "消息", "账户与安全", "邀请好友", "联系我们"};
        for (int i = 0; i < titles.length; i++) {
            TextView title = menu.getAdapter().getView(i, null, menu).findViewById(R.id.mine_menu_left_tv);
            assertEquals(titles[i], title.getText().toString());
        }
        // performItemClick takes the position twice, as position and as id; a null row view is
        // enough for these assertions.
        menu.performItemClick(null, 0, 0);
        assertEquals(ProxySellerManagerActivity.class.getName(), asked(activity).getComponent().getClassName());
        menu.performItemClick(null, 4, 4);
        assertEquals(ContactUSActivity.class.getName(), asked(activity).getComponent().getClassName());
        activity.findViewById(R.id.mine_head).performClick();
        assertEquals(UserInfomationActivity.class.getName(), asked(activity).getComponent().getClassName());
    }

    @Test
    public void rebuiltViewKeepsOneMenu() {
        MineFragment mine = show(new MineFragment());
        mine.getFragmentManager().beginTransaction().detach(mine).commitNow();
        // After the view is recreated, a count of five shows that the menu entries were not
        // appended a second time.
        mine.getFragmentManager().beginTransaction().attach(mine).commitNow();
        waitFor(() -> mine.getContentView() != null);
        ListView menu = mine.getContentView().findViewById(R.id.mine_settings_listview);
        assertEquals(5, menu.getAdapter().getCount());
    }
}
