// Stand-in for the host's pull-to-refresh library (core.chat.views.ptr): content can be pulled
// down when it is scrolled to its top.
package core.chat.views.ptr;

import android.view.View;

public class PtrDefaultHandler {
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}
