/*
 * Connects the group settings screen's views to the fields of GroupSettingActivity, and sends the
 * clicks of eleven of those views to the activity's single onViewClicked(View) handler. The
 * constructor finds each view by id under a root view and casts it to the field's declared type.
 * For each clickable view it also keeps a private reference and attaches a listener. unbind
 * reverses this in two passes: it first nulls the activity's fields, then detaches every listener
 * and drops the private references. It may run only once per binding.
 */
package com.dalretro.lanlinghui.ui.message.group;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundTextView;

public class GroupSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null means the bindings are already cleared.
   */
  private GroupSettingActivity target;

  /**
   * Kept only so unbind can detach this view's listener. Each of the other private View fields
   * below follows the same rule.
   */
  private View showAllView;

  private View groupInfoView;

  private View findView;

  private View groupSetView;

  private View complaintView;

  private View groupOutView;

  private View groupTransferView;

  private View groupDissolutionView;

  private View groupApprovalView;

  private View groupNoticeView;

  private View llSetNicknameView;

  public GroupSettingActivity_ViewBinding(GroupSettingActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception if the id is absent or the view has the wrong
   * type. The quoted description names the field in that error.
   */
  public GroupSettingActivity_ViewBinding(final GroupSettingActivity target, View source) {
    this.target = target;

    // A scratch variable, reused for every view that needs both a field and a click listener.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    view = Utils.findRequiredView(source, R.id.showAll, "field 'showAll' and method 'onViewClicked'");
    target.showAll = Utils.castView(view, R.id.showAll, "field 'showAll'", TextView.class);
    showAllView = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread
    // re-enables them, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All clickable views share one handler, which receives the clicked view so it can branch
        // on its id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupInfo, "field 'groupInfo' and method 'onViewClicked'");
    target.groupInfo = Utils.castView(view, R.id.groupInfo, "field 'groupInfo'", TextView.class);
    groupInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.find, "field 'find' and method 'onViewClicked'");
    target.find = Utils.castView(view, R.id.find, "field 'find'", TextView.class);
    findView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupSet, "field 'groupSet' and method 'onViewClicked'");
    target.groupSet = Utils.castView(view, R.id.groupSet, "field 'groupSet'", TextView.class);
    groupSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint, "field 'complaint' and method 'onViewClicked'");
    target.complaint = Utils.castView(view, R.id.complaint, "field 'complaint'", TextView.class);
    complaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupOut, "field 'groupOut' and method 'onViewClicked'");
    // Unlike the text rows above, this view and the next two are cast to RoundTextView, so the
    // layout must declare that type for these ids.
    target.groupOut = Utils.castView(view, R.id.groupOut, "field 'groupOut'", RoundTextView.class);
    groupOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupTransfer, "field 'groupTransfer' and method 'onViewClicked'");
    target.groupTransfer = Utils.castView(view, R.id.groupTransfer, "field 'groupTransfer'", RoundTextView.class);
    groupTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupDissolution, "field 'groupDissolution' and method 'onViewClicked'");
    target.groupDissolution = Utils.castView(view, R.id.groupDissolution, "field 'groupDissolution'", RoundTextView.class);
    groupDissolutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupApproval, "field 'groupApproval' and method 'onViewClicked'");
    target.groupApproval = Utils.castView(view, R.id.groupApproval, "field 'groupApproval'", TextView.class);
    groupApprovalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupNotice, "field 'groupNotice' and method 'onViewClicked'");
    target.groupNotice = Utils.castView(view, R.id.groupNotice, "field 'groupNotice'", TextView.class);
    groupNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The three switches are bound without click listeners, so no private reference is kept for
    // them and unbind only nulls their fields.
    target.switchTop = Utils.findRequiredViewAsType(source, R.id.switchTop, "field 'switchTop'", SwitchCompat.class);
    target.switchMute = Utils.findRequiredViewAsType(source, R.id.switchMute, "field 'switchMute'", SwitchCompat.class);
    target.switchNickName = Utils.findRequiredViewAsType(source, R.id.switchNickName, "field 'switchNickName'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.ll_set_nickname, "field 'llSetNickname' and method 'onViewClicked'");
    target.llSetNickname = Utils.castView(view, R.id.ll_set_nickname, "field 'llSetNickname'", LinearLayout.class);
    llSetNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // A display-only label, with no listener to remove later.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupSettingActivity target = this.target;
    // A second call to unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call of unbind hits the check above.
    this.target = null;

    // Nulling the fields stops the activity from holding on to the layout's views.
    target.recyclerView = null;
    target.toolbar = null;
    target.showAll = null;
    target.groupInfo = null;
    target.find = null;
    target.groupSet = null;
    target.complaint = null;
    target.groupOut = null;
    target.groupTransfer = null;
    target.groupDissolution = null;
    target.groupApproval = null;
    target.groupNotice = null;
    target.switchTop = null;
    target.switchMute = null;
    target.switchNickName = null;
    target.llSetNickname = null;
    target.tvNickName = null;

    // Each listener captures the activity, so it is detached before the reference is dropped and
    // the view no longer points back to the activity.
    showAllView.setOnClickListener(null);
    showAllView = null;
    groupInfoView.setOnClickListener(null);
    groupInfoView = null;
    findView.setOnClickListener(null);
    findView = null;
    groupSetView.setOnClickListener(null);
    groupSetView = null;
    complaintView.setOnClickListener(null);
    complaintView = null;
    groupOutView.setOnClickListener(null);
    groupOutView = null;
    groupTransferView.setOnClickListener(null);
    groupTransferView = null;
    groupDissolutionView.setOnClickListener(null);
    groupDissolutionView = null;
    groupApprovalView.setOnClickListener(null);
    groupApprovalView = null;
    groupNoticeView.setOnClickListener(null);
    groupNoticeView = null;
    llSetNicknameView.setOnClickListener(null);
    llSetNicknameView = null;
  }
}
