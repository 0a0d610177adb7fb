/*
 * Hosts two pages in an indicator-driven view pager, page 0 and page 1, chosen by history and
 * contacts, with two radio buttons above the pager that act as tabs. A tap on a button moves the
 * pager and unchecks the other button. A page change sets both buttons' checked state, so the pair
 * stays in step either way. The pager's adapter is created in setupUI after view binding, and its
 * conversations are refreshed each time this fragment is shown.
 */
package plugin.main.fragment;

import android.os.Bundle;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import core.chat.fragment.LazyFragment;
import core.chat.log.L;
import core.chat.views.indicator.Indicator;
import core.chat.views.indicator.IndicatorViewPager;
import core.chat.views.viewpager.IndicatorBaseViewPager;

import plugin.main.R;
import plugin.main.adapter.SixinFragmentAdapter;

public class SixinFragment extends LazyFragment {

    private IndicatorViewPager indicatorViewPager;
    /**
     * Null until setupUI runs; onFragmentStartLazy checks for that before refreshing.
     */
    SixinFragmentAdapter adapter;
    @Bind(R.id.fragment_tabmain_sixin_viewPager)
    IndicatorBaseViewPager viewPager;
    @Bind(R.id.fragment_tabmain_sixin_indicator)
    Indicator indicator;

    @Bind(R.id.fragment_sixin_tab_top_history_tv)
    RadioButton historyTv;
    @Bind(R.id.fragment_sixin_tab_top_contacts_tv)
    RadioButton contactsTv;

    /**
     * Moves to page 0 with animation and unchecks the contacts button; the tap on the radio button
     * checks it.
     */
    @OnClick(R.id.fragment_sixin_tab_top_history_tv)
    public void history() {
        indicatorViewPager.setCurrentItem(0,true);
        contactsTv.setChecked(false);
    }

    @OnClick(R.id.fragment_sixin_tab_top_contacts_tv)
    public void contacts() {
        indicatorViewPager.setCurrentItem(1,true);
        historyTv.setChecked(false);
    }

    private void setupUI() {
        // Keeps up to two pages on each side alive, so both pages stay created while switching.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // The adapter gets the child fragment manager, so any fragments it adds belong to this
        // fragment instead of the activity.
        adapter = new SixinFragmentAdapter(getChildFragmentManager());

        indicatorViewPager.setAdapter(adapter);
        // The pager starts on page 0, so its button starts checked.
        historyTv.setChecked(true);

        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Only indices 0 and 1 are handled; any other page index leaves both buttons
                // unchanged.
                if (currentItem == 0) {
                    historyTv.setChecked(true);
                    contactsTv.setChecked(false);
                }
                if (currentItem == 1) {
                    historyTv.setChecked(false);
                    contactsTv.setChecked(true);
                }

            }
        });

    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_tabmain_sixin);
        ButterKnife.bind(this, getContentView());
        setupUI();
        L.d("cccc", "Fragment 将要创建View " + SixinFragment.this);
    }

    /**
     * This and the later lifecycle overrides only log the transition together with this instance.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        L.d("cccc", "Fragment所在的Activity onResume, onResumeLazy " + SixinFragment.this);
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        L.d("cccc", "Fragment 显示 " + SixinFragment.this);
        // adapter is set only once the view exists; after that, refreshConversation runs on every
        // show.
        if (adapter!=null){
            adapter.refreshConversation();
        }


    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        L.d("cccc", "Fragment 掩藏 " + SixinFragment.this);
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        L.d("cccc", "Fragment所在的Activity onPause, onPauseLazy " + SixinFragment.this);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        L.d("cccc", "Fragment View将被销毁 " + SixinFragment.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.d("cccc", "Fragment 所在的Activity onDestroy " + SixinFragment.this);
    }
}
