/*
 * Connects the fields of BlueCoinBillListActivity to views found under a root view, and sends
 * clicks on the date text, the date arrow and the type row to the activity's onClick. The
 * one-argument constructor uses the activity window's decor view as that root. unbind clears the
 * fields and the click listeners and may run only once.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BlueCoinBillListActivity_ViewBinding implements Unbinder {
  private BlueCoinBillListActivity target;

  /**
   * Keeps the three clickable views so unbind can detach their listeners later.
   */
  private View tvDateClickView;
  private View ivDateArrowClickView;
  private View llTypeClickView;

  public BlueCoinBillListActivity_ViewBinding(BlueCoinBillListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlueCoinBillListActivity_ViewBinding(final BlueCoinBillListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field when the id is absent, so the layout
    // must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    tvDateClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // the picker or the type dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDateArrow, "field 'ivDateArrow' and method 'onClick'");
    target.ivDateArrow = Utils.castView(view, R.id.ivDateArrow, "field 'ivDateArrow'", ImageView.class);
    ivDateArrowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDetailed = Utils.findRequiredViewAsType(source, R.id.tvDetailed, "field 'tvDetailed'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onClick'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    llTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BlueCoinBillListActivity target = this.target;
    // A second unbind call throws here instead of dereferencing the already-cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.ivDateArrow = null;
    target.tvDetailed = null;
    target.tvType = null;
    target.ivType = null;
    target.llType = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners stops these views from keeping a reference back to the activity.
    tvDateClickView.setOnClickListener(null);
    tvDateClickView = null;
    ivDateArrowClickView.setOnClickListener(null);
    ivDateArrowClickView = null;
    llTypeClickView.setOnClickListener(null);
    llTypeClickView = null;
  }
}
