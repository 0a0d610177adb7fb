// Stand-in for the IM library's log helper (core.chat.api): writes to android.util.Log.
package core.chat.api;

import android.util.Log;

public class SL {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
