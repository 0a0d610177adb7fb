/*
 * Shows the shopping cart page in a web view, under a titled bar with pull-to-refresh, once the
 * lazy-fragment base has created its view. Creation clears session cookies and sets the isfresh
 * flag. Each time the fragment is shown, it either sends a logged-out user to the login plugin or
 * builds the cart URL from the user id and token and loads it. The web view client's load-finished
 * callback uses isfresh to reload the page one extra time after the first finished load. Pulling
 * down reloads the same URL through refreshWeb.
 */
package plugin.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import core.chat.control.LoginControl;
import core.chat.fragment.LazyFragment;
import core.chat.log.L;
import core.chat.log.T;
import core.chat.views.ptr.PtrClassicDefaultHeader;
import core.chat.views.ptr.PtrDefaultHandler;
import core.chat.views.ptr.PtrFrameLayout;
import core.chat.views.ptr.PtrHandler;
import core.chat.views.ptr.util.PtrLocalDisplay;
import core.chat.views.webview.ProgressWebView;
import core.util.StartKnownPlugin;

import plugin.main.R;
import plugin.main.utils.ShopCartFreshCallback;
import plugin.main.utils.ShopCartWebViewClient;

public class ShopCartFragment25 extends LazyFragment {

    /**
     * Last cart URL built by refreshWeb; it carries the login token as a query parameter.
     */
    private String urlShopcart;
    @Bind(R.id.chat2_tv_right)
    TextView tvRight;
    @Bind(R.id.chat2_tv_letf)
    TextView tvLeft;
    @Bind(R.id.chat2_tv_title)
    TextView tvTitle;
    @Bind(R.id.fragment_shopcart25_progresswebview)
    ProgressWebView progressWebView;
    @Bind(R.id.plugin_shopcart25_fragment_ptrframelayout)
    PtrFrameLayout frameLayout;
    /**
     * True from view creation until the first finished page load triggers the one extra reload in
     * the client callback; nothing else sets it back to true.
     */
    private boolean isfresh;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Removes session cookies before any page load for this view, so the cart page starts
        // without leftover session cookies.
        clearCookie();
        // Set again on every view creation, so each new view gets one extra reload after its first
        // finished load.
        isfresh = true;
        setContentView(R.layout.fragment_shopcart25);
        // Binding must follow setContentView and come before the init calls, because they use the
        // bound views.
        ButterKnife.bind(this, getContentView());
        initTitlebar();
        initWebview();
        initPtr();
    }

    private void initTitlebar() {
        tvLeft.setVisibility(View.INVISIBLE);
        tvTitle.setText("购物车");
    }

    public void clearCookie() {
        L.e(getClass().getName(), "清空cookie");
        CookieManager.getInstance().removeSessionCookie();
    }

    private void initWebview() {
        // The client calls fresh when a load finishes. The first call after creation sets isfresh
        // to false and reloads through refreshWeb; that reload's own finish then finds isfresh
        // false and does nothing, so the reloads cannot loop.
        progressWebView.setWebViewClient(new ShopCartWebViewClient(tvTitle, new ShopCartFreshCallback() {
            @Override
            public void fresh() {
                L.e(getClass().getName(), "加载完成回调=" + isfresh);
                if (progressWebView != null && isfresh) {
                    isfresh = !isfresh;
                    refreshWeb();
                }
            }
        }));
        progressWebView.setOnPictureLongClickListener(new ProgressWebView.OnPictureLongClickListener() {
            @Override
            public void onPictureLongClick(String PictureUrl) {
                T.ds(getActivity(), "开发提示:长按图片地址=" + PictureUrl);
            }
        });

    }

    /**
     * Rebuilds the URL on every call so a changed user id or token is picked up. String.format
     * writes a null id or token as the text null instead of failing. The log line below always
     * finds "&token=" because the format string contains it literally.
     */
    public void refreshWeb() {
        urlShopcart = String.format("https://shop.example/flow/cart?type=android&buyer_bid=%s&token=%s", LoginControl.getUserId(), LoginControl.getToken());
        // the token is left out of the log
        L.e(getClass().getName(), "购物车地址url=" + urlShopcart.substring(0, urlShopcart.indexOf("&token=")));
        progressWebView.loadUrl(urlShopcart);
    }

    private void initPtr() {
        // Inflated without a parent so the layout is not attached here; PtrClassicDefaultHeader
        // wraps it together with the child views looked up below.
        View headerll = LayoutInflater.from(getActivity()).inflate(R.layout.plugin_mainapk_ptr_classic_default, null);
        View mRotateView = headerll.findViewById(R.id.ptr_classic_header_rotate_view);
        TextView mTitleTextView = (TextView) headerll.findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        TextView mLastUpdateTextView = (TextView) headerll.findViewById(R.id.ptr_classic_header_rotate_view_header_last_update);
        View mProgressBar = headerll.findViewById(R.id.ptr_classic_header_rotate_view_progressbar);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getActivity(), headerll, mRotateView, mTitleTextView, mLastUpdateTextView, mProgressBar);
        // Adds 15 dp of top padding above the header content.
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        frameLayout.setHeaderView(header);
        frameLayout.addPtrUIHandler(header);
        header.setLastUpdateTimeRelateObject(this);
        frameLayout.setBackgroundColor(Color.parseColor("#fcfcfc"));
        frameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the library's default check says the content can
                // be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                if (progressWebView != null)
                    refreshWeb();
                // The refresh indicator is dismissed after a fixed 1000 ms, whether or not the
                // page has finished loading.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        L.e("onResumeLazy");

    }

    /**
     * 加载到屏幕刷新
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        Log.d("cccc", "Fragment 显示 " + ShopCartFragment25.this);
        // A missing web view is handled like a logged-out user: a toast, then the login plugin is
        // started, and no page is loaded.
        if (!LoginControl.isLogin() || progressWebView == null) {
            T.s(getActivity(), "请先登录");
            StartKnownPlugin.startPlugin(getActivity(), "plugin.login", null);
            return;
        }
        // Reloads on every show, so returning from the login plugin or another tab loads the cart
        // with the current token.
        refreshWeb();
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        Log.d("cccc", "Fragment 掩藏 " + ShopCartFragment25.this);
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        Log.d("cccc", "Fragment所在的Activity onPause, onPauseLazy " + ShopCartFragment25.this);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        Log.d("cccc", "Fragment View将被销毁 " + ShopCartFragment25.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("cccc", "Fragment 所在的Activity onDestroy " + ShopCartFragment25.this);
    }

}
