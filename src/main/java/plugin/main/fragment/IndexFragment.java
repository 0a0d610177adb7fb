/*
 * Shows the mall home page in a pull-to-refresh web view and keeps the user's avatar and name up
 * to date. When the view is created, the fragment binds its views, registers on the EventBus, sets
 * up the refresh header and loads a guest URL built from the sticky LocationEvent. Each time the
 * fragment is shown, initData builds the logged-in URL in loginurl and requests profile info,
 * whose FastQueryBuyInfoEvent reply updates contact "0" and the head image. One second after
 * showing, an automatic refresh loads loginurl when the user is logged in, or reloads the current
 * page otherwise.
 */
package plugin.main.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sibu.kgbase.event.LocationEvent;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedVignetteBitmapDisplayer;

import core.chat.api.SixinChatAPI;
import core.chat.api.message.SixinContact;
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

import de.greenrobot.event.EventBus;

import plugin.main.R;
import plugin.main.event.FastQueryBuyInfoEvent;
import plugin.main.http.MineHttp;
import plugin.main.web.IndexWebView;
import plugin.main.web.PluginMainIndexWebViewClient;

public class IndexFragment extends LazyFragment {

	@Bind(R.id.plugin_mall_fragment_ptrframelayout) PtrFrameLayout frameLayout;
	@Bind(R.id.plugin_mall_fragment_progresswebview) IndexWebView progressWebView;
	@Bind(R.id.ic_index_head) ImageView index_head;
	@Bind(R.id.mall_head) View head_layout;
	private String TAG = getClass().getName();
	/**
	 * The two %s slots are filled with longitude first, then latitude.
	 */
	private static String url_index = "http://mall.example/index/index?s=index&ownLongitude=%s&ownLatitude=%s";
	/**
	 * Empty when the reply has no image URL; the value "default" is stored but never loaded into
	 * the image view.
	 */
	private String head_path = "";
	/**
	 * Only filled by initData while the user is logged in; a logged-in refresh loads whatever
	 * value it holds.
	 */
	String loginurl = "";

