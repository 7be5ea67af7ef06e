/*
 * Binds ThirdBindPhoneActivity's fields to its layout and sends clicks from loginRemove, tvCode
 * and stateButton to the single onViewClicked(View), matching the activity's @OnClick ids. The
 * constructor looks up every required view and throws if an id is missing or has the wrong type.
 * unbind reverses this by clearing the fields and detaching the three listeners, and it may be
 * called only once.
 */
package com.dalretro.lanlinghui.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundTextView;

public class ThirdBindPhoneActivity_ViewBinding implements Unbinder {
  private ThirdBindPhoneActivity target;

  /**
   * Holds the loginRemove view so unbind can detach its listener.
   */
  private View view7f0a031a;

  /**
   * Holds the tvCode view for the same reason.
   */
  private View view7f0a051a;

  /**
   * Holds the stateButton view for the same reason.
   */
  private View view7f0a0499;

  public ThirdBindPhoneActivity_ViewBinding(ThirdBindPhoneActivity target) {
    // Binds against the window's decor view, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdBindPhoneActivity_ViewBinding(final ThirdBindPhoneActivity target, View source) {
    this.target = target;

    View view;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    // Looked up as a plain View first so that the same reference gets the listener and is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.loginRemove, "field 'loginRemove' and method 'onViewClicked'");
    target.loginRemove = Utils.castView(view, R.id.loginRemove, "field 'loginRemove'", ImageView.class);
    view7f0a031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the view through so the activity can branch on its id. The listener debounces
        // rapid repeated clicks.
        target.onViewClicked(p0);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
    view7f0a051a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", RoundTextView.class);
    view7f0a0499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, because this view takes no clicks.
    target.tvPhoneDes = Utils.findRequiredViewAsType(source, R.id.tvPhoneDes, "field 'tvPhoneDes'", TextView.class);
  }

  @Override
  public void unbind() {
    ThirdBindPhoneActivity target = this.target;
    // A second unbind fails here instead of clearing fields on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.loginRemove = null;
    target.etAccount = null;
    target.etCode = null;
    target.tvCode = null;
    target.stateButton = null;
    target.tvPhoneDes = null;

    // Each captured listener holds the activity, so all three are removed to release it.
    view7f0a031a.setOnClickListener(null);
    view7f0a031a = null;
    view7f0a051a.setOnClickListener(null);
    view7f0a051a = null;
    view7f0a0499.setOnClickListener(null);
    view7f0a0499 = null;
  }
}
