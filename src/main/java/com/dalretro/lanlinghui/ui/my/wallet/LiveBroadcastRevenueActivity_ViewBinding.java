/*
 * Attaches the activity's view fields by looking up each id in a source view (the window's decor
 * view by default), casting each result to its declared type. If a view is missing, the lookup
 * fails with a message that names the field. unbind clears every field and the stored target. A
 * second unbind throws, because the target has already been set to null.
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

public class LiveBroadcastRevenueActivity_ViewBinding implements Unbinder {
  private LiveBroadcastRevenueActivity target;

  public LiveBroadcastRevenueActivity_ViewBinding(LiveBroadcastRevenueActivity target) {
    // With no view given, the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The fields are assigned one by one, so they are all filled once this constructor returns.
   */
  public LiveBroadcastRevenueActivity_ViewBinding(LiveBroadcastRevenueActivity target, View source) {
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
    LiveBroadcastRevenueActivity target = this.target;
    // The null target shows this binding has already been cleared.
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
