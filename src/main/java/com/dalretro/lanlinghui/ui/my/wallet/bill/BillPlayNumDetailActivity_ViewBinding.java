// Generated code from Butter Knife. Do not modify!
package com.dalretro.lanlinghui.ui.my.wallet.bill;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Assigns BillPlayNumDetailActivity's twelve view fields from a root view and attaches a single
 * debounced click on tv_copy, which calls the activity's no-argument onClick. unbind clears all
 * the fields and detaches that click.
 */
public class BillPlayNumDetailActivity_ViewBinding implements Unbinder {
  private BillPlayNumDetailActivity target;

  /**
   * Holds the tv_copy view so that unbind can remove the listener attached below.
   */
  private View view7f0a063b;

  @UiThread
  public BillPlayNumDetailActivity_ViewBinding(BillPlayNumDetailActivity target) {
    // Roots the lookups at the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listener captures it.
   */
  @UiThread
  public BillPlayNumDetailActivity_ViewBinding(final BillPlayNumDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvZf = Utils.findRequiredViewAsType(source, R.id.tv_zf, "field 'tvZf'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvIncomeTime = Utils.findRequiredViewAsType(source, R.id.tv_income_time, "field 'tvIncomeTime'", TextView.class);
    target.tvIncomeContent = Utils.findRequiredViewAsType(source, R.id.tv_income_content, "field 'tvIncomeContent'", TextView.class);
    target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tvPlayNum'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RoundLinearLayout.class);
    target.tvPaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_payment_date, "field 'tvPaymentDate'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    // A single lookup feeds both the tvCopy field and the click binding, and its description names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", RoundTextView.class);
    view7f0a063b = view;
    // Clicks that arrive in quick succession are ignored until the debounce re-enables clicks, so
    // one double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is discarded because onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillPlayNumDetailActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZf = null;
    target.tvUnit = null;
    target.tvAmount = null;
    target.tvStatus = null;
    target.tvIncomeTime = null;
    target.tvIncomeContent = null;
    target.tvPlayNum = null;
    target.tvTotalIncome = null;
    target.rlContent = null;
    target.tvPaymentDate = null;
    target.tvOrderNo = null;
    target.tvCopy = null;

    // Detaching the listener drops its captured reference to the activity.
    view7f0a063b.setOnClickListener(null);
    view7f0a063b = null;
  }
}
