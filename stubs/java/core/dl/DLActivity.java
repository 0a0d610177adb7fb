// Stand-in for the DL plug-in host's activity base (core.dl): the plug-in runs as an ordinary
// activity here, so `that`, the activity the plug-in draws on, is the activity itself.
package core.dl;

import android.app.Activity;

import core.chat.log.L;

public class DLActivity extends Activity {
    protected Activity that = this;

    public void le(String msg) {
        L.e(getClass().getName(), msg);
    }

    /** The host asks the plug-in on each back press whether the screen may close. */
    public void setBackFinish(boolean finish) {
        if (finish) {
            finish();
        }
    }
}
