// Stand-in for the DL host app's start of this plug-in, under Robolectric: it starts the shop
// server stand-in, logs in the user given with -Dplugin.user (uid, with the token the server holds
// for it), launches the plug-in activity given with -Dplugin.activity (TabMainActivity by default)
// through DLPluginManager as the host does, prints the texts the screen shows, the toasts and what
// the plug-in asked of the host, and writes a PNG of the screen to target/<activity>.png.
// Run: mvn test -Dtest=PluginHost [-Dplugin.activity=ContactUSActivity] [-Dplugin.user=1001]
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import core.chat.control.LoginControl;
import core.dl.internal.DLIntent;
import core.dl.internal.DLPluginManager;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PluginHost {

    @Test
    public void start() throws Exception {
        ShopServer shop = ShopServer.start();
        String uid = System.getProperty("plugin.user", "");
        if (!uid.isEmpty()) {
            LoginControl.login(uid, shop.user(uid).getString("token"));
        }
        String name = System.getProperty("plugin.activity", "TabMainActivity");
        Activity launcher = Robolectric.setupActivity(Activity.class);
        DLPluginManager.getInstance(launcher).startPluginActivity(launcher, new DLIntent(null, find(name)));
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(find(name).asSubclass(Activity.class), intent).setup().get();
        settle(3000);

        System.out.println("== " + activity.getClass().getName() + (uid.isEmpty() ? " (logged out)" : " (user " + uid + ")"));
        for (String text : texts(activity.getWindow().getDecorView(), new ArrayList<String>())) {
            System.out.println("text: " + text);
        }
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }
        for (Intent asked; (asked = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("asked of the host: " + asked + " " + asked.getExtras());
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        String png = "target/" + activity.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png);
    }

    private static Class<?> find(String name) throws ClassNotFoundException {
        if (name.contains(".")) {
            return Class.forName(name);
        }
        for (String pkg : new String[] {"plugin.main.ui.", "plugin.main.ui.userinfo.", "plugin.main.ui.accountsecurity.",
                "plugin.main.ui.moreSettings.", "plugin.main.ui.chatService."}) {
            try {
                return Class.forName(pkg + name);
            } catch (ClassNotFoundException e) {
                // next package
            }
        }
        throw new ClassNotFoundException(name);
    }

    /** Lets the main looper run, as the device would, while the servers answer. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
