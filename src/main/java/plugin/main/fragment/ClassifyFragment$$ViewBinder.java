/*
 * Binds ClassifyFragment's views. bind looks up each view by id in the source and assigns it to
 * the matching field of the target. unbind nulls those fields so that the views can be released.
 */
package plugin.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import plugin.main.R;

public class ClassifyFragment$$ViewBinder<T extends ClassifyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the layout. The quoted text names the field
   * in that error, and castView casts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plugin_calssfy_fragment_ptrframelayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.plugin_calssfy_fragment_ptrframelayout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.fragment_calssfy_progresswebview, "field 'progressWebView'");
    target.progressWebView = finder.castView(view, R.id.fragment_calssfy_progresswebview, "field 'progressWebView'");
    // The chat2_tv_* title views are looked up by the same ids as in ShopCartFragment25's binding.
    view = finder.findRequiredView(source, R.id.chat2_tv_letf, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.chat2_tv_letf, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.chat2_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.chat2_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.chat2_tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.chat2_tv_right, "field 'tvRight'");
  }

  /**
   * Only the fields are cleared here. The views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.frameLayout = null;
    target.progressWebView = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
  }
}
