/*
 * Binds the chat service screen's list, its title bar texts and the left arrow by id to the
 * target's fields. The arrow also forwards clicks to onReturnClick. unbind nulls the fields but
 * leaves the click listener set.
 */
package plugin.main.ui.chatService;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import plugin.main.R;

public class ChatForServiceActivity$$ViewBinder<T extends ChatForServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_chat_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rl_chat_list, "field 'recyclerView'");
    // The description names both the field and the method, so an error for a missing id names
    // both.
    view = finder.findRequiredView(source, R.id.mall_headline_iv_left, "field 'left_arrow' and method 'onReturnClick'");
    target.left_arrow = finder.castView(view, R.id.mall_headline_iv_left, "field 'left_arrow'");
    // DebouncingOnClickListener drops rapid repeat clicks, so the arrow cannot run onReturnClick
    // twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onReturnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mall_headline_tv_middle, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.mall_headline_tv_middle, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.plugin_main_mall_titlebar_tv_map, "field 'tv_title_left'");
    target.tv_title_left = finder.castView(view, R.id.plugin_main_mall_titlebar_tv_map, "field 'tv_title_left'");
    view = finder.findRequiredView(source, R.id.buyer_headline_tv_right, "field 'tv_title_right'");
    target.tv_title_right = finder.castView(view, R.id.buyer_headline_tv_right, "field 'tv_title_right'");
  }

  /**
   * The arrow's listener keeps its reference to the target after this, and clears only the fields.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.left_arrow = null;
    target.tv_title = null;
    target.tv_title_left = null;
    target.tv_title_right = null;
  }
}
