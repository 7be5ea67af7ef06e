/*
 * Connects MessageSearchActivity's four @BindView fields to views found by id under a root view,
 * and sends clicks on ivDeleteHistory and tvCancel to onViewClicked. findRequiredView fails with
 * the quoted description when a view is missing, and castView checks its type. unbind reverses all
 * of this; the stored bound views let it remove the click listeners.
 */
package com.dalretro.lanlinghui.ui.message.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.ui.CustomHomeSearchView;

public class MessageSearchActivity_ViewBinding implements Unbinder {
  private MessageSearchActivity target;

  private View ivDeleteHistoryBoundView;

  private View tvCancelBoundView;

  public MessageSearchActivity_ViewBinding(MessageSearchActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MessageSearchActivity_ViewBinding(final MessageSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivDeleteHistory, "field 'ivDeleteHistory' and method 'onViewClicked'");
    target.ivDeleteHistory = Utils.castView(view, R.id.ivDeleteHistory, "field 'ivDeleteHistory'", ImageView.class);
    ivDeleteHistoryBoundView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.historyLayout, "field 'historyLayout'", FlexboxLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", CustomHomeSearchView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageSearchActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call and marks the binding as
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeleteHistory = null;
    target.historyLayout = null;
    target.searchView = null;
    target.tvCancel = null;

    ivDeleteHistoryBoundView.setOnClickListener(null);
    ivDeleteHistoryBoundView = null;
    tvCancelBoundView.setOnClickListener(null);
    tvCancelBoundView = null;
  }
}
