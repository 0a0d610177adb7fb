// Stand-in for the host's core log helper (core.chat.log): writes to android.util.Log.
package core.chat.log;

import android.util.Log;

public class L {
    private static final String TAG = "plugin";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
