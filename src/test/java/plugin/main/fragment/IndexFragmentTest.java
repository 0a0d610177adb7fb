/*
 * Drives the home tab inside the real tab activity and checks which address its web view loads. A
 * sticky LocationEvent supplies the coordinates; without one the page shows a failure toast and
 * uses fixed fallback coordinates, and with a login the address also carries the buyer id and
 * token. The tests also check that pulling down reloads with the login, that search switches pages
 * or asks for the login plug-in, and that the fragment registers on the bus again after its view
 * is rebuilt.
 */
package plugin.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.sibu.kgbase.event.LocationEvent;

import core.chat.api.SixinChatAPI;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import plugin.main.PluginTest;
import plugin.main.R;
import plugin.main.ui.TabMainActivity;

public class IndexFragmentTest extends PluginTest {

    private TabMainActivity activity;

    /**
     * Finds the home fragment among those the tab activity adds at startup, and fails if there is
     * none.
     */
    private IndexFragment start() {
        activity = Robolectric.setupActivity(TabMainActivity.class);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexFragment) {
                return (IndexFragment) fragment;
            }
        }
        throw new AssertionError("no home page");
    }

    @Test
    public void loadsTheIndexAtTheHostsLocation() {
        // Posted as sticky before the activity starts, so the fragment receives it when it
        // registers.
        EventBus.getDefault().postSticky(new LocationEvent(113.5, 23.1));
        IndexFragment home = start();
        assertEquals("http://mall.example/index/index?s=index&ownLongitude=113.5&ownLatitude=23.1",
                shadowOf(home.progressWebView).getLastLoadedUrl());
    }

    @Test
    public void withoutLocationItSaysSoAndUsesTheFallback() {
        IndexFragment home = start();
        assertTrue(ShadowToast.showedToast("定位失败!"));
        assertEquals("http://mall.example/index/index?ownLongitude=113.24541413461382&ownLatitude=23.39418528946094",
                shadowOf(home.progressWebView).getLastLoadedUrl());
    }

    @Test
    public void loggedInItShowsTheBuyerAndRefreshesWithTheLoginPage() {
        login("1001");
        IndexFragment home = start();
        // Waits until the buyer's profile from the server has filled contact "0", then runs the
        // looper for another second before the address is read.
        waitFor(() -> "小明".equals(SixinChatAPI.getInstance().getSixinContact("0").getDisplayName()));
        idleFor(1000);
        assertEquals("https://mall.example/index/index?s=index&type=android&ownLongitude=113.24541413461382"
                + "&ownLatitude=23.39418528946094&buyer_bid=1001&token=token1001",
                shadowOf(home.progressWebView).getLastLoadedUrl());
        // A blank page is loaded first, so the later check can pass only if the pull started a
        // fresh load.
        home.progressWebView.loadUrl("about:blank");
        idleFor(1000);
        pull(home.frameLayout, 600);
        assertTrue(shadowOf(home.progressWebView).getLastLoadedUrl().contains("buyer_bid=1001&token=token1001"));
        activity.findViewById(R.id.plugin_main_search).performClick();
        // With a login, search moves the pager to its second page instead of asking for a login.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.tabmain_viewPager)).getCurrentItem());
    }

    @Test
    public void rebuiltViewRegistersAgain() {
        IndexFragment home = show(new IndexFragment());
        // Detaching and then attaching destroys and recreates the fragment's view, which is the
        // case being tested.
        home.getFragmentManager().beginTransaction().detach(home).commitNow();
        home.getFragmentManager().beginTransaction().attach(home).commitNow();
        waitFor(() -> home.getContentView() != null);
        assertTrue(EventBus.getDefault().isRegistered(home));
    }

    @Test
    public void searchNeedsALogin() {
        start();
        activity.findViewById(R.id.plugin_main_search).performClick();
        assertEquals("请先登录", toast());
        askedPlugin(activity, "plugin.login");
    }
}
