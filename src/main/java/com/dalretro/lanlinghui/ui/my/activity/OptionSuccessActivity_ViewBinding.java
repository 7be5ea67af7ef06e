/*
 * Looks up the toolbar and the content text view in the activity's window, stores them in its
 * fields, and clears them on unbind. A missing or wrongly typed view makes the lookup throw.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class OptionSuccessActivity_ViewBinding implements Unbinder {
  private OptionSuccessActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public OptionSuccessActivity_ViewBinding(OptionSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OptionSuccessActivity_ViewBinding(OptionSuccessActivity target, View source) {
    this.target = target;

    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    OptionSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
    target.tvContent = null;
  }
}
