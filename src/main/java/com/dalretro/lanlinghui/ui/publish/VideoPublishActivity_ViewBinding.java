/*
 * Connects the layout views of VideoPublishActivity to its fields and routes clicks on six of them
 * (play icon, state button, agreement text, permission row, active row and select-cover text) to
 * onViewClicked. Views that only display content are looked up and cast without a listener. unbind
 * clears every field and removes the six listeners, and throws if bindings were already cleared.
 * Any required view missing from the layout, or of the wrong type, makes the constructor throw.
 */
package com.dalretro.lanlinghui.ui.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;

public class VideoPublishActivity_ViewBinding implements Unbinder {
  private VideoPublishActivity target;

  /**
   * These six fields keep the clickable views so unbind can detach their listeners after the
   * activity's own fields are nulled.
   */
  private View ivVideoPublishPlayView;

  private View stateButtonView;

  private View agreementView;

  private View llPermissionView;

  private View rlActiveView;

  private View tvSelectCoverView;

  public VideoPublishActivity_ViewBinding(VideoPublishActivity target) {
    // Searches the activity's decor view, so this constructor only works after the content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPublishActivity_ViewBinding(final VideoPublishActivity target, View source) {
    this.target = target;

    View view;
    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", RoundedImageView.class);
    // The description string names the field and method it serves, for the error raised if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.iv_video_publish_play, "field 'ivVideoPublishPlay' and method 'onViewClicked'");
    target.ivVideoPublishPlay = Utils.castView(view, R.id.iv_video_publish_play, "field 'ivVideoPublishPlay'", ImageView.class);
    ivVideoPublishPlayView = view;
    // Every click listener here forwards the clicked view to the same onViewClicked, which has to
    // tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVideoDes = Utils.findRequiredViewAsType(source, R.id.et_video_des, "field 'etVideoDes'", EditText.class);
    target.flexLayout = Utils.findRequiredViewAsType(source, R.id.flexLayout, "field 'flexLayout'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", RoundTextView.class);
    stateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.ivCheckBox = Utils.findRequiredViewAsType(source, R.id.ivCheckBox, "field 'ivCheckBox'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_permission, "field 'llPermission' and method 'onViewClicked'");
    target.llPermission = Utils.castView(view, R.id.ll_permission, "field 'llPermission'", LinearLayout.class);
    llPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_active, "field 'rlActive' and method 'onViewClicked'");
    target.rlActive = Utils.castView(view, R.id.rl_active, "field 'rlActive'", RoundLinearLayout.class);
    rlActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tvCheckActive field is filled from the tv_check_redpack id, so a layout change to that
    // id affects this field.
    target.tvCheckActive = Utils.findRequiredViewAsType(source, R.id.tv_check_redpack, "field 'tvCheckActive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_cover, "field 'tvSelectCover' and method 'onViewClicked'");
    target.tvSelectCover = Utils.castView(view, R.id.tv_select_cover, "field 'tvSelectCover'", RoundTextView.class);
    tvSelectCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPublishActivity target = this.target;
    // Guards against a second unbind: target is null after the first call, so repeating it throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoCover = null;
    target.ivVideoPublishPlay = null;
    target.etVideoDes = null;
    target.flexLayout = null;
    target.stateButton = null;
    target.agreement = null;
    target.tvNum = null;
    target.ivCheckBox = null;
    target.llPermission = null;
    target.rlActive = null;
    target.tvCheckActive = null;
    target.tvSelectCover = null;

    // Listeners are cleared on the stored views rather than the activity fields, since those
    // fields were already set to null above.
    ivVideoPublishPlayView.setOnClickListener(null);
    ivVideoPublishPlayView = null;
    stateButtonView.setOnClickListener(null);
    stateButtonView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    llPermissionView.setOnClickListener(null);
    llPermissionView = null;
    rlActiveView.setOnClickListener(null);
    rlActiveView = null;
    tvSelectCoverView.setOnClickListener(null);
    tvSelectCoverView = null;
  }
}
