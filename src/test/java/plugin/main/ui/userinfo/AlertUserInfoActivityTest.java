/*
 * Checks the single-field profile editor, opened with title, hint, type and value extras. Type 1
 * is the nickname, 2 the sex chosen in a dialog and 3 the introduction; confirming returns type
 * and value with result code 65537, and the back arrow finishes with no result.
 */
package plugin.main.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import plugin.main.PluginTest;
import plugin.main.R;

public class AlertUserInfoActivityTest extends PluginTest {

    /**
     * Builds the editor from an intent as the profile screen would start it; only type and value
     * vary.
     */
    private static AlertUserInfoActivity edit(int type, String value) {
        Intent intent = new Intent().putExtra("title", "昵称").putExtra("hint", "请输入").putExtra("type", type)
                .putExtra("value", value);
        return Robolectric.buildActivity(AlertUserInfoActivity.class, intent).setup().get();
    }

    @Test
    public void nicknameIsCleanedLimitedAndReturned() {
        AlertUserInfoActivity editor = edit(1, "小明");
        assertEquals("昵称", editor.tvAlertuserinfoTitle.getText().toString());
        assertEquals("小明", editor.etAlertInput.getText().toString());
        // Text is filtered as it is set: the space and the exclamation mark go, while letters,
        // digits and underscore stay.
        editor.etAlertInput.setText("大 明!_1");
        assertEquals("大明_1", editor.etAlertInput.getText().toString());
        // The longer input is cut to its first nine characters and a toast reports the limit.
        editor.etAlertInput.setText("abcdefghi!xyz");
        assertEquals("abcdefghi", editor.etAlertInput.getText().toString());
        assertEquals("不能超过10个字符", toast());

        click(editor.tvAlertTrue);
        assertEquals(65537, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals(1, result.getIntExtra("type", 0));
        assertEquals("abcdefghi", result.getStringExtra("value"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void introduceTakesSixtyCharactersAndEmptyShowsTheHint() {
        AlertUserInfoActivity editor = edit(3, "");
        assertEquals("请输入", editor.etAlertInput.getHint().toString());
        // A zeroed 70-char array with each zero replaced by a gives 70 letters; the field keeps
        // 60.
        editor.etAlertInput.setText(new String(new char[70]).replace('\0', 'a'));
        assertEquals(60, editor.etAlertInput.getText().length());
    }

    @Test
    public void sexIsChosenFromTheDialog() {
        AlertUserInfoActivity editor = edit(2, "男");
        assertEquals(View.GONE, editor.etAlertInput.getVisibility());
        assertEquals("男", editor.tv_sex.getText().toString());
        click(editor.tv_sex);
        // The dialog's select_from_album button is the second choice, which sets the sex to 女.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.select_from_album));
        assertEquals("女", editor.tv_sex.getText().toString());
        click(editor.tvAlertTrue);
        assertEquals("女", shadowOf(editor).getResultIntent().getStringExtra("value"));
    }

    @Test
    public void backArrowLeavesWithoutAResult() {
        AlertUserInfoActivity editor = edit(1, "小明");
        click(editor.returnArrow);
        assertTrue(editor.isFinishing());
        // Code 0 is Activity.RESULT_CANCELED, what a finished activity reports when setResult was
        // never called.
        assertEquals(0, shadowOf(editor).getResultCode());
    }
}
