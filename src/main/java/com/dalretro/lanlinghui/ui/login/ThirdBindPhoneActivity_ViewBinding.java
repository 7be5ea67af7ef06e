package com.dalretro.lanlinghui.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundTextView;

public class ThirdBindPhoneActivity_ViewBinding implements Unbinder {
  private ThirdBindPhoneActivity target;

  public ThirdBindPhoneActivity_ViewBinding(ThirdBindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThirdBindPhoneActivity_ViewBinding(ThirdBindPhoneActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.loginRemove = Utils.findRequiredViewAsType(source, R.id.loginRemove, "field 'loginRemove'", ImageView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.stateButton = Utils.findRequiredViewAsType(source, R.id.stateButton, "field 'stateButton'", RoundTextView.class);
    target.tvPhoneDes = Utils.findRequiredViewAsType(source, R.id.tvPhoneDes, "field 'tvPhoneDes'", TextView.class);
  }

  @Override
  public void unbind() {
    ThirdBindPhoneActivity target = this.target;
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
  }
}
