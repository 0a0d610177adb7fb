/*
 * Shows a category page in a web view inside a pull-to-refresh frame. When the lazy view is
 * created, the fragment binds its views, sets up the title bar, the web view client and the
 * refresh header, and then loads the page at once. Each pull calls refreshWeb again. The spinner
 * is dismissed after a fixed second, whether or not the page has finished loading. The page
 * address carries the user id and token from LoginControl, read afresh on every load; the
 * remaining lifecycle overrides only log.
 */
package plugin.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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

import plugin.main.R;
import plugin.main.web.PluginMainIndexWebViewClient;

public class ClassifyFragment extends LazyFragment {
    @Bind(R.id.plugin_calssfy_fragment_ptrframelayout)
    PtrFrameLayout frameLayout;
    @Bind(R.id.fragment_calssfy_progresswebview)
    ProgressWebView progressWebView;
    @Bind(R.id.chat2_tv_letf)
    TextView tvLeft;
    @Bind(R.id.chat2_tv_title)
    TextView tvTitle;
    @Bind(R.id.chat2_tv_right)
    TextView tvRight;
    PluginMainIndexWebViewClient pluginMainIndexWebViewClient;
    /**
     * Rebuilt on every refreshWeb call; it holds the token, so it is only ever logged up to the
     * token parameter.
     */
    private String urlCategory;

    //是否在分类页面
    public static boolean isClassiFragment = true;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the ids up in
        // getContentView().
        setContentView(R.layout.classfiy_fragment_layout);
        Log.d("cccc", "Fragment 将要创建View " + this);

        // Binding has to happen before the init calls below, since each of them dereferences the
        // bound view fields.
        ButterKnife.bind(this, getContentView());

        initTitlebar();
        initWebview();
        initPtr();

        // The first load runs right at view creation instead of waiting for the user to pull.
        refreshWeb();
    }

    /**初始化标题**/
    private void initTitlebar() {
        // INVISIBLE keeps the left slot's layout space, so the title does not shift the way it
        // would with GONE.
        tvLeft.setVisibility(View.INVISIBLE);
        tvTitle.setText("分类");
    }

    /**初始化Webview**/
    private void initWebview() {
        // Kept in a field; the same client instance handles every page loaded by this web view.
        pluginMainIndexWebViewClient = new PluginMainIndexWebViewClient(getActivity());
        progressWebView.setWebViewClient(pluginMainIndexWebViewClient);
        progressWebView.setOnPictureLongClickListener(new ProgressWebView.OnPictureLongClickListener() {
            @Override
            public void onPictureLongClick(String PictureUrl) {
                // Long-pressing an image passes its URL to T.ds, labelled as a developer hint.
                T.ds(getActivity(), "开发提示:" + "长按图片地址=" + PictureUrl);
            }
        });
    }


    /**
     * 初始化下拉刷新
     */
    private void initPtr() {
        // Inflated without a parent; the header object built below wraps this view together with
        // its child views.
        View headerll = LayoutInflater.from(getActivity()).inflate(R.layout.plugin_mainapk_ptr_classic_default,
                null);
        View mRotateView = headerll.findViewById(R.id.ptr_classic_header_rotate_view);
        TextView mTitleTextView = (TextView) headerll
                .findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        TextView mLastUpdateTextView = (TextView) headerll
                .findViewById(R.id.ptr_classic_header_rotate_view_header_last_update);
        View mProgressBar = headerll.findViewById(R.id.ptr_classic_header_rotate_view_progressbar);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getActivity(), headerll,
                mRotateView, mTitleTextView, mLastUpdateTextView, mProgressBar);


        // Adds 15 dp of top padding, converted to pixels for the current screen density.
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);

        // The header is set as the visible header and also registered as a UI handler of the
        // frame.
        frameLayout.setHeaderView(header);
        frameLayout.addPtrUIHandler(header);
        header.setLastUpdateTimeRelateObject(this);
        frameLayout.setBackgroundColor(Color.parseColor("#fcfcfc"));

        frameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Whether a pull may start is left entirely to PtrDefaultHandler's pull-down check
                // on the content view.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Skips the reload when the web view field is null, but the refresh is still
                // completed below.
                if (progressWebView != null) {
                    refreshWeb();
                }
                // Completion is a fixed 1000 ms timer posted on the frame, not tied to the page
                // finishing its load.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 1000);
            }

        });
    }

    /**刷新**/
    public void refreshWeb() {
        // User id and token are read on each call, so a refresh after logging in picks up the new
        // values; the format string always contains "&token=", so the indexOf used for logging is
        // never -1.
        urlCategory = String.format("https://mall.example/store/category?type=android&buyer_bid=%s&token=%s",
                LoginControl.getUserId(),
                LoginControl.getToken());
        // the token is left out of the log
        L.e(this.getClass().getName(), "分类地址url=" + urlCategory.substring(0, urlCategory.indexOf("&token=")));
        // For example, "…buyer_bid=42&token=abc" is loaded in full but logged only as
        // "…buyer_bid=42".
        progressWebView.loadUrl(urlCategory);
    }

    /**
     * This and the following lifecycle overrides call super first and then only log under the tag
     * "cccc".
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        Log.d("cccc", "Fragment所在的Activity onResume, onResumeLazy " + this);
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        Log.d("cccc", "Fragment 显示 " + this);

    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        Log.d("cccc", "Fragment 掩藏 " + this);
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        Log.d("cccc", "Fragment所在的Activity onPause, onPauseLazy " + this);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        Log.d("cccc", "Fragment View将被销毁 " + this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("cccc", "Fragment 所在的Activity onDestroy " + this);
    }

}
