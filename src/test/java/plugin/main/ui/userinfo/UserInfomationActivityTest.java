/*
 * Drives the profile screen as a user reaches it: log in, open the me tab, tap the avatar and
 * rebuild UserInfomationActivity from the intent the tab started. Field editors are answered with
 * result code 65537 and a type/value intent, an avatar goes through camera or album then crop, and
 * its upload arrives as a SaveImageEvent. Saving writes the profile to the test shop and updates
 * the me tab; an expired token is refused.
 */
package plugin.main.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import plugin.main.PluginTest;
import plugin.main.R;
import plugin.main.event.SaveImageEvent;
import plugin.main.ui.TabMainActivity;

public class UserInfomationActivityTest extends PluginTest {
    /**
     * Kept so a test can check the me tab after saving on the profile screen.
     */
    private TabMainActivity tabs;

    /** Opened from the "me" tab, as a user gets there. */
    private UserInfomationActivity openFromMeTab() {
        login("1001");
        tabs = Robolectric.setupActivity(TabMainActivity.class);
        click(((ViewGroup) tabs.findViewById(R.id.tabmain_indicator)).getChildAt(3));
        // The me tab fills in the nickname after loading, so the test waits for it before tapping
        // the avatar.
        waitFor(() -> "小明".equals(((TextView) tabs.findViewById(R.id.mine_nick_name_tv)).getText().toString()));
        click(tabs.findViewById(R.id.mine_head));
        return Robolectric.buildActivity(UserInfomationActivity.class, asked(tabs)).setup().get();
    }

    @Test
    public void editsAreSavedAndShownOnTheMeTab() {
        UserInfomationActivity info = openFromMeTab();
        assertEquals("小明", info.tv_username.getText().toString());
        assertEquals("男", info.tv_sex.getText().toString());
        assertEquals(View.VISIBLE, info.rl_job.getVisibility());
        waitFor(() -> "小明的小店，欢迎光临".equals(info.tv_job.getText().toString()));

        click(info.rl_username);
        ShadowActivity.IntentForResult editor = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(1, editor.intent.getIntExtra("type", 0));
        assertEquals("小明", editor.intent.getStringExtra("value"));
        // Each editor result is fed back as if the editor had returned it, its type telling which
        // field the value is for.
        shadowOf(info).receiveResult(editor.intent, 65537, new Intent().putExtra("type", 1).putExtra("value", "大明"));
        click(info.rl_introduce);
        editor = shadowOf(info).getNextStartedActivityForResult();
        shadowOf(info).receiveResult(editor.intent, 65537, new Intent().putExtra("type", 2).putExtra("value", "女"));
        click(info.rl_job);
        editor = shadowOf(info).getNextStartedActivityForResult();
        shadowOf(info).receiveResult(editor.intent, 65537, new Intent().putExtra("type", 3).putExtra("value", "新简介"));

        click(info.tv_right);
        waitFor(() -> "修改成功".equals(toast()));
        assertEquals("大明", shop.user("1001").getString("nickName"));
        // Sex is saved as a code; 女 is stored as 0.
        assertEquals("0", shop.user("1001").getString("sex"));
        assertEquals("新简介", shop.user("1001").getString("introduce"));
        // No avatar was chosen, so imgUrl is saved empty.
        assertEquals("", shop.user("1001").getString("imgUrl"));
        assertEquals("大明", ((TextView) tabs.findViewById(R.id.mine_nick_name_tv)).getText().toString());
    }

    @Test
    public void newAvatarIsPickedCroppedAndSavedWithTheProfile() {
        UserInfomationActivity info = openFromMeTab();
        click(info.findViewById(R.id.rl_personphoto));
        Dialog chooser = ShadowDialog.getLatestDialog();
        click(chooser.findViewById(R.id.take_photo));
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(UserInfomationActivity.REQUEST_CODE_FROM_CAMERA, camera.requestCode);
        // A camera result of RESULT_OK (-1) with no image data ends in the upload-failure toast.
        shadowOf(info).receiveResult(camera.intent, -1, new Intent());
        assertEquals("上传头像失败！", toast());

        click(info.findViewById(R.id.rl_personphoto));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.select_from_album));
        ShadowActivity.IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // An album image is not used as it is but passed on to a crop activity, requested with
        // code 11.
        shadowOf(info).receiveResult(album.intent, -1, new Intent().setData(Uri.parse("content://media/1")));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(11, crop.requestCode);

        // The upload result is posted directly; the screen keeps its path and asks the user to
        // press save.
        SaveImageEvent uploaded = new SaveImageEvent();
        uploaded.path = "http://files.example/upload/me.jpg";
        EventBus.getDefault().post(uploaded);
        assertEquals("上传成功请点击保存", toast());
        click(info.tv_right);
        waitFor(() -> "修改成功".equals(toast()));
        assertEquals("http://files.example/upload/me.jpg", shop.user("1001").getString("imgUrl"));
        // Changing only the avatar keeps the introduction loaded when the screen opened.
        assertEquals("小明的小店，欢迎光临", shop.user("1001").getString("introduce"));
    }

    @Test
    public void refusedSaveSaysSo() {
        UserInfomationActivity info = openFromMeTab();
        // Swapping in a token the shop refuses makes the save answer with the invalid-token toast
        // and leave the nickname as it was.
        core.chat.control.LoginControl.login("1001", "expired");
        click(info.tv_right);
        waitFor(() -> "token无效".equals(toast()));
        assertTrue(!"大明".equals(shop.user("1001").getString("nickName")));
    }
}
