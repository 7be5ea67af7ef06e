/*
 * Binds SendSuccessActivity's toolbar and finish button from a layout root, and sends
 * finish-button clicks to the activity's onViewClicked through ButterKnife's debouncing listener.
 * unbind reverses this: it nulls the activity's view fields and detaches the click listener, and
 * it can succeed only once per binding.
 */
package com.dalretro.lanlinghui.ui.message.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundTextView;

public class SendSuccessActivity_ViewBinding implements Unbinder {
  private SendSuccessActivity target;

  private View tvFinishView;

  @UiThread
  public SendSuccessActivity_ViewBinding(SendSuccessActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendSuccessActivity_ViewBinding(SendSuccessActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", RoundTextView.class);
    // The view is kept here so that unbind can still remove its listener after the activity's
    // field is nulled.
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendSuccessActivity target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvFinish = null;

    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
