/*
 * Checks ComfigDialog's dialogs through one listener that records each clicked position in order.
 * The photo chooser numbers its buttons 0 to 2, the QR dialog 0 to 3 and the seller tip image 0;
 * dismiss hides the shown dialog, alertDialog returns its own confirm view, and dialog2's
 * repeat-login button closes it.
 */
package plugin.main.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import plugin.main.PluginTest;
import plugin.main.R;

public class ComfigDialogTest extends PluginTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own activity, dialog and empty
     * positions list.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final ComfigDialog dialog = new ComfigDialog(activity);
    private final List<Integer> positions = new ArrayList<>();

    {
        dialog.setOnItemClickListener((view, position) -> positions.add(position));
    }

    private void tap(int... ids) {
        // Only the latest dialog is searched, so tap must come right after the call that shows the
        // dialog.
        Dialog shown = ShadowDialog.getLatestDialog();
        for (int id : ids) {
            shown.findViewById(id).performClick();
        }
    }

    @Test
    public void photoChooserTellsItsButtonsApart() {
        dialog.myDialog("拍照", "从相册获取图片");
        assertEquals("拍照", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.take_photo)).getText().toString());
        tap(R.id.take_photo, R.id.select_from_album, R.id.cancel_take_pic);
        assertEquals(List.of(0, 1, 2), positions);
    }

    @Test
    public void qrAndSellerTipDialogsTellTheirButtonsApart() {
        dialog.shareQRDialog(null);
        tap(R.id.save_qr_btn, R.id.share_shop_qr_btn, R.id.share_shop_url_btn, R.id.close_btn);
        dialog.sellerTipDialog();
        tap(R.id.seller_tip_iv);
        assertEquals(List.of(0, 1, 2, 3, 0), positions);
        dialog.dismiss();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void alertReturnsItsConfirmButtonAndRepeatLoginCloses() {
        TextView confirm = dialog.alertDialog(R.drawable.ic_mine_me_head, "已授权");
        assertSame(ShadowDialog.getLatestDialog().findViewById(R.id.confirm), confirm);
        assertEquals("已授权", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.hint_content)).getText().toString());
        dialog.dialog2();
        tap(R.id.bt_repetlogin);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
