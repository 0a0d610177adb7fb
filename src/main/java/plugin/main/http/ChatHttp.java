/*
 * Sends chat-related HTTP requests through one shared async client and reports every outcome to
 * subscribers as an EventBus event. Each request method first checks the network; when offline it
 * shows a toast and posts an empty event instead of calling the server. Successful responses are
 * parsed from JSON into the event class and posted, while parse errors and HTTP failures post an
 * empty event, so a subscriber always gets a reply. The user lookup posts sticky events; the
 * mobile check and the seller query post plain ones, except that an offline seller query posts a
 * sticky event. The seller query also writes the returned names and icons into stored contacts,
 * and requestContactInfo decides whether to start that query or a group info request.
 */
package plugin.main.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import core.chat.api.SixinChatAPI;
import core.chat.api.SixinChatConfig;
import core.chat.api.message.SixinContact;
import core.chat.log.L;
import core.chat.utils.netstate.XQNetWorkUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.apache.http.Header;

import plugin.main.http.bean.ChatGetUserEvent;
import plugin.main.http.bean.FastQuerySellerInfomationEvent;
import plugin.main.http.bean.SibuCheckMobileEvent;

public class ChatHttp {
	// 测试环境
	private static String test_url = "http://203.0.113.10:8666/";
	// 正式环境
	private static String online_url = "https://shop-api.example/";
	// 使用的环境地址
	private static String httpUrl = online_url + "%s";
	// 聊天相关
	private static AsyncHttpClient client = new AsyncHttpClient();
	
	/**
	 * Only affects checkMobile and chatGetUserEvent, which read httpUrl when each request is
	 * built, so the switch applies to requests started afterwards; the seller query always uses
	 * HTTP_KG.
	 */
	public static void setUseServerOnline(boolean isUseServerOnline) {
		if (isUseServerOnline) {
			httpUrl = online_url + "%s";
		}else{
			httpUrl = test_url + "%s";
		}
	}
	/**
	 * Created lazily by getInstance; all other state in this class is static, so every instance
	 * shares the same client and URLs.
	 */
	static ChatHttp chatHttp = null;

	/**
	 * 聊天用获取用户昵称和用户中心ID
	 */
	private static String user_chat = "morder/user/chatgetuser";

	/** 聊天用,查询手思好友 */
	private static String chat_friendlist = "public/user/checkmobile";

	/**
	 * Fixed base for the seller query, independent of the online/test switch.
	 */
	private static String HTTP_KG = "http://quick-api.example/%s";
	/** 快购加载快购商家的头像和Q名*/
	private static String kg_seller_fast="quick/nearuser/sellerInfo";


