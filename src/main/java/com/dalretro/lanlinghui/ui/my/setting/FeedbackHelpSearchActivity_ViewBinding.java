/*
 * Connects FeedbackHelpSearchActivity's annotated fields to views found by id under a root view.
 * Clicks on ivClose and tv_cancel go to the activity's onClick through DebouncingOnClickListener.
 * The single-argument constructor uses the window's decor view as that root. unbind reverses every
 * assignment, removes both click listeners, and may run only once.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.roundview.RoundLinearLayout;

public class FeedbackHelpSearchActivity_ViewBinding implements Unbinder {
  private FeedbackHelpSearchActivity target;

  /**
   * Holds the ivClose view so unbind can detach its click listener after the field is nulled.
   */
  private View view7f0a03e0;

  /**
   * Holds the tv_cancel view for the same reason.
   */
  private View view7f0a0a80;

  @UiThread
  public FeedbackHelpSearchActivity_ViewBinding(FeedbackHelpSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackHelpSearchActivity_ViewBinding(final FeedbackHelpSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // vStatus is declared as a plain View, so this lookup needs no cast.
    target.vStatus = Utils.findRequiredView(source, R.id.vStatus, "field 'vStatus'");
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.edContent, "field 'edContent'", EditText.class);
    // Looked up once and then cast, because the same view is both stored in the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    view7f0a03e0 = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f0a0a80 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackHelpSearchActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatus = null;
    target.ivSearch = null;
    target.edContent = null;
    target.ivClose = null;
    target.rlSearch = null;
    target.tvCancel = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Listeners are removed through the held views, because the target fields are already null at
    // this point.
    view7f0a03e0.setOnClickListener(null);
    view7f0a03e0 = null;
    view7f0a0a80.setOnClickListener(null);
    view7f0a0a80 = null;
  }
}
