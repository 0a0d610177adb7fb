/*
 * Binds ShopCartFragment25's title texts, web view and frame layout by id to the target's fields.
 * unbind nulls those fields again.
 */
package plugin.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import plugin.main.R;

public class ShopCartFragment25$$ViewBinder<T extends ShopCartFragment25> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the layout. castView casts the view to the
   * type of the field that is named.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat2_tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.chat2_tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.chat2_tv_letf, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.chat2_tv_letf, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.chat2_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.chat2_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.fragment_shopcart25_progresswebview, "field 'progressWebView'");
    target.progressWebView = finder.castView(view, R.id.fragment_shopcart25_progresswebview, "field 'progressWebView'");
    view = finder.findRequiredView(source, R.id.plugin_shopcart25_fragment_ptrframelayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.plugin_shopcart25_fragment_ptrframelayout, "field 'frameLayout'");
  }

  /**
   * Only the fields are cleared. No listeners were set in bind, so there is nothing else to undo.
   */
  @Override public void unbind(T target) {
    target.tvRight = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.progressWebView = null;
    target.frameLayout = null;
  }
}
