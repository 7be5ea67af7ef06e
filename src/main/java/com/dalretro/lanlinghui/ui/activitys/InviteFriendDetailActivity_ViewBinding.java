/*
 * Binds four views of InviteFriendDetailActivity's layout to its fields by id, and unbind sets
 * them back to null. No listeners are attached here, so unbind only has fields to clear. Lookups
 * throw if an id is missing or has the wrong type.
 */
package com.dalretro.lanlinghui.ui.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class InviteFriendDetailActivity_ViewBinding implements Unbinder {
  private InviteFriendDetailActivity target;

  public InviteFriendDetailActivity_ViewBinding(InviteFriendDetailActivity target) {
    // Looks up ids across the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendDetailActivity_ViewBinding(InviteFriendDetailActivity target, View source) {
    this.target = target;

    target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
    target.tvRedPackNum = Utils.findRequiredViewAsType(source, R.id.tv_red_pack_num, "field 'tvRedPackNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InviteFriendDetailActivity target = this.target;
    // A second unbind finds target null and throws; clearing this.target first is what makes that
    // check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInviteNum = null;
    target.tvRedPackNum = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
