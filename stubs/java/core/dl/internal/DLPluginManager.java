// Stand-in for the DL plug-in host's plug-in manager (core.dl.internal): it starts the class a
// DLIntent names, with the intent's extras, as an activity of the package it names (or the
// caller's own package when it names none).
package core.dl.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class DLPluginManager {
    private static DLPluginManager instance;

    public static synchronized DLPluginManager getInstance(Context context) {
        if (instance == null) {
            instance = new DLPluginManager();
        }
        return instance;
    }

    public void startPluginActivity(Context context, DLIntent dlIntent) {
        if (!(context instanceof Activity)) {
            dlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(resolve(context, dlIntent));
    }

    public void startPluginActivityForResult(Activity activity, DLIntent dlIntent, int requestCode) {
        activity.startActivityForResult(resolve(activity, dlIntent), requestCode);
    }

    private static Intent resolve(Context context, DLIntent dlIntent) {
        String pluginPackage = dlIntent.getPluginPackage();
        return dlIntent.setClassName(pluginPackage == null ? context.getPackageName() : pluginPackage,
                dlIntent.getPluginClass());
    }
}
