/*
 * Connects the activity's annotated fields and click handler to views in its layout, following
 * ButterKnife's pattern. The constructor looks up each view by id and assigns it to the activity.
 * For the three clickable views it keeps the view and attaches a debounced listener that forwards
 * to onViewClicked. unbind reverses this by clearing the fields and listeners, and can run only
 * once.
 */
package com.dalretro.lanlinghui.ui.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundTextView;

public class DynamicPublishActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private DynamicPublishActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View stateButtonView;

  private View agreementView;

  private View llPermissionView;

  public DynamicPublishActivity_ViewBinding(DynamicPublishActivity target) {
    // Uses the window's decor view as the root to search, so every id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicPublishActivity_ViewBinding(final DynamicPublishActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception when the id is missing or the view has a different
    // type, instead of leaving the field null.
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.etVideoDes = Utils.findRequiredViewAsType(source, R.id.et_video_des, "field 'etVideoDes'", EditText.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", RoundTextView.class);
    stateButtonView = view;
    // ButterKnife's debouncing listener ignores a click that quickly follows another, so a double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCheckBox = Utils.findRequiredViewAsType(source, R.id.ivCheckBox, "field 'ivCheckBox'", ImageView.class);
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
    view = Utils.findRequiredView(source, R.id.ll_permission, "field 'llPermission' and method 'onViewClicked'");
    target.llPermission = Utils.castView(view, R.id.ll_permission, "field 'llPermission'", LinearLayout.class);
    llPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicPublishActivity target = this.target;
    // A second call throws because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
    target.etVideoDes = null;
    target.rvImage = null;
    target.stateButton = null;
    target.ivCheckBox = null;
    target.agreement = null;
    target.tvNum = null;
    target.llPermission = null;

    // Removes the listeners so the views no longer point back to the activity through them.
    stateButtonView.setOnClickListener(null);
    stateButtonView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    llPermissionView.setOnClickListener(null);
    llPermissionView = null;
  }
}
