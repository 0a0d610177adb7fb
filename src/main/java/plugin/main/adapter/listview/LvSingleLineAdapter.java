package plugin.main.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

import plugin.main.R;
import plugin.main.bean.MenuBusiness;

/**
 * One-line menu rows (LvSingleLineItemLayout). Each row is inflated afresh, so no hidden divider
 * or icon of another row is carried over.
 */
public class LvSingleLineAdapter extends LvBaseAdapter {

    public LvSingleLineAdapter(Context context, List<MenuBusiness> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout itemLayout = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.plugin_mine_item_single_line_lv, parent, false);
        if (onGetViewForMineListView != null) {
            onGetViewForMineListView.setupListUI(itemLayout, datas.get(position));
        }
        return itemLayout;
    }
}