	@Override protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.plugin_mall_fragment);

		ButterKnife.bind(this, getContentView());
		// Registered once the view exists and unregistered with it in onDestroyViewLazy, so a
		// rebuilt view registers again and events reach only a live view.
		EventBus.getDefault().register(this);
		initPtr();
		initWebview();
	}

	/**
	 * 初始化完信息后连接
	 */
	private void initData() {
		// When the user is logged out, nothing happens here: loginurl keeps its previous value and
		// no profile request is sent.
		if (LoginControl.isLogin()) {
			final String loginIndex =
					"https://mall.example/index/index?s=index&type=android&ownLongitude=%s&ownLatitude=%s&buyer_bid=%s&token=%s";
			// getStickyEvent returns the most recent posted LocationEvent, or null if none has
			// been posted.
			LocationEvent locationEvent = EventBus.getDefault().getStickyEvent(LocationEvent.class);
			if (locationEvent == null) {
				// Without a location, fixed fallback coordinates are used; they are the same
				// numbers as in the guest fallback URL.
				loginurl =
						String.format(loginIndex, "113.24541413461382", "23.39418528946094", LoginControl.getUserId(),
								LoginControl.getToken());
			} else {
				loginurl = String.format(loginIndex, locationEvent.lontitude, locationEvent.latitude,
						LoginControl.getUserId(), LoginControl.getToken());
			}
			// the token is left out of the log
			L.e("登陆后首页的连接" + loginurl.substring(0, loginurl.indexOf("&token=")));

			// onEventMainThread below is the handler for FastQueryBuyInfoEvent.
			MineHttp.getInstance().fastQueryBuyInfo(getActivity());
		}
	}

	/**
	 * EventBus runs this on the main thread, and only while the fragment is registered, between
	 * view creation and view destruction. Replies with a null response or a code other than "0"
	 * are ignored.
	 */
	public void onEventMainThread(FastQueryBuyInfoEvent event) {
		L.e(this.getClass().getName(), "接收个人信息回调" + event.toString());
		if (event.QuickBaseResponse != null && "0".equals(event.QuickBaseResponse.code)) {
			// The reply's image URL and nickname are copied onto contact "0", with the nickname
			// used as both the display name and the user nick.
			SixinContact myContact = SixinChatAPI.getInstance().getSixinContact("0");
			myContact.setTouxiangUrl(event.QuickBaseResponse.imgUrl);
			myContact.setDisplayName(event.QuickBaseResponse.nickName);
			myContact.setUserNick(event.QuickBaseResponse.nickName);
			// For example, an empty imgUrl clears head_path and leaves index_head unchanged;
			// "default" is stored but skips loading, so the previous image stays.
			if (TextUtils.isEmpty(event.QuickBaseResponse.imgUrl)) {
				head_path = "";
			} else {
				head_path = event.QuickBaseResponse.imgUrl;
				if (!"default".equals(head_path)) ImageLoader.getInstance().displayImage(head_path, index_head, options);
			}
			if ("1".equals(event.QuickBaseResponse.haveShopFlag)) {
			}
		}
	}

	private void initWebview() {
		progressWebView.setWebViewClient(new PluginMainIndexWebViewClient(getActivity()));
		progressWebView.setOnPictureLongClickListener(new ProgressWebView.OnPictureLongClickListener() {
			@Override public void onPictureLongClick(String PictureUrl) {
				T.ds(getActivity(), "开发提示:\n长按图片地址=" + PictureUrl);
			}
		});
		// The same sticky location lookup as in initData, here for the guest page.
		LocationEvent locationEvent = EventBus.getDefault().getStickyEvent(LocationEvent.class);
		le("定位位置:locationEvent=" + locationEvent);
		String index = null;
		// On a missing location the user sees the "定位失败!" toast and a literal fallback URL is
		// loaded.
		if (locationEvent == null) {
			T.s(getActivity(), "定位失败!");
			index = "http://mall.example/index/index?ownLongitude=113.24541413461382&ownLatitude=23.39418528946094";
		} else {
			index = String.format(url_index, locationEvent.lontitude, locationEvent.latitude);
		}
		L.e(this.getClass().getName(), "首页链接=" + index);
		progressWebView.loadUrl(index);
		// The final URL is also passed to T.ds after the load has started.
		T.ds(getActivity(), "首页链接=" + index);
	}

	@OnClick(R.id.plugin_main_search) public void goSearch() {
		if (LoginControl.isLogin()) {
			// Posts the plain String "goSearch"; any EventBus subscriber for String events
			// receives it.
			EventBus.getDefault().post("goSearch");
		} else {
			T.s(getActivity(), "请先登录");
			// Logged-out users get a prompt and the "plugin.login" plugin is started with null as
			// the extra argument.
			StartKnownPlugin.startPlugin(getActivity(),"plugin.login",null);
		}
	}

	@OnClick(R.id.plugin_main_search) public void goMap() {
	}

	/**
	 * 初始化下拉刷新
	 */
	private void initPtr() {
		View headerll =
				LayoutInflater.from(getActivity()).inflate(R.layout.plugin_mainapk_ptr_classic_default, null);
		View mRotateView = headerll.findViewById(R.id.ptr_classic_header_rotate_view);
		TextView mTitleTextView =
				(TextView) headerll.findViewById(R.id.ptr_classic_header_rotate_view_header_title);
		TextView mLastUpdateTextView = (TextView) headerll.findViewById(
				R.id.ptr_classic_header_rotate_view_header_last_update);
		View mProgressBar = headerll.findViewById(R.id.ptr_classic_header_rotate_view_progressbar);
		PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getActivity(), headerll,
				mRotateView, mTitleTextView, mLastUpdateTextView, mProgressBar);
		// Adds 15 dp of top padding, in pixels, just as the header setup in ClassifyFragment does.
		header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
		frameLayout.setHeaderView(header);
		frameLayout.addPtrUIHandler(header);
		header.setLastUpdateTimeRelateObject(this);
		frameLayout.setBackgroundColor(Color.parseColor("#fcfcfc"));
		frameLayout.setPtrHandler(new PtrHandler() {
			@Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}

			// A logged-in refresh loads loginurl, rebuilt by initData on each show with the
			// current token; a guest refresh reloads whatever page is currently shown.
			@Override public void onRefreshBegin(final PtrFrameLayout frame) {
				if (progressWebView != null) {
					if (LoginControl.isLogin()) {
						progressWebView.loadUrl(loginurl);
					} else {
						progressWebView.reload();
					}
				}
				// The spinner is always dismissed after a fixed 1000 ms, whatever the load state.
				frame.postDelayed(new Runnable() {
					@Override public void run() {
						frame.refreshComplete();
					}
				}, 1000);
			}
		});
	}

	@Override protected void onResumeLazy() {
		super.onResumeLazy();
		Log.d("cccc", "Fragment所在的Activity onResume, onResumeLazy " + this);
	}

	@Override protected void onFragmentStartLazy() {
		super.onFragmentStartLazy();
		Log.d("cccc", "Fragment 显示 " + this);

		// initData must run before the delayed auto refresh. Trace: shown → loginurl set → 1000 ms
		// later autoRefresh → onRefreshBegin loads loginurl.
		initData();
		frameLayout.postDelayed(new Runnable() {
			@Override public void run() {
				frameLayout.autoRefresh(false);
			}
		}, 1000);
	}

	@Override protected void onFragmentStopLazy() {
		super.onFragmentStopLazy();
		Log.d("cccc", "Fragment 掩藏 " + this);
	}

	@Override protected void onPauseLazy() {
		super.onPauseLazy();
		Log.d("cccc", "Fragment所在的Activity onPause, onPauseLazy " + this);
	}

	@Override protected void onDestroyViewLazy() {
		super.onDestroyViewLazy();
		// This unregister pairs with the register in onCreateViewLazy.
		EventBus.getDefault().unregister(this);
		Log.d("cccc", "Fragment View将被销毁 " + this);
	}

	@Override public void onDestroy() {
		super.onDestroy();
		Log.d("cccc", "Fragment 所在的Activity onDestroy " + this);
	}

	/**
	 * Caches head images in memory and on disk and shows ic_mine_me_head on failure. RGB_565
	 * stores no alpha, and RoundedVignetteBitmapDisplayer(360, 0) rounds corners by 360 px with a
	 * margin of 0. The options are built with the fragment, so they exist before any event
	 * arrives.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.showImageOnFail(R.drawable.ic_mine_me_head)
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(
					new RoundedVignetteBitmapDisplayer(360, 0))
			.build();
}
