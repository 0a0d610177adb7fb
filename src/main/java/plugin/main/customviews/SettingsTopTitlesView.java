/*
 * A title bar for settings screens. The constructor inflates custom_toptitle into this view and
 * keeps references to the root, the back arrow, the title and the right text button. The setters
 * change those views directly. The back arrow only does something after setBackToParent has been
 * called.
 */
package plugin.main.customviews;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import plugin.main.R;

/**
 * Title bar of the settings screens (custom_toptitle): back arrow, middle title and an optional
 * right text button.
 */
public class SettingsTopTitlesView extends RelativeLayout {
    private final View rootLayout;
    private final View backIv;
    private final TextView middleTv;
    private final TextView rightSaveTv;

    public SettingsTopTitlesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the layout's views become children of this view, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.custom_toptitle, this, true);
        rootLayout = findViewById(R.id.mine_settings_rootLayout);
        backIv = findViewById(R.id.mine_settings_left_back_iv);
        middleTv = (TextView) findViewById(R.id.mine_settings_middle_title_tv);
        rightSaveTv = (TextView) findViewById(R.id.mine_settings_right_save_tv);
    }

    /**
     * Colours the inflated root layout, not this outer view.
     */
    public void setRootLayoutBackgroundColor(int color) {
        rootLayout.setBackgroundColor(color);
    }

    public void setMiddleTitle(String title) {
        middleTv.setText(title);
    }

    /**
     * The right button keeps the visibility the layout gives it until this call makes it visible.
     */
    public void displayRightSave(String text) {
        rightSaveTv.setText(text);
        rightSaveTv.setVisibility(View.VISIBLE);
    }

    /** The back arrow closes the given screen. */
    public void setBackToParent(final Activity activity) {
        // The listener keeps a reference to the activity for as long as this view lives.
        backIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
