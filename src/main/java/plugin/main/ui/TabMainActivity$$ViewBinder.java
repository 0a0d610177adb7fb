/*
 * Binds the main tab screen's indicator and view pager by id to the target's fields, and unbind
 * clears them.
 */
package plugin.main.ui;

import android.view.View;

import butterknife.ButterKnife;

import plugin.main.R;

public class TabMainActivity$$ViewBinder<T extends TabMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabmain_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.tabmain_indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.tabmain_viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.tabmain_viewPager, "field 'viewPager'");
  }

  /**
   * Clears the fields so that the activity no longer keeps its views.
   */
  @Override public void unbind(T target) {
    target.indicator = null;
    target.viewPager = null;
  }
}
