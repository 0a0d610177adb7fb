/*
 * Adds a clear icon to an EditText at the right end of its text. The icon is shown while the text
 * is not empty and removed when it is empty. The constructor sizes the icon, onTextChanged keeps
 * it in sync, and onTouchEvent clears the text when a touch ends over the icon.
 */
package plugin.main.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import plugin.main.R;

/**
 * EditText with a clear button at its right end, shown while it holds text; a tap on the button
 * empties it.
 */
public class EditTextWithDelete extends EditText {
    private Drawable deleteIcon;

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        deleteIcon = getResources().getDrawable(R.drawable.grey_720_delete, null);
        // The icon is a square as tall as the text. For example, a 42px text size gives a 42 by 42
        // icon.
        int size = (int) getTextSize();
        deleteIcon.setBounds(0, 0, size, size);
        // The EditText constructor can call onTextChanged before deleteIcon is assigned, so
        // updateDeleteIcon checks for null and this call sets the first state.
        updateDeleteIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateDeleteIcon();
    }

    private void updateDeleteIcon() {
        if (deleteIcon != null) {
            setCompoundDrawables(null, null, length() > 0 ? deleteIcon : null, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a touch that ends with ACTION_UP counts, and only while a right drawable (index 2)
        // is shown. With width 600, right padding 20 and a 42px icon, any x of 538 or more clears
        // the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - deleteIcon.getBounds().width()) {
            setText("");
            // Consumes the touch so the default handling does not also move the cursor or show the
            // keyboard.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
