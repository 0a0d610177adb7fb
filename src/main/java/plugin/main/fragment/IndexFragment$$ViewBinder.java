/*
 * Connects IndexFragment's fields to the views in its inflated layout and wires up its search
 * button. bind finds each required view by id, casts it to the field's type and installs one
 * debounced click listener. That listener calls goSearch and then goMap, in that order. unbind
 * nulls all four view fields, so the fragment keeps no views after teardown.
 */
package plugin.main.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import core.chat.views.ptr.PtrFrameLayout;

import plugin.main.R;
import plugin.main.web.IndexWebView;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails, naming the quoted field description, if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.plugin_mall_fragment_ptrframelayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.plugin_mall_fragment_ptrframelayout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.plugin_mall_fragment_progresswebview, "field 'progressWebView'");
    target.progressWebView = finder.castView(view, R.id.plugin_mall_fragment_progresswebview, "field 'progressWebView'");
    view = finder.findRequiredView(source, R.id.ic_index_head, "field 'index_head'");
    target.index_head = finder.castView(view, R.id.ic_index_head, "field 'index_head'");
    view = finder.findRequiredView(source, R.id.mall_head, "field 'head_layout'");
    // head_layout is declared as a plain View, so no cast is needed.
    target.head_layout = view;
    view = finder.findRequiredView(source, R.id.plugin_main_search, "method 'goSearch' and method 'goMap'");
    // Debouncing ignores rapid repeat taps, so one burst of taps triggers the pair of calls only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goSearch();
        target.goMap();
      }
    });
  }

  @Override public void unbind(T target) {
    target.frameLayout = null;
    target.progressWebView = null;
    target.index_head = null;
    target.head_layout = null;
  }
}
