/*
 * Lets the user edit one profile field and hands the edited value back to the launching screen.
 * The launching intent supplies a title, hint, initial value and an int type. Type 2 hides the
 * text input and shows a label whose text is picked from a two-option dialog. Types 1 and 3 cap
 * typed input at 10 and 60 characters. A text watcher strips disallowed characters as they are
 * typed. Confirming puts the type and the current value into a result intent and finishes; the
 * back arrow finishes without setting a result.
 */
package plugin.main.ui.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import core.chat.log.T;
import core.dl.DLActivity;

import java.util.regex.Pattern;

import plugin.main.R;
import plugin.main.customviews.EditTextWithDelete;
import plugin.main.utils.ComfigDialog;

/**
 * 用户个人信息修改
 */

public class AlertUserInfoActivity extends DLActivity {

    public static final String TITLE = "title";
    public static final String HINT = "hint";
    public static final String VALUE = "value";
    public static final String TYPE = "type";
    /**
     * Matches any character that is not an ASCII digit, an ASCII letter, a CJK ideograph in
     * U+4E00–U+9FA5 or an underscore, so spaces and punctuation are also removed.
     */
    public static final String Word_REG = "[^0-9a-zA-Z\u4e00-\u9fa5_]";
    @Bind(R.id.return_arrow)
    RelativeLayout returnArrow;
    @Bind(R.id.tv_alert_true)
    TextView tvAlertTrue;
    @Bind(R.id.rl_alertuserinfo_title)
    RelativeLayout rlAlertuserinfoTitle;
    @Bind(R.id.tv_alertuserinfo_title)
    TextView tvAlertuserinfoTitle;
    @Bind(R.id.et_alert_input)
    EditTextWithDelete etAlertInput;
    @Bind(R.id.alert_info_line1)
    View alertInfoLine1;
    @Bind(R.id.alert_info_line2)
    View alertInfoLine2;
    @Bind(R.id.tv_alert_hint)
    TextView tvAlertHint;
    @Bind(R.id.rl_alert_info)
    RelativeLayout rlAlertInfo;
    @Bind(R.id.tv_get_invite_code)
    TextView tvGetInviteCode;
    String title;
    String hint;
    String value;
    int type;
    @Bind(R.id.tv_sex)
    TextView tv_sex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alertuserinfo);
        ButterKnife.bind(this);
        // Read before setupUI, which branches on it. A missing extra gives -1, which takes the
        // non-2 path: the text input is shown and no length filter is set.
        type = getIntent().getIntExtra(TYPE, -1);
        setupUI();
    }

    private void setupUI() {
        String title = getIntent().getStringExtra(TITLE);
        String hint = getIntent().getStringExtra(HINT);
        String value = getIntent().getStringExtra(VALUE);
        tvAlertuserinfoTitle.setText(title);
        if (type == 2) {
            etAlertInput.setVisibility(View.GONE);
            tv_sex.setVisibility(View.VISIBLE);
            tv_sex.setText(value);
        }
        if(type!=2) {
            etAlertInput.setVisibility(View.VISIBLE);
            tv_sex.setVisibility(View.GONE);
        }
        // An empty or null value leaves the field blank so the hint shows; otherwise the current
        // value is prefilled.
        if (TextUtils.isEmpty(value)) {
            etAlertInput.setHint(hint);
        } else {
            etAlertInput.setText(value);
        }
        // Types other than 1 and 3 get no length cap.
        if (type == 1)  etAlertInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        if (type == 3)  etAlertInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
        etAlertInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Reads the whole field rather than the changed span. For example, "a b!" becomes
                // "ab". Calling setText fires this watcher again, but the text is then already
                // clean, so the equality check stops the loop.
                String str = etAlertInput.getText().toString();
                String newStr = Pattern.compile(Word_REG).matcher(str).replaceAll("").trim();
                if (!str.equals(newStr)) {
                    etAlertInput.setText(newStr);
                    // Moves the cursor to the end, since replacing the text would otherwise move
                    // it.
                    etAlertInput.setSelection(newStr.length());
                    // Uses the length before stripping, so the toast shows only when a character
                    // was removed and the raw text had reached the cap.
                    if (type == 1 && str.length() >= 10)
                        T.s(AlertUserInfoActivity.this, "不能超过10个字符");
                    if (type == 3 && str.length() >= 60)
                        T.s(AlertUserInfoActivity.this, "不能超过60个字符");


                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick({R.id.return_arrow, R.id.tv_alert_true, R.id.tv_sex})
    public void clickListener(View view) {
        switch (view.getId()) {
            case R.id.return_arrow:
                finish();
                break;
            case R.id.tv_alert_true:
                finishBack();
                break;
            case R.id.tv_sex:
                final ComfigDialog comfigDialog = new ComfigDialog(that);
                comfigDialog.myDialog("男", "女");
                comfigDialog.setOnItemClickListener(new ComfigDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // Position 0 sets the label to the first option and position 1 to the
                        // second, matching the order passed to myDialog.
                        if (position == 0) {
                            tv_sex.setText("男");
                            comfigDialog.dismiss();

                        }
                        if (position == 1) {
                            tv_sex.setText("女");
                            comfigDialog.dismiss();

                        }
                        // Position 2 closes the dialog without changing the label.
                        if(position==2){
                            comfigDialog.dismiss();

                        }

                    }
                });

                break;
        }
    }

    private void finishBack() {
        Intent intent = new Intent();
        intent.putExtra(TYPE,type);
        // For type 2 the text input is hidden, so the label text is returned instead.
        if(type!=2) intent.putExtra(VALUE, etAlertInput.getText().toString());
        else if(type==2){
            intent.putExtra(VALUE,tv_sex.getText().toString());
        }
        // The caller must check for this exact result code to read the extras.
        that.setResult(65537, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings once the activity is torn down.
        ButterKnife.unbind(this);
    }
}
