/*
 * Intercepts every navigation in the shop home WebView and decides whether to load the page in
 * place or open it in a separate web activity. Home, category and bare-number store URLs stay in
 * this WebView, getting type=android added or the user id swapped for the logged-in user's id. Any
 * other URL goes to goWebActivity, which adds login parameters and starts the web activity, or
 * asks the user to log in. Login state, user id and token come from LoginControl, and a static
 * flag on ClassifyFragment can suppress the login prompt once.
 */
package plugin.main.web;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import core.chat.control.LoginControl;
import core.chat.log.L;
import core.chat.log.T;
import core.util.StartKnownPlugin;

import plugin.main.fragment.ClassifyFragment;

public class PluginMainIndexWebViewClient extends WebViewClient {


    Context context;

    public PluginMainIndexWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        L.e(getClass().getName(), "即将跳转的Url=" + url);
        //如果是首页地址
        if (!TextUtils.isEmpty(url) && url.startsWith("http://shop.example/index/index")) {
            view.loadUrl(url);
        } else if (url.startsWith("http://shop.example/store/category") ||                 //所有分类
                (url.startsWith("http://shop.example/store/goods-list") && url.contains("nav="))) {    //包含分类页
         /*
                  根据获取的用户id判断url是否正确   如果不正确则更改id为当前用户id
          */
            if (LoginControl.isLogin() && url.contains("nav=")) {
                if (!url.contains(LoginControl.getUserId())) { //如果id不对 更改id
                    // Example: for "...goods-list?nav=1&uid=5&cid=9" and user 7, the text up to
                    // and including "uid=" is kept, the old id is dropped, and "&cid=9" is
                    // re-attached, giving "...uid=7&cid=9". With no cid, everything after the old
                    // id is dropped.
                    int uidposition = url.indexOf("uid");
                    int cidposition = url.indexOf("cid");
                    String uidpositionStr = url.substring(0, uidposition + 4);
                    String cidpositionStr = cidposition < 0 ? "" : url.substring(cidposition - 1);
                    url = uidpositionStr + LoginControl.getUserId() + cidpositionStr;
                }
            }
            // Adds type=android only once, using & or ? depending on whether a query already
            // exists.
            if (url.contains("type=android")) {
                view.loadUrl(url);
            } else {
                view.loadUrl(url + (url.contains("?") ? "&" : "?") + "type=android");
            }

        } else {
         /*
            url路径只剩数字时为免税商店页面 登录后改为当前用户的免税商店 否则打开新的网页界面
         */
            String regex = "[0-9]{1,}$";
            String newstr = url.replace("http://shop.example/", "");
            if (newstr.contains("?type=android")) {
                newstr = newstr.replace("?type=android", "");
            }
            L.e("url=" + url + " newstr= " + newstr + " bool= " + newstr.matches(regex));
            if (!newstr.matches(regex)) {
                goWebActivity(url);
                // Stops this WebView from loading the page that is now opened elsewhere.
                view.stopLoading();
            } else {
                if (LoginControl.isLogin()) {
                    // A logged-in user is always sent to their own store, whatever number the link
                    // had.
                    url = "http://shop.example/" + LoginControl.getUserId() + "?type=android";
                    L.e("登陆后免税商店url=" + url);
                }
                view.loadUrl(url);
            }
        }
        // Returning true keeps the WebView from loading the original URL itself, so each branch
        // above does its own loading.
        return true;
    }

    private void goWebActivity(String loadUrl) {
        String url;
        if (LoginControl.isLogin()) {
            if (!TextUtils.isEmpty(loadUrl) && loadUrl.startsWith("http://shop.example/store/goods-list")) {  //商品分类界面
                url = loadUrl + (loadUrl.contains("?") ? "&" : "?") + "type=android&buyer_bid=" + LoginControl.getUserId() + "&token=" + LoginControl.getToken();
            } else if (!TextUtils.isEmpty(loadUrl) && (loadUrl.startsWith("http://shop.example/store/banner-goods") || loadUrl.startsWith("http://shop.example/store/activity-detail"))) {     //banner 跳转的小店商品
                if (!loadUrl.contains("uid=" + LoginControl.getUserId())) {
                    int uidposition = loadUrl.indexOf("uid");
                    // A value of 0 means neither cid nor gid was found, so everything after the
                    // old id is dropped.
                    int idposition = 0;
                    if (loadUrl.contains("cid")) {
                        idposition = loadUrl.indexOf("cid");
                    } else if (loadUrl.contains("gid")) {
                        idposition = loadUrl.indexOf("gid");
                    }
                    String uidpositionStr = loadUrl.substring(0, uidposition + 4);
                    String idpositionStr = idposition == 0 ? "" : loadUrl.substring(idposition - 1);
                    loadUrl = uidpositionStr + LoginControl.getUserId() + idpositionStr;
                }
                url = String.format("%s&type=android&buyer_bid=%s&token=%s", loadUrl, LoginControl.getUserId(), LoginControl.getToken());
                T.ds(context,"url="+url);
            } else if (!loadUrl.startsWith("http://shop.example/")) {
                url = loadUrl;
            } else if (loadUrl.contains("?")) {
                url = String.format("%s&type=android&buyer_bid=%s&token=%s", loadUrl, LoginControl.getUserId(), LoginControl.getToken());
            } else {
                url = String.format("%s?type=android&buyer_bid=%s&token=%s", loadUrl, LoginControl.getUserId(), LoginControl.getToken());
            }
            // The anchored pattern switches only the shop host to https; other hosts are
            // unchanged.
            StartKnownPlugin.startWebActivity(context, url.replaceFirst("^http://shop\\.example/", "https://shop.example/"));
        } else {
            L.e("isClassiFragment= "+ClassifyFragment.isClassiFragment);
            // When the flag is set, it is cleared and the login prompt is skipped this one time.
            // Otherwise the user is told to log in and the login plugin is started.
            if (ClassifyFragment.isClassiFragment) {
                L.e("isClassiFragment= "+ClassifyFragment.isClassiFragment);
                ClassifyFragment.isClassiFragment = false;
            } else {
                T.s(context, "请先登录");
                StartKnownPlugin.startPlugin(context, "plugin.login", null);
            }
        }
    }
}
