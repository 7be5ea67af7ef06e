/*
 * Connects the certification screen's buttons, image, text views and rejection panel to their
 * views, and routes stateButton clicks to onViewClicked. Every lookup is required and fails if the
 * view is missing or of another type. unbind clears all fields and the click listener, and may run
 * only once.
 */
package com.dalretro.lanlinghui.ui.my.setting.enterprise;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundLinearLayout;
import com.ui.state.StateButton;

public class EnterpriseCertificationActivity_ViewBinding implements Unbinder {
  private EnterpriseCertificationActivity target;

  /**
   * Kept so that unbind can remove the click listener after the target's fields have been nulled.
   */
  private View stateButtonView;

  public EnterpriseCertificationActivity_ViewBinding(EnterpriseCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseCertificationActivity_ViewBinding(final EnterpriseCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // stateButton is looked up as a plain View first because the same view fills the field and
    // also receives the listener.
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", StateButton.class);
    stateButtonView = view;
    // The debouncing listener drops further clicks that arrive before the main thread re-arms it,
    // so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.reviewButton = Utils.findRequiredViewAsType(source, R.id.reviewButton, "field 'reviewButton'", StateButton.class);
    target.ivReviewThree = Utils.findRequiredViewAsType(source, R.id.iv_review_three, "field 'ivReviewThree'", ImageView.class);
    target.tvReviewThree = Utils.findRequiredViewAsType(source, R.id.tv_review_three, "field 'tvReviewThree'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.doubleLayout = Utils.findRequiredViewAsType(source, R.id.doubleLayout, "field 'doubleLayout'", RoundLinearLayout.class);
  }

  @Override
  public void unbind() {
    EnterpriseCertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateButton = null;
    target.reviewButton = null;
    target.ivReviewThree = null;
    target.tvReviewThree = null;
    target.tvState = null;
    target.tvTime = null;
    target.doubleLayout = null;

    // Removing the listener stops a later click from reaching a target whose fields are now null.
    stateButtonView.setOnClickListener(null);
    stateButtonView = null;
  }
}
