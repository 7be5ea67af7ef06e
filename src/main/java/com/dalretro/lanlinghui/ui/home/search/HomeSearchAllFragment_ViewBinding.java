/*
 * Connects a HomeSearchAllFragment to its layout: the constructor looks up each view by resource
 * id in the source hierarchy, assigns it to the matching fragment field, and routes clicks on the
 * four "more" text views to the fragment's onClick. Each lookup fails if the view is missing or
 * has the wrong type. The four clickable views are also kept in this object's own fields, so
 * unbind can detach their listeners after clearing the fragment's fields. unbind may run only
 * once, because it clears target and a second call finds it null.
 */
package com.dalretro.lanlinghui.ui.home.search;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeSearchAllFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private HomeSearchAllFragment target;

  /**
   * Keeps the tvUserMore view so unbind can remove its listener; the next three fields do the same
   * for the learn, short and live "more" views.
   */
  private View view7f0a0a32;

  private View view7f0a09b3;

  private View view7f0a0a08;

  private View view7f0a09bc;

  public HomeSearchAllFragment_ViewBinding(final HomeSearchAllFragment target, View source) {
    this.target = target;

    View view;
    target.tvUserTitle = Utils.findRequiredViewAsType(source, R.id.tvUserTitle, "field 'tvUserTitle'", TextView.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // the untyped view is also needed for the stored field and the listener.
    view = Utils.findRequiredView(source, R.id.tvUserMore, "field 'tvUserMore' and method 'onClick'");
    target.tvUserMore = Utils.castView(view, R.id.tvUserMore, "field 'tvUserMore'", TextView.class);
    view7f0a0a32 = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four "more" views call the same target.onClick, so the fragment tells them apart by
        // the view it receives.
        target.onClick(p0);
      }
    });
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rvUser, "field 'rvUser'", RecyclerView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.llUser, "field 'llUser'", ConstraintLayout.class);
    target.tvLearnTitle = Utils.findRequiredViewAsType(source, R.id.tvLearnTitle, "field 'tvLearnTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLearnMore, "field 'tvLearnMore' and method 'onClick'");
    target.tvLearnMore = Utils.castView(view, R.id.tvLearnMore, "field 'tvLearnMore'", TextView.class);
    view7f0a09b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvLearn = Utils.findRequiredViewAsType(source, R.id.rvLearn, "field 'rvLearn'", RecyclerView.class);
    target.llLearn = Utils.findRequiredViewAsType(source, R.id.llLearn, "field 'llLearn'", ConstraintLayout.class);
    target.tvShortTitle = Utils.findRequiredViewAsType(source, R.id.tvShortTitle, "field 'tvShortTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvShortMore, "field 'tvShortMore' and method 'onClick'");
    target.tvShortMore = Utils.castView(view, R.id.tvShortMore, "field 'tvShortMore'", TextView.class);
    view7f0a0a08 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvShort = Utils.findRequiredViewAsType(source, R.id.rvShort, "field 'rvShort'", RecyclerView.class);
    target.llShort = Utils.findRequiredViewAsType(source, R.id.llShort, "field 'llShort'", ConstraintLayout.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tvLiveTitle, "field 'tvLiveTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLiveMore, "field 'tvLiveMore' and method 'onClick'");
    target.tvLiveMore = Utils.castView(view, R.id.tvLiveMore, "field 'tvLiveMore'", TextView.class);
    view7f0a09bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvLive = Utils.findRequiredViewAsType(source, R.id.rvLive, "field 'rvLive'", RecyclerView.class);
    target.llLive = Utils.findRequiredViewAsType(source, R.id.llLive, "field 'llLive'", ConstraintLayout.class);
    // The refresh layout and empty view are bound but get no listener.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    HomeSearchAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields below, so any later unbind call fails the check above.
    this.target = null;

    target.tvUserTitle = null;
    target.tvUserMore = null;
    target.rvUser = null;
    target.llUser = null;
    target.tvLearnTitle = null;
    target.tvLearnMore = null;
    target.rvLearn = null;
    target.llLearn = null;
    target.tvShortTitle = null;
    target.tvShortMore = null;
    target.rvShort = null;
    target.llShort = null;
    target.tvLiveTitle = null;
    target.tvLiveMore = null;
    target.rvLive = null;
    target.llLive = null;
    target.swipeRefreshLayout = null;
    target.emptyView = null;

    // The listeners capture target, so they are detached from the views before the references are
    // dropped.
    view7f0a0a32.setOnClickListener(null);
    view7f0a0a32 = null;
    view7f0a09b3.setOnClickListener(null);
    view7f0a09b3 = null;
    view7f0a0a08.setOnClickListener(null);
    view7f0a0a08 = null;
    view7f0a09bc.setOnClickListener(null);
    view7f0a09bc = null;
  }
}
