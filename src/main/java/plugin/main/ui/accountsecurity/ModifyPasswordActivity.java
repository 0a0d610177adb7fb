/*
 * Sets up the password change screen. It loads the stored user info, finds the old, new and
 * confirm fields and the error text, and shows a title with a "完成" action. Two helpers validate
 * password text, and checkPassword also shows a toast when it rejects one.
 */
package plugin.main.ui.accountsecurity;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import cn.sibu.kgbase.event.LoadingCheckWheaterCodeEvent;
import cn.sibu.kgbase.utils.LoginDataUtils;

import core.chat.log.T;
import core.dl.DLActivity;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import plugin.main.R;
import plugin.main.customviews.SettingsTopTitlesView;

/**
 * 密码修改
 *
 */
public class ModifyPasswordActivity extends DLActivity {

    private SettingsTopTitlesView topTitlesView;
    private EditText oldPsw, newPsw, affirmPsw;
    private TextView errorWarn;


    LoadingCheckWheaterCodeEvent event;
    LoadingCheckWheaterCodeEvent.User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_mine_activity_modify_password);
        initData();
        initUI();
        setupUI();

    }

    private void initUI() {
        topTitlesView = (SettingsTopTitlesView) findViewById(R.id.mine_accountSecurity_modifyPassword_toptitle);
        oldPsw = (EditText) findViewById(R.id.mine_accountSecurity_modifyPassword_oldPsw);
        newPsw = (EditText) findViewById(R.id.mine_accountSecurity_modifyPassword_newPsw);
        affirmPsw = (EditText) findViewById(R.id.mine_accountSecurity_modifyPassword_affirmPsw);
        errorWarn = (TextView) findViewById(R.id.mine_accountSecurity_modifyPassword_errorWarn);
    }

    private void setupUI() {
        topTitlesView.setRootLayoutBackgroundColor(getResources().getColor(android.R.color.white));
        topTitlesView.setMiddleTitle("密码修改");
        topTitlesView.displayRightSave("完成");
    }

    /**
     * 获取用户信息
     */
    private void initData() {
        // getUserInfo's result is dereferenced at once, so it must not be null here.
        event = LoginDataUtils.getUserInfo(that);
        user = event.user;
    }


    /**
     * 密码校验
     *
     * @param context
     * @param editText
     * @return 密码格式是否合法
     */
    public boolean checkPassword(Context context, EditText editText) {
        String password = editText.getText().toString();
        boolean ret = true;
        // Only 6 to 20 letters and digits with both kinds present pass. "abc123" passes; "123456"
        // and "abcdef" fail the second test; "abc12" fails on length.
        String regex = "[0-9a-zA-Z]{6,20}";
        if (!password.matches(regex)) {
            ret = false;
        } else {
            String regex1 = "[0-9]{6,20}";
            String regex2 = "[A-Za-z]{6,20}";
            String regex3 = "[a-z]{6,20}";
            if (password.matches(regex1) || password.matches(regex2) || password.matches(regex3)) {
                ret = false;
            }
        }
        if (!ret) {
            T.ds(context, "密码必须由6位或6位以上的数字和字母组合");
        }
        return ret;
    }

    // 仅含字母和数字且长度为6到20位
    public boolean isMatched(String password) {
        // matches() must cover the whole string, so "abc 123" fails on the space. The length check
        // runs first and limits input to 6 to 20 characters, so "abcde" returns false without any
        // matching. Unlike checkPassword, this method accepts all-digit or all-letter strings such
        // as "123456" and shows no toast.
        String regex = "^[a-zA-Z0-9]+";
        if (password.length() > 5 && password.length() <= 20) {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(password);
            return matcher.matches();
        }
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
