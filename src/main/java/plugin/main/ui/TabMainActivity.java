/*
 * Hosts the main tabbed screen, where an indicator drives the view pager and every tab except the
 * first requires login. Selecting a gated tab while logged out starts the login plugin, tagged
 * with TAG, and remembers both the target tab and the previous one. The login result arrives as a
 * ResultEvent over EventBus and decides which tab is shown. The activity registers with EventBus
 * in onCreate and unregisters in onDestroy; it also listens for a plain "goSearch" string that
 * jumps to tab 1.
 */
package plugin.main.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sibu.kgbase.event.ResultEvent;

import core.chat.control.LoginControl;
import core.chat.log.L;
import core.chat.log.T;
import core.chat.views.drop.CoverManager;
import core.chat.views.indicator.Indicator;
import core.chat.views.indicator.IndicatorViewPager;
import core.chat.views.viewpager.IndicatorBaseViewPager;
import core.dl.DLFragmentActivity;
import core.dl.internal.DLIntent;
import core.dl.internal.DLPluginManager;
import core.util.StartKnownPlugin;

import de.greenrobot.event.EventBus;

import plugin.main.R;
import plugin.main.adapter.TabMainAdapter;

public class TabMainActivity extends DLFragmentActivity {
    public static final String TAG = TabMainActivity.class.getName();
    IndicatorViewPager indicatorViewPager;

    @Bind(R.id.tabmain_indicator)
    Indicator indicator;
    @Bind(R.id.tabmain_viewPager)
    IndicatorBaseViewPager viewPager;

    private int prepareGotoPosition = 0;
    private int mbeforePosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabmain);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        setupUI();
        CoverManager.getInstance().init(that);
        CoverManager.getInstance().setMaxDragDistance(150);
        CoverManager.getInstance().setExplosionTime(150);
        LoginControl.init(that);//初始化登录模块的数据
    }
    private void initSixinChat() {
    }
    private void setupUI() {
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        indicatorViewPager.setAdapter(new TabMainAdapter(getSupportFragmentManager()));
        viewPager.setCanScroll(false);
        viewPager.setOffscreenPageLimit(4);
        viewPager.setPrepareNumber(0);
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() { //指示器加载
            @Override
            public void onItemSelected(View selectItemView, int currentPosition, int beforePosition) {
                L.e("选择了：currentPosition=" + currentPosition + " beforePosition=" + beforePosition);
                // Both positions are saved so that a later login result can either move on to the
                // chosen tab or restore the previous one.
                mbeforePosition = beforePosition;
                prepareGotoPosition = currentPosition;
                if (currentPosition != 0) {
                    L.e(getClass().getName(), "LoginControl.isLogin()=" + LoginControl.isLogin() + "   uid=" + LoginControl.getUserId());
                    if (!LoginControl.isLogin()) {
                        DLIntent intent = new DLIntent();
                        intent.putExtra("key", TAG);
                        int loadFlag = StartKnownPlugin.startPlugin(that, "plugin.login",intent);
                        // A nonzero return from starting the login plugin moves the indicator back
                        // to the previous tab. With zero, the pager stays where it was until a
                        // ResultEvent arrives.
                        if (loadFlag != 0) {
                            indicator.setCurrentItem(beforePosition);
                        }
                    } else {
                        indicatorViewPager.setCurrentItem(currentPosition, false);
                    }
                } else {
                    indicatorViewPager.setCurrentItem(currentPosition, false);
                }
            }
        });
    }

    private long beforeBackTime = 0;

    @Override
    public void onBackPressed() {
        L.e("plugin_onBackPressed");
        // Two presses within 3000 ms exit. A press at 0 ms shows the prompt and stores the time. A
        // second press at 1200 ms gives 1200 < 3000 and passes true to setBackFinish. A press at
        // 3500 ms would show the prompt again. Because beforeBackTime starts at 0, the first press
        // always prompts.
        if (System.currentTimeMillis() - beforeBackTime >= 3000) {
            T.s(that, "再按一次退出");
            setBackFinish(false);
            beforeBackTime = System.currentTimeMillis();
        } else {
            setBackFinish(true);
        }
    }

    public void onEventMainThread(ResultEvent event) {
        // Only results carrying this activity's TAG are handled. Code "0" shows the tab chosen
        // before login, an empty or null code returns to the earlier tab, and any other code
        // changes nothing.
        if (TabMainActivity.TAG.equals(event.key)) {
            L.e("接收登陆返回结果event=" + event);
            if ("0".equals(event.code)) {
                indicatorViewPager.setCurrentItem(prepareGotoPosition, false);
            } else if(TextUtils.isEmpty(event.code)){
                indicatorViewPager.setCurrentItem(mbeforePosition, false);
            }
        }
    }


    public void onEventMainThread(String goSearch) {
        if(!TextUtils.isEmpty(goSearch) && "goSearch".equals(goSearch)){
            // Tab 1 is set on both the pager and the indicator. This path does not check login
            // itself.
            indicatorViewPager.setCurrentItem(1, false);
            indicator.setCurrentItem(1);
        }
    }



    public static void jump(Context context){
        DLIntent dlIntent = new DLIntent(null, TabMainActivity.class);
        DLPluginManager.getInstance(context).startPluginActivity(context, dlIntent);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
