package com.dalretro.lanlinghui.ui.my.setting;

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

/**
 * Binds the views and clicks of VerifyBoundPhoneActivity by id, in the form of ButterKnife's
 * generated bindings; ButterKnife takes it for the subclasses, which have none of their own.
 * unbind() clears them, once.
 */
public class VerifyBoundPhoneActivity_ViewBinding implements Unbinder {
  private VerifyBoundPhoneActivity target;

  private View view_tvCode;

  private View view_stateButton;

  public VerifyBoundPhoneActivity_ViewBinding(VerifyBoundPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyBoundPhoneActivity_ViewBinding(final VerifyBoundPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.loginRemove = Utils.findRequiredViewAsType(source, R.id.loginRemove, "field 'loginRemove'", ImageView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
    view_tvCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", RoundTextView.class);
    view_stateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhoneDes = Utils.findRequiredViewAsType(source, R.id.tvPhoneDes, "field 'tvPhoneDes'", TextView.class);
  }

  @Override
  public void unbind() {
    VerifyBoundPhoneActivity target = this.target;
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

    view_tvCode.setOnClickListener(null);
    view_tvCode = null;
    view_stateButton.setOnClickListener(null);
    view_stateButton = null;
  }
}
