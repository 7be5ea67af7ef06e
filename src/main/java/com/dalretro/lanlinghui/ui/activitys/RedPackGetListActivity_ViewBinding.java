/*
 * Binds RedPackGetListActivity's five view fields from its layout with ButterKnife and sends
 * withdraw-button clicks to the activity's no-argument onClick. Each lookup throws when its id is
 * missing or its view has the wrong type. unbind clears the fields and the listener, and throws if
 * called a second time.
 */
package com.dalretro.lanlinghui.ui.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.roundview.RoundTextView;

public class RedPackGetListActivity_ViewBinding implements Unbinder {
  private RedPackGetListActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's fields are nulled.
   */
  private View withdrawClickView;

  public RedPackGetListActivity_ViewBinding(RedPackGetListActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RedPackGetListActivity_ViewBinding(final RedPackGetListActivity target, View source) {
    this.target = target;

    View view;
    target.tvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'tvMoneyTitle'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", RoundTextView.class);
    withdrawClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onClick takes no argument.
        target.onClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RedPackGetListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call fail at the guard above.
    this.target = null;

    target.tvMoneyTitle = null;
    target.tvTotalMoney = null;
    target.tvWithdraw = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    withdrawClickView.setOnClickListener(null);
    withdrawClickView = null;
  }
}
