// Stand-in for the host's badge drag layer (core.chat.views.drop): plain; it keeps its settings,
// the drag-to-clear cover itself is not rebuilt.
package core.chat.views.drop;

import android.app.Activity;

public class CoverManager {
    private static final CoverManager instance = new CoverManager();
    private Activity activity;
    private int maxDragDistance;
    private int explosionTime;

    public static CoverManager getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void setMaxDragDistance(int maxDragDistance) {
        this.maxDragDistance = maxDragDistance;
    }

    public void setExplosionTime(int explosionTime) {
        this.explosionTime = explosionTime;
    }
}
