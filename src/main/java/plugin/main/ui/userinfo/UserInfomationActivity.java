/*
 * Shows and edits the cached user's profile: nickname, sex, seller introduction and avatar.
 * onCreate parses the stored user JSON, subscribes to EventBus and fills the rows. Taps open an
 * editor screen or a camera/album picker, and their results come back through onActivityResult.
 * Avatars are cropped or shrunk to a 300x300 bitmap, written to a fixed file and uploaded, and a
 * SaveImageEvent path then becomes prepareUploadImageUrl. Saving first sends the image URL,
 * nickname and sex; only when that edit reports code "0" does the seller introduction in mValue go
 * out.
 */
package plugin.main.ui.userinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import core.chat.control.LoginControl;
import core.chat.log.L;
import core.chat.log.T;
import core.chat.utils.ABPrefsUtil;
import core.dl.DLActivity;
import core.dl.internal.DLIntent;
import core.dl.internal.DLPluginManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import plugin.main.R;
import plugin.main.bean.FastBaseMessageEvent;
import plugin.main.event.FastEditImgurlSexEvent;
import plugin.main.event.FastQueryBuyInfoEvent;
import plugin.main.event.FastQuerySellerInfoEvent;
import plugin.main.event.SaveImageEvent;
import plugin.main.http.MineHttp;
import plugin.main.utils.ColorRoundedBitmapDisplayer;
import plugin.main.utils.ComfigDialog;
import plugin.main.utils.UploadFileTool;

public class UserInfomationActivity extends DLActivity {

    /**
     * Extra key under which the cropper's inline bitmap is read for request code 11.
     */
    public static final String DATA = "data";

    public static final int REQUEST_CODE_FROM_CAMERA = 100;

    public static final int REQUEST_CODE_FROM_ALBUM = 101;

    /**
     * One request code serves the nickname, sex and introduction editors; the returned "type"
     * extra (1, 2 or 3) tells onActivityResult which row to update.
     */
    public static final int REQUEST_CODE_FROM_ALERUSERINFO = 102;

    public static final int REQUEST_CODE = 286331153;

