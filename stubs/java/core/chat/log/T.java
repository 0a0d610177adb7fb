// Stand-in for the host's core toast helper (core.chat.log): s shows a toast, ds a developer
// toast (also shown here), show a toast of the given length in milliseconds.
package core.chat.log;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import core.chat.manager.AppManager;

public class T {
    public static void s(Context context, String msg) {
        show(context, msg, 2000);
    }

    public static void ds(Context context, String msg) {
        s(context, msg);
    }

    /** Shown on the activity in front. */
    public static void ds(String msg) {
        Activity current = AppManager.getAppManager().currentActivity();
        if (current != null) {
            s(current, msg);
        }
    }

    public static void show(Context context, String msg, int millis) {
        Toast.makeText(context, msg, millis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
