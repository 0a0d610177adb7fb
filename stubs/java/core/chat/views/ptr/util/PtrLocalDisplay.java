// Stand-in for the host's pull-to-refresh library (core.chat.views.ptr.util): dp to pixels.
package core.chat.views.ptr.util;

import android.content.res.Resources;

public class PtrLocalDisplay {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
