/*
 * Looks up the catalog screen's toolbar by id and stores it in the activity's titleToolBar field;
 * unbind() clears it and throws if called again.
 */
package com.dalretro.lanlinghui.ui.study;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class StandardCatalogActivity_ViewBinding implements Unbinder {
  private StandardCatalogActivity target;

  public StandardCatalogActivity_ViewBinding(StandardCatalogActivity target) {
    // The decor view is the root, so this must run after the content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public StandardCatalogActivity_ViewBinding(StandardCatalogActivity target, View source) {
    this.target = target;

    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
  }

  @Override
  public void unbind() {
    StandardCatalogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
  }
}
