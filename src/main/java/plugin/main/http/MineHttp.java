/*
 * Builds request URLs for the shop backend and sends them through one shared AsyncHttpClient, then
 * turns each JSON reply into an event object with fastjson and publishes it on the default
 * EventBus. The network methods check connectivity first. When the device is offline, the request
 * fails, or the reply cannot be parsed, they publish a freshly constructed event of the same type
 * instead, so subscribers get a reply of the expected class in each of these outcomes. Some
 * request methods first call checkClient, which puts a User-Agent header on the shared client, and
 * that header stays on it for later requests. The String-returning methods build web page URLs
 * that carry the logged-in user id and token in the query string.
 */
package plugin.main.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import core.chat.control.LoginControl;
import core.chat.log.L;
import core.chat.utils.netstate.XQNetWorkUtil;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;

import plugin.main.bean.FastBaseMessageEvent;
import plugin.main.bean.MyQuickBaseResponse;
import plugin.main.bean.TodayResponse;
import plugin.main.event.CheckWalletEvent;
import plugin.main.event.FastEditImgurlSexEvent;
import plugin.main.event.FastFeebackEvent;
import plugin.main.event.FastNewQueryOrdersEvent;
import plugin.main.event.FastQueryBuyInfoEvent;
import plugin.main.event.FastQuerySellerInfoEvent;

public class MineHttp {

    private static String testurl = "http://203.0.113.10:5678/";

    private static String onlineurl = "https://api.shop.example/";
    private static String sellerManager = "https://shop.example/%s";

    /**
     * Template for every API call: String.format(httpUrl, path) swaps in the relative path, so the
     * result is the API base followed by a path such as the one in kefu_info.
     */
    private static String httpUrl = onlineurl + "%s";
    /**
     * One static client is shared by the static and the instance methods, so default headers added
     * to it in one call also apply to every request sent after that.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    /**
     * 意见反馈
     */
    private static String feedback_fast = "quick/sys/feedBack";

    /**
     * 查询买家用户个人信息(个人资料页使用)
     */
    private static String edit_fast = "quick/userinfo/queryUserBasicInfo";

    /**
     * 修改头像昵称性别
     */
    private static String icon_fast = "quick/userinfo/updateUserBasicInfo";
    /**
     * 查询买家接单量
     */
    private static String queryTodayNum = "quick/mobile/queryTodayNum";

    /**
     * 检查钱包是否开通
     */
    private static String check_walletmioney = "morder/wallet/openWallet";

    /**
     * 查询待付款、待发货、待收货订单数(new)
     */
    private static String queryorders_fast = "quick/mobile/countOrderNum";

    private static String mywallet_fast = "morder/wallet/openWallet";
    /**
     * 分销商管理(网页)
     */
    private static String manageweb_fast = "saller/distributor";
    private static String qianbao = "https://wallet.shop.example/%s";
    /**
     * 提现
     */
    private static String withdraw = "user/login";
    /**
     * 编辑用户信息(V3.0.0)
     * /quick/web/customerEdit
     */
    private static String edituserinfo_fast = "quick/web/customerEdit";
    /**
     * 4.11.查询卖家信息(V3.0.0)
     */
    private static String querysellinfo_fast = "quick/queryWebSellerInfo";
    /**
     * 客服信息
     */
    private static String kefu_info = "quick/web/threeCustomer";

    /**
     * 开店
     */
    private static String openstore = "shop/open-explain";
    private static MineHttp mineHttp = null;

    /**
     * 单例模式
     */
    public synchronized static MineHttp getInstance(){
        // Lazily creates the single instance. The method is synchronized, so concurrent first
        // calls cannot create two instances. Several request methods are static and do not need
        // this instance.
        if(mineHttp ==  null){
            mineHttp = new MineHttp();
            return mineHttp;
        }else {
            return mineHttp;
        }
    }
    /**
     * 开店
     */
    public String getOpenStore(){
        // Puts the query on the relative page path before formatting it into the seller host
        // template, so the one %s in sellerManager receives both path and query.
        String appendpath = openstore + "?token="+ LoginControl.getToken() +"&buyer_bid=" + LoginControl.getUserId() + "&type=android";
        String uri = String.format(sellerManager,appendpath);
        // The log formats only the bare path, so the token and user id in the returned URL are not
        // written to the log.
        L.e(this.getClass().getName(),"开店url="+String.format(sellerManager, openstore));
        return uri;
    }

