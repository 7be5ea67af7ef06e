/*
 * Wires a SeniorCreatorVideoActivity to its layout. The two-argument constructor looks up nineteen
 * views by resource id, casts each to its field's declared type and stores it on the activity. It
 * also attaches a debouncing click listener to six of those views. All six listeners forward to
 * the activity's single onViewClicked method, which gets the clicked view to tell them apart. The
 * six clickable views are also kept here, so unbind can detach their listeners after the
 * activity's view fields have been nulled.
 */
package com.dalretro.lanlinghui.ui.study;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundFrameLayout;
import com.ui.state.StateButton;

public class SeniorCreatorVideoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private SeniorCreatorVideoActivity target;

  /**
   * Saved apart from the activity's field so its click listener can still be removed in unbind
   * after that field is nulled. The other bound* fields below follow the same rule.
   */
  private View boundRoundLinearLayout;

  private View boundStateButton;

  private View boundAgreement;

  private View boundSelectIndustryLayout;

  private View boundIvCover;

  private View boundTvStandard;

  @UiThread
  public SeniorCreatorVideoActivity_ViewBinding(SeniorCreatorVideoActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // can be found. The content layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeniorCreatorVideoActivity_ViewBinding(final SeniorCreatorVideoActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view. It is found untyped first, so the same reference can be cast
    // into the activity field and also saved for unbind.
    View view;
    // Each required lookup throws an IllegalStateException quoting the description string if the
    // id is absent or the view is not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.uploadShow = Utils.findRequiredViewAsType(source, R.id.uploadShow, "field 'uploadShow'", LinearLayout.class);
    target.coverShow = Utils.findRequiredViewAsType(source, R.id.coverShow, "field 'coverShow'", RoundedImageView.class);
    // The description names both the field and onViewClicked, so an error for a missing view also
    // points to the click handler that depends on it.
    view = Utils.findRequiredView(source, R.id.roundLinearLayout, "field 'roundLinearLayout' and method 'onViewClicked'");
    target.roundLinearLayout = Utils.castView(view, R.id.roundLinearLayout, "field 'roundLinearLayout'", RoundFrameLayout.class);
    boundRoundLinearLayout = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances. A
    // second click on any bound view before the main thread re-enables that flag is dropped, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the previous clickable view; onViewClicked receives the button itself as p0.
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", StateButton.class);
    boundStateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smoothCheckBox = Utils.findRequiredViewAsType(source, R.id.smoothCheckBox, "field 'smoothCheckBox'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
    boundAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectIndustry = Utils.findRequiredViewAsType(source, R.id.tvSelectIndustry, "field 'tvSelectIndustry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectIndustryLayout, "field 'selectIndustryLayout' and method 'onViewClicked'");
    target.selectIndustryLayout = Utils.castView(view, R.id.selectIndustryLayout, "field 'selectIndustryLayout'", LinearLayout.class);
    boundSelectIndustryLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCover, "field 'ivCover' and method 'onViewClicked'");
    target.ivCover = Utils.castView(view, R.id.ivCover, "field 'ivCover'", RoundedImageView.class);
    boundIvCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.coverLayout, "field 'coverLayout'", ConstraintLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.etDetail, "field 'etDetail'", EditText.class);
    target.ivVideoPublishPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_publish_play, "field 'ivVideoPublishPlay'", ImageView.class);
    target.tvTitleLimit = Utils.findRequiredViewAsType(source, R.id.tvTitleLimit, "field 'tvTitleLimit'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    // The resource id is tv_standard while the field is tvStandard; the quoted description uses
    // the field name in error messages.
    view = Utils.findRequiredView(source, R.id.tv_standard, "field 'tvStandard' and method 'onViewClicked'");
    target.tvStandard = Utils.castView(view, R.id.tv_standard, "field 'tvStandard'", TextView.class);
    boundTvStandard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy lets the activity's fields be cleared after this.target has been nulled.
    SeniorCreatorVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any clearing, so a repeated unbind throws instead of running again.
    this.target = null;

    // Dropping the activity's view references lets the detached view tree be freed while the
    // activity object is still alive.
    target.toolbar = null;
    target.uploadShow = null;
    target.coverShow = null;
    target.roundLinearLayout = null;
    target.stateButton = null;
    target.smoothCheckBox = null;
    target.agreement = null;
    target.tvSelectIndustry = null;
    target.selectIndustryLayout = null;
    target.cover = null;
    target.ivCover = null;
    target.coverLayout = null;
    target.etTitle = null;
    target.tip = null;
    target.etDetail = null;
    target.ivVideoPublishPlay = null;
    target.tvTitleLimit = null;
    target.tvNum = null;
    target.tvStandard = null;

    // Listeners are removed through the saved views because the activity fields are already null.
    // Removing each one also drops the anonymous listener's reference back to the activity.
    boundRoundLinearLayout.setOnClickListener(null);
    boundRoundLinearLayout = null;
    boundStateButton.setOnClickListener(null);
    boundStateButton = null;
    boundAgreement.setOnClickListener(null);
    boundAgreement = null;
    boundSelectIndustryLayout.setOnClickListener(null);
    boundSelectIndustryLayout = null;
    boundIvCover.setOnClickListener(null);
    boundIvCover = null;
    boundTvStandard.setOnClickListener(null);
    boundTvStandard = null;
  }
}
