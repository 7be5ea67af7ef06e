/*
 * Connects SeniorCreatorExplainActivity's view fields to the views found under a root view and
 * routes clicks on five views to its onViewClicked method through debouncing listeners. The
 * one-argument constructor uses the activity window's decor view as that root, and both
 * constructors are marked to run on the UI thread. unbind reverses the work: it nulls the
 * activity's 17 view fields, takes the five click listeners off again and clears its own
 * references, and it may be called once only.
 */
package com.dalretro.lanlinghui.ui.study;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundLinearLayout;

public class SeniorCreatorExplainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null value to detect a second call.
   */
  private SeniorCreatorExplainActivity target;

  /**
   * Each of these fields holds one of the five views given a click listener, so unbind can remove
   * the listener later. The tv_activity view has no field in the activity, so this is its only
   * reference.
   */
  private View view7f0a00a7;

  private View view7f0a069b;

  private View view7f0a01b8;

  private View view7f0a0488;

  private View view7f0a0a55;

  @UiThread
  public SeniorCreatorExplainActivity_ViewBinding(SeniorCreatorExplainActivity target) {
    // Using the decor view makes every lookup search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeniorCreatorExplainActivity_ViewBinding(final SeniorCreatorExplainActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the root or the view has a different
    // type. The quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbars, "field 'toolbar'", TitleToolBar.class);
    // The view is looked up once and then cast, so the same instance is stored in the field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.application_criteria, "field 'applicationCriteria' and method 'onViewClicked'");
    target.applicationCriteria = Utils.castView(view, R.id.application_criteria, "field 'applicationCriteria'", TextView.class);
    view7f0a00a7 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the first one, so a quick double tap does not launch a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.openLayout, "field 'openLayout' and method 'onViewClicked'");
    target.openLayout = Utils.castView(view, R.id.openLayout, "field 'openLayout'", RoundLinearLayout.class);
    view7f0a069b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeLayout, "field 'closeLayout' and method 'onViewClicked'");
    target.closeLayout = Utils.castView(view, R.id.closeLayout, "field 'closeLayout'", RoundLinearLayout.class);
    view7f0a01b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.doubleLayout = Utils.findRequiredViewAsType(source, R.id.doubleLayout, "field 'doubleLayout'", RoundLinearLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tvOpen, "field 'tvOpen'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tvClose, "field 'tvClose'", TextView.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.videoFullContainer, "field 'videoFullContainer'", FrameLayout.class);
    target.applicationLayout = Utils.findRequiredViewAsType(source, R.id.applicationLayout, "field 'applicationLayout'", LinearLayout.class);
    target.closeTipLayout = Utils.findRequiredViewAsType(source, R.id.closeTipLayout, "field 'closeTipLayout'", TextView.class);
    target.flBtnRoot = Utils.findRequiredViewAsType(source, R.id.fl_btn_root, "field 'flBtnRoot'", FrameLayout.class);
    target.flStandard = Utils.findRequiredViewAsType(source, R.id.fl_standard, "field 'flStandard'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_publish, "field 'ivPublish' and method 'onViewClicked'");
    target.ivPublish = Utils.castView(view, R.id.iv_publish, "field 'ivPublish'", ImageView.class);
    view7f0a0488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only a listener is attached here, because the activity declares no field for tv_activity.
    view = Utils.findRequiredView(source, R.id.tv_activity, "method 'onViewClicked'");
    view7f0a0a55 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeniorCreatorExplainActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even a half-finished unbind leaves the guard in place.
    this.target = null;

    target.toolbar = null;
    target.applicationCriteria = null;
    target.openLayout = null;
    target.closeLayout = null;
    target.doubleLayout = null;
    target.tvDescription = null;
    target.recyclerView = null;
    target.tvState = null;
    target.tvTime = null;
    target.tvOpen = null;
    target.tvClose = null;
    target.videoFullContainer = null;
    target.applicationLayout = null;
    target.closeTipLayout = null;
    target.flBtnRoot = null;
    target.flStandard = null;
    target.ivPublish = null;

    // Removing the listeners stops these views from keeping the activity alive through the
    // anonymous listeners, which capture target.
    view7f0a00a7.setOnClickListener(null);
    view7f0a00a7 = null;
    view7f0a069b.setOnClickListener(null);
    view7f0a069b = null;
    view7f0a01b8.setOnClickListener(null);
    view7f0a01b8 = null;
    view7f0a0488.setOnClickListener(null);
    view7f0a0488 = null;
    view7f0a0a55.setOnClickListener(null);
    view7f0a0a55 = null;
  }
}
