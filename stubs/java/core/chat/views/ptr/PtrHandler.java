// Stand-in for the host's pull-to-refresh library (core.chat.views.ptr): the page's refresh rules.
package core.chat.views.ptr;

import android.view.View;

public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
