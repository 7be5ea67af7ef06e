/*
 * Finds every view the promotion data screen declares and stores each one in its field, then
 * routes taps on the time view to the activity's onClick through a debounced listener. unbind
 * clears all fields and that listener, and it throws if called a second time. Each lookup fails
 * with an exception naming the field if the layout lacks the id or holds a different view type.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.roundview.RoundLinearLayout;

public class PromotionalDataActivity_ViewBinding implements Unbinder {
  private PromotionalDataActivity target;

  /**
   * Kept so unbind can remove the click listener; this is the only view here that has one.
   */
  private View timeClickView;

  public PromotionalDataActivity_ViewBinding(PromotionalDataActivity target) {
    // Searches the whole window from its decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PromotionalDataActivity_ViewBinding(final PromotionalDataActivity target, View source) {
    this.target = target;

    View view;
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.tvPromotionToday = Utils.findRequiredViewAsType(source, R.id.tv_promotion_today, "field 'tvPromotionToday'", TextView.class);
    target.tvCompleteToday = Utils.findRequiredViewAsType(source, R.id.tv_complete_today, "field 'tvCompleteToday'", TextView.class);
    target.tvPromotionWeek = Utils.findRequiredViewAsType(source, R.id.tv_promotion_week, "field 'tvPromotionWeek'", TextView.class);
    target.tvCompleteWeek = Utils.findRequiredViewAsType(source, R.id.tv_complete_week, "field 'tvCompleteWeek'", TextView.class);
    target.tvPromotionMonth = Utils.findRequiredViewAsType(source, R.id.tv_promotion_month, "field 'tvPromotionMonth'", TextView.class);
    target.tvCompleteMonth = Utils.findRequiredViewAsType(source, R.id.tv_complete_month, "field 'tvCompleteMonth'", TextView.class);
    target.tvPromotionTotal = Utils.findRequiredViewAsType(source, R.id.tv_promotion_total, "field 'tvPromotionTotal'", TextView.class);
    target.tvCompleteTotal = Utils.findRequiredViewAsType(source, R.id.tv_complete_total, "field 'tvCompleteTotal'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RoundLinearLayout.class);
    target.tvDataTitle = Utils.findRequiredViewAsType(source, R.id.tv_data_title, "field 'tvDataTitle'", TextView.class);
    // The time view is looked up once and serves both as a field and as the click source, so its
    // error message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    timeClickView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, which
    // helps keep a quick double tap from showing the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout1 = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout1, "field 'smartRefreshLayout1'", SmartRefreshLayout.class);
    target.smartRefreshLayout2 = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout2, "field 'smartRefreshLayout2'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PromotionalDataActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
    target.tvPromotionToday = null;
    target.tvCompleteToday = null;
    target.tvPromotionWeek = null;
    target.tvCompleteWeek = null;
    target.tvPromotionMonth = null;
    target.tvCompleteMonth = null;
    target.tvPromotionTotal = null;
    target.tvCompleteTotal = null;
    target.rlTop = null;
    target.tvDataTitle = null;
    target.tvTime = null;
    target.recyclerView = null;
    target.smartRefreshLayout1 = null;
    target.smartRefreshLayout2 = null;

    // Removing the listener drops its reference to the activity, so the view no longer calls
    // onClick after unbind.
    timeClickView.setOnClickListener(null);
    timeClickView = null;
  }
}
