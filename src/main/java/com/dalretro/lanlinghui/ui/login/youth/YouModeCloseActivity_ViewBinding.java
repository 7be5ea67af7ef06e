/*
 * Binds YouModeCloseActivity's toolbar, title, info text and code-entry view to its fields, and
 * clears them again. The constructor searches a root view, by default the window's decor view, and
 * assigns each match. unbind() nulls the same four fields and forgets the activity, so a second
 * call throws.
 */
package com.dalretro.lanlinghui.ui.login.youth;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.VerifyCodeView;

public class YouModeCloseActivity_ViewBinding implements Unbinder {
  private YouModeCloseActivity target;

  @UiThread
  public YouModeCloseActivity_ViewBinding(YouModeCloseActivity target) {
    // The decor view is used as the root, so the layout must be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouModeCloseActivity_ViewBinding(YouModeCloseActivity target, View source) {
    this.target = target;

    // The lookup fails with an exception naming the field if the id is missing or has another view
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YouModeCloseActivity target = this.target;
    // target is cleared on the first unbind(), so repeating the call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.verifyCodeView = null;
  }
}
