/*
 * Connects the view fields of EachIndustryPlayRewardActivity to views under a root view and sends
 * taps on the predicted icon, the actual icon and the month selector to the activity's onClick.
 * The constructor finds every view and attaches the listeners. unbind later clears each field and
 * listener. The ids that get listeners match the ones the activity's onClick switches on, so a tap
 * arrives there with the tapped view.
 */
package com.dalretro.lanlinghui.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class EachIndustryPlayRewardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are gone, and a second unbind is rejected.
   */
  private EachIndustryPlayRewardActivity target;

  /**
   * view7f0903b0, view7f0903b8 and view7f09053a hold the three clickable views so their listeners
   * can be removed after the activity's fields are nulled.
   */
  private View view7f0903b0;

  private View view7f0903b8;

  private View view7f09053a;

  public EachIndustryPlayRewardActivity_ViewBinding(EachIndustryPlayRewardActivity target) {
    // The decor view is the lookup root, so setContentView must have run before this constructor
    // is called.
    this(target, target.getWindow().getDecorView());
  }

  public EachIndustryPlayRewardActivity_ViewBinding(final EachIndustryPlayRewardActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.vDivide = Utils.findRequiredView(source, R.id.v_divide, "field 'vDivide'");
    target.tvPreTitle = Utils.findRequiredViewAsType(source, R.id.tv_pre_title, "field 'tvPreTitle'", TextView.class);
    // One lookup feeds both the field cast and the listener; a missing id or a view of the wrong
    // type throws with this message.
    view = Utils.findRequiredView(source, R.id.iv_pre_income, "field 'ivPreIncome' and method 'onClick'");
    target.ivPreIncome = Utils.castView(view, R.id.iv_pre_income, "field 'ivPreIncome'", ImageView.class);
    view7f0903b0 = view;
    // The debouncing wrapper ignores a second tap that lands before the first has been handled, so
    // one tap opens at most one tip.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPreAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_pre_amount1, "field 'tvPreAmount1'", TextView.class);
    target.tvPreAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_pre_amount2, "field 'tvPreAmount2'", TextView.class);
    target.tvRealTitle = Utils.findRequiredViewAsType(source, R.id.tv_real_title, "field 'tvRealTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_real_income, "field 'ivRealIncome' and method 'onClick'");
    target.ivRealIncome = Utils.castView(view, R.id.iv_real_income, "field 'ivRealIncome'", ImageView.class);
    view7f0903b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRealAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_real_amount1, "field 'tvRealAmount1'", TextView.class);
    target.tvRealAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_real_amount2, "field 'tvRealAmount2'", TextView.class);
    target.clIncome = Utils.findRequiredViewAsType(source, R.id.cl_income, "field 'clIncome'", ConstraintLayout.class);
    target.tvBrush = Utils.findRequiredViewAsType(source, R.id.tv_brush, "field 'tvBrush'", TextView.class);
    // llBrush's taps reach the branch in onClick that shows the month picker.
    view = Utils.findRequiredView(source, R.id.ll_brush, "field 'llBrush' and method 'onClick'");
    target.llBrush = Utils.castView(view, R.id.ll_brush, "field 'llBrush'", LinearLayout.class);
    view7f09053a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPreAmount = Utils.findRequiredViewAsType(source, R.id.tv_pre_amount, "field 'tvPreAmount'", TextView.class);
    target.rvIncome = Utils.findRequiredViewAsType(source, R.id.rv_income, "field 'rvIncome'", RecyclerView.class);
    // smartRefreshLayout must be bound before the activity's initData attaches its refresh and
    // load-more listener.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EachIndustryPlayRewardActivity target = this.target;
    // Prevents a repeat unbind from clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so code that runs later must not touch
    // them.
    target.titleToolBar = null;
    target.vDivide = null;
    target.tvPreTitle = null;
    target.ivPreIncome = null;
    target.tvPreAmount1 = null;
    target.tvPreAmount2 = null;
    target.tvRealTitle = null;
    target.ivRealIncome = null;
    target.tvRealAmount1 = null;
    target.tvRealAmount2 = null;
    target.clIncome = null;
    target.tvBrush = null;
    target.llBrush = null;
    target.tvPreAmount = null;
    target.rvIncome = null;
    target.smartRefreshLayout = null;

    // Removing the listeners drops the views' references to the activity, which each anonymous
    // listener captures through target.
    view7f0903b0.setOnClickListener(null);
    view7f0903b0 = null;
    view7f0903b8.setOnClickListener(null);
    view7f0903b8 = null;
    view7f09053a.setOnClickListener(null);
    view7f09053a = null;
  }
}
