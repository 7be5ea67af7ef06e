/*
 * Binds YouthModeActivity's four views, wires clicks on its two buttons to onViewClicked, and
 * undoes both. The constructor looks each view up under a root view and keeps the two clickable
 * views in their own fields. It gives each a debouncing click listener. unbind() nulls the
 * activity's fields, removes the listeners and drops the kept views, and may run only once.
 */
package com.dalretro.lanlinghui.ui.login.youth;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundTextView;

public class YouthModeActivity_ViewBinding implements Unbinder {
  private YouthModeActivity target;

  /**
   * Kept only so unbind() can remove this view's click listener after the activity's stateButton
   * field is nulled.
   */
  private View stateButtonView;

  /**
   * Same role as stateButtonView, for the second button.
   */
  private View roundTextViewView;

  @UiThread
  public YouthModeActivity_ViewBinding(YouthModeActivity target) {
    // The decor view is the default root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouthModeActivity_ViewBinding(final YouthModeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    // findRequiredView then castView is used because the plain View is also needed for the
    // listener and is kept below.
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", RoundTextView.class);
    stateButtonView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both listeners call the same onViewClicked, which tells the buttons apart by the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.roundTextView, "field 'roundTextView' and method 'onViewClicked'");
    target.roundTextView = Utils.castView(view, R.id.roundTextView, "field 'roundTextView'", RoundTextView.class);
    roundTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Needs no listener, so the typed lookup is enough.
    target.tvYouthTip = Utils.findRequiredViewAsType(source, R.id.tvYouthTip, "field 'tvYouthTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YouthModeActivity target = this.target;
    // The first unbind() clears target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.stateButton = null;
    target.roundTextView = null;
    target.tvYouthTip = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    stateButtonView.setOnClickListener(null);
    stateButtonView = null;
    roundTextViewView.setOnClickListener(null);
    roundTextViewView = null;
  }
}
