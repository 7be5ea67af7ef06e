/*
 * Binds a NewUserActiveActivity's view fields to views looked up by id under a source view, and
 * sends clicks on eight of those views to the activity's single onClick method. The constructor
 * has to run after the activity's layout exists, because every lookup is required and throws when
 * an id is absent or the view has the wrong type. Each clickable view is also kept in a private
 * field of this binder so that unbind can detach its listener later. unbind clears the activity's
 * fields and those listeners, and it can run only once because a second call throws.
 */
package com.dalretro.lanlinghui.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundConstraintLayout;
import com.ui.roundview.RoundTextView;

public class NewUserActiveActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binder fills. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private NewUserActiveActivity target;

  /**
   * Keeps the view bound to ivGo so unbind can remove its click listener. The seven fields below
   * do the same for tvTagStatus, tvShareStatus, tvDynamicStatus, tvLikeVideoStatus,
   * tvCommentVideoStatus, tvRule and tvFansStatus, in the order the constructor assigns them.
   */
  private View view7f0a0462;

  private View view7f0a0bba;

  private View view7f0a0b9d;

  private View view7f0a0abc;

  private View view7f0a0b0b;

  private View view7f0a0a97;

  private View view7f0a0b88;

  private View view7f0a0acd;

  /**
   * Searches from the window's decor view, so the whole activity hierarchy is covered. The content
   * view must already be set, or the required lookups fail.
   */
  public NewUserActiveActivity_ViewBinding(NewUserActiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewUserActiveActivity_ViewBinding(final NewUserActiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView. The
    // quoted description is the name that appears in that error.
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    // The guideline is stored as a plain View with no cast, so any view type with this id is
    // accepted.
    target.guideline = Utils.findRequiredView(source, R.id.guideline, "field 'guideline'");
    target.tvSysj = Utils.findRequiredViewAsType(source, R.id.tv_sysj, "field 'tvSysj'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.ivInviteBg = Utils.findRequiredViewAsType(source, R.id.iv_invite_bg, "field 'ivInviteBg'", ImageView.class);
    // A clickable view is first fetched as a plain View so one reference can be cast into the
    // field, remembered for unbind and given a listener. Its description names both the field and
    // onClick so a failure points at either binding.
    view = Utils.findRequiredView(source, R.id.iv_go, "field 'ivGo' and method 'onClick'");
    target.ivGo = Utils.castView(view, R.id.iv_go, "field 'ivGo'", ImageView.class);
    view7f0a0462 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, which keeps
    // a fast double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onClick, so the activity must tell them apart
        // by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_status, "field 'tvTagStatus' and method 'onClick'");
    target.tvTagStatus = Utils.castView(view, R.id.tv_tag_status, "field 'tvTagStatus'", RoundTextView.class);
    view7f0a0bba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // In each row, the label and its container are bound without listeners. Only the row's status
    // view receives clicks.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.rlTag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rlTag'", RoundConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_share_status, "field 'tvShareStatus' and method 'onClick'");
    target.tvShareStatus = Utils.castView(view, R.id.tv_share_status, "field 'tvShareStatus'", RoundTextView.class);
    view7f0a0b9d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RoundConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_dynamic_status, "field 'tvDynamicStatus' and method 'onClick'");
    target.tvDynamicStatus = Utils.castView(view, R.id.tv_dynamic_status, "field 'tvDynamicStatus'", RoundTextView.class);
    view7f0a0abc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
    target.rlDynamic = Utils.findRequiredViewAsType(source, R.id.rl_dynamic, "field 'rlDynamic'", RoundConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_like_video_status, "field 'tvLikeVideoStatus' and method 'onClick'");
    target.tvLikeVideoStatus = Utils.castView(view, R.id.tv_like_video_status, "field 'tvLikeVideoStatus'", RoundTextView.class);
    view7f0a0b0b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLikeVideo = Utils.findRequiredViewAsType(source, R.id.tv_like_video, "field 'tvLikeVideo'", TextView.class);
    target.rlLikeVideo = Utils.findRequiredViewAsType(source, R.id.rl_like_video, "field 'rlLikeVideo'", RoundConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_video_status, "field 'tvCommentVideoStatus' and method 'onClick'");
    target.tvCommentVideoStatus = Utils.castView(view, R.id.tv_comment_video_status, "field 'tvCommentVideoStatus'", RoundTextView.class);
    view7f0a0a97 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommentVideo = Utils.findRequiredViewAsType(source, R.id.tv_comment_video, "field 'tvCommentVideo'", TextView.class);
    target.rlCommentVideo = Utils.findRequiredViewAsType(source, R.id.rl_comment_video, "field 'rlCommentVideo'", RoundConstraintLayout.class);
    // The fans row binds its label and container here. Its clickable status view is bound last,
    // after tvRule.
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.rlFans = Utils.findRequiredViewAsType(source, R.id.rl_fans, "field 'rlFans'", RoundConstraintLayout.class);
    // tvRule is cast to a plain TextView, while the status views are RoundTextView. A layout
    // change must keep these types or the cast throws.
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onClick'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    view7f0a0b88 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans_status, "field 'tvFansStatus' and method 'onClick'");
    target.tvFansStatus = Utils.castView(view, R.id.tv_fans_status, "field 'tvFansStatus'", RoundTextView.class);
    view7f0a0acd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local so the field can be cleared before the activity's fields are
    // nulled.
    NewUserActiveActivity target = this.target;
    // A second unbind finds target already null and stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views that belong to a layout being
    // torn down.
    target.ivTop = null;
    target.guideline = null;
    target.tvSysj = null;
    target.tvDay = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tvHour = null;
    target.ivInviteBg = null;
    target.ivGo = null;
    target.tvTagStatus = null;
    target.tvTag = null;
    target.rlTag = null;
    target.tvShareStatus = null;
    target.tvShare = null;
    target.rlShare = null;
    target.tvDynamicStatus = null;
    target.tvDynamic = null;
    target.rlDynamic = null;
    target.tvLikeVideoStatus = null;
    target.tvLikeVideo = null;
    target.rlLikeVideo = null;
    target.tvCommentVideoStatus = null;
    target.tvCommentVideo = null;
    target.rlCommentVideo = null;
    target.tvFans = null;
    target.rlFans = null;
    target.tvRule = null;
    target.tvFansStatus = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the activity. The stored view is then dropped.
    view7f0a0462.setOnClickListener(null);
    view7f0a0462 = null;
    view7f0a0bba.setOnClickListener(null);
    view7f0a0bba = null;
    view7f0a0b9d.setOnClickListener(null);
    view7f0a0b9d = null;
    view7f0a0abc.setOnClickListener(null);
    view7f0a0abc = null;
    view7f0a0b0b.setOnClickListener(null);
    view7f0a0b0b = null;
    view7f0a0a97.setOnClickListener(null);
    view7f0a0a97 = null;
    view7f0a0b88.setOnClickListener(null);
    view7f0a0b88 = null;
    view7f0a0acd.setOnClickListener(null);
    view7f0a0acd = null;
  }
}
