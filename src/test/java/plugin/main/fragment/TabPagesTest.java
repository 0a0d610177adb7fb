/*
 * Checks the category and cart tabs, each shown on its own. Each loads a page address built from
 * the current login and rebuilds it from the login in force at the moment of a pull-down refresh.
 * The cart page also clears existing cookies before it loads and copies each finished page's title
 * into its header. When logged out, it asks for the login plug-in and loads nothing.
 */
package plugin.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.CookieManager;

import org.junit.Test;

import plugin.main.PluginTest;

public class TabPagesTest extends PluginTest {

    @Test
    public void categoryPageLoadsForTheUserAndReloadsOnPull() {
        login("1001");
        ClassifyFragment page = show(new ClassifyFragment());
        assertEquals("分类", page.tvTitle.getText().toString());
        assertEquals(View.INVISIBLE, page.tvLeft.getVisibility());
        assertEquals("https://mall.example/store/category?type=android&buyer_bid=1001&token=token1001",
                shadowOf(page.progressWebView).getLastLoadedUrl());
        // Switching users before the pull shows that the address is rebuilt, not reused.
        login("1002");
        pull(page.frameLayout, 600);
        assertEquals("https://mall.example/store/category?type=android&buyer_bid=1002&token=token1002",
                shadowOf(page.progressWebView).getLastLoadedUrl());
    }

    @Test
    public void cartPageLoadsOnceFinishedAndClearsSessionCookies() {
        // A cookie set beforehand must be gone once the cart page is shown.
        CookieManager.getInstance().setCookie("http://shop.example", "cart=old");
        login("1001");
        ShopCartFragment25 page = show(new ShopCartFragment25());
        assertNull(CookieManager.getInstance().getCookie("http://shop.example"));
        assertEquals("购物车", page.tvTitle.getText().toString());
        String cart = "https://shop.example/flow/cart?type=android&buyer_bid=1001&token=token1001";
        assertEquals(cart, shadowOf(page.progressWebView).getLastLoadedUrl());

        page.progressWebView.loadUrl("about:blank");
        // The first finished page makes the fragment load the cart again, and its title is copied
        // into the header.
        shadowOf(page.progressWebView).getWebViewClient().onPageFinished(page.progressWebView, "about:blank");
        assertEquals("about:blank", page.tvTitle.getText().toString());
        assertEquals(cart, shadowOf(page.progressWebView).getLastLoadedUrl());
        page.progressWebView.loadUrl("about:blank");
        // A second finished page triggers no further load, so the blank page stays last.
        shadowOf(page.progressWebView).getWebViewClient().onPageFinished(page.progressWebView, "about:blank");
        assertEquals("about:blank", shadowOf(page.progressWebView).getLastLoadedUrl());
        login("1002");
        pull(page.frameLayout, 600);
        assertEquals(cart.replace("1001", "1002"), shadowOf(page.progressWebView).getLastLoadedUrl());
    }

    @Test
    public void cartShownLoggedOutAsksForLogin() {
        // Without a login the page shows a toast, starts the login plug-in and never loads an
        // address.
        ShopCartFragment25 page = show(new ShopCartFragment25());
        assertEquals("请先登录", toast());
        askedPlugin(page.getActivity(), "plugin.login");
        assertNull(shadowOf(page.progressWebView).getLastLoadedUrl());
    }
}
