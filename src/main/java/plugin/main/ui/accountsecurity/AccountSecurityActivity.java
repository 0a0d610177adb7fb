/*
 * Lists account security entries in a single-line list; right now there is one password-change
 * row. onCreate builds the data and finds the views. It then installs the adapter, with this
 * activity as the per-row view callback, and attaches the listeners. Tapping any row starts the
 * login plugin with type "forget".
 */
package plugin.main.ui.accountsecurity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import core.dl.DLActivity;
import core.dl.internal.DLIntent;
import core.util.StartKnownPlugin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import plugin.main.R;
import plugin.main.adapter.listview.LvBaseAdapter;
import plugin.main.adapter.listview.LvSingleLineAdapter;
import plugin.main.bean.MenuBusiness;
import plugin.main.customviews.LvSingleLineItemLayout;
import plugin.main.customviews.SettingsTopTitlesView;

public class AccountSecurityActivity extends DLActivity implements LvBaseAdapter.OnGetViewForMineListView {

    private SettingsTopTitlesView topTitlesView;
    private ListView listView;
    private LvBaseAdapter lvBaseAdapter;
    private List<MenuBusiness> datas = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_mine_activity_accountsecurity);
        initData();
        initUI();
        setupUI();
        addListeners();
    }

    private void initData() {
        datas = new ArrayList<>();
        // The divider flag "0" makes setupListUI hide this row's divider.
        MenuBusiness modifyPassword = new MenuBusiness(R.drawable.ic_my_secure_password_modification, "密码修改", "0");
        datas.add(modifyPassword);
    }

    private void initUI() {
        topTitlesView = (SettingsTopTitlesView) findViewById(R.id.mine_accountSecurity_topTitil);
        listView = (ListView) findViewById(R.id.mine_accountSecurity_lv);

    }

    private void setupUI() {
        topTitlesView.setRootLayoutBackgroundColor(getResources().getColor(android.R.color.white));
        topTitlesView.setMiddleTitle("账户与安全");

        lvBaseAdapter = new LvSingleLineAdapter(that, datas);
        // The adapter calls setupListUI back for each row, so this activity decides how a row
        // looks from its MenuBusiness entry.
        lvBaseAdapter.setOnGetViewForMineListView(this);
        listView.setAdapter(lvBaseAdapter);
    }

    private void addListeners() {
        // The title bar's back action is tied to this activity.
        topTitlesView.setBackToParent(that);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is not read, so if more entries were added, every row would
                // open this same flow.
                DLIntent dlIntent = new DLIntent();
                dlIntent.putExtra("type", "forget");
                StartKnownPlugin.startPlugin(that, "plugin.login",dlIntent);
            }
        });


    }

    @Override
    public void setupListUI(RelativeLayout itemLayout, Serializable t) {
        LvSingleLineItemLayout layout = (LvSingleLineItemLayout) itemLayout;
        MenuBusiness data = (MenuBusiness) t;
        if (data.dividerFlag.equals("0")) {//不显示分割线
            layout.hideDividerHeight();
        }
        if (data.imgID != -1) {//显示左图标
            layout.showLeftIv(data.imgID);
        }
        if (data.title != null) {
            layout.showLeftTv(data.title);
        }

    }

}
