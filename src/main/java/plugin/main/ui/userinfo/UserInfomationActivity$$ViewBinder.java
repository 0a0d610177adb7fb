/*
 * Connects the activity's view fields to the inflated layout and sends clicks to its single
 * onClick handler. bind looks up each required view by resource id through the Finder and casts it
 * into the matching target field. For the seven clickable ids it also attaches a
 * DebouncingOnClickListener that forwards to target.onClick, which then switches on the view id.
 * unbind clears the same twelve fields that bind assigned.
 */
package plugin.main.ui.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import plugin.main.R;

public class UserInfomationActivity$$ViewBinder<T extends UserInfomationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is missing, so every id listed
   * here must exist in personal_info_layout before bind runs. The single view local is reused:
   * each listener is attached right after its own lookup, before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'onClick'");
    target.tv_left = (TextView) finder.castView(view, R.id.tv_left, "field 'tv_left'");
    // The debouncing listener suppresses clicks that arrive in rapid succession, so a quick double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = (TextView) finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.me_head, "field 'headphoto'");
    target.headphoto = (ImageView) finder.castView(view, R.id.me_head, "field 'headphoto'");
    view = (View) finder.findRequiredView(source, R.id.rl_user_name, "field 'rl_username' and method 'onClick'");
    target.rl_username = (RelativeLayout) finder.castView(view, R.id.rl_user_name, "field 'rl_username'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_username'");
    target.tv_username = (TextView) finder.castView(view, R.id.tv_user_name, "field 'tv_username'");
    view = (View) finder.findRequiredView(source, R.id.rl_user_introduce, "field 'rl_introduce' and method 'onClick'");
    target.rl_introduce = (RelativeLayout) finder.castView(view, R.id.rl_user_introduce, "field 'rl_introduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tv_introduce id is stored in the tv_sex field, and the activity shows the sex label
    // through it.
    view = (View) finder.findRequiredView(source, R.id.tv_introduce, "field 'tv_sex'");
    target.tv_sex = (TextView) finder.castView(view, R.id.tv_introduce, "field 'tv_sex'");
    view = (View) finder.findRequiredView(source, R.id.rl_user_job, "field 'rl_job' and method 'onClick'");
    target.rl_job = (RelativeLayout) finder.castView(view, R.id.rl_user_job, "field 'rl_job'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_job, "field 'tv_job'");
    target.tv_job = (TextView) finder.castView(view, R.id.tv_job, "field 'tv_job'");
    view = (View) finder.findRequiredView(source, R.id.rl_local, "field 'rl_local' and method 'onClick'");
    target.rl_local = (RelativeLayout) finder.castView(view, R.id.rl_local, "field 'rl_local'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_user_local, "field 'tv_local'");
    target.tv_local = (TextView) finder.castView(view, R.id.tv_user_local, "field 'tv_local'");
    // rl_personphoto gets a click listener only and is stored in no field, so unbind has nothing
    // to clear for it.
    view = (View) finder.findRequiredView(source, R.id.rl_personphoto, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are nulled here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tv_left = null;
    target.tv_title = null;
    target.tv_right = null;
    target.headphoto = null;
    target.rl_username = null;
    target.tv_username = null;
    target.rl_introduce = null;
    target.tv_sex = null;
    target.rl_job = null;
    target.tv_job = null;
    target.rl_local = null;
    target.tv_local = null;
  }
}
