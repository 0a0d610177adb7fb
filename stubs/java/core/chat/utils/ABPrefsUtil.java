// Stand-in for the host's preferences helper (core.chat.utils): named SharedPreferences of the
// app context that the host app gives it at start.
package core.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ABPrefsUtil {
    private static Context appContext;
    private final SharedPreferences prefs;

    private ABPrefsUtil(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static ABPrefsUtil getPrefsUtil(String name) {
        return new ABPrefsUtil(appContext.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
