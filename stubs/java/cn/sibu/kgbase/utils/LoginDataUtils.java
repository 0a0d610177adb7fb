// Stand-in for the host's base library (cn.sibu.kgbase.utils): the logged-in user's record, read
// from the host's sign-in record; never null, its user is null when nobody is logged in.
package cn.sibu.kgbase.utils;

import android.content.Context;

import cn.sibu.kgbase.event.LoadingCheckWheaterCodeEvent;
import core.chat.control.LoginControl;

public class LoginDataUtils {
    public static LoadingCheckWheaterCodeEvent getUserInfo(Context context) {
        LoadingCheckWheaterCodeEvent event = new LoadingCheckWheaterCodeEvent();
        if (LoginControl.isLogin()) {
            event.user = new LoadingCheckWheaterCodeEvent.User();
            event.user.uid = LoginControl.getUserId();
            event.user.token = LoginControl.getToken();
        }
        return event;
    }
}
