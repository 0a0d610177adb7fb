// Stand-in for the host's sign-in record (core.chat.control): a sign-in service is not rebuilt.
// Nothing logs in by itself; the host (a run or a test) says who is logged in with login().
package core.chat.control;

import android.content.Context;
import android.text.TextUtils;

public class LoginControl {
    private static String userId;
    private static String token;

    /** The host keeps the record itself, so there is nothing to load. */
    public static void init(Context context) {
    }

    public static void login(String userId, String token) {
        LoginControl.userId = userId;
        LoginControl.token = token;
    }

    public static void logout() {
        login(null, null);
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token);
    }

    public static String getUserId() {
        return userId;
    }

    public static String getToken() {
        return token;
    }
}
