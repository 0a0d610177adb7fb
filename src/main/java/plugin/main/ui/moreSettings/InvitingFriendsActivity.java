/*
 * Invitation screen: its button fills a ShareDataEvent with the app logo, the app's label as site
 * name, fixed title and text, and one URL in all three URL fields, then hands it to
 * ShareUtil.oneKeyShare; the return button finishes the activity.
 */
package plugin.main.ui.moreSettings;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.sibu.kgbase.event.ShareDataEvent;
import cn.sibu.kgbase.utils.ShareUtil;

import core.dl.DLActivity;

import plugin.main.R;

public class InvitingFriendsActivity extends DLActivity {
    private TextView invite;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        that.setContentView(R.layout.activity_inviting_friends);
        initView();
    }

    public void initView() {
        invite = (TextView) findViewById(R.id.inviting_btn);
        invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://app.shop.example/";
                ShareDataEvent shareDataEvent = new ShareDataEvent();
                // The logo bitmap is decoded again on every tap, not cached.
                shareDataEvent.bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);
                shareDataEvent.title = "示例商城";
                // The site name is the installed application's label as reported by the package
                // manager.
                shareDataEvent.site = (String) that.getPackageManager().getApplicationLabel(that.getApplicationInfo());
                shareDataEvent.text = "精彩内容，尽在点击！";
                shareDataEvent.siteUrl = url;
                shareDataEvent.titleUrl = url;
                shareDataEvent.comment = "comment";
                shareDataEvent.url = url;
                ShareUtil.oneKeyShare(shareDataEvent, null);
            }
        });
        findViewById(R.id.authorize_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
