/*
 * Binds GradeActivity's toolbar field to the R.id.toolbar view and clears it on unbind.
 */
package com.dalretro.lanlinghui.ui.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class GradeActivity_ViewBinding implements Unbinder {
  private GradeActivity target;

  public GradeActivity_ViewBinding(GradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GradeActivity_ViewBinding(GradeActivity target, View source) {
    this.target = target;

    // A missing toolbar view or wrong type fails here with the field name.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
  }

  @Override
  public void unbind() {
    GradeActivity target = this.target;
    // A second unbind throws because the first has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
