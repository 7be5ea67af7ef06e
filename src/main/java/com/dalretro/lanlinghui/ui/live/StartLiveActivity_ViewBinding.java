/*
 * Looks up each bound view in StartLiveActivity's layout and assigns it to the matching field. It
 * attaches debounced click listeners to the four clickable views, and all four forward to
 * onViewClicked. References to those views are kept so unbind can detach their listeners and clear
 * every field, after which the binding cannot be used again.
 */
package com.dalretro.lanlinghui.ui.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundTextView;

public class StartLiveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private StartLiveActivity target;

  private View llCertificateView;
  private View imageView;
  private View stateButtonView;
  private View agreementView;

  /**
   * Binds against the window's decor view, so the content view must already be set when this
   * constructor runs.
   */
  public StartLiveActivity_ViewBinding(StartLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartLiveActivity_ViewBinding(final StartLiveActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the listener can be attached to the same view that was
    // just cast.
    View view;
    // The findRequired calls throw if an id is missing or has the wrong type, so every field is
    // non-null once construction finishes.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.liveEdit = Utils.findRequiredViewAsType(source, R.id.live_edit, "field 'liveEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llCertificate, "field 'llCertificate' and method 'onViewClicked'");
    target.llCertificate = Utils.castView(view, R.id.llCertificate, "field 'llCertificate'", LinearLayout.class);
    llCertificateView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, which guards
    // against double taps on top of whatever ClickLimit does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", RoundTextView.class);
    stateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.smoothCheckBox = Utils.findRequiredViewAsType(source, R.id.smoothCheckBox, "field 'smoothCheckBox'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StartLiveActivity target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.liveEdit = null;
    target.llCertificate = null;
    target.image = null;
    target.stateButton = null;
    target.tvNum = null;
    target.smoothCheckBox = null;
    target.agreement = null;

    // Each listener is removed so the views no longer hold a reference back to the activity.
    llCertificateView.setOnClickListener(null);
    llCertificateView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    stateButtonView.setOnClickListener(null);
    stateButtonView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
