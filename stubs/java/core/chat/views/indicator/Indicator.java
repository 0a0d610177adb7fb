// Stand-in for the host's tab strip (core.chat.views.indicator): one tab view per page, taken from
// the adapter; the selected tab is marked with View.setSelected, and a tap selects the tab and
// tells the OnItemSelectedListener which tab is selected now and which was before.
package core.chat.views.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class Indicator extends LinearLayout {
    public interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int currentPosition, int beforePosition);
    }

    private OnItemSelectedListener listener;
    private int current;

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    void setAdapter(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getViewForTab(i, null, this);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int before = current;
                    setCurrentItem(position);
                    if (listener != null) {
                        listener.onItemSelected(v, position, before);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentItem(current);
    }

    public void setCurrentItem(int item) {
        current = item;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == item);
        }
    }
}
