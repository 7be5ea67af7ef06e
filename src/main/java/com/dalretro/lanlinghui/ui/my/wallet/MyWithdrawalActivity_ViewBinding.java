/*
 * Binds twelve view fields of MyWithdrawalActivity to views found by id under a source view.
 * Clicks on wxLayout, aliLayout and stateButton all go to the one onViewClicked(View) method,
 * which receives the clicked view so it can tell them apart. Each clickable view is also kept in a
 * field so that unbind can detach its listener. unbind nulls every bound field and listener and
 * may run only once; a second call throws IllegalStateException.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.state.StateButton;

public class MyWithdrawalActivity_ViewBinding implements Unbinder {
  private MyWithdrawalActivity target;

  /**
   * These three fields hold the clickable views found in the constructor; unbind needs them to
   * clear the listeners after the target's fields are nulled.
   */
  private View view7f0a0cf3;

  private View view7f0a0093;

  private View view7f0a0880;

  public MyWithdrawalActivity_ViewBinding(MyWithdrawalActivity target) {
    // Searches from the window's decor view, which covers the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  public MyWithdrawalActivity_ViewBinding(final MyWithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, so a layout mismatch shows up at bind time rather than later
    // as a NullPointerException.
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.tvSelectedAmount = Utils.findRequiredViewAsType(source, R.id.tv_selected_amount, "field 'tvSelectedAmount'", TextView.class);
    target.tvWithdrawableIncome = Utils.findRequiredViewAsType(source, R.id.tv_withdrawable_income, "field 'tvWithdrawableIncome'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tvWx, "field 'tvWx'", TextView.class);
    // findRequiredView and then castView are used where a view is both a field and a click source,
    // so the same View reference can also be stored for unbind.
    view = Utils.findRequiredView(source, R.id.wxLayout, "field 'wxLayout' and method 'onViewClicked'");
    target.wxLayout = Utils.castView(view, R.id.wxLayout, "field 'wxLayout'", LinearLayout.class);
    view7f0a0cf3 = view;
    // Each debouncing listener drops a repeat click until its posted re-enable task runs. It
    // passes the clicked view on, so the target can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAli = Utils.findRequiredViewAsType(source, R.id.tvAli, "field 'tvAli'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aliLayout, "field 'aliLayout' and method 'onViewClicked'");
    target.aliLayout = Utils.castView(view, R.id.aliLayout, "field 'aliLayout'", LinearLayout.class);
    view7f0a0093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", StateButton.class);
    view7f0a0880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wxSmoothCheckBox = Utils.findRequiredViewAsType(source, R.id.wxSmoothCheckBox, "field 'wxSmoothCheckBox'", SmoothCheckBox.class);
    target.wxBindLayout = Utils.findRequiredViewAsType(source, R.id.wxBindLayout, "field 'wxBindLayout'", LinearLayout.class);
    target.aliSmoothCheckBox = Utils.findRequiredViewAsType(source, R.id.aliSmoothCheckBox, "field 'aliSmoothCheckBox'", SmoothCheckBox.class);
    target.aliBindLayout = Utils.findRequiredViewAsType(source, R.id.aliBindLayout, "field 'aliBindLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyWithdrawalActivity target = this.target;
    // Bindings are single-use: after unbind the target reference is gone and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
    target.tvSelectedAmount = null;
    target.tvWithdrawableIncome = null;
    target.tvWx = null;
    target.wxLayout = null;
    target.tvAli = null;
    target.aliLayout = null;
    target.stateButton = null;
    target.wxSmoothCheckBox = null;
    target.wxBindLayout = null;
    target.aliSmoothCheckBox = null;
    target.aliBindLayout = null;

    // Removing the listeners stops the views from holding the target activity through the
    // anonymous listener classes.
    view7f0a0cf3.setOnClickListener(null);
    view7f0a0cf3 = null;
    view7f0a0093.setOnClickListener(null);
    view7f0a0093 = null;
    view7f0a0880.setOnClickListener(null);
    view7f0a0880 = null;
  }
}
