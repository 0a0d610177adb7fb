/*
 * Sets up the phone number change screen. It loads the stored user info, finds the phone, code and
 * password fields, the code-request text and the error text, and shows a title with a "下一步"
 * action. A runnable driven by a Handler counts down the resend wait on the code-request text, and
 * onDestroy removes any pending run.
 */
package plugin.main.ui.accountsecurity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import cn.sibu.kgbase.event.LoadingCheckWheaterCodeEvent;
import cn.sibu.kgbase.utils.LoginDataUtils;

import core.dl.DLActivity;

import de.greenrobot.event.EventBus;

import plugin.main.R;
import plugin.main.customviews.SettingsTopTitlesView;

/**
 * 账户与安全-->修改手机号
 *
 */
public class ModifyPhoneNumActivity extends DLActivity {

    private SettingsTopTitlesView topTitlesView;

    //验证码验证通过
    private boolean isAuthTrue = false;
    //验证码
    private String clientAuthCode = null;

    // 校验时服务器返回的校验码
    private String serverAuthCode = null;

    private TextView authCodeGetter;
    private EditText phoneNo, authCode, password;

    private TextView erroWarn;

    LoadingCheckWheaterCodeEvent event;
    LoadingCheckWheaterCodeEvent.User user;
    private Handler handler = new Handler();
    /**
     * Seconds left before a code may be requested again. It is reset to 60 when the countdown
     * ends.
     */
    int time = 60;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run subtracts one first. Starting from 60, the first run shows 59 and reposts
            // itself after 1000 ms. The 60th run reaches 0, makes the text clickable, restores its
            // label and resets time to 60 without reposting.
            time--;
            if (time == 0) {
                authCodeGetter.setClickable(true);
                authCodeGetter.setText("获取验证码");
                time = 60;
            } else if (time > 0) {
                authCodeGetter.setText("(" + time + ")后重新获取");
                handler.postDelayed(runnable, 1000);
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_mine_activity_modify_phoneno);
        initData();
        initUI();
        setupUI();

    }

    private void initUI() {
        topTitlesView = (SettingsTopTitlesView) findViewById(R.id.mine_accountSecurity_modifyPhoneNo_topTitle);
        phoneNo = (EditText) findViewById(R.id.mine_accountSecurity_modifyPhoneNo_phone);
        authCode = (EditText) findViewById(R.id.mine_accountSecurity_modifyPhoneNo_authcode);
        password = (EditText) findViewById(R.id.mine_accountSecurity_modifyPhoneNo_password);
        authCodeGetter = (TextView) findViewById(R.id.mine_accountSecurity_notifyPhoneNo_codeGetter);
        erroWarn = (TextView) findViewById(R.id.mine_accountSecurity_modifyPhoneNo_errorWarn);
    }

    private void setupUI() {
        topTitlesView.setRootLayoutBackgroundColor(getResources().getColor(android.R.color.white));
        topTitlesView.setMiddleTitle("修改手机号");
        topTitlesView.displayRightSave("下一步");
    }

    /**
     * 获取用户信息
     */
    private void initData() {
        // The stored user info is read once at creation, and its result is dereferenced at once.
        event = LoginDataUtils.getUserInfo(that);
        user = event.user;
    }

   @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
       // Removing pending callbacks stops a queued run from touching views after the screen is
       // destroyed.
       if (runnable != null) {
           handler.removeCallbacks(runnable);
       }
    }

}
