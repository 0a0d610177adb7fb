/*
 * Binds ProxySellerManagerActivity's views. bind finds the pull-to-refresh frame, the web view and
 * the title by id, casts each one into the target's field, and routes clicks on the back icon to
 * target.onClick. unbind sets those three fields back to null.
 */
package plugin.main.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import core.chat.views.ptr.PtrFrameLayout;
import core.chat.views.webview.ProgressWebView;

import plugin.main.R;

public class ProxySellerManagerActivity$$ViewBinder<T extends ProxySellerManagerActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.proxy_seller_manager_ptrframelayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.proxy_seller_manager_ptrframelayout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.wv_proxy_seller, "field 'progressWebView'");
    target.progressWebView = finder.castView(view, R.id.wv_proxy_seller, "field 'progressWebView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The back icon must be in the layout but is not stored in a field. Only its click is wired,
    // through a debouncing listener that filters out repeated clicks arriving in quick succession.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.frameLayout = null;
    target.progressWebView = null;
    target.tv_title = null;
  }
}
