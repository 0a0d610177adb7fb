// Stand-in for the host's web view (core.chat.views.webview): a WebView that reports a long press
// on a picture with the picture's address.
package core.chat.views.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

public class ProgressWebView extends WebView {
    public interface OnPictureLongClickListener {
        void onPictureLongClick(String pictureUrl);
    }

    public ProgressWebView(Context context) {
        super(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPictureLongClickListener(final OnPictureLongClickListener listener) {
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                HitTestResult result = getHitTestResult();
                if (result == null || (result.getType() != HitTestResult.IMAGE_TYPE
                        && result.getType() != HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                    return false;
                }
                listener.onPictureLongClick(result.getExtra());
                return true;
            }
        });
    }
}
