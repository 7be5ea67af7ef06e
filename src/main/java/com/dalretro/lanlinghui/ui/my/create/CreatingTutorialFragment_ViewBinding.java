// Generated code from Butter Knife. Do not modify!
package com.dalretro.lanlinghui.ui.my.create;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills CreatingTutorialFragment's list and its refresh layout from the fragment's root view;
 * despite the field name swipeRefreshLayout, that layout is a SmartRefreshLayout.
 */
public class CreatingTutorialFragment_ViewBinding implements Unbinder {
  private CreatingTutorialFragment target;

  @UiThread
  public CreatingTutorialFragment_ViewBinding(CreatingTutorialFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatingTutorialFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
