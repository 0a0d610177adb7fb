/*
 * Checks how the shop's web clients route links. PluginMainIndexWebViewClient loads index,
 * category, goods-list and numeric shop pages in place with the user's uid and type=android, and
 * sends other pages to the web plugin over https with buyer id and token. ShopCartWebViewClient
 * sends pay links to the wallet plugin and loads the cart in place, and IndexWebView reports
 * scroll position to a listener.
 */
package plugin.main.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import core.util.StartKnownPlugin;

import org.junit.Test;
import org.robolectric.Robolectric;

import plugin.main.PluginTest;
import plugin.main.utils.ShopCartWebViewClient;

public class WebLinkRulesTest extends PluginTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final WebView view = new WebView(activity);
    /**
     * A new client per test instance, so any state it keeps between links starts fresh.
     */
    private final PluginMainIndexWebViewClient client = new PluginMainIndexWebViewClient(activity);

    /**
     * Runs the client's override and returns the view's last loaded url, which is what in-place
     * pages are checked by.
     */
    private String follow(String url) {
        client.shouldOverrideUrlLoading(view, url);
        return shadowOf(view).getLastLoadedUrl();
    }

    @Test
    public void shopPagesLoadInPlace() {
        login("1001");
        assertEquals("http://shop.example/index/index?s=index", follow("http://shop.example/index/index?s=index"));
        assertEquals("http://shop.example/store/category?id=3&type=android", follow("http://shop.example/store/category?id=3"));
        // The link's uid is replaced by the logged-in id and the other parameters keep their
        // order.
        assertEquals("http://shop.example/store/goods-list?nav=1&uid=1001&cid=5&type=android",
                follow("http://shop.example/store/goods-list?nav=1&uid=77&cid=5"));
        assertEquals("http://shop.example/store/goods-list?nav=1&uid=1001&type=android",
                follow("http://shop.example/store/goods-list?nav=1&uid=77"));
        assertEquals("http://shop.example/store/category?type=android", follow("http://shop.example/store/category"));
        // A numeric path is swapped for the user's own id.
        assertEquals("http://shop.example/1001?type=android", follow("http://shop.example/2345"));
        assertNull(asked(activity));
    }

    @Test
    public void otherLinksOpenTheWebPageWithTheUser() {
        login("1001");
        follow("http://shop.example/store/details?id=9");
        Intent web = asked(activity);
        assertEquals(StartKnownPlugin.ACTION_WEB, web.getAction());
        // The scheme becomes https, and type, buyer_bid and token follow the link's own
        // parameters.
        assertEquals("https://shop.example/store/details?id=9&type=android&buyer_bid=1001&token=token1001",
                web.getStringExtra("url"));
        follow("http://shop.example/store/banner-goods?uid=8&cid=2");
        assertEquals("https://shop.example/store/banner-goods?uid=1001&cid=2&type=android&buyer_bid=1001&token=token1001",
                asked(activity).getStringExtra("url"));
        follow("http://shop.example/store/activity-detail?uid=8");
        assertEquals("https://shop.example/store/activity-detail?uid=1001&type=android&buyer_bid=1001&token=token1001",
                asked(activity).getStringExtra("url"));
        follow("http://other.example/page");
        // A link off the shop host is passed on unchanged.
        assertEquals("http://other.example/page", asked(activity).getStringExtra("url"));
    }

    @Test
    public void loggedOutLinksAskForLoginAfterTheFirst() {
        // Logged out, the first link starts nothing and only the repeat brings the login toast and
        // plugin, so the client carries state between calls.
        follow("http://shop.example/store/details?id=9");
        assertNull(asked(activity));
        follow("http://shop.example/store/details?id=9");
        assertEquals("请先登录", toast());
        askedPlugin(activity, "plugin.login");
    }

    @Test
    public void cartLinksPayReloadOrOpen() {
        login("1001");
        TextView title = new TextView(activity);
        int[] fresh = {0};
        ShopCartWebViewClient cart = new ShopCartWebViewClient(title, () -> fresh[0]++);
        cart.shouldOverrideUrlLoading(view, "http://shop.example/flow/pay?oid=NX123&money=9.90");
        Intent pay = askedPlugin(activity, "plugin.wallet");
        assertEquals("NX123", pay.getStringExtra("orderId"));
        assertEquals("9.90", pay.getStringExtra("orderMoney"));
        // orderFlag is 1 for an order id starting with NX and 0 for the numeric one below.
        assertEquals("1", pay.getStringExtra("orderFlag"));
        cart.shouldOverrideUrlLoading(view, "http://shop.example/flow/pay?oid=123&money=1");
        assertEquals("0", askedPlugin(activity, "plugin.wallet").getStringExtra("orderFlag"));
        // Without money the pay link still reaches the wallet with its order id.
        cart.shouldOverrideUrlLoading(view, "http://shop.example/flow/pay?oid=NX7");
        assertEquals("NX7", askedPlugin(activity, "plugin.wallet").getStringExtra("orderId"));

        cart.shouldOverrideUrlLoading(view, "http://shop.example/flow/cart");
        assertEquals("https://shop.example/flow/cart?type=android&buyer_bid=1001&token=token1001",
                shadowOf(view).getLastLoadedUrl());
        cart.onPageFinished(view, "http://shop.example/flow/cart");
        // On finish the title shows the loaded url and the refresh callback runs once.
        assertEquals(shadowOf(view).getLastLoadedUrl(), title.getText().toString());
        assertEquals(1, fresh[0]);

        // Search and numeric links open the web plugin with the query dropped and buyer id and
        // token added; the start comes later, so the test waits for it.
        cart.shouldOverrideUrlLoading(view, "http://shop.example/search?q=tea");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("https://shop.example/search?type=android&buyer_bid=1001&token=token1001",
                asked(activity).getStringExtra("url"));
        cart.shouldOverrideUrlLoading(view, "http://shop.example/5");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("https://shop.example/5?type=android&buyer_bid=1001&token=token1001",
                asked(activity).getStringExtra("url"));
    }

    @Test
    public void scrollReportsTopMiddleAndEnd() {
        IndexWebView web = new IndexWebView(activity);
        StringBuilder seen = new StringBuilder();
        web.setScrollListener(new IndexWebView.ScrollInterface() {
            public void onSChanged(int l, int t, int oldl, int oldt) { seen.append("middle "); }
            public void onTop(int l, int t, int oldl, int oldt) { seen.append("top "); }
            public void onEnd(int l, int t, int oldl, int oldt) { seen.append("end "); }
        });
        // The calls give end, top and middle in order: with no height yet, the call at t 0 counts
        // as the end; after setBottom(400), t 0 is the top and t 5 lies in between.
        web.onScrollChanged(0, 0, 0, 0);
        web.setBottom(400);
        web.onScrollChanged(0, 0, 0, 5);
        web.onScrollChanged(0, 5, 0, 0);
        assertEquals("end top middle ", seen.toString());
    }
}
