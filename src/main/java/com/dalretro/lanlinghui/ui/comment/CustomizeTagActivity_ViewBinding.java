/*
 * Fills CustomizeTagActivity's titleToolBar, etTag and tvLimit by id lookup in a root view, by
 * default the window's decor view. findRequiredViewAsType fails if a view is missing or has the
 * wrong type. unbind nulls all three fields and drops the target.
 */
package com.dalretro.lanlinghui.ui.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class CustomizeTagActivity_ViewBinding implements Unbinder {
  private CustomizeTagActivity target;

  public CustomizeTagActivity_ViewBinding(CustomizeTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomizeTagActivity_ViewBinding(CustomizeTagActivity target, View source) {
    this.target = target;

    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.etTag = Utils.findRequiredViewAsType(source, R.id.etTag, "field 'etTag'", EditText.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tvLimit, "field 'tvLimit'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomizeTagActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws IllegalStateException
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
    target.etTag = null;
    target.tvLimit = null;
  }
}
