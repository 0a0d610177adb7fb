/*
 * Menu row view whose children are found after inflation. The adapter's callback then shows the
 * left icon and text, and can hide the divider. Every method here uses the child references set in
 * onFinishInflate, so calling one before inflation finishes throws a NullPointerException.
 */
package plugin.main.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import plugin.main.R;

/**
 * One menu row (plugin_mine_item_single_line_lv): left icon, left text, right arrow and a divider
 * below. Icon and text stay hidden until they are given.
 */
public class LvSingleLineItemLayout extends RelativeLayout {
    private ImageView leftIv;
    private TextView leftTv;
    private View divider;

    public LvSingleLineItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        leftIv = (ImageView) findViewById(R.id.mine_menu_left_iv);
        leftTv = (TextView) findViewById(R.id.mine_menu_left_tv);
        divider = findViewById(R.id.mine_menu_lvDividerHeight);
    }

    /**
     * Nothing in this class shows the divider again, so a row whose divider was hidden keeps it
     * hidden.
     */
    public void hideDividerHeight() {
        divider.setVisibility(View.GONE);
    }

    /**
     * Sets the image before making it visible, so an empty icon never flashes.
     */
    public void showLeftIv(int resId) {
        leftIv.setImageResource(resId);
        leftIv.setVisibility(View.VISIBLE);
    }

    public void showLeftTv(String text) {
        leftTv.setText(text);
        leftTv.setVisibility(View.VISIBLE);
    }
}