    @Bind(R.id.tv_left)
    TextView tv_left;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_right)
    TextView tv_right;

    @Bind(R.id.me_head)
    ImageView headphoto;

    @Bind(R.id.rl_user_name)
    RelativeLayout rl_username;

    @Bind(R.id.tv_user_name)
    TextView tv_username;

    @Bind(R.id.rl_user_introduce)
    RelativeLayout rl_introduce;

    @Bind(R.id.tv_introduce)
    TextView tv_sex;

    @Bind(R.id.rl_user_job)
    RelativeLayout rl_job;

    @Bind(R.id.tv_job)
    TextView tv_job;

    @Bind(R.id.rl_local)
    RelativeLayout rl_local;

    @Bind(R.id.tv_user_local)
    TextView tv_local;

    @ViewInject(R.id.rl_personphoto)
    RelativeLayout rl_head_phot;

    /**
     * Cached profile parsed in onCreate. If parsing throws it stays null, and then initView fills
     * no rows and save only logs.
     */
    FastQueryBuyInfoEvent userInfo;

    DisplayImageOptions options;

    /**
     * Introduction text sent by the second save step. It is set by an editor result of type 3 or
     * by a successful seller-info reply, and stays empty until either arrives.
     */
    private String mValue = "";

    /**
     * Avatar URL sent on save: it starts as the stored imgUrl and is replaced by any non-empty
     * SaveImageEvent path.
     */
    private String prepareUploadImageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_info_layout);
        ButterKnife.bind(this);
        // Subscribing before initView puts the event handlers in place before its seller-info
        // query is issued.
        EventBus.getDefault().register(this);

        String userInfoJson = ABPrefsUtil.getPrefsUtil("plugin.main").getString(
                "userInfo", null);
        try {
            // Any parse exception leaves userInfo null and shows a toast; the read is not retried.
            userInfo = JSON.parseObject(userInfoJson, FastQueryBuyInfoEvent.class);
            L.e("userinfo=" + userInfo);

        } catch (Exception e) {
            e.printStackTrace();
            T.ds(that, "尚未登陆");
        }

        // 显示选项
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new ColorRoundedBitmapDisplayer(360, 10))
                .build();
        // initView must come after options are built, because it loads the avatar with them.
        initView();
    }

    private void initView() {
        tv_title.setText("个人信息");
        tv_right.setText("保存");

        // With no parsed response, only the title and the save label are set.
        if (userInfo == null || userInfo.QuickBaseResponse == null)
            return;

        if (!TextUtils.isEmpty(userInfo.QuickBaseResponse.nickName)) {
            tv_username.setText(userInfo.QuickBaseResponse.nickName);
        } else {
            tv_username.setHint("未设置");
        }
        if (!TextUtils.isEmpty(userInfo.QuickBaseResponse.sex)) {
            // Sex code "0" shows 女; any other non-empty code, such as "1" or "2", shows 男.
            if ("0".equals(userInfo.QuickBaseResponse.sex)) {
                tv_sex.setText("女");
            } else {
                tv_sex.setText("男");
            }
        } else {
            tv_sex.setHint("未设置");
        }


        // The introduction row and the seller-info query apply only when haveShopFlag is exactly
        // "1". Otherwise the row is hidden and mValue stays empty.
        if (!TextUtils.isEmpty(userInfo.QuickBaseResponse.haveShopFlag) && "1".equals(userInfo.QuickBaseResponse.haveShopFlag)) {
            rl_job.setVisibility(View.VISIBLE);
            //查询卖家信息
            MineHttp.getInstance().fastQuerySellerInfo(LoginControl.getUserId(), that);
        } else {
            rl_job.setVisibility(View.GONE);
        }


        tv_local.setText("快够接口没有");

        String headUrl;

        // An empty imgUrl still gives the loader a non-empty URI. The first prepareUploadImageUrl
        // is the stored imgUrl, so saving without a new photo keeps it.
        if (TextUtils.isEmpty(userInfo.QuickBaseResponse.imgUrl)) {
            headUrl = "aaasddd";
        } else {
            headUrl = userInfo.QuickBaseResponse.imgUrl;
        }

        ImageLoader.getInstance().displayImage(headUrl, headphoto, options);
        prepareUploadImageUrl = userInfo.QuickBaseResponse.imgUrl;
    }

    @OnClick({
            R.id.tv_left, R.id.tv_right, R.id.rl_user_name, R.id.rl_user_introduce,
            R.id.rl_user_job, R.id.rl_local, R.id.rl_personphoto
    })
    public void onClick(final View v) {
        // Built on every click, but only the three editor cases fill it and send it to
        // AlertUserInfoActivity.
        DLIntent dlIntent = new DLIntent(null, AlertUserInfoActivity.class);
        // rl_local matches no case, so its clicks do nothing.
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;

            case R.id.tv_right:

                if (userInfo == null) {
                    le("userInfo == null");
                    return;
                }

                if (userInfo.QuickBaseResponse == null) {
                    le("userInfo.QuickBaseResponse == null");
                    return;
                }

                L.e("联网修改信息");

                // The edited values are written back into userInfo before the request, so the
                // object posted after a successful edit carries them.
                userInfo.QuickBaseResponse.imgUrl = prepareUploadImageUrl;
                userInfo.QuickBaseResponse.nickName = tv_username.getText().toString();
                // Any sex text other than 男 is sent as "0", including an empty unset row. The
                // later introduction request maps the same text differently.
                if ("男".equals(tv_sex.getText().toString().trim())) {
                    userInfo.QuickBaseResponse.sex = "1";
                } else {
                    userInfo.QuickBaseResponse.sex = "0";
                }

                MineHttp.getInstance().fastEditImgurlSex(prepareUploadImageUrl,
                        tv_username.getText().toString(),
                        userInfo.QuickBaseResponse.sex,
                        that
                );
                break;

            case R.id.rl_user_name: // 昵称
                dlIntent.putExtra("type", 1);
                dlIntent.putExtra("title", "昵称");
                dlIntent.putExtra("hint", "请输入6到20中英文字符");
                // The editor is prefilled from the stored nickname, not the displayed text, so a
                // nickname edited here but not yet saved is not shown in it.
                if (userInfo != null
                        && userInfo.QuickBaseResponse != null
                        && !TextUtils.isEmpty(userInfo.QuickBaseResponse.nickName)) {
                    dlIntent.putExtra("value", userInfo.QuickBaseResponse.nickName);
                } else {
                    dlIntent.putExtra("value", "未设置昵称");
                }

                DLPluginManager.getInstance(this).startPluginActivityForResult(that, dlIntent, REQUEST_CODE_FROM_ALERUSERINFO);

                break;

            case R.id.rl_user_introduce: // 性别
                dlIntent.putExtra("type", 2);
                dlIntent.putExtra("title", "性别");
                // Only a stored "0" prefills 女; a null userInfo or any other code prefills 男.
                if (userInfo != null
                        && userInfo.QuickBaseResponse != null
                        && "0".equals(userInfo.QuickBaseResponse.sex)) {
                    dlIntent.putExtra("value", "女");
                } else {  //默认给男的
                    dlIntent.putExtra("value", "男");
                }

                DLPluginManager.getInstance(this).startPluginActivityForResult(that, dlIntent, REQUEST_CODE_FROM_ALERUSERINFO);
                break;

            case R.id.rl_user_job: // 简介
                dlIntent.putExtra("type", 3);
                dlIntent.putExtra("title", "简介");
                // Unlike nickname and sex, the introduction editor is prefilled from the displayed
                // row text.
                dlIntent.putExtra("value", tv_job.getText().toString().trim());
                DLPluginManager.getInstance(this).startPluginActivityForResult(that, dlIntent, REQUEST_CODE_FROM_ALERUSERINFO);
                break;

            case R.id.rl_personphoto: // 头像
                final ComfigDialog comfigDialog = new ComfigDialog(that);
                comfigDialog.myDialog("拍照", "从相册获取图片");
                comfigDialog.setOnItemClickListener(new ComfigDialog.OnItemClickListener() {

                    @Override
                    public void onItemClick(View v, int position) {
                        // Positions 0 and 1 launch the camera or the album picker with their own
                        // request codes and close the dialog; position 2 only closes it.
                        if (position == 0) {

                            // 使用相机获取图
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            that.startActivityForResult(intent, REQUEST_CODE_FROM_CAMERA);
                            comfigDialog.dismiss();
                        }
                        if (position == 1) {
                            // 访问相册获取图
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            that.startActivityForResult(intent, REQUEST_CODE_FROM_ALBUM);
                            comfigDialog.dismiss();
                        }
                        if (position == 2) {
                            comfigDialog.dismiss();
                        }

                    }

                });
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering before ButterKnife.unbind keeps event handlers from running against views
        // that unbind has nulled.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e("onActivityResult requestCode=" + requestCode + "  data=" + data);
        // Editor results change only the displayed text, plus mValue for the introduction; nothing
        // is sent to the server until save is tapped.
        if (requestCode == REQUEST_CODE_FROM_ALERUSERINFO) {//更改昵称 性别 简介后的返回
            if (data != null) {
                String value = data.getStringExtra("value");
                int type = data.getIntExtra("type", 0);
                L.e("value=" + value + "  type=" + type);
                if (type == 1) {
                    tv_username.setText(value);
                }
                if (type == 2) {
                    tv_sex.setText(value);
                }
                if (type == 3) {
                    tv_job.setText(value);
                    mValue = value;
                }
            }

        } else if (requestCode == REQUEST_CODE_FROM_CAMERA) {
            // Camera and album results both go to handle, which crops a returned URI or uploads an
            // inline thumbnail.
            if (data != null) {
                Uri uri = data.getData();
                L.e("图片" + uri);
                handle(uri, data);
            }

        }

        // This begins a second, independent if chain, so every request code is tested again here;
        // codes 100 and 102 match neither of its branches.
        if (requestCode == REQUEST_CODE_FROM_ALBUM) {
            if (data != null) {
                Uri uri = data.getData();
                L.e("图片" + uri);
                handle(uri, data);
            }
        } else if (requestCode == 11) {
            // Handles the result of the cropper started with request code 11. Any exception while
            // reading or uploading the bitmap is caught and only logged.
            try {
                // The cropper was asked for return-data, so the cropped bitmap arrives inline
                // under DATA.
                Bitmap bitmap = data.getParcelableExtra(DATA);
                if (bitmap != null) {
                    saveImageAndUpLoad(bitmap);
                    T.s(that, "正在上传头像！");
                } else {
                    T.s(that, "上传头像失败！");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * A camera result without a URI carries only an inline bitmap in the "data" extra; it is
     * shrunk to 300x300 and uploaded directly; with neither, a failure toast is shown. A result
     * with a URI goes through the cropper instead.
     */
    public void handle(Uri uri, Intent data) {
        if (uri == null) {
            Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
            if (bitmap == null) {
                T.s(that, "上传头像失败！");
                return;
            }
            // OPTIONS_RECYCLE_INPUT recycles the source bitmap, so only the returned 300x300
            // thumbnail may be used from here on.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 300, 300, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            L.e("保存并上传缩略图-------");
            saveImageAndUpLoad(bitmap);
        } else {
            crop(uri);
        }
    }

    /**
     * Asks for a square 1:1 crop scaled to 300x300 JPEG and returned inline rather than as a file.
     * The result arrives under request code 11.
     */
    private void crop(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        that.startActivityForResult(intent, 11);
    }

    /**
     * 保存到本地并上传
     */
    private void saveImageAndUpLoad(Bitmap bmp) {

        // The folder and file name are fixed, so each save overwrites the previous avatar file.
        File file = new File("/sdcard/myFolder");
        if (!file.exists()) {
            file.mkdir();
        }
        String filePath = "/sdcard/myFolder/name.jpg";
        File myCaptureFile = new File(filePath);
        try {
            // createNewFile does nothing when the file already exists; the FileOutputStream below
            // truncates it in either case.
            myCaptureFile.createNewFile();

            FileOutputStream fos = new FileOutputStream(myCaptureFile);
            // Quality 100 is the highest JPEG quality setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            // The upload starts only after the stream is flushed and closed, so the tool reads the
            // complete file.
            UploadFileTool.uploadNormalFile(myCaptureFile.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            // A failure to create or write the file shows a toast and skips the upload.
            T.s(that, "保存头像失败！");
        }
    }

    /**
     * Writes the bitmap to the same fixed file as saveImageAndUpLoad but does not upload it.
     * Returns its absolute path, or null after an IOException.
     */
    private String saveImage(Bitmap bmp) {

        File file = new File("/sdcard/myFolder");

        if (!file.exists()) {

            file.mkdir();

        }

        String filePath = "/sdcard/myFolder/name.jpg";

        File myCaptureFile = new File(filePath);

        try {

            myCaptureFile.createNewFile();

            FileOutputStream fos = new FileOutputStream(myCaptureFile);

            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();

            fos.close();

            return myCaptureFile.getAbsolutePath();

        } catch (IOException e) {
            e.printStackTrace();
            T.s(that, "保存头像失败！");

        }
        return null;
    }


    /**
     * Only code "0" updates the row and the introduce that save sends. An empty introduce clears
     * it, and any other code leaves it unchanged.
     */
    public void onEventMainThread(FastQuerySellerInfoEvent fastQuerySellerInfoEvent) {
        if ("0".equals(fastQuerySellerInfoEvent.QuickBaseResponse.code)) {
            if (!TextUtils.isEmpty(fastQuerySellerInfoEvent.QuickBaseResponse.introduce)) {
                tv_job.setText(fastQuerySellerInfoEvent.QuickBaseResponse.introduce);
            } else {
                tv_job.setText("");
            }
            mValue = tv_job.getText().toString();
        }
    }

    public void onEventMainThread(FastBaseMessageEvent fastBaseMessageEvent) {
        L.e(fastBaseMessageEvent.toString());
        if ("0".equals(fastBaseMessageEvent.quickBaseResponse.code)) {
            T.show(that, "修改成功", 500);
            // On success the seller info is queried again, so tv_job and mValue reflect what the
            // server now holds.
            MineHttp.getInstance().fastQuerySellerInfo(LoginControl.getUserId(), that);//再次查询卖家信息 刷新界面
        } else {
            T.show(that, "修改失败", 500);
        }

    }

    public void onEventMainThread(SaveImageEvent saveImageEvent) {
        if (saveImageEvent != null) {
            L.e(saveImageEvent.toString());
            String headUrl = saveImageEvent.path;
            // An empty path keeps the previous prepareUploadImageUrl, yet that empty path is still
            // handed to the loader below.
            if (!TextUtils.isEmpty(saveImageEvent.path)) {
                prepareUploadImageUrl = saveImageEvent.path;

            }
            ImageLoader.getInstance().displayImage(headUrl, headphoto, options);
            // The new avatar reaches the profile only when save is tapped, which reads
            // prepareUploadImageUrl.
            T.s(that, "上传成功请点击保存");
        }
    }

    public void onEventMainThread(FastEditImgurlSexEvent event) {
        if (event.QuickBaseResponse != null && "0".equals(event.QuickBaseResponse.code)) {
            // Posts the updated userInfo, already holding the saved nickname, sex and image URL,
            // to EventBus subscribers of its type.
            EventBus.getDefault().post(userInfo);

            // This mapping is stricter than the one in save: 男 gives "1", 女 gives "0", and any
            // other text, such as an empty unset row, gives "". So an unset row sends "0" in the
            // first request and "" here.
            String sex = "";
            if ("男".equals(tv_sex.getText().toString())) {
                sex = "1";
            } else if ("女".equals(tv_sex.getText().toString())) {
                sex = "0";
            }

            // The nickname comes from userInfo, which save already updated, and the introduction
            // comes from mValue.
            MineHttp.getInstance().fastEditUserInfo(
                    LoginControl.getUserId(),
                    userInfo.QuickBaseResponse.nickName,
                    mValue,
                    sex,
                    that);
        } else if (event.QuickBaseResponse != null && !TextUtils.isEmpty(event.QuickBaseResponse.desc)) {
            // A failed edit that carries no desc shows nothing.
            T.ds(that, event.QuickBaseResponse.desc);
        }
    }

}
