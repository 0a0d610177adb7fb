// Stand-in for the host's pager (core.chat.views.viewpager): a ViewPager whose swiping can be
// turned off.
package core.chat.views.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class IndicatorBaseViewPager extends ViewPager {
    private boolean canScroll = true;

    public IndicatorBaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /** Pages are built only when shown (LazyFragment), so no page is prepared ahead here. */
    public void setPrepareNumber(int prepareNumber) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
