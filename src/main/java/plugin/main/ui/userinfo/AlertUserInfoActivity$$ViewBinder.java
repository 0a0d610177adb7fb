/*
 * Binds the profile edit screen's views by id to the target's fields. The back arrow, the confirm
 * text and the sex text send their clicks to the single clickListener method, which must tell them
 * apart by the view passed in. The two divider lines stay as plain Views. unbind clears every
 * field but leaves the listeners set.
 */
package plugin.main.ui.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import plugin.main.R;

public class AlertUserInfoActivity$$ViewBinder<T extends AlertUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, and its message names both the field and
    // clickListener.
    view = finder.findRequiredView(source, R.id.return_arrow, "field 'returnArrow' and method 'clickListener'");
    target.returnArrow = finder.castView(view, R.id.return_arrow, "field 'returnArrow'");
    // Each clickable view gets its own debouncing listener, but all three call clickListener with
    // the view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    // Confirming goes through the same clickListener as the back arrow, so that method tells the
    // two apart by id.
    view = finder.findRequiredView(source, R.id.tv_alert_true, "field 'tvAlertTrue' and method 'clickListener'");
    target.tvAlertTrue = finder.castView(view, R.id.tv_alert_true, "field 'tvAlertTrue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_alertuserinfo_title, "field 'rlAlertuserinfoTitle'");
    target.rlAlertuserinfoTitle = finder.castView(view, R.id.rl_alertuserinfo_title, "field 'rlAlertuserinfoTitle'");
    view = finder.findRequiredView(source, R.id.tv_alertuserinfo_title, "field 'tvAlertuserinfoTitle'");
    target.tvAlertuserinfoTitle = finder.castView(view, R.id.tv_alertuserinfo_title, "field 'tvAlertuserinfoTitle'");
    view = finder.findRequiredView(source, R.id.et_alert_input, "field 'etAlertInput'");
    target.etAlertInput = finder.castView(view, R.id.et_alert_input, "field 'etAlertInput'");
    view = finder.findRequiredView(source, R.id.alert_info_line1, "field 'alertInfoLine1'");
    // The field is a plain View, so no castView step is needed.
    target.alertInfoLine1 = view;
    view = finder.findRequiredView(source, R.id.alert_info_line2, "field 'alertInfoLine2'");
    target.alertInfoLine2 = view;
    view = finder.findRequiredView(source, R.id.tv_alert_hint, "field 'tvAlertHint'");
    target.tvAlertHint = finder.castView(view, R.id.tv_alert_hint, "field 'tvAlertHint'");
    view = finder.findRequiredView(source, R.id.rl_alert_info, "field 'rlAlertInfo'");
    target.rlAlertInfo = finder.castView(view, R.id.rl_alert_info, "field 'rlAlertInfo'");
    view = finder.findRequiredView(source, R.id.tv_get_invite_code, "field 'tvGetInviteCode'");
    target.tvGetInviteCode = finder.castView(view, R.id.tv_get_invite_code, "field 'tvGetInviteCode'");
    // tv_sex is the third view that sends its clicks to clickListener.
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex' and method 'clickListener'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  /**
   * Only the fields are nulled. The listeners set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.returnArrow = null;
    target.tvAlertTrue = null;
    target.rlAlertuserinfoTitle = null;
    target.tvAlertuserinfoTitle = null;
    target.etAlertInput = null;
    target.alertInfoLine1 = null;
    target.alertInfoLine2 = null;
    target.tvAlertHint = null;
    target.rlAlertInfo = null;
    target.tvGetInviteCode = null;
    target.tv_sex = null;
  }
}
