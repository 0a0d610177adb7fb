// Stand-in for the DL plug-in host's FragmentActivity base (core.dl): the plug-in runs as an
// ordinary activity here, so `that` is the activity itself.
package core.dl;

import android.support.v4.app.FragmentActivity;

public class DLFragmentActivity extends FragmentActivity {
    protected FragmentActivity that = this;

    /** The host asks the plug-in on each back press whether the screen may close. */
    public void setBackFinish(boolean finish) {
        if (finish) {
            finish();
        }
    }
}
