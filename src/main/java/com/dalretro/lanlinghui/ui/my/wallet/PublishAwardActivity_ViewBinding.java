/*
 * Binds six views of the PublishAwardActivity layout to the activity's fields by id and later
 * clears them. The one-argument constructor passes the window's decor view to the two-argument
 * one, which does every lookup. unbind nulls the same fields and may run only once per binding.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PublishAwardActivity_ViewBinding implements Unbinder {
  private PublishAwardActivity target;

  @UiThread
  public PublishAwardActivity_ViewBinding(PublishAwardActivity target) {
    // Using the decor view lets the lookups reach every view in the activity's window, so the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishAwardActivity_ViewBinding(PublishAwardActivity target, View source) {
    this.target = target;

    // The ButterKnife required lookup fails at once if the id is absent or the view has a
    // different type, instead of leaving a null field.
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvDetailed = Utils.findRequiredViewAsType(source, R.id.tvDetailed, "field 'tvDetailed'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishAwardActivity target = this.target;
    // The cleared target doubles as the "already unbound" marker, so a second unbind throws rather
    // than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
    target.tvTotal = null;
    target.tvDate = null;
    target.recyclerView = null;
    target.tvDetailed = null;
    target.swipeRefreshLayout = null;
  }
}
