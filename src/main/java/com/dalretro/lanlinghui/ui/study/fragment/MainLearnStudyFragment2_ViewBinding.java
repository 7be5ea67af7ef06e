/*
 * Butter Knife binding for MainLearnStudyFragment2. The constructor fills eight fields from the
 * source view: two RecyclerViews, the refresh and scroller layouts, the empty view, a
 * LinearLayout, a ConstraintLayout and a title TextView. unbind clears every one of them and
 * refuses a second call.
 */
package com.dalretro.lanlinghui.ui.study.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MainLearnStudyFragment2_ViewBinding implements Unbinder {
  private MainLearnStudyFragment2 target;

  public MainLearnStudyFragment2_ViewBinding(MainLearnStudyFragment2 target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // rvTop and recyclerView are two separate RecyclerViews bound to different ids.
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rvTop, "field 'rvTop'", RecyclerView.class);
    // Here the empty view is a view found in the layout, not one built in code as in
    // MainLearnProfessionalFragment.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ConsecutiveScrollerLayout.class);
    target.llRefresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'llRefresh'", LinearLayout.class);
    target.clCreatorParent = Utils.findRequiredViewAsType(source, R.id.cl_creator_parent, "field 'clCreatorParent'", ConstraintLayout.class);
    target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MainLearnStudyFragment2 target = this.target;
    // Throws when the bindings were already cleared, so unbind is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment must not touch these
    // views after unbind.
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.rvTop = null;
    target.emptyView = null;
    target.scrollView = null;
    target.llRefresh = null;
    target.clCreatorParent = null;
    target.tvRecommendTitle = null;
  }
}
