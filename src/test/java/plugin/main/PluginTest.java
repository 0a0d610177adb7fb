package plugin.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import core.chat.api.SixinChatAPI;
import core.chat.control.LoginControl;
import core.util.StartKnownPlugin;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import plugin.main.fragment.ClassifyFragment;
import server.ShopServer;

/**
 * Runs the plug-in as its host does: the shop server stand-in answers, the host's static state
 * (event bus, IM service, login) starts empty for each test, and events posted on the bus are kept.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTest {
    protected ShopServer shop;
    protected final List<Object> events = new ArrayList<>();

    @Before
    public void startHost() throws Exception {
        shop = ShopServer.start();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(SixinChatAPI.class, "instance",
                ReflectionHelpers.callConstructor(SixinChatAPI.class));
        LoginControl.logout();
        ClassifyFragment.isClassiFragment = true;
        // ButterKnife lets one click through until the main looper runs; no click is pending here.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        EventBus.getDefault().register(this);
    }

    @After
    public void stopHost() {
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(Object event) {
        events.add(event);
    }

    protected void login(String uid) {
        LoginControl.login(uid, shop.user(uid).getString("token"));
    }

    protected static void networkOff() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The first event of this type that was posted, waiting for the servers while the looper runs. */
    protected <T> T event(final Class<T> type) {
        waitFor(() -> events.stream().anyMatch(type::isInstance));
        return type.cast(events.stream().filter(type::isInstance).findFirst().get());
    }

    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idleFor(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** A fragment shown in an activity of its own, as a caller hosts it. */
    protected static <F extends Fragment> F show(F fragment) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** What the plug-in asked of the host last: a plug-in, a web page, a chat or an activity. */
    protected static Intent asked(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static Intent askedPlugin(Activity activity, String plugin) {
        Intent intent = asked(activity);
        assertTrue(String.valueOf(intent), intent != null && StartKnownPlugin.ACTION_PLUGIN.equals(intent.getAction())
                && plugin.equals(intent.getStringExtra("plugin")));
        return intent;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A tap, with the main looper run after it as it would be between two taps. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger pulling the view down by dy pixels and letting go. */
    protected static void pull(View view, float dy) {
        long t = 0;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 10, 10 + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 10, 10 + dy, 0));
    }
}
