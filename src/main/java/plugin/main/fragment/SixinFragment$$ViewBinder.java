/*
 * Binds SixinFragment's pager, indicator and two tab buttons by id, and sends taps on the buttons
 * to its history and contacts methods, in the form ButterKnife generates. Each required view is
 * looked up, cast to the field's type and stored. unbind clears only the fields, leaving the click
 * listeners set on the views.
 */
package plugin.main.fragment;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import core.chat.views.indicator.Indicator;
import core.chat.views.viewpager.IndicatorBaseViewPager;

import plugin.main.R;

public class SixinFragment$$ViewBinder<T extends SixinFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_tabmain_sixin_viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.fragment_tabmain_sixin_viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.fragment_tabmain_sixin_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.fragment_tabmain_sixin_indicator, "field 'indicator'");
    // The description names both the field and the method because the same view serves both.
    view = finder.findRequiredView(source, R.id.fragment_sixin_tab_top_history_tv, "field 'historyTv' and method 'history'");
    target.historyTv = finder.castView(view, R.id.fragment_sixin_tab_top_history_tv, "field 'historyTv'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the one it just handled
    // is re-enabled on the main thread, so a quick double tap calls history only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.history();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_sixin_tab_top_contacts_tv, "field 'contactsTv' and method 'contacts'");
    target.contactsTv = finder.castView(view, R.id.fragment_sixin_tab_top_contacts_tv, "field 'contactsTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.contacts();
      }
    });
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.indicator = null;
    target.historyTv = null;
    target.contactsTv = null;
  }
}
