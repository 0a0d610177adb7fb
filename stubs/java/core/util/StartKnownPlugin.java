// Stand-in for the host app's launcher of its other plug-ins (core.util): the login, wallet, web
// and chat plug-ins are other programs, so each call hands the host an Intent that names what is
// asked (plug-in package, URL or chat id) and carries the given extras.
package core.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import core.dl.internal.DLIntent;

public class StartKnownPlugin {
    public static final String ACTION_PLUGIN = "core.util.action.START_PLUGIN";
    public static final String ACTION_WEB = "core.util.action.START_WEB";
    public static final String ACTION_CHAT = "core.util.action.START_CHAT";

    /** @return 0 when the host took the request, -1 when it could not be handed on */
    public static int startPlugin(Context context, String pluginPackage, DLIntent dlIntent) {
        Intent intent = new Intent(ACTION_PLUGIN).putExtra("plugin", pluginPackage);
        if (dlIntent != null) {
            intent.putExtras(dlIntent);
        }
        return handOn(context, intent);
    }

    public static void startWebActivity(Context context, String url) {
        handOn(context, new Intent(ACTION_WEB).putExtra("url", url));
    }

    public static void startChatActivity(Context context, String userId, String name, String message) {
        handOn(context, new Intent(ACTION_CHAT).putExtra("userId", userId).putExtra("name", name)
                .putExtra("message", message));
    }

    private static int handOn(Context context, Intent intent) {
        if (context == null) {
            return -1;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return 0;
        } catch (ActivityNotFoundException e) {
            return -1;
        }
    }
}
