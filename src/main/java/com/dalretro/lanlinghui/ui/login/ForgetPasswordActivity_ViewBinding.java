/*
 * Connects ForgetPasswordActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view, and the lookup throws if a view is missing or has the
 * wrong type. Both tvCode and stateButton get debounced listeners that route to the single
 * onViewClicked(View), which uses the view id to choose the action. unbind reverses all of this
 * and may run only once.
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
import com.ui.roundview.RoundTextView;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View tvCodeView;
  private View stateButtonView;

  /**
   * Used by ButterKnife.bind(activity): the lookups run against the window's decor view, so the
   * content view must already be set.
   */
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View view) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(view, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(view, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(view, R.id.etCode, "field 'etCode'", EditText.class);
    // tvCode is looked up as a plain View first, so it can be kept in tvCodeView for unbind, and
    // is then cast to TextView for the field.
    View codeView = Utils.findRequiredView(view, R.id.tvCode, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(codeView, R.id.tvCode, "field 'tvCode'", TextView.class);
    tvCodeView = codeView;
    // Passes the clicked view through, so onViewClicked can switch on its id; the debouncing
    // listener drops further clicks until a posted reset runs.
    codeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as tvCode: the view is kept for listener removal, cast to RoundTextView, and
    // routed to the same handler.
    View buttonView = Utils.findRequiredView(view, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(buttonView, R.id.stateButton, "field 'stateButton'", RoundTextView.class);
    stateButtonView = buttonView;
    buttonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivClose = Utils.findRequiredViewAsType(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    // vStatus is bound as a plain View because it only serves as ImmersionBar's status-bar spacer.
    target.vStatus = Utils.findRequiredView(view, R.id.vStatus, "field 'vStatus'");
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind call fails loudly, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvInfo = null;
    target.etAccount = null;
    target.etCode = null;
    target.tvCode = null;
    target.stateButton = null;
    target.ivClose = null;
    target.vStatus = null;

    // Removes the click listeners so the views no longer call into the activity after unbinding.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    stateButtonView.setOnClickListener(null);
    stateButtonView = null;
  }
}
