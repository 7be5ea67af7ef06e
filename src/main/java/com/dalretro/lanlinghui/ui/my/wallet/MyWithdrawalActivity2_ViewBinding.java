/*
 * Connects MyWithdrawalActivity2's view fields and its submit click to views found by id in the
 * activity, and undoes that in unbind. The constructor fails fast if a view is missing or has the
 * wrong type. unbind clears the fields and the click listener so the views no longer reach the
 * activity.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.state.StateButton;

public class MyWithdrawalActivity2_ViewBinding implements Unbinder {
  private MyWithdrawalActivity2 target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View view7f0a0880;

  public MyWithdrawalActivity2_ViewBinding(MyWithdrawalActivity2 target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MyWithdrawalActivity2_ViewBinding(final MyWithdrawalActivity2 target, View source) {
    this.target = target;

    View view;
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.tvSelectedAmount = Utils.findRequiredViewAsType(source, R.id.tv_selected_amount, "field 'tvSelectedAmount'", TextView.class);
    target.tvWithdrawableIncome = Utils.findRequiredViewAsType(source, R.id.tv_withdrawable_income, "field 'tvWithdrawableIncome'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
    target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", StateButton.class);
    view7f0a0880 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable task, posted to the
    // main thread, has run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyWithdrawalActivity2 target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
    target.tvSelectedAmount = null;
    target.tvWithdrawableIncome = null;
    target.recyclerView = null;
    target.stateButton = null;

    view7f0a0880.setOnClickListener(null);
    view7f0a0880 = null;
  }
}
