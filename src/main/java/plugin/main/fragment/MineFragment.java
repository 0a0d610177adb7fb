/*
 * Builds the "Me" tab once, when the lazy fragment first creates its view. It sets up the header
 * and a five-row menu whose rows it fills itself through setupListUI, opening the matching page
 * when a row is tapped. On each lazy start while logged in, it asks MineHttp for the buyer record.
 * onEventMainThread takes the FastQueryBuyInfoEvent on the main thread, as EventBus does for that
 * method name. The record is applied only with code "0", and it is also stored as JSON.
 * Registration with EventBus spans from view creation to onDestroyViewLazy.
 */
package plugin.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.chat.control.LoginControl;
import core.chat.fragment.LazyFragment;
import core.chat.utils.ABPrefsUtil;
import core.dl.internal.DLIntent;
import core.dl.internal.DLPluginManager;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import plugin.main.R;
import plugin.main.adapter.listview.LvBaseAdapter;
import plugin.main.adapter.listview.LvSingleLineAdapter;
import plugin.main.bean.MenuBusiness;
import plugin.main.customviews.LvSingleLineItemLayout;
import plugin.main.event.FastQueryBuyInfoEvent;
import plugin.main.http.MineHttp;
import plugin.main.ui.ProxySellerManagerActivity;
import plugin.main.ui.accountsecurity.AccountSecurityActivity;
import plugin.main.ui.chatService.ChatForServiceActivity;
import plugin.main.ui.moreSettings.ContactUSActivity;
import plugin.main.ui.moreSettings.InvitingFriendsActivity;
import plugin.main.ui.userinfo.UserInfomationActivity;
import plugin.main.utils.ImageLoaderUtil;

/**
 * "Me" tab: the buyer's nickname and avatar over the menu of the account pages. Each show while
 * logged in asks the server for the buyer record, and the record is kept under "userInfo" for the
 * profile screen.
 */
public class MineFragment extends LazyFragment implements LvBaseAdapter.OnGetViewForMineListView {

    /**
     * Set in onCreateViewLazy, which must run before the event handler uses these views.
     */
    private ImageView avatarIv;
    private TextView nickNameTv;
    /** The screen each menu row opens, by position. */
    private Class<?>[] menuTargets = {ProxySellerManagerActivity.class, ChatForServiceActivity.class,
            AccountSecurityActivity.class, InvitingFriendsActivity.class, ContactUSActivity.class};

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The content view must be set before the findViewById calls below.
        setContentView(R.layout.fragment_tabmain_mine);
        avatarIv = (ImageView) getContentView().findViewById(R.id.mine_nick_touxiang_iv);
        nickNameTv = (TextView) getContentView().findViewById(R.id.mine_nick_name_tv);
        getContentView().findViewById(R.id.mine_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(UserInfomationActivity.class);
            }
        });
        List<MenuBusiness> datas = new ArrayList<>();
        // Row order must match menuTargets position for position. For example, row 0 "我的合伙人" opens
        // ProxySellerManagerActivity.
        datas.add(new MenuBusiness(R.drawable.seller_icon_partner, "我的合伙人", "1"));
        datas.add(new MenuBusiness(R.drawable.ic_mine_information, "消息", "1"));
        datas.add(new MenuBusiness(R.drawable.ic_mine_buyer_security, "账户与安全", "1"));
        datas.add(new MenuBusiness(R.drawable.set_up_invite_icon, "邀请好友", "1"));
        datas.add(new MenuBusiness(R.drawable.ic_mine_buyer_call, "联系我们", "1"));
        LvSingleLineAdapter adapter = new LvSingleLineAdapter(getActivity(), datas);
        // This fragment fills each row through setupListUI.
        adapter.setOnGetViewForMineListView(this);
        ListView listView = (ListView) getContentView().findViewById(R.id.mine_settings_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ListView has no header rows, so position indexes menuTargets directly.
                open(menuTargets[position]);
            }
        });
        // Paired with unregister in onDestroyViewLazy: the record is shown while the view exists.
        EventBus.getDefault().register(this);
    }

    private void open(Class<?> activity) {
        // Activities are started through the plugin manager instead of a plain startActivity.
        DLPluginManager.getInstance(getActivity()).startPluginActivity(getActivity(), new DLIntent(null, activity));
    }

    @Override
    public void setupListUI(RelativeLayout itemLayout, Serializable t) {
        // The list only holds MenuBusiness items, so this cast holds. The cast of the row to
        // LvSingleLineItemLayout relies on plugin_mine_item_single_line_lv having that root.
        MenuBusiness data = (MenuBusiness) t;
        ((LvSingleLineItemLayout) itemLayout).showLeftIv(data.imgID);
        ((LvSingleLineItemLayout) itemLayout).showLeftTv(data.title);
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Logged-out users get no request, so the header keeps whatever it already shows.
        if (LoginControl.isLogin()) {
            MineHttp.getInstance().fastQueryBuyInfo(getActivity());
        }
    }

    /**
     * The server's record, or the one the profile screen saved. Only code "0" is applied.
     */
    public void onEventMainThread(FastQueryBuyInfoEvent event) {
        // Failure events carry an empty response whose code is null, so they stop here without
        // touching the header.
        if (!"0".equals(event.QuickBaseResponse.code)) {
            return;
        }
        nickNameTv.setText(event.QuickBaseResponse.nickName);
        ImageLoader.getInstance().displayImage(event.QuickBaseResponse.imgUrl, avatarIv,
                ImageLoaderUtil.getImageLoaderOptions());
        // The whole event, not just the response, is stored as JSON under "userInfo" in the
        // "plugin.main" prefs.
        ABPrefsUtil.getPrefsUtil("plugin.main").putString("userInfo", JSON.toJSONString(event));
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Matches the register call in onCreateViewLazy, so events stop once the views are gone.
        EventBus.getDefault().unregister(this);
    }
}
