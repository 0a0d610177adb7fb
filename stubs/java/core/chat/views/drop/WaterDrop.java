// Stand-in for the host's drag-to-clear badge (core.chat.views.drop): a plain badge showing its
// text; the drag is not rebuilt.
package core.chat.views.drop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class WaterDrop extends TextView {
    public WaterDrop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
