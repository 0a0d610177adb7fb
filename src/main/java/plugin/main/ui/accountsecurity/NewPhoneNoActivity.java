/*
 * Sets up the screen for entering a new phone number. It loads the stored user info, finds the
 * phone and code fields plus the code-request, error and submit texts, and shows its title. It has
 * the same 60-second resend countdown as the phone change screen, driven by a Handler on the
 * code-request text.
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
 * 修改手机号-->下一步-->输入新手机号
 *
 */
public class NewPhoneNoActivity extends DLActivity {

	private static final String TAG = "NewPhoneNoActivity";
	private TextView errorWarn, codeGetter, submit;
	private EditText newPhone, authCode;
	private SettingsTopTitlesView topTitlesView;

	LoadingCheckWheaterCodeEvent event;
	LoadingCheckWheaterCodeEvent.User user;


	private Handler handler = new Handler();
	int time = 60;
	/**
	 * Once posted, each run decrements time. Values above zero update the label and repost after
	 * 1000 ms. Reaching zero makes the text clickable again and resets time to 60, with nothing
	 * reposted.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			time--;
			if (time == 0) {
				codeGetter.setClickable(true);
				codeGetter.setText("获取验证码");
				time = 60;
			} else if (time > 0) {
				codeGetter.setText("(" + time + ")后重新获取");
				handler.postDelayed(runnable, 1000);
			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_mine_activity_input_newphone_no);
		initData();
		initUI();
		setupUI();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}


	/**
	 * 获取用户信息
	 */
	private void initData() {
		// Stored user info is read once. event must not be null, because user is taken from it
		// immediately.
		event = LoginDataUtils.getUserInfo(that);
		user = event.user;
	}

	private void initUI() {
		topTitlesView= (SettingsTopTitlesView) findViewById(R.id.mine_accountSecurity_newPhone_topTitle);
		newPhone = (EditText) findViewById(R.id.mine_accountSecurity_newPhone_phone);
		authCode = (EditText) findViewById(R.id.mine_accountSecurity_newPhone_authcode);
		codeGetter = (TextView) findViewById(R.id.mine_accountSecurity_newPhone_codeGetter);
		errorWarn = (TextView) findViewById(R.id.mine_accountSecurity_newPhone_errorWarn);
		submit = (TextView) findViewById(R.id.mine_accountsecurity_newPhone_submit);


	}

	private void setupUI() {
		topTitlesView.setRootLayoutBackgroundColor(getResources().getColor(android.R.color.white));
		topTitlesView.setMiddleTitle("填写新手机号");
	}
}
