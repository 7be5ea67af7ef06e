/*
 * Connects GroupManagerActivity's view fields to the views in its layout and routes clicks on the
 * three section headers to onViewClicked. The one-argument constructor looks views up under the
 * activity window's decor view. Each required lookup fails if its id is missing or has the wrong
 * type. unbind reverses the work: it nulls the fields and removes the header listeners, and it can
 * succeed only once.
 */
package com.dalretro.lanlinghui.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;

public class GroupManagerActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as already released.
   */
  private GroupManagerActivity target;

  /**
   * The header views are kept so unbind can detach their click listeners.
   */
  private View createdGroupsView;
  private View managedGroupsView;
  private View joinedGroupsView;

  public GroupManagerActivity_ViewBinding(GroupManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupManagerActivity_ViewBinding(final GroupManagerActivity target, View source) {
    this.target = target;

    // Reused for each header: looked up, cast into its field, stored for unbind, then given a
    // click listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.tvCreatedGroups = Utils.findRequiredViewAsType(source, R.id.tvCreatedGroups, "field 'tvCreatedGroups'", TextView.class);
    target.ivCreatedGroups = Utils.findRequiredViewAsType(source, R.id.ivCreatedGroups, "field 'ivCreatedGroups'", ImageView.class);
    target.rvCreatedGroups = Utils.findRequiredViewAsType(source, R.id.rvCreatedGroups, "field 'rvCreatedGroups'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llCreatedGroups, "field 'llCreatedGroups' and method 'onViewClicked'");
    target.llCreatedGroups = Utils.castView(view, R.id.llCreatedGroups, "field 'llCreatedGroups'", LinearLayout.class);
    createdGroupsView = view;
    // The debouncing listener ignores a click that comes before it has re-enabled itself after the
    // previous one, so rapid taps do not toggle a section twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvManagedGroups = Utils.findRequiredViewAsType(source, R.id.tvManagedGroups, "field 'tvManagedGroups'", TextView.class);
    target.ivManagedGroups = Utils.findRequiredViewAsType(source, R.id.ivManagedGroups, "field 'ivManagedGroups'", ImageView.class);
    target.rvManagedGroups = Utils.findRequiredViewAsType(source, R.id.rvManagedGroups, "field 'rvManagedGroups'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llManagedGroups, "field 'llManagedGroups' and method 'onViewClicked'");
    target.llManagedGroups = Utils.castView(view, R.id.llManagedGroups, "field 'llManagedGroups'", LinearLayout.class);
    managedGroupsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvJoinedGroups = Utils.findRequiredViewAsType(source, R.id.tvJoinedGroups, "field 'tvJoinedGroups'", TextView.class);
    target.ivJoinedGroups = Utils.findRequiredViewAsType(source, R.id.ivJoinedGroups, "field 'ivJoinedGroups'", ImageView.class);
    target.rvJoinedGroups = Utils.findRequiredViewAsType(source, R.id.rvJoinedGroups, "field 'rvJoinedGroups'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llJoinedGroups, "field 'llJoinedGroups' and method 'onViewClicked'");
    target.llJoinedGroups = Utils.castView(view, R.id.llJoinedGroups, "field 'llJoinedGroups'", LinearLayout.class);
    joinedGroupsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    GroupManagerActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvCreatedGroups = null;
    target.ivCreatedGroups = null;
    target.rvCreatedGroups = null;
    target.llCreatedGroups = null;
    target.tvManagedGroups = null;
    target.ivManagedGroups = null;
    target.rvManagedGroups = null;
    target.llManagedGroups = null;
    target.tvJoinedGroups = null;
    target.ivJoinedGroups = null;
    target.rvJoinedGroups = null;
    target.llJoinedGroups = null;
    target.emptyView = null;

    // The listeners are removed from the stored header views so they no longer hold on to the
    // activity.
    createdGroupsView.setOnClickListener(null);
    createdGroupsView = null;
    managedGroupsView.setOnClickListener(null);
    managedGroupsView = null;
    joinedGroupsView.setOnClickListener(null);
    joinedGroupsView = null;
  }
}
