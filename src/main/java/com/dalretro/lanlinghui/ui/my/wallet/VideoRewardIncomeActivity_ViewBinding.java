/*
 * Binds the views of VideoRewardIncomeActivity's layout into its fields and clears them again. The
 * constructor looks up each of the eight IDs under a root view and assigns the result to the
 * matching activity field. unbind nulls those same fields so the binding no longer fills them, and
 * it can succeed only once per instance.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VideoRewardIncomeActivity_ViewBinding implements Unbinder {
  private VideoRewardIncomeActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, or
   * the required lookups below fail.
   */
  public VideoRewardIncomeActivity_ViewBinding(VideoRewardIncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: findRequiredViewAsType throws if the ID is missing or the view
   * is not of the given class, and the quoted field name goes into that error message.
   */
  public VideoRewardIncomeActivity_ViewBinding(VideoRewardIncomeActivity target, View source) {
    this.target = target;

    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvTotalDecimal = Utils.findRequiredViewAsType(source, R.id.tvTotalDecimal, "field 'tvTotalDecimal'", TextView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tvWithdraw, "field 'tvWithdraw'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvDetailed = Utils.findRequiredViewAsType(source, R.id.tvDetailed, "field 'tvDetailed'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second unbind call hits
    // the null check and throws instead of clearing fields again.
    VideoRewardIncomeActivity target = this.target;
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
  }
}
