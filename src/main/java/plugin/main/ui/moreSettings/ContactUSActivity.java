/*
 * Contact-us screen with three tappable rows. The phone row opens the dialer with a fixed number,
 * the QQ row copies a fixed number to the clipboard and confirms with a toast, and the web row
 * opens a fixed URL through an ACTION_VIEW intent. A single onClick, set on every row and on the
 * back text, dispatches on the view id.
 */
package plugin.main.ui.moreSettings;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.chat.log.T;
import core.dl.DLActivity;

import plugin.main.R;

public class ContactUSActivity extends DLActivity implements View.OnClickListener{

    LinearLayout linearLayout_mobile;
    LinearLayout linearLayout_qq;
    LinearLayout linearLayout_web;
    TextView tv_title;
    TextView tv_left;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us_layout);
        // initView has to run first because initData and addListener use the views it looks up.
        initView();
        initData();
        addListener();
    }

    public void initView(){
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        linearLayout_mobile = (LinearLayout) findViewById(R.id.layout_way1);
        linearLayout_qq = (LinearLayout) findViewById(R.id.layout_way2);
        linearLayout_web = (LinearLayout) findViewById(R.id.layout_way3);
    }

    public void initData(){
        tv_title.setText("联系我们");
    }

    public void addListener(){
        tv_left.setOnClickListener(this);
        linearLayout_qq.setOnClickListener(this);
        linearLayout_mobile.setOnClickListener(this);
        linearLayout_web.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_way1://电话
                String phone = "020-000-00000";
                callPhone(phone);
                break;
            case R.id.layout_way2://QQ
                String qqNum = "4000000000";
                copyFromTextView(that, qqNum);
                break;
            case R.id.layout_way3://网页
                Intent intent_web = new Intent(Intent.ACTION_VIEW);
                String url = "http://www.shop.example/";
                intent_web.setData(Uri.parse(url));
                that.startActivity(intent_web);
                break;
            case R.id.tv_left:
                finish();
                break;
        }
    }

    /**
     * Looked up lazily on the first copy and reused for later copies.
     */
    public ClipboardManager clipboardManager;

    @SuppressLint("NewApi")
    public void copyFromTextView(Context context, CharSequence text) {
        // Any exception while getting the service or setting the clip is caught and reported with
        // a failure toast instead of ending the activity.
        try {
            if (clipboardManager == null) {
                clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            }
            // "sipm text" is only the clip's label; the clip content is the text argument.
            ClipData clipData = ClipData.newPlainText("sipm text", text);
            clipboardManager.setPrimaryClip(clipData);
            T.ds(context, "复制成功");
        } catch (Exception e) {
            e.printStackTrace();
            T.ds(context, "复制失败");
        }
    }

    /**
     * 打电话
     *
     * @param phoneNum
     */
    public void callPhone(String phoneNum) {
        // A null or blank number does nothing.
        if(phoneNum == null || phoneNum.trim().equals("")){
            return;
        }
        phoneNum = phoneNum.trim();
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still has to
        // confirm the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        that.startActivity(intent);
    }
}
