/*
 * Backs the contact list, which is sorted by index letter. Rows come from the list that was passed
 * in or given to refreshList, and getView hides or shows each row's letter header. A row shows its
 * header only when getPositionForSection finds that row first among rows whose upper-cased letter
 * matches its own. Row ids are the row positions.
 */
package plugin.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import plugin.main.R;
import plugin.main.customviews.sortlistview.SixinContactSortBean;

/**
 * Contact rows sorted by index letter; a contact that is the first of its letter shows the letter
 * above it.
 */
public class SixinContactSortAdapter extends BaseAdapter {
    private final Context context;
    private List<SixinContactSortBean> list;

    public SixinContactSortAdapter(Context context, List<SixinContactSortBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes the caller makes to it
     * show on the next redraw.
     */
    public void refreshList(List<SixinContactSortBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The first row whose index letter starts with the section's character, or -1.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            // The letter must not be empty, or charAt(0) throws. The char is compared with the int
            // section as a code point, so a section of 'A' (65) matches a letter "a" after
            // upper-casing.
            if (list.get(i).sortLetters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused, and all of its visible fields are set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_sixin_contact_item, parent, false);
        }
        SixinContactSortBean bean = list.get(position);
        TextView letter = (TextView) convertView.findViewById(R.id.fragment_sixin_contact_item_catalog);
        // Suppose the rows are [A Alice, A Ann, B Bob]. Row 0 is the first "A" and shows "A". Row
        // 1 finds position 0, not 1, so its header is hidden. Row 2 shows "B".
        boolean first = position == getPositionForSection(bean.sortLetters.charAt(0));
        // Command rows never show a letter, even when they come first in their section.
        letter.setVisibility(first && bean.type == SixinContactSortBean.TYPE_NORMALCONTACT ? View.VISIBLE : View.GONE);
        letter.setText(bean.sortLetters);
        ((TextView) convertView.findViewById(R.id.fragment_sixin_contact_item_username)).setText(bean.title);
        return convertView;
    }
}