    /**
     * 获取客服信息
     */
    public void getKeFuInfo(Context context) {

        // Checks connectivity with isNetworkConnected, while the other methods here use
        // isNetworkAvailable.
        boolean isNet = XQNetWorkUtil.isNetworkConnected(context);
        if (isNet) {
            RequestParams param = new RequestParams();
            String uri = String.format(httpUrl, kefu_info);
            // Sent without a Context and without calling checkClient. The request carries a
            // User-Agent only if an earlier checkClient call already put one on the shared client,
            // and it cannot be cancelled per Context.
            client.get(uri, param, new TextHttpResponseHandler() {

                @Override
                public void onSuccess(int arg0, Header[] arg1, String s) {
                    L.e(this.getClass().getName(), "客服信息 " + s);
                    try {
                        MyQuickBaseResponse myQuickBaseResponse = JSON.parseObject(s, MyQuickBaseResponse.class);
                        // A successful parse is delivered with a plain post, so only subscribers
                        // registered at that moment receive it. The fallback events below are
                        // sticky and are kept for subscribers that register later.
                        EventBus.getDefault().post(myQuickBaseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse exception falls back to an empty response object, so the
                        // screen still receives an event of the expected type.
                        EventBus.getDefault().postSticky(new MyQuickBaseResponse());
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, String s, Throwable arg3) {
                    L.e(this.getClass().getName(), "     arg0" + arg0 + "     arg1" + arg1 + "    s" + s);
                    EventBus.getDefault().postSticky(new MyQuickBaseResponse());
                }

            });
        } else {
            // With no network nothing is sent. The user sees a toast, and subscribers still get an
            // empty sticky response so they can stop waiting.
            Toast.makeText(context, "亲，网络请求失败，请检查网络连接之后再试",
                    Toast.LENGTH_SHORT).show();
            EventBus.getDefault().postSticky(new MyQuickBaseResponse());
        }

    }

    /**
     * 4.11.查询卖家信息(V3.0.0)
     */
    public void fastQuerySellerInfo(String uid, final Context context) {
        // Queries one seller by the caller-supplied uid over GET. Unlike the other calls, it sends
        // no token.
        boolean isNetworkAvailable = XQNetWorkUtil.isNetworkAvailable(context);
        if (isNetworkAvailable) {
            RequestParams params = new RequestParams();
            String uri = String.format(httpUrl, querysellinfo_fast);
            params.add("uid", uid);
            L.e("4.11. 查询卖家信息(V3.0.0)url=" + uri + params.toString());
            checkClient(client, context);
            // Passing the Context lets the library tie this request to it for later cancellation,
            // and checkClient above has just set the User-Agent for it.
            client.get(context, uri, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, String s) {
                    L.e(this.getClass().getName(), "4.11. 查询卖家信息(V3.0.0)(V3.0.0)=" + s);
                    FastQuerySellerInfoEvent baseResponse;
                    try {
                        baseResponse = JSON.parseObject(s, FastQuerySellerInfoEvent.class);
                        // Sticky posts keep the latest event of this class in EventBus, so a
                        // screen that subscribes after the reply arrives still receives it,
                        // including an empty fallback.
                        EventBus.getDefault().postSticky(baseResponse);
                        L.e(this.getClass().getName(), "4.11. 查询卖家信息(V3.0.0)(V3.0.0)=" + baseResponse.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the log line after the post throws on a null parse result, this catch
                        // posts a second, empty event of the same type after the first.
                        EventBus.getDefault().postSticky(new FastQuerySellerInfoEvent());
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, String s, Throwable arg3) {
                    L.e(this.getClass().getName(), "     arg0" + arg0 + "     arg1" + arg1 + "    s" + s);
                    EventBus.getDefault().postSticky(new FastQuerySellerInfoEvent());
                }

            });
        } else {
            Toast.makeText(context, "亲，网络请求失败，请检查网络连接之后再试",
                    Toast.LENGTH_SHORT).show();
            EventBus.getDefault().postSticky(new FastQuerySellerInfoEvent());
        }


    }

    /**
     * 编辑用户信息(V3.0.0)
     */
    public void fastEditUserInfo(String uid, String nickname, String introduce,
                                 String sex, final Context context) {

        boolean isNetworkAvailable = XQNetWorkUtil.isNetworkAvailable(context);
        // Sends the profile edit as a POST form with the session token from LoginControl plus the
        // caller's uid, nickname, introduce and sex values.
        if (isNetworkAvailable) { // 判断网络连接状态
            RequestParams params = new RequestParams();
            String url = String.format(httpUrl, edituserinfo_fast);
            params.add("token", LoginControl.getToken());
            params.add("uid", uid);

            params.add("nickname", nickname);
            params.add("introduce", introduce);

            params.add("sex", sex);
            L.e("编辑用户信息url=" + url);
            checkClient(client, context);
            // The reply is parsed into FastBaseMessageEvent. Every outcome of this call ends in a
            // sticky event of that class.
            client.post(context, url, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, String s) {
                    L.e(this.getClass().getName(), "编辑用户信息(V3.0.0)=" + s);
                    FastBaseMessageEvent baseResponse;
                    try {
                        baseResponse = JSON.parseObject(s,
                                FastBaseMessageEvent.class);
                        EventBus.getDefault().postSticky(baseResponse);
                        L.e(this.getClass().getName(), "编辑用户信息(V3.0.0)=" + baseResponse.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        EventBus.getDefault().postSticky(new FastBaseMessageEvent());
                    }

                }

                @Override
                public void onFailure(int arg0, Header[] arg1, String s, Throwable arg3) {
                    L.e(this.getClass().getName(), "     arg0" + arg0 + "     arg1" + arg1 + "    s" + s);
                    EventBus.getDefault().postSticky(new FastBaseMessageEvent());
                }
            });
        } else {
            Toast.makeText(context, "亲，网络请求失败，请检查网络连接之后再试",
                    Toast.LENGTH_SHORT).show();
            EventBus.getDefault().postSticky(new FastBaseMessageEvent());
        }


    }

    /**
     * 提现
     */
    public String getWithDrawUrl() {
        // Builds the withdrawal page URL from the relative path plus the user id, the token and a
        // fixed type value, then formats it into the wallet host template qianbao.
        StringBuilder appendpath = new StringBuilder();
        appendpath.append(withdraw);
        appendpath.append("?");
        appendpath.append("buyer_bid=");
        appendpath.append(LoginControl.getUserId());
        appendpath.append("&");
        appendpath.append("token=");
        appendpath.append(LoginControl.getToken());
        appendpath.append("&");
        appendpath.append("type=");
        // The type value is a fixed literal here, while manageWeb takes it from its caller.
        appendpath.append("SBKG");
        String uri = String.format(qianbao,appendpath.toString());
        // Logs the template filled with only the bare path, leaving the credentials out of the
        // log.
        L.e(this.getClass().getName(),"快购钱包uri="+String.format(qianbao, withdraw));
        return uri;
    }

    /**
     * 意见反馈
     */
    public void fastFeeback(String content, final Context context) {

        boolean isNetworkAvailable = XQNetWorkUtil.isNetworkAvailable(context);
        if (isNetworkAvailable) { // 判断网络连接状态
            RequestParams params = new RequestParams();
            // Posts the feedback text together with the user id under the key bid and the session
            // token.
            String url = String.format(httpUrl, feedback_fast);
            params.add("bid", LoginControl.getUserId());
            params.add("content", content);
            params.add("token", LoginControl.getToken());
            L.e("fastFeeback", url);
            checkClient(client, context);
            // The reply becomes a sticky FastFeebackEvent. An empty one is posted when sending,
            // network or parsing fails.
            client.post(context, url, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, String s) {
                    L.e(this.getClass().getName(), "意见反馈=" + s);
                    try {
                        FastFeebackEvent baseResponse = JSON.parseObject(s,
                                FastFeebackEvent.class);
                        EventBus.getDefault().postSticky(baseResponse);
                        L.e(this.getClass().getName(), "意见反馈=" + baseResponse.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        EventBus.getDefault().postSticky(new FastFeebackEvent());
                    }

                }

                @Override
                public void onFailure(int arg0, Header[] arg1, String s, Throwable arg3) {
                    L.e(this.getClass().getName(), "     arg0" + arg0 + "     arg1" + arg1 + "    s" + s);
                    EventBus.getDefault().postSticky(new FastFeebackEvent());
                }
            });
        } else {
            Toast.makeText(context, "亲，网络请求失败，请检查网络连接之后再试",
                    Toast.LENGTH_SHORT).show();
            EventBus.getDefault().postSticky(new FastFeebackEvent());
        }
    }

