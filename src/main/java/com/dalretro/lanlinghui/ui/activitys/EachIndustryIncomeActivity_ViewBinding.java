/*
 * Connects the view fields of EachIndustryIncomeActivity to views found under a root view, and
 * sends taps on five of those views to the activity's onClick. The constructor looks up every view
 * and attaches the listeners, and it fails at once if any required id is missing from the layout.
 * unbind undoes this later: it clears the activity's fields and detaches every listener. The
 * instance holds the activity until unbind runs, and unbind may be called only once.
 */
package com.dalretro.lanlinghui.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class EachIndustryIncomeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; unbind sets it to null and uses that null as the sign that bindings
   * were already cleared.
   */
  private EachIndustryIncomeActivity target;

  /**
   * view7f0903b0 and the four fields below keep each clickable view, so unbind can still reach it
   * to remove its listener after the activity's own field has been cleared.
   */
  private View view7f0903b0;

  private View view7f0903b8;

  private View view7f090087;

  private View view7f090089;

  private View view7f090513;

  public EachIndustryIncomeActivity_ViewBinding(EachIndustryIncomeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise each required lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  public EachIndustryIncomeActivity_ViewBinding(final EachIndustryIncomeActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.vDivide = Utils.findRequiredView(source, R.id.v_divide, "field 'vDivide'");
    // Looks the view up once and then casts it, so the same reference serves both the ivPreIncome
    // field and the click listener; the message text names both uses for the error raised when the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.iv_pre_income, "field 'ivPreIncome' and method 'onClick'");
    target.ivPreIncome = Utils.castView(view, R.id.iv_pre_income, "field 'ivPreIncome'", ImageView.class);
    view7f0903b0 = view;
    // A debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPreAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_pre_amount1, "field 'tvPreAmount1'", TextView.class);
    target.tvPreAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_pre_amount2, "field 'tvPreAmount2'", TextView.class);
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
    target.ivArrow1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow1, "field 'ivArrow1'", ImageView.class);
    target.tvGoodReward = Utils.findRequiredViewAsType(source, R.id.tv_good_reward, "field 'tvGoodReward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_good_reward, "field 'clGoodReward' and method 'onClick'");
    target.clGoodReward = Utils.castView(view, R.id.cl_good_reward, "field 'clGoodReward'", ConstraintLayout.class);
    view7f090087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivArrow2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow2, "field 'ivArrow2'", ImageView.class);
    target.tvPlayReward = Utils.findRequiredViewAsType(source, R.id.tv_play_reward, "field 'tvPlayReward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_play_reward, "field 'clPlayReward' and method 'onClick'");
    target.clPlayReward = Utils.castView(view, R.id.cl_play_reward, "field 'clPlayReward'", ConstraintLayout.class);
    view7f090089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_go has no matching field on the activity, only a click handler, so unbind has no field to
    // clear for it and only removes its listener.
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'onClick'");
    view7f090513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EachIndustryIncomeActivity target = this.target;
    // A second unbind fails loudly here instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from pointing at views after unbind.
    target.titleToolBar = null;
    target.vDivide = null;
    target.ivPreIncome = null;
    target.tvPreAmount1 = null;
    target.tvPreAmount2 = null;
    target.ivRealIncome = null;
    target.tvRealAmount1 = null;
    target.tvRealAmount2 = null;
    target.clIncome = null;
    target.ivArrow1 = null;
    target.tvGoodReward = null;
    target.clGoodReward = null;
    target.ivArrow2 = null;
    target.tvPlayReward = null;
    target.clPlayReward = null;

    // Each anonymous listener captures target, so a view that keeps its listener would keep the
    // activity reachable; removing them breaks that link.
    view7f0903b0.setOnClickListener(null);
    view7f0903b0 = null;
    view7f0903b8.setOnClickListener(null);
    view7f0903b8 = null;
    view7f090087.setOnClickListener(null);
    view7f090087 = null;
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
    view7f090513.setOnClickListener(null);
    view7f090513 = null;
  }
}
