/*
 * Wires ComposerDataCenterFragment to its inflated layout. The constructor looks up each view by
 * id under source and stores it in the fragment's fields. It then gives each of the six rlItem
 * containers a debounced click listener, and all six call the same target.onClick, so the fragment
 * must tell them apart by the View it receives. The container views are also kept in this object's
 * own fields because unbind needs them to detach those listeners after the fragment's fields are
 * cleared. A binding serves one bind/unbind cycle: after unbind the target is null and a second
 * call throws.
 */
package com.dalretro.lanlinghui.ui.my.create;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundLinearLayout;

public class ComposerDataCenterFragment_ViewBinding implements Unbinder {
  private ComposerDataCenterFragment target;

  /**
   * Kept apart from target.rlItem1 so unbind can still reach the view and remove its listener
   * after the fragment's field has been set to null. The same holds for the other five ClickView
   * fields.
   */
  private View rlItem1ClickView;

  private View rlItem2ClickView;

  private View rlItem3ClickView;

  private View rlItem4ClickView;

  private View rlItem5ClickView;

  private View rlItem6ClickView;

  /**
   * Lookups run in order. Each findRequired call throws IllegalStateException if the id is absent
   * or the view has the wrong type, so a layout missing any of these views fails here instead of
   * leaving a null field. The quoted description names the field in the error message.
   */
  public ComposerDataCenterFragment_ViewBinding(final ComposerDataCenterFragment target,
      View source) {
    this.target = target;

    View view;
    target.sumViewNum = Utils.findRequiredViewAsType(source, R.id.sumViewNum, "field 'sumViewNum'", TextView.class);
    target.addedViewNum = Utils.findRequiredViewAsType(source, R.id.addedViewNum, "field 'addedViewNum'", TextView.class);
    target.sumRewardNum = Utils.findRequiredViewAsType(source, R.id.sumRewardNum, "field 'sumRewardNum'", TextView.class);
    target.addedRewardNum = Utils.findRequiredViewAsType(source, R.id.addedRewardNum, "field 'addedRewardNum'", TextView.class);
    target.sumFavourNum = Utils.findRequiredViewAsType(source, R.id.sumFavourNum, "field 'sumFavourNum'", TextView.class);
    target.addedFavourNum = Utils.findRequiredViewAsType(source, R.id.addedFavourNum, "field 'addedFavourNum'", TextView.class);
    target.sumCollectNum = Utils.findRequiredViewAsType(source, R.id.sumCollectNum, "field 'sumCollectNum'", TextView.class);
    target.addedCollectNum = Utils.findRequiredViewAsType(source, R.id.addedCollectNum, "field 'addedCollectNum'", TextView.class);
    target.sumCommentNum = Utils.findRequiredViewAsType(source, R.id.sumCommentNum, "field 'sumCommentNum'", TextView.class);
    target.addedCommentNum = Utils.findRequiredViewAsType(source, R.id.addedCommentNum, "field 'addedCommentNum'", TextView.class);
    target.sumTranspondNum = Utils.findRequiredViewAsType(source, R.id.sumTranspondNum, "field 'sumTranspondNum'", TextView.class);
    target.addedTranspondNum = Utils.findRequiredViewAsType(source, R.id.addedTranspondNum, "field 'addedTranspondNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", BarChart.class);
    target.tvItemTitle1 = Utils.findRequiredViewAsType(source, R.id.tvItemTitle1, "field 'tvItemTitle1'", TextView.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // untyped View is needed twice more: it is stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.rlItem1, "field 'rlItem1' and method 'onClick'");
    target.rlItem1 = Utils.castView(view, R.id.rlItem1, "field 'rlItem1'", RoundLinearLayout.class);
    rlItem1ClickView = view;
    // Every DebouncingOnClickListener shares one enabled flag, so a second tap on any item before
    // the main thread re-enables it is dropped and a rapid double tap yields one onClick. The same
    // pattern repeats for rlItem2 through rlItem6.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked container, so the fragment's single handler can branch on its id.
        target.onClick(p0);
      }
    });
    target.tvItemTitle2 = Utils.findRequiredViewAsType(source, R.id.tvItemTitle2, "field 'tvItemTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlItem2, "field 'rlItem2' and method 'onClick'");
    target.rlItem2 = Utils.castView(view, R.id.rlItem2, "field 'rlItem2'", RoundLinearLayout.class);
    rlItem2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvItemTitle3 = Utils.findRequiredViewAsType(source, R.id.tvItemTitle3, "field 'tvItemTitle3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlItem3, "field 'rlItem3' and method 'onClick'");
    target.rlItem3 = Utils.castView(view, R.id.rlItem3, "field 'rlItem3'", RoundLinearLayout.class);
    rlItem3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvItemTitle4 = Utils.findRequiredViewAsType(source, R.id.tvItemTitle4, "field 'tvItemTitle4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlItem4, "field 'rlItem4' and method 'onClick'");
    target.rlItem4 = Utils.castView(view, R.id.rlItem4, "field 'rlItem4'", RoundLinearLayout.class);
    rlItem4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvItemTitle5 = Utils.findRequiredViewAsType(source, R.id.tvItemTitle5, "field 'tvItemTitle5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlItem5, "field 'rlItem5' and method 'onClick'");
    target.rlItem5 = Utils.castView(view, R.id.rlItem5, "field 'rlItem5'", RoundLinearLayout.class);
    rlItem5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvItemTitle6 = Utils.findRequiredViewAsType(source, R.id.tvItemTitle6, "field 'tvItemTitle6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlItem6, "field 'rlItem6' and method 'onClick'");
    target.rlItem6 = Utils.castView(view, R.id.rlItem6, "field 'rlItem6'", RoundLinearLayout.class);
    rlItem6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvChartDataTitle = Utils.findRequiredViewAsType(source, R.id.tvChartDataTitle, "field 'tvChartDataTitle'", TextView.class);
    target.tvAddVolumeTitle = Utils.findRequiredViewAsType(source, R.id.tvAddVolumeTitle, "field 'tvAddVolumeTitle'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  /**
   * The target reference is read and nulled first so that a repeated unbind fails fast. Then every
   * bound field on the fragment is nulled so it holds no views once its view is gone.
   */
  @Override
  public void unbind() {
    ComposerDataCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sumViewNum = null;
    target.addedViewNum = null;
    target.sumRewardNum = null;
    target.addedRewardNum = null;
    target.sumFavourNum = null;
    target.addedFavourNum = null;
    target.sumCollectNum = null;
    target.addedCollectNum = null;
    target.sumCommentNum = null;
    target.addedCommentNum = null;
    target.sumTranspondNum = null;
    target.addedTranspondNum = null;
    target.recyclerView = null;
    target.chart = null;
    target.tvItemTitle1 = null;
    target.rlItem1 = null;
    target.tvItemTitle2 = null;
    target.rlItem2 = null;
    target.tvItemTitle3 = null;
    target.rlItem3 = null;
    target.tvItemTitle4 = null;
    target.rlItem4 = null;
    target.tvItemTitle5 = null;
    target.rlItem5 = null;
    target.tvItemTitle6 = null;
    target.rlItem6 = null;
    target.tvChartDataTitle = null;
    target.tvAddVolumeTitle = null;
    target.tvNoData = null;

    // Removing the listeners breaks the link from each retained view to an anonymous listener that
    // captures target. Nulling the fields afterwards drops this binding's own view references.
    rlItem1ClickView.setOnClickListener(null);
    rlItem1ClickView = null;
    rlItem2ClickView.setOnClickListener(null);
    rlItem2ClickView = null;
    rlItem3ClickView.setOnClickListener(null);
    rlItem3ClickView = null;
    rlItem4ClickView.setOnClickListener(null);
    rlItem4ClickView = null;
    rlItem5ClickView.setOnClickListener(null);
    rlItem5ClickView = null;
    rlItem6ClickView.setOnClickListener(null);
    rlItem6ClickView = null;
  }
}
