/*
 * Shows a titled partner-management web page inside a pull-to-refresh frame. onCreate inflates the
 * layout, binds the views and builds the refresh header. It then loads the URL that MineHttp
 * builds for "Android". Pulling down reloads the web view, the back icon finishes the screen, and
 * jump starts the screen through the plugin manager.
 */
package plugin.main.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import core.chat.log.T;
import core.chat.views.ptr.PtrClassicDefaultHeader;
import core.chat.views.ptr.PtrDefaultHandler;
import core.chat.views.ptr.PtrFrameLayout;
import core.chat.views.ptr.PtrHandler;
import core.chat.views.ptr.util.PtrLocalDisplay;
import core.chat.views.webview.ProgressWebView;
import core.dl.DLActivity;
import core.dl.internal.DLIntent;
import core.dl.internal.DLPluginManager;

import plugin.main.R;
import plugin.main.http.MineHttp;
import plugin.main.web.PluginMainIndexWebViewClient;

public class ProxySellerManagerActivity extends DLActivity {
	@Bind(R.id.tv_title)
	TextView tv_title;
	@Bind(R.id.wv_proxy_seller)
	ProgressWebView progressWebView ;
	@Bind(R.id.proxy_seller_manager_ptrframelayout)
	PtrFrameLayout frameLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.proxy_seller_manager_layout);
		// Binding must come before initPtr and setUpUI, because both use the bound fields; called
		// earlier, they would find only null views.
		ButterKnife.bind(this);
		initPtr();
		setUpUI();
	}



	private void setUpUI() {
		tv_title.setText("我的合伙人");
		String url = MineHttp.manageWeb("Android");
		progressWebView.setWebViewClient(new PluginMainIndexWebViewClient(that));
		progressWebView.setOnPictureLongClickListener(new ProgressWebView.OnPictureLongClickListener() {
			@Override
			public void onPictureLongClick(String PictureUrl) {
				T.ds(that,"开发提示:\n长按图片地址=" + PictureUrl);
			}
		});
		progressWebView.loadUrl(url);
	}

	private void initPtr() {
		// The header is inflated without a parent. Its rotate arrow, title, last-update text and
		// progress bar are then handed to PtrClassicDefaultHeader.
		View headerll = LayoutInflater.from(that).inflate(R.layout.plugin_mainapk_ptr_classic_default, null);
		View mRotateView = headerll.findViewById(R.id.ptr_classic_header_rotate_view);
		TextView mTitleTextView = (TextView) headerll.findViewById(R.id.ptr_classic_header_rotate_view_header_title);
		TextView mLastUpdateTextView = (TextView) headerll.findViewById(R.id.ptr_classic_header_rotate_view_header_last_update);
		View mProgressBar = headerll.findViewById(R.id.ptr_classic_header_rotate_view_progressbar);
		final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(that, headerll, mRotateView, mTitleTextView, mLastUpdateTextView, mProgressBar);

		// Top padding is 15 dp, converted to pixels for the current screen.
		header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
		frameLayout.setHeaderView(header);
		// The header is also registered as a UI handler, so it receives pull and refresh state
		// changes and not just a place in the frame.
		frameLayout.addPtrUIHandler(header);
		header.setLastUpdateTimeRelateObject(this);

		frameLayout.setBackgroundColor(Color.parseColor("#fcfcfc"));
		frameLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
				// A refresh may start only when this check allows pulling the content down, so a
				// pull in the middle of the page does not trigger a reload.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}

			@Override
			public void onRefreshBegin(final PtrFrameLayout frame) {
				if (progressWebView != null){
					progressWebView.reload();
				}
				// The refresh indicator closes after a fixed 1000 ms, whether or not the
				// reload has finished.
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
	public void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}

	@OnClick({R.id.iv_back})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
		}
	}



	public static void jump(Context context){
		// The intent is built with a null first argument and this class, then launched through the
		// plugin manager obtained from the caller's context.
		DLIntent intent = new DLIntent(null, ProxySellerManagerActivity.class);
		DLPluginManager.getInstance(context).startPluginActivity(context, intent);
	}
}