    /**
     * 查询买家用户个人信息(个人资料页使用)
     */
    public void fastQueryBuyInfo(final Context context) {
        boolean isNetworkAvailable = XQNetWorkUtil.isNetworkAvailable(context);
        if (isNetworkAvailable) { // 判断网络连接状态
            RequestParams params = new RequestParams();
            String path = String.format(httpUrl, edit_fast);
            // Requests the buyer's own profile, identified by the logged-in user id and token, as
            // a POST form.
            params.add("bid", LoginControl.getUserId());
            params.add("token", LoginControl.getToken());
            L.e(this.getClass().getName(), "path=" + path);
            checkClient(client, context);
            // The reply is parsed into FastQueryBuyInfoEvent and posted sticky. Failure and
            // offline paths post an empty instance instead.
            client.post(context, path, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, String s) {
                    L.e(this.getClass().getName(), "查询买家用户个人信息 （个人资料页使用）服务器数据=" + s);
                    try {
                        FastQueryBuyInfoEvent baseResponse = JSON.parseObject(s,
                                FastQueryBuyInfoEvent.class);
                        EventBus.getDefault().postSticky(baseResponse);
                        L.e(this.getClass().getName(), "查询买家用户个人信息 （个人资料页使用）=" + baseResponse.toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                        EventBus.getDefault().postSticky(new FastQueryBuyInfoEvent());
                    }

                }

                @Override
                public void onFailure(int arg0, Header[] arg1, String s, Throwable arg3) {
                    L.e(this.getClass().getName(), "     arg0" + arg0 + "     arg1" + arg1 + "    s" + s);
                    EventBus.getDefault().postSticky(new FastQueryBuyInfoEvent());
                }
            });
        } else {
            Toast.makeText(context, "亲，网络请求失败，请检查网络连接之后再试",
                    Toast.LENGTH_SHORT).show();
            EventBus.getDefault().postSticky(new FastQueryBuyInfoEvent());
        }
    }

    /**
     * 修改头像昵称性别
     */
    public void fastEditImgurlSex(String imgUrl, String nickName, String sex,
                                  final Context context) {

        boolean isNetworkAvailable = XQNetWorkUtil.isNetworkAvailable(context);
        if (isNetworkAvailable) { // 判断网络连接状态
            RequestParams params = new RequestParams();
            String path = String.format(httpUrl, icon_fast);
            // Updates avatar URL, nickname and sex for the logged-in user. The form key here is
            // nickName, while fastEditUserInfo sends nickname.
            params.add("bid", LoginControl.getUserId());// 需要传递的参数
            params.add("imgUrl", imgUrl);
            params.add("nickName", nickName);
            params.add("sex", sex);
            params.add("token", LoginControl.getToken());
            L.e("url==" + path);
            checkClient(client, context);
            // Success and failure both end in a sticky FastEditImgurlSexEvent, empty when the
            // request or parsing fails.
            client.post(context, path, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, String s) {
                    try {
                        FastEditImgurlSexEvent baseResponse = JSON.parseObject(s,
                                FastEditImgurlSexEvent.class);
                        EventBus.getDefault().postSticky(baseResponse);
                        L.e(this.getClass().getName(), "修改头像昵称性别=" + baseResponse.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        EventBus.getDefault().postSticky(new FastEditImgurlSexEvent());
                    }

                }

                @Override
                public void onFailure(int arg0, Header[] arg1, String s, Throwable arg3) {
                    L.e(this.getClass().getName(), "     arg0" + arg0 + "     arg1" + arg1 + "    s" + s);
                    EventBus.getDefault().postSticky(new FastEditImgurlSexEvent());
                }
            });
        } else {
            Toast.makeText(context, "亲，网络请求失败，请检查网络连接之后再试",
                    Toast.LENGTH_SHORT).show();
            EventBus.getDefault().postSticky(new FastEditImgurlSexEvent());
        }
    }

    /**
     * Adds the User-Agent built by getUserAgentDate to the given client. Callers pass the shared
     * static client, so the header remains on it for requests made afterwards, including those
     * that never call this method.
     */
    public void checkClient(AsyncHttpClient client, Context context) {
        if (client == null) {
            client = new AsyncHttpClient();
        }
        client.addHeader("User-Agent", getUserAgentDate(context));
    }

    /**
     * Produces a header value in the form
     * shopapp/versionName/versionCode(model;release;width*height). For example, version 2.0 on
     * model X1 running release 9 with a 1080 by 1920 display gives
     * shopapp/2.0/1.1.1(X1;9;1080*1920).
     */
    public static String getUserAgentDate(Context context) {
        PackageManager manager = context.getPackageManager();

        // Stays null if the package lookup throws. StringBuilder then appends the text null in
        // that position.
        String versionName = null;
        // A fixed literal that is always inserted as the second version field. It is not read from
        // PackageInfo.
        String versionCode = "1.1.1";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String model = Build.MODEL;
        String release = Build.VERSION.RELEASE;
        WindowManager wmManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Width and height come from the default display through the deprecated getters, and width
        // is written first in the header.
        @SuppressWarnings("deprecation")
        int height = wmManager.getDefaultDisplay().getHeight();
        @SuppressWarnings("deprecation")
        int width = wmManager.getDefaultDisplay().getWidth();

        StringBuilder userAgent = new StringBuilder();
        userAgent.append("shopapp");
        userAgent.append("/");
        userAgent.append(versionName);
        userAgent.append("/");
        userAgent.append(versionCode);
        userAgent.append("(");
        userAgent.append(model);
        userAgent.append(";");
        userAgent.append(release);
        userAgent.append(";");
        userAgent.append(width);
        userAgent.append("*");
        userAgent.append(height);
        userAgent.append(")");
        return userAgent.toString();
    }

    /**
     * 查询买家接单量
     */
    public static void queryTodayNum(Context context, String bid, String token) {
        // Unlike the other calls, this takes bid and token from the caller rather than
        // LoginControl. It skips the network check, the toast and checkClient.
        RequestParams params = new RequestParams();
        params.add("bid", bid);
        params.add("token", token);

        String url = String.format(httpUrl, queryTodayNum);
        // Failure posts an empty TodayResponse with a plain, non-sticky post, so only subscribers
        // that are currently registered see it.
        client.get(context, url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int arg0, Header[] arg1, String s, Throwable arg3) {
                EventBus.getDefault().post(new TodayResponse());
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, String s) {

                // Starts as null so that a parse exception and a null parse result both reach the
                // same fallback below.
                TodayResponse baseResponse = null;
                try {
                    baseResponse = JSON.parseObject(s, TodayResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (baseResponse == null) {
                    baseResponse = new TodayResponse();
                }
                // Exactly one non-sticky TodayResponse is posted per reply: either the parsed one
                // or an empty one.
                EventBus.getDefault().post(baseResponse);

            }
        });
    }

    /**
     * 检查钱包是否开通
     */
    public static void check_walletmoney(Context context, final String type) {
        // The caller's type is copied into every CheckWalletEvent this method posts, so
        // subscribers can tell which action asked for the wallet check.
        boolean isNetworkAvailable = XQNetWorkUtil.isNetworkAvailable(context);
        if (isNetworkAvailable) { // 判断网络连接状态
            RequestParams params = new RequestParams();
            String path = String.format(httpUrl, check_walletmioney);
            params.add("token", LoginControl.getToken());//需要传递的参数
            params.add("uid", LoginControl.getUserId());//需要传递的参数
            // Sent as GET with token and uid. No User-Agent is set here beyond what the shared
            // client already carries.
            client.get(context, path, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, String s) {
                    try {
                        CheckWalletEvent baseResponse = JSON.parseObject(s,
                                CheckWalletEvent.class);
                        // If parsing yields null, this assignment throws and the catch block posts
                        // a fallback event that still carries the type.
                        baseResponse.type = type;
                        EventBus.getDefault().postSticky(baseResponse);
                        L.e(this.getClass().getName(), "检查钱包余额" + baseResponse.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        L.e(this.getClass().getName(), "解析失败");
                        CheckWalletEvent event = new CheckWalletEvent();
                        event.type = type;
                        EventBus.getDefault().postSticky(event);
                    }

                }

                @Override
                public void onFailure(int arg0, Header[] arg1, String s, Throwable arg3) {
                    L.e(this.getClass().getName(), "     arg0" + arg0 + "     arg1" + arg1 + "    s" + s);
                    CheckWalletEvent event = new CheckWalletEvent();
                    event.type = type;
                    EventBus.getDefault().postSticky(event);
                }
            });
        } else {
            // When offline, this posts the fallback event without showing a toast, unlike the
            // other network methods.
            CheckWalletEvent event = new CheckWalletEvent();
            event.type = type;
            EventBus.getDefault().postSticky(event);
        }
    }

    /**
     * 查询待付款、待发货、待收货订单数(new)
     */
    public static void fastNewQueryOrders(Context context) {
        // Fetches the counts of orders awaiting payment, shipment and receipt for the logged-in
        // user as a POST form.
        boolean isNetworkAvailable = XQNetWorkUtil.isNetworkAvailable(context);
        if (isNetworkAvailable) { // 判断网络连接状态
            RequestParams params = new RequestParams();
            String uri = String.format(httpUrl, queryorders_fast);
            params.add("bid", LoginControl.getUserId());
            params.add("token", LoginControl.getToken());
            L.e("6.2. 查询待付款、待发货、待收货订单数(new)url=" + uri);
            // The reply is parsed into FastNewQueryOrdersEvent and posted sticky. The request goes
            // out without calling checkClient.
            client.post(context, uri, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, String s) {
                    L.e(this.getClass().getName(), "6.2. 查询待付款、待发货、待收货订单数(new)" + s);
                    try {
                        FastNewQueryOrdersEvent baseResponse = JSON.parseObject(s,
                                FastNewQueryOrdersEvent.class);
                        EventBus.getDefault().postSticky(baseResponse);
                        L.e(this.getClass().getName(), "6.2. 查询待付款、待发货、待收货订单数(new)=" + baseResponse.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        EventBus.getDefault().postSticky(new FastNewQueryOrdersEvent());
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, String s, Throwable arg3) {
                    L.e(this.getClass().getName(), "arg0" + arg0 + "arg1" + arg1 + "s" + s);
                    EventBus.getDefault().postSticky(new FastNewQueryOrdersEvent());
                }
            });
        } else {
            Toast.makeText(context, "亲，网络请求失败，请检查网络连接之后再试",
                    Toast.LENGTH_SHORT).show();
            EventBus.getDefault().postSticky(new FastNewQueryOrdersEvent());
        }
    }

    /**
     * 分销商管理 (网页)
     */
    public static String manageWeb(String type) {
        // Builds the distributor management page URL on the seller host from the relative path,
        // the user id, the token and the caller's type.
        StringBuilder appendpath = new StringBuilder();
        appendpath.append(manageweb_fast);
        appendpath.append("?");
        appendpath.append("buyer_bid=");
        appendpath.append(LoginControl.getUserId());
        appendpath.append("&");
        appendpath.append("token=");
        appendpath.append(LoginControl.getToken());
        appendpath.append("&");
        appendpath.append("type=");
        appendpath.append(type);
        String uri = String.format(sellerManager, appendpath.toString());
        // Only the bare path is formatted for the log, so the returned URL's credentials do not
        // appear in it.
        L.e("分销商管理 (网页)" + "uri=" + String.format(sellerManager, manageweb_fast));
        return uri;
    }

}
