/*
 * Finds and attaches the views of ConnectGroupFragment from a given root view. It covers three
 * sections (created, managed and joined groups), each with a text, an image, a list and a
 * clickable row, plus an empty view. The constructor looks up each view by id and assigns it to
 * the target's field, then routes clicks on the three rows to target.onViewClicked. unbind clears
 * every field and click listener and may be called only once per binding.
 */
package com.dalretro.lanlinghui.ui.message.connect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.empty.EmptyView;

public class ConnectGroupFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ConnectGroupFragment target;

  /**
   * Keeps the created-groups row so unbind can still detach its listener after the target's fields
   * are nulled; the two fields below do the same for the managed and joined rows.
   */
  private View view7f0a0566;

  private View view7f0a057e;

  private View view7f0a0576;

  /**
   * Lookups run in order, and the first missing id or wrong type throws, which leaves the fields
   * assigned before it set.
   */
  public ConnectGroupFragment_ViewBinding(final ConnectGroupFragment target, View source) {
    this.target = target;

    View view;
    target.tvCreatedGroups = Utils.findRequiredViewAsType(source, R.id.tvCreatedGroups, "field 'tvCreatedGroups'", TextView.class);
    target.ivCreatedGroups = Utils.findRequiredViewAsType(source, R.id.ivCreatedGroups, "field 'ivCreatedGroups'", ImageView.class);
    target.rvCreatedGroups = Utils.findRequiredViewAsType(source, R.id.rvCreatedGroups, "field 'rvCreatedGroups'", RecyclerView.class);
    // The row is both a field and a click source, so it is found once as a plain View, cast for
    // the field and kept as a View for the listener.
    view = Utils.findRequiredView(source, R.id.llCreatedGroups, "field 'llCreatedGroups' and method 'onViewClicked'");
    target.llCreatedGroups = Utils.castView(view, R.id.llCreatedGroups, "field 'llCreatedGroups'", LinearLayout.class);
    view7f0a0566 = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap does
    // not open the section twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three rows call the same method, so the target must tell them apart by the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    target.tvManagedGroups = Utils.findRequiredViewAsType(source, R.id.tvManagedGroups, "field 'tvManagedGroups'", TextView.class);
    target.ivManagedGroups = Utils.findRequiredViewAsType(source, R.id.ivManagedGroups, "field 'ivManagedGroups'", ImageView.class);
    target.rvManagedGroups = Utils.findRequiredViewAsType(source, R.id.rvManagedGroups, "field 'rvManagedGroups'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llManagedGroups, "field 'llManagedGroups' and method 'onViewClicked'");
    target.llManagedGroups = Utils.castView(view, R.id.llManagedGroups, "field 'llManagedGroups'", LinearLayout.class);
    view7f0a057e = view;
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
    view7f0a0576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The empty view is bound as a field only and gets no click handler here.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    ConnectGroupFragment target = this.target;
    // A second call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are removed through the saved views because the target's row fields were already
    // cleared above.
    view7f0a0566.setOnClickListener(null);
    view7f0a0566 = null;
    view7f0a057e.setOnClickListener(null);
    view7f0a057e = null;
    view7f0a0576.setOnClickListener(null);
    view7f0a0576 = null;
  }
}
