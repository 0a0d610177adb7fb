/*
 * Checks the bottom-tab host. Tapping a later tab while logged out asks the login plugin, and the
 * answer comes back as a ResultEvent on the default EventBus; only an event tagged with
 * TabMainActivity.TAG moves the pager, to the tapped tab on success or back to the previous one on
 * an empty result. Logged-in taps switch directly, a "goSearch" string event jumps to categories,
 * and back must be pressed twice to exit.
 */
package plugin.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import cn.sibu.kgbase.event.ResultEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import plugin.main.PluginTest;
import plugin.main.R;

public class TabMainActivityTest extends PluginTest {

    private TabMainActivity start() {
        return Robolectric.setupActivity(TabMainActivity.class);
    }

    /**
     * Clicks the indicator child at that index, so the activity's own tab click handling runs.
     */
    private static void tap(TabMainActivity activity, int tab) {
        activity.indicator.getChildAt(tab).performClick();
    }

    @Test
    public void hostStartShowsFourTabsOnTheHomePage() {
        Activity launcher = Robolectric.setupActivity(Activity.class);
        TabMainActivity.jump(launcher);
        // Rebuilds the activity from the intent jump started, as the host would open it.
        TabMainActivity activity = Robolectric.buildActivity(TabMainActivity.class, asked(launcher)).setup().get();
        String[] names = {"首页", "分类", "购物车", "我"};
        for (int i = 0; i < 4; i++) {
            TextView label = activity.indicator.getChildAt(i).findViewById(R.id.plugin_main_tabmain_indicator_tv);
            assertEquals(names[i], label.getText().toString());
            assertEquals(i == 0, activity.indicator.getChildAt(i).isSelected());
        }
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    @Test
    public void loggedOutTabAsksForLoginAndOpensOnSuccess() {
        TabMainActivity activity = start();
        tap(activity, 2);
        assertEquals(TabMainActivity.TAG, askedPlugin(activity, "plugin.login").getStringExtra("key"));
        assertEquals(0, activity.viewPager.getCurrentItem());

        // An event carrying another tag is ignored, leaving the pager on page 0.
        EventBus.getDefault().post(new ResultEvent("other", "0"));
        assertEquals(0, activity.viewPager.getCurrentItem());
        // Logging in before the tagged success event is what lets the pager move to the tapped tab
        // 2.
        login("1001");
        EventBus.getDefault().post(new ResultEvent(TabMainActivity.TAG, "0"));
        assertEquals(2, activity.viewPager.getCurrentItem());
    }

    @Test
    public void cancelledLoginGoesBackToThePreviousTab() {
        TabMainActivity activity = start();
        tap(activity, 3);
        assertTrue(activity.indicator.getChildAt(3).isSelected());
        // An empty result counts as a cancelled login, so both the pager and the indicator fall
        // back to tab 0.
        EventBus.getDefault().post(new ResultEvent(TabMainActivity.TAG, ""));
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertTrue(activity.indicator.getChildAt(0).isSelected());
    }

    @Test
    public void withNoLoginPluginTheTabStaysOnThePreviousOne() {
        // With checkActivities(true), Robolectric throws when an intent resolves to no activity,
        // so the login plugin cannot be started and the tap must leave tab 0 selected.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TabMainActivity activity = start();
        tap(activity, 1);
        assertTrue(activity.indicator.getChildAt(0).isSelected());
    }

    @Test
    public void loggedInTabsOpenAndSearchGoesToCategories() {
        login("1001");
        TabMainActivity activity = start();
        tap(activity, 3);
        assertEquals(3, activity.viewPager.getCurrentItem());
        assertNull(asked(activity));
        // The login token must not appear in any log message.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("token1001")));
        EventBus.getDefault().post("goSearch");
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertTrue(activity.indicator.getChildAt(1).isSelected());
    }

    @Test
    public void backTwiceWithinThreeSecondsExits() {
        TabMainActivity activity = start();
        // The first press only shows the hint toast; a second one inside the three-second window
        // finishes the activity.
        activity.onBackPressed();
        assertEquals("再按一次退出", toast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
