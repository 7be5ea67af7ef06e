/*
 * Looks up each view the activity declares by its id in a source view and assigns it to the
 * matching field, then clears those fields again on unbind. Every lookup requires the view to
 * exist with the expected type, so a layout missing one of these ids fails when binding instead of
 * later when the field is used.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActiveRevenueActivity_ViewBinding implements Unbinder {
  private ActiveRevenueActivity target;

  public ActiveRevenueActivity_ViewBinding(ActiveRevenueActivity target) {
    // Uses the activity window's decor view as the source, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActiveRevenueActivity_ViewBinding(ActiveRevenueActivity target, View source) {
    this.target = target;

    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvTotalDecimal = Utils.findRequiredViewAsType(source, R.id.tvTotalDecimal, "field 'tvTotalDecimal'", TextView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tvWithdraw, "field 'tvWithdraw'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvDetailed = Utils.findRequiredViewAsType(source, R.id.tvDetailed, "field 'tvDetailed'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActiveRevenueActivity target = this.target;
    // A second unbind throws because target was already cleared; dropping the reference before
    // nulling the fields means this binding no longer points at the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
    target.tvTotal = null;
    target.tvTotalDecimal = null;
    target.tvWithdraw = null;
    target.tvDate = null;
    target.recyclerView = null;
    target.tvDetailed = null;
    target.swipeRefreshLayout = null;
    target.llParent = null;
  }
}
