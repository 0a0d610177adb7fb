/*
 * Intercepts navigation inside a shop WebView and hands most links to other screens instead of
 * letting the WebView follow them. shouldOverrideUrlLoading sends payment URLs to the wallet
 * plugin with the order id and amount cut from the URL. It reloads the bare cart URL with user id
 * and token added, and passes everything else to goWebActivity. goWebActivity either opens a web
 * activity with a possibly token-augmented URL or sends a logged-out user to the login plugin.
 * onPageFinished copies the page title into the given TextView and fires the refresh callback.
 */
package plugin.main.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import core.chat.control.LoginControl;
import core.chat.log.L;
import core.chat.log.T;
import core.chat.manager.AppManager;
import core.chat.thread.ThreadPool;
import core.dl.internal.DLIntent;
import core.util.StartKnownPlugin;

public class ShopCartWebViewClient extends WebViewClient {

    /**
     * Target for the page title. goWebActivity also uses its Context to start activities, so it
     * must be non-null there even though onPageFinished accepts null.
     */
    TextView tvTitle;
    ShopCartFreshCallback cartFreshCallback;

    public ShopCartWebViewClient(TextView tvTitle, ShopCartFreshCallback cartFreshCallback) {
        this.tvTitle = tvTitle;
        this.cartFreshCallback = cartFreshCallback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        L.e(getClass().getName(), "即将跳转的Url=" + url);
        // For example, ...flow/pay?oid=NX12&money=9.9 puts moneyAt at "&money" and gives orderId
        // "NX12", because 4 chars skip "oid=". It also gives money "9.9" and orderFlag 1. Without
        // &money the id runs to the end of the URL and money is empty.
        if (url.contains("flow/pay")) {
            int moneyAt = url.contains("&money") ? url.indexOf("&money") : url.length();
            String orderId = url.substring(url.indexOf("oid") + 4, moneyAt);
            String money = moneyAt < url.length() ? url.substring(url.indexOf("money") + 6, url.length()) : "";
            L.e(getClass().getName(), "拦截支付页面orderId=" + orderId + "  money=" + money);
            view.stopLoading();
            DLIntent intent = new DLIntent();
            intent.putExtra("orderId", orderId);
            intent.putExtra("orderMoney", money);
            //待付的订单号含NX时orderFlag为1，否则为0
            if (orderId.contains("NX")) {
                intent.putExtra("orderFlag", "1");
            } else {
                intent.putExtra("orderFlag", "0");
            }
            StartKnownPlugin.startPlugin(AppManager.getAppManager().currentActivity(), "plugin.wallet", intent);
        } else if (url.contains("flow/cart")) {//跳到购物车
            // Only this exact tokenless cart URL is rewritten; any other cart URL is neither
            // loaded nor redirected, since the method still returns true.
            if (url.equals("http://shop.example/flow/cart")) {
                L.e(getClass().getName(), "没有token的购物车url");
                view.loadUrl(getShopCartUrl());
            }
        } else {
            goWebActivity(url);
            view.stopLoading();
        }

        // Returning true stops the WebView from loading the URL itself, so only the explicit
        // loadUrl above navigates it.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        L.e(getClass().getName(), "onPageStarted=" + url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        L.e(getClass().getName(), "onPageFinished的Url=" + url);
        if (tvTitle != null) {
            String webTitle = view.getTitle();
            if (!TextUtils.isEmpty(webTitle))
                tvTitle.setText(webTitle);
        }
        if (cartFreshCallback != null)
            cartFreshCallback.fresh();
    }

    private void goWebActivity(final String loadUrl) {
        L.e(getClass().getName() + "跳转loadUrl=" + loadUrl);
        ThreadPool.gomain(new Runnable() {
            @Override
            public void run() {

                if (LoginControl.isLogin()) {
                    // Store-detail and order-detail links pass unchanged, and any search link is
                    // replaced by a fixed search URL. Other links on the shop host get https plus
                    // type, buyer id and token, joined with & when a query already exists and with
                    // ? otherwise.
                    String url = "";
                    if (loadUrl.contains("store/details")) {
                        url = loadUrl;
                    } else if (loadUrl.contains("flow/detail")) {
                        url = loadUrl;
                    } else if (loadUrl.contains("search")) {
                        url = String.format("https://shop.example/search?type=android&buyer_bid=%s&token=%s", LoginControl.getUserId(), LoginControl.getToken());
                    } else if (isShopUrl(loadUrl)) {
                        url = String.format("%s%stype=android&buyer_bid=%s&token=%s", loadUrl.replaceFirst("^http:", "https:"), loadUrl.contains("?") ? "&" : "?", LoginControl.getUserId(), LoginControl.getToken());
                    } else
                        url = loadUrl;

                    L.e(getClass().getName(), "跳转url=" + loadUrl);
                    StartKnownPlugin.startWebActivity(tvTitle.getContext(), url);
                } else {
                    T.ds("请先登录");
                    StartKnownPlugin.startPlugin(tvTitle.getContext(), "plugin.login", null);
                }
            }
        });
    }


    private static boolean isShopUrl(String url) {
        Uri uri = Uri.parse(url);
        // Compares the host ignoring case; a URL with no host gives null here, which yields false.
        return "shop.example".equalsIgnoreCase(uri.getHost());
    }

    /**
     * 获取购物车URL
     *
     * @return
     */
    private String getShopCartUrl() {
        return String.format("https://shop.example/flow/cart?type=android&buyer_bid=%s&token=%s", LoginControl.getUserId(), LoginControl.getToken());
    }

}
