/*
 * Opens the partners page the way the host does: jump is called on a plain launcher activity and
 * the intent it started is replayed to build the page. The test then checks the title, the
 * distributor URL carrying the user's id and token, one web view reload after a 600-pixel pull on
 * the frame layout, and that the back arrow finishes the page.
 */
package plugin.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import plugin.main.PluginTest;
import plugin.main.R;

public class ProxySellerManagerActivityTest extends PluginTest {

    @Test
    public void partnersPageLoadsReloadsAndCloses() {
        login("1001");
        Activity launcher = Robolectric.setupActivity(Activity.class);
        ProxySellerManagerActivity.jump(launcher);
        ProxySellerManagerActivity activity =
                Robolectric.buildActivity(ProxySellerManagerActivity.class, asked(launcher)).setup().get();
        assertEquals("我的合伙人", activity.tv_title.getText().toString());
        assertEquals("https://shop.example/saller/distributor?buyer_bid=1001&token=token1001&type=Android",
                shadowOf(activity.progressWebView).getLastLoadedUrl());
        pull(activity.frameLayout, 600);
        assertEquals(1, shadowOf(activity.progressWebView).getReloadInvocations());
        click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }
}
