/*
 * Builds and shows several styled Android dialogs from one Context and sends their button taps to
 * one caller-supplied listener. Each show method inflates a layout, creates a Dialog with the
 * dialog_show_style theme and shows it. After show it fetches the window and sets the my_style
 * animation, plus gravity in most of them. myDialog, shareQRDialog and sellerTipDialog register
 * this object as click listener, so onClick turns a view id into a position for
 * OnItemClickListener. Four of the five show methods store their Dialog in one shared field that
 * dismiss closes, so only the latest of those can be dismissed; dialog2 keeps its own.
 */
package plugin.main.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import plugin.main.R;

/**
 * 监听多个按钮的Dialog
 */

public class ComfigDialog implements View.OnClickListener {
    /**
     * Holds the most recent dialog from alertDialog, myDialog, shareQRDialog or sellerTipDialog,
     * and each call overwrites it. It stays null until one of them runs, so dismiss needs such a
     * call first.
     */
    private Dialog dialog;
    /**
     * Receives taps forwarded by onClick; while it is null, taps on the wired buttons do nothing.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * confirm, cancel and hint_content are filled only by alertDialog, and confirm is handed back
     * to its caller.
     */
    private TextView tv_title, confirm, cancel, hint_content;
    private ImageView hint_icon;
    private Context context;
    /**
     * Window of the last dialog shown by any method, including dialog2, reassigned on every show.
     */
    private Window window;

    @Override
    public void onClick(View v) {
        // Positions are local to each layout. The photo picker uses 0 to 2 (take, album, cancel),
        // the QR sheet uses 0 to 3 (save, share QR, share link, close) and the seller tip image
        // uses 0. The listener must know which dialog is open to read a position. Ids from any
        // other view fall to default and are ignored.
        if (onItemClickListener != null) {
            switch (v.getId()) {
                case R.id.seller_tip_iv:
                    onItemClickListener.onItemClick(v, 0);
                    break;
                case R.id.take_photo:
                    onItemClickListener.onItemClick(v, 0);
                    break;
                case R.id.select_from_album:
                    onItemClickListener.onItemClick(v, 1);
                    break;
                case R.id.cancel_take_pic:
                    onItemClickListener.onItemClick(v, 2);
                    break;
                case R.id.save_qr_btn:
                    onItemClickListener.onItemClick(v, 0);
                    break;
                case R.id.share_shop_qr_btn:
                    onItemClickListener.onItemClick(v, 1);
                    break;
                case R.id.share_shop_url_btn:
                    onItemClickListener.onItemClick(v, 2);
                    break;
                case R.id.close_btn:
                    onItemClickListener.onItemClick(v, 3);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置按钮监听
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only stores the context; no view or dialog exists until a show method runs.
     */
    public ComfigDialog(Context context) {
        this.context = context;
    }

    /***
     * 重新运行
     */
    public void dialog2() {
        // Uses a local Dialog instead of the shared field, so dismiss() cannot close this one and
        // no listener hears about the tap.
        final View view = View.inflate(context, R.layout.dialog_repetlogin, null);
        final Dialog dialog2 = new Dialog(context, R.style.dialog_show_style);
        dialog2.setContentView(view);
        // Back cannot close it, so the bt_repetlogin handler below is the only way to close it.
        dialog2.setCancelable(false);
        dialog2.show();
        window = dialog2.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.my_style);
        Button bt_repetlogin = (Button) view.findViewById(R.id.bt_repetlogin);
        bt_repetlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
    }

    /***
     * 一个确定按钮
     */
    public TextView alertDialog(int imgres, String hintStr) {
        // Centered prompt showing the given icon resource and text. It returns the confirm view
        // without a handler, so the caller decides what a tap does, for example calling dismiss.
        // Because setCancelable(false) blocks back, that handler is how the prompt gets closed.
        View view = View.inflate(context, R.layout.dialog_shouquan, null);
        dialog = new Dialog(context, R.style.dialog_show_style);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.my_style);
        hint_icon = (ImageView) view.findViewById(R.id.hint_icon);
        confirm = (TextView) view.findViewById(R.id.confirm);
        cancel = (TextView) view.findViewById(R.id.cancel);
        hint_content = (TextView) view.findViewById(R.id.hint_content);
        hint_icon.setBackgroundResource(imgres);
        hint_content.setText(hintStr);
        return confirm;
    }

    /**
     * 选择照片的Dialog
     */
    public void myDialog(String title1, String title2) {
        // Bottom-anchored picker where title1 and title2 replace the texts of the first two
        // buttons, and all three buttons report through onClick as positions 0, 1 and 2. It is
        // cancelable, so back can close it without any listener call.
        View view = LayoutInflater.from(context).inflate(R.layout.photo_dialog_layout, null);
        dialog = new Dialog(context, R.style.dialog_show_style);
        // 大家可以修改上面的style主题，去自己喜欢写，但是建议dialog的style要嵌套一层Dialog的style主题（例如 <style name="dialog_normal" parent="Theme.Dialog">）
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
        window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.my_style);
        Button takePhoto = (Button) view.findViewById(R.id.take_photo);
        Button select = (Button) view.findViewById(R.id.select_from_album);
        Button cancle = (Button) view.findViewById(R.id.cancel_take_pic);
        takePhoto.setText(title1);
        select.setText(title2);
        takePhoto.setOnClickListener(this);
        select.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }

