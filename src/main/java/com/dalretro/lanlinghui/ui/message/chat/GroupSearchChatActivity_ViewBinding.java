/*
 * Binds GroupSearchChatActivity's view fields to views under a root view, and sends clicks on the
 * cancel text and the delete-history icon to onViewClicked. The two clickable views are kept so
 * unbind can remove their listeners. unbind also sets every bound field to null and throws if
 * called twice. The one-argument constructor binds against the window's decor view.
 */
package com.dalretro.lanlinghui.ui.message.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.ui.CustomHomeSearchView;

public class GroupSearchChatActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the bindings as released.
   */
  private GroupSearchChatActivity target;

  private View tvCancelView;

  private View ivDeleteHistoryView;

  @UiThread
  public GroupSearchChatActivity_ViewBinding(GroupSearchChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSearchChatActivity_ViewBinding(GroupSearchChatActivity target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", CustomHomeSearchView.class);
    View view;
    // tvCancel is both a field and a click source. It is looked up once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.hasDataLayout = Utils.findRequiredViewAsType(source, R.id.hasDataLayout, "field 'hasDataLayout'", LinearLayout.class);
    // ivDeleteHistory has no field; it is found only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.ivDeleteHistory, "method 'onViewClicked'");
    ivDeleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GroupSearchChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.tvCancel = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.hasDataLayout = null;

    // Removing the listeners stops the released views from calling back into the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivDeleteHistoryView.setOnClickListener(null);
    ivDeleteHistoryView = null;
  }
}
