/*
 * Base list adapter for the menu screens. It serves row count, items and ids from the list it was
 * given. Subclasses inflate each row in getView and hand it, with its data item, to the registered
 * OnGetViewForMineListView so the owning screen can fill it.
 */
package plugin.main.adapter.listview;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import java.io.Serializable;
import java.util.List;

/**
 * List adapter of the "mine" menus: the subclass inflates each row, and the screen fills it
 * through OnGetViewForMineListView.
 */
public abstract class LvBaseAdapter extends BaseAdapter {

    /**
     * Called once for each row view built, with the inflated row and that row's data item.
     */
    public interface OnGetViewForMineListView {
        void setupListUI(RelativeLayout itemLayout, Serializable t);
    }

    protected final Context context;
    /**
     * The caller's list itself, not a copy, so getCount follows any later change to its size.
     */
    protected final List<? extends Serializable> datas;
    /**
     * May stay null; subclasses check it before calling it.
     */
    protected OnGetViewForMineListView onGetViewForMineListView;

    public LvBaseAdapter(Context context, List<? extends Serializable> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnGetViewForMineListView(OnGetViewForMineListView onGetViewForMineListView) {
        this.onGetViewForMineListView = onGetViewForMineListView;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