    /***
     * 分享商店二维码码
     */
    public void shareQRDialog(Bitmap qr_Bitmap) {
        // Centered sheet showing the given bitmap. Its four buttons report positions 0 to 3
        // through onClick, and none of them closes the dialog by itself.
        View view = LayoutInflater.from(context).inflate(R.layout.share_qr_dialog_layout, null);
        dialog = new Dialog(context, R.style.dialog_show_style);
        // 大家可以修改上面的style主题，去自己喜欢写，但是建议dialog的style要嵌套一层Dialog的style主题（例如 <style name="dialog_normal" parent="Theme.Dialog">）
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
        window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.my_style);
        ImageView qr_iv = (ImageView) view.findViewById(R.id.qr_image_view);
        qr_iv.setImageBitmap(qr_Bitmap);
        Button save_qr_btn = (Button) view.findViewById(R.id.save_qr_btn);
        Button share_shop_qr_btn = (Button) view.findViewById(R.id.share_shop_qr_btn);
        Button share_shop_url_btn = (Button) view.findViewById(R.id.share_shop_url_btn);
        Button close_btn = (Button) view.findViewById(R.id.close_btn);
        save_qr_btn.setOnClickListener(this);
        share_shop_qr_btn.setOnClickListener(this);
        share_shop_url_btn.setOnClickListener(this);
        close_btn.setOnClickListener(this);
    }

    /***
     * 商家提示
     */
    public void sellerTipDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_seller_tip_layout, null);
        // Content is sized to three quarters of the screen each way, multiplying before the
        // integer division; on a 1080×1920 display that gives 810×1440 px.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = (width * 3) / 4;// 宽度设置为屏幕的3/4
        params.height = (height * 3) / 4;// 高度设置为屏幕的3/4
        view.setLayoutParams(params);
        dialog = new Dialog(context, R.style.dialog_show_style);
        // 大家可以修改上面的style主题，去自己喜欢写，但是建议dialog的style要嵌套一层Dialog的style主题（例如 <style name="dialog_normal" parent="Theme.Dialog">）
        dialog.setContentView(view, params);
        dialog.setCancelable(true);
        dialog.show();
        window = dialog.getWindow();
        window.setWindowAnimations(R.style.my_style);
        // Tapping the image reports position 0, the same value the photo and QR dialogs use for
        // their first button.
        ImageView sellerTip = (ImageView) view.findViewById(R.id.seller_tip_iv);
        sellerTip.setOnClickListener(this);
    }

    /***
     * dialog消失
     */
    public void dismiss() {
        // Throws NullPointerException if none of the methods that store the shared dialog has run
        // yet.
        dialog.dismiss();
    }
}