	/**
	 * 聊天用(查询手思好友)
	 * 
	 * @param params
	 * @param context
	 */
	public void checkMobile(RequestParams params, final Context context) {
		// Offline path: the empty event still reaches subscribers so they can stop waiting.
		if (!XQNetWorkUtil.isNetworkAvailable(context)) {
			Toast.makeText(context, "亲，网络请求失败，请检查网络连接之后再试", Toast.LENGTH_SHORT).show();
			EventBus.getDefault().post(new SibuCheckMobileEvent());
			return;
		}
		String url = String.format(httpUrl, chat_friendlist);
		L.e(this.getClass().getName(), "查询手思好友url=" + url + "?" + params);
		// Unlike the other two requests, checkClient is not called before this one.
		client.post(context, url, params, new TextHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				try {
					SibuCheckMobileEvent checkMobileEvent = JSON.parseObject(responseString, SibuCheckMobileEvent.class);
					EventBus.getDefault().post(checkMobileEvent);
					L.e(this.getClass().getName(), "查询手思好友成功=" + checkMobileEvent.toString());
				} catch (Exception e) {
					e.printStackTrace();
					// A response that fails to parse is reported the same way as a failed request.
					EventBus.getDefault().post(new SibuCheckMobileEvent());
				}
				
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable error) {
				L.e(this.getClass().getName(), "请求失败：code" + statusCode + "headers"
						+ headers + "string" + responseString);
				EventBus.getDefault().post(new SibuCheckMobileEvent());
			}
		});
	}

	/**
	 * 聊天用获取用户昵称和用户中心ID
	 * 
	 * @param token
	 *            用户token
	 * @param uid
	 *            用户Id
	 * @param touid
	 *            查看用户Id
	 * @param type
	 *            类型
	 * @param context
	 *            上下文
	 */
	public void chatGetUserEvent(String token, String uid, String touid,
			String type, final Context context) {

		if (!XQNetWorkUtil.isNetworkAvailable(context)) {
			Toast.makeText(context, "亲，网络请求失败，请检查网络连接之后再试", Toast.LENGTH_SHORT).show();
			// Sticky posting keeps the last result, so a subscriber that registers after the reply
			// still receives it.
			EventBus.getDefault().postSticky(new ChatGetUserEvent());
			return;
		}

		String url = String.format(httpUrl, user_chat);
		RequestParams rp = new RequestParams();
		rp.add("token", token); // 用户token
		rp.add("uid", uid); // 用户ID
		rp.add("touid", touid); // 查看用户Id
		
		rp.add("type", type);
		// Adds a User-Agent header built from the current device and app version before sending.
		checkClient(client, context);
		client.get(context, url, rp, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				try {
					ChatGetUserEvent userEvent = JSON.parseObject(responseString, ChatGetUserEvent.class);
					EventBus.getDefault().postSticky(userEvent);
					L.e(this.getClass().getName(), "2.1.4.12聊天用获取用户昵称和用户中心ID=" + userEvent.toString());
				} catch (Exception e) {
					e.printStackTrace();
					EventBus.getDefault().postSticky(new ChatGetUserEvent());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String s,
					Throwable error) {
				L.e(this.getClass().getName(), "     arg0" + statusCode + "     arg1" + headers + "    s" + s);
				EventBus.getDefault().postSticky(new ChatGetUserEvent());
			}
		});
	}

	/**
	 * 获取UA
	 * 
	 * @param context
	 * @return
	 */
	private static String getUserAgentDate(Context context) {
		// Stays null if the package lookup fails, and is then appended as the text "null".
		String versionName = null;
		// 用户手机中该应用的UA
		String ua = "appclient";

		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(),
					0);
			versionName = packInfo.versionName; // 获取版本名
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// 系统型号
		String model = Build.MODEL;

		// 系统版本
		String absVersion = Build.VERSION.RELEASE;

		int sWidth = 0;// 屏幕宽度
		int sHeight = 0;// 屏幕高度

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		Display display = wm.getDefaultDisplay();
		sHeight = display.getHeight();
		sWidth = display.getWidth();
		// Produces "appclient/<versionName>/1.1.1(<model>;<release>;<width>*<height>)", e.g.
		// "appclient/2.0/1.1.1(Pixel;10;1080*1920)".
		StringBuilder sb = new StringBuilder();
		sb.append(ua);
		sb.append("/");
		sb.append(versionName);
		sb.append("/");
		sb.append("1.1.1");
		sb.append("(");
		sb.append(model);
		sb.append(";");
		sb.append(absVersion);
		sb.append(";");
		sb.append(sWidth);
		sb.append("*");
		sb.append(sHeight);
		sb.append(")");
		return sb.toString();
	}

	ChatHttp() {
	}

	public static ChatHttp getInstance() {

		// The check and the creation run under one lock, so concurrent callers all receive the
		// same instance.
		synchronized (ChatHttp.class) {
			if (chatHttp == null) {

				chatHttp = new ChatHttp();
				return chatHttp;
			}

			else
				return chatHttp;
		}
	}

	/**
	 * Rebuilds the user agent from the context on each call, so screen size and version are read
	 * fresh per request.
	 */
	private void checkClient(AsyncHttpClient clt, Context context) {
		if (clt == null) {
			clt = new AsyncHttpClient();
		}
		clt.addHeader("User-Agent", getUserAgentDate(context));
	}

	/**
	 * 快购用，直接查询商家的Q名和头像
	 *            用户Id
	 */
	public void fastQuerySellerInfomation(final String userCentIds,final Context context) {
		L.e(this.getClass().getName(), "fastQuerySellerInfomation  userCentIds="+userCentIds);
		if (!XQNetWorkUtil.isNetworkAvailable(context)) {
			Toast.makeText(context, "亲，网络请求失败，请检查网络连接之后再试", Toast.LENGTH_SHORT).show();
			EventBus.getDefault().postSticky(
					new FastQuerySellerInfomationEvent());
			return;
		}

		RequestParams rp = new RequestParams();
		String url = String.format(HTTP_KG, kg_seller_fast);
		// Sent as the digit string prepared by requestContactInfo.
		rp.add("uids", userCentIds);
		checkClient(client, context);
		client.post(context, url, rp, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				L.e(this.getClass().getName(), "fastQuerySellerInfomation--onSuccess="+responseString);
				try {
					FastQuerySellerInfomationEvent sellerInfo = JSON.parseObject(responseString,
							FastQuerySellerInfomationEvent.class);
					/**将商家/粉丝的Q名和头像 保存至数据库*/
					if (sellerInfo.QuickBaseResponse!=null) {
						// Entries are applied to contacts one by one; a missing response body or
						// list skips the update but the parsed event is still posted.
						List<FastQuerySellerInfomationEvent.V2NearUserDeatailsBeanListEntity> list = sellerInfo.QuickBaseResponse.v2NearUserDeatailsBeanList;
						if (list!=null) {
							for (FastQuerySellerInfomationEvent.V2NearUserDeatailsBeanListEntity info : list) {
								// The contact key is SixinChatConfig.appName followed by the
								// returned id.
								String appName = SixinChatConfig.appName + info.id;
								SixinContact uc = SixinChatAPI.getInstance().getSixinContact(appName);
								uc.setRealName(info.realName);
								uc.setUserNick(info.nickName);
								// An existing display name is kept; the nickname fills it only
								// when it is empty.
								if(TextUtils.isEmpty(uc.getDisplayName()))
									uc.setDisplayName(info.nickName);
								uc.setTouxiangUrl(info.icon);
								uc.setShowWord(info.qianming);
								// Persists the contact; this happens before the event is posted,
								// so subscribers reading contacts see the new values.
								SixinChatAPI.getInstance().updateSixinContact(uc);
							}
						}
					}
					EventBus.getDefault().post(sellerInfo);
				} catch (Exception e) {
					// Any exception during parsing or contact updates posts an empty event, even
					// if some contacts were already saved.
					e.printStackTrace();
					EventBus.getDefault().post(
							new FastQuerySellerInfomationEvent());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String s,
					Throwable error) {
				L.e(this.getClass().getName(), "fail     arg0" + statusCode + "     arg1" + headers + "    s"+ s);
				EventBus.getDefault().post(new FastQuerySellerInfomationEvent());
			}
		});
	}

	/**请求获取联系人、群的信息*/
	public void  requestContactInfo(SixinContact sixinContact,final Context context){
		// Requests only when the display name or avatar is missing and the contact allows a
		// request.
		if((TextUtils.isEmpty(sixinContact.getDisplayName()) || TextUtils.isEmpty(sixinContact.getTouxiangUrl())) && sixinContact.canRequest()){
			/**去获取群组的 头像、名称*/
			if(sixinContact.getUserid().startsWith("g")){
				SixinChatAPI.getInstance().reqGroupGetInfo(sixinContact.getUserid());
			}else{
				// Keeps only the digits of the id, e.g. "u12a34" becomes "1234", which is sent as
				// the uids parameter.
				StringBuffer userCentIds=new StringBuffer();
				for (char c : sixinContact.getUserid().toCharArray()) {
					if(Character.isDigit(c)){
						userCentIds.append(c);
					}
				}
				ChatHttp.getInstance().fastQuerySellerInfomation(userCentIds.toString(),context);
			}
		}
	}

}
