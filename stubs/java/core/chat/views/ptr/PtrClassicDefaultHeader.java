// Stand-in for the host's pull-to-refresh library (core.chat.views.ptr): a header around the given
// view that shows the pull, release, refreshing and done states and when the page (the object it
// is related to) was last refreshed.
package core.chat.views.ptr;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PtrClassicDefaultHeader extends FrameLayout implements PtrUIHandler {
    private static final Map<String, Long> lastUpdates = new HashMap<>();
    private final View rotateView;
    private final TextView titleTextView;
    private final TextView lastUpdateTextView;
    private final View progressBar;
    private String lastUpdateKey = "";

    public PtrClassicDefaultHeader(Context context, View headerView, View rotateView, TextView titleTextView,
            TextView lastUpdateTextView, View progressBar) {
        super(context);
        this.rotateView = rotateView;
        this.titleTextView = titleTextView;
        this.lastUpdateTextView = lastUpdateTextView;
        this.progressBar = progressBar;
        addView(headerView);
        progressBar.setVisibility(INVISIBLE);
        titleTextView.setText("下拉刷新");
        showLastUpdate();
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        lastUpdateKey = object.getClass().getName();
        showLastUpdate();
    }

    private void showLastUpdate() {
        Long last = lastUpdates.get(lastUpdateKey);
        lastUpdateTextView.setText(last == null ? ""
                : "上次更新: " + new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date(last)));
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, int offset, int headerHeight) {
        if (frame.isRefreshing() || offset == 0) {
            return;
        }
        boolean release = offset >= headerHeight;
        titleTextView.setText(release ? "释放刷新" : "下拉刷新");
        rotateView.setRotation(release ? 180 : 0);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        rotateView.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
        titleTextView.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        lastUpdates.put(lastUpdateKey, System.currentTimeMillis());
        rotateView.setVisibility(VISIBLE);
        progressBar.setVisibility(INVISIBLE);
        titleTextView.setText("刷新完成");
        showLastUpdate();
    }
}
