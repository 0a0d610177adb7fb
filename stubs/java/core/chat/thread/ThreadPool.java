// Stand-in for the host's thread helper (core.chat.thread): gomain runs on the main thread.
package core.chat.thread;

import android.os.Handler;
import android.os.Looper;

public class ThreadPool {
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void gomain(Runnable runnable) {
        main.post(runnable);
    }
}
