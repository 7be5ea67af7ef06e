/*
 * Binds the real-authentication screen's views to fields of its target activity and sends taps on
 * six of them to that activity's single onViewClicked handler. The constructor finds each view by
 * id under the source view, casts it to the field's type and stores it on the target. For each
 * clickable view it also keeps its own reference, so that unbind can still detach the listener
 * after the target's fields are cleared. unbind nulls every bound field and listener and may run
 * only once.
 */
package com.dalretro.lanlinghui.ui.my.info;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundTextView;

public class RealAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it double as the "already unbound" flag checked there.
   */
  private RealAuthenticationActivity target;

  /**
   * These view fields exist only so unbind can remove click listeners; each holds the view
   * assigned just before its listener is set in the constructor (this one holds stateButton).
   */
  private View view7f0a0880;

  private View view7f0a06f1;

  private View view7f0a06f0;

  private View view7f0a0764;

  private View view7f0a0763;

  private View view7f0a02d0;

  public RealAuthenticationActivity_ViewBinding(RealAuthenticationActivity target) {
    // The decor view is used as the search root, so ids anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public RealAuthenticationActivity_ViewBinding(final RealAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    // findRequiredView throws if the id is absent; the description string is only used to name the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", RoundTextView.class);
    view7f0a0880 = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click has been
    // handled, so onViewClicked is not re-entered by double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.positiveLayout, "field 'positiveLayout' and method 'onViewClicked'");
    target.positiveLayout = Utils.castView(view, R.id.positiveLayout, "field 'positiveLayout'", ConstraintLayout.class);
    view7f0a06f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.positiveLL, "field 'positiveLL' and method 'onViewClicked'");
    target.positiveLL = Utils.castView(view, R.id.positiveLL, "field 'positiveLL'", LinearLayout.class);
    view7f0a06f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // positiveIv, like toolbar and reverseIv, is bound without a listener, so taps on the images
    // themselves reach onViewClicked only through their parent layouts.
    target.positiveIv = Utils.findRequiredViewAsType(source, R.id.positiveIv, "field 'positiveIv'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.reverseLayout, "field 'reverseLayout' and method 'onViewClicked'");
    target.reverseLayout = Utils.castView(view, R.id.reverseLayout, "field 'reverseLayout'", ConstraintLayout.class);
    view7f0a0764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reverseLL, "field 'reverseLL' and method 'onViewClicked'");
    target.reverseLL = Utils.castView(view, R.id.reverseLL, "field 'reverseLL'", LinearLayout.class);
    view7f0a0763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reverseIv = Utils.findRequiredViewAsType(source, R.id.reverseIv, "field 'reverseIv'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.finishButton, "field 'finishButton' and method 'onViewClicked'");
    target.finishButton = Utils.castView(view, R.id.finishButton, "field 'finishButton'", RoundTextView.class);
    view7f0a02d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RealAuthenticationActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the field clearing below after the shared
    // reference is dropped.
    this.target = null;

    target.toolbar = null;
    target.stateButton = null;
    target.positiveLayout = null;
    target.positiveLL = null;
    target.positiveIv = null;
    target.reverseLayout = null;
    target.reverseLL = null;
    target.reverseIv = null;
    target.finishButton = null;

    // Listeners are removed through the kept view references because the target's fields were
    // nulled just above.
    view7f0a0880.setOnClickListener(null);
    view7f0a0880 = null;
    view7f0a06f1.setOnClickListener(null);
    view7f0a06f1 = null;
    view7f0a06f0.setOnClickListener(null);
    view7f0a06f0 = null;
    view7f0a0764.setOnClickListener(null);
    view7f0a0764 = null;
    view7f0a0763.setOnClickListener(null);
    view7f0a0763 = null;
    view7f0a02d0.setOnClickListener(null);
    view7f0a02d0 = null;
  }
}
