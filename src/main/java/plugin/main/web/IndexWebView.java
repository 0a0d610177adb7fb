/*
 * A progress-showing WebView that sorts each scroll change into reaching the bottom, being at the
 * top, or ordinary scrolling, and reports it to a single optional listener.
 */
package plugin.main.web;

import android.content.Context;
import android.util.AttributeSet;

import core.chat.views.webview.ProgressWebView;

public class IndexWebView extends ProgressWebView {

    /**
     * Only one listener is held; setting another replaces it, and when it is null, scroll changes
     * are not reported.
     */
    public ScrollInterface scrollInterface;

    public IndexWebView(Context context) {
        super(context);
    }

    public IndexWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollInterface scrollInterface)
    {
        this.scrollInterface=scrollInterface;
    }
    public interface ScrollInterface
    {
        public void onSChanged(int l, int t, int oldl, int oldt);
        public void onTop( int l, int t, int oldl, int oldt);
        public void onEnd( int l, int t, int oldl, int oldt);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l,t,oldl,oldt);
       // Content height is scaled to screen pixels so it can be compared with the view height plus
       // scroll offset, e.g. 1000 * 1.5 = 1500 matches 800 + 700.
       float webcontent = getContentHeight() * getScale();
        float webnow = getHeight() + getScrollY();
        if(scrollInterface!=null)
        {
            // 内容底部与可见底部重合时视为滑到底
            if(Math.abs(webcontent - webnow)<1)
            {
                scrollInterface.onEnd(l, t, oldl, oldt);
            }else

            {
                // The top callback only fires when the bottom test failed, so a page that fits the
                // view reports onEnd at t == 0.
                if(t==0)
                {
                    scrollInterface.onTop(l,t,oldl,oldt);
                }else
                {
                    scrollInterface.onSChanged(l, t, oldl, oldt);
                }
            }
        }
    }
}
