/*
 * Connects VerificationCodeLoginActivity's fields to views under a root view and routes clicks
 * back to it. The constructor looks up each required view by id and casts it into the matching
 * activity field. For each of the six clickable views, it installs a DebouncingOnClickListener
 * that calls onViewClicked and keeps that view in a field here. unbind can run only once: it nulls
 * the target and every bound field, then detaches those six listeners.
 */
package com.dalretro.lanlinghui.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundTextView;

public class VerificationCodeLoginActivity_ViewBinding implements Unbinder {
  private VerificationCodeLoginActivity target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners later.
   */
  private View view7f0a09e2;

  private View view7f0a0880;

  private View view7f0a0938;

  private View view7f0a0412;

  private View view7f0a060b;

  private View view7f0a0431;

  @UiThread
  public VerificationCodeLoginActivity_ViewBinding(VerificationCodeLoginActivity target) {
    // Uses the window's decor view as the root, so any id within the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationCodeLoginActivity_ViewBinding(final VerificationCodeLoginActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description in its message if the id is
    // absent or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tvRead, "field 'tvRead'", TextView.class);
    // Clickable views are found as plain View first and then cast, so the same reference can be
    // stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tvPolicy, "field 'tvPolicy' and method 'onViewClicked'");
    target.tvPolicy = Utils.castView(view, R.id.tvPolicy, "field 'tvPolicy'", TextView.class);
    view7f0a09e2 = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been handled,
    // so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", RoundTextView.class);
    view7f0a0880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAccount, "field 'tvAccount' and method 'onViewClicked'");
    target.tvAccount = Utils.castView(view, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    view7f0a0938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOr = Utils.findRequiredViewAsType(source, R.id.tv_or, "field 'tvOr'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.guideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.ivWx, "field 'ivWx' and method 'onViewClicked'");
    target.ivWx = Utils.castView(view, R.id.ivWx, "field 'ivWx'", ImageView.class);
    view7f0a0431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQq, "field 'ivQq' and method 'onViewClicked'");
    target.ivQq = Utils.castView(view, R.id.ivQq, "field 'ivQq'", ImageView.class);
    view7f0a0412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.vStatus = Utils.findRequiredView(source, R.id.vStatus, "field 'vStatus'");
    view = Utils.findRequiredView(source, R.id.loginRemove, "field 'loginRemove' and method 'onViewClicked'");
    target.loginRemove = Utils.castView(view, R.id.loginRemove, "field 'loginRemove'", ImageView.class);
    view7f0a060b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCheckBox = Utils.findRequiredViewAsType(source, R.id.ivCheckBox, "field 'ivCheckBox'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationCodeLoginActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvInfo = null;
    target.tvNum = null;
    target.etAccount = null;
    target.tvRead = null;
    target.tvPolicy = null;
    target.stateButton = null;
    target.tvAccount = null;
    target.tvOr = null;
    target.view2 = null;
    target.guideline = null;
    target.ivWx = null;
    target.ivQq = null;
    target.ivClose = null;
    target.vStatus = null;
    target.loginRemove = null;
    target.ivCheckBox = null;

    // Detaching the listeners drops the references from these views to the activity, which the
    // anonymous listeners captured through target.
    view7f0a09e2.setOnClickListener(null);
    view7f0a09e2 = null;
    view7f0a0880.setOnClickListener(null);
    view7f0a0880 = null;
    view7f0a0938.setOnClickListener(null);
    view7f0a0938 = null;
    view7f0a0431.setOnClickListener(null);
    view7f0a0431 = null;
    view7f0a0412.setOnClickListener(null);
    view7f0a0412 = null;
    view7f0a060b.setOnClickListener(null);
    view7f0a060b = null;
  }
}
