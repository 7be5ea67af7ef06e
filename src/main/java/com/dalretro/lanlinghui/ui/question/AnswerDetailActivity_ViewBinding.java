/*
 * Finds the answer detail screen's views, stores them in the activity's fields, and sends taps on
 * ten of them to the activity's single onClick method. The constructor looks up each view by
 * resource id under the given root and casts it to the field's declared type. It stores each view
 * on the target, and clickable views also get a debouncing listener and are kept in this object's
 * own fields. unbind reverses all of this, and a second call throws IllegalStateException instead
 * of clearing again.
 */
package com.dalretro.lanlinghui.ui.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnswerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null means the bindings are already cleared, which is what
   * unbind checks for.
   */
  private AnswerDetailActivity target;

  /**
   * The click views are held here only so unbind can detach the listeners it attached, because the
   * matching target fields are nulled first.
   */
  private View photoClickView;

  private View nameClickView;

  private View attentionClickView;

  private View attentiondClickView;

  private View commentClickView;

  private View likeClickView;

  private View sortByHotClickView;

  private View sortByTimeClickView;

  private View sendClickView;

  private View clCommentClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups throw.
   */
  public AnswerDetailActivity_ViewBinding(AnswerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: an id missing under source, or a view of the wrong class, throws
   * instead of leaving a null field. The quoted strings only name the field and method in that
   * error message.
   */
  public AnswerDetailActivity_ViewBinding(final AnswerDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    // Finding the view and casting it are done as two steps so one uncast View can fill the typed
    // field and also be kept in photoClickView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    photoClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All ten listeners call the same target.onClick, so the activity must tell them apart
        // from the view that is passed in.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    nameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These fields are plain lookups with no listener, so unbind only has to null them.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", RoundTextView.class);
    target.tvMyAnswer = Utils.findRequiredViewAsType(source, R.id.tv_my_answer, "field 'tvMyAnswer'", RoundTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // This view is registered under rl_attention but cast to RoundLinearLayout; the layout must
    // declare that class or its subclass, or castView throws.
    view = Utils.findRequiredView(source, R.id.rl_attention, "field 'rlAttention' and method 'onClick'");
    target.rlAttention = Utils.castView(view, R.id.rl_attention, "field 'rlAttention'", RoundLinearLayout.class);
    attentionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The attention row and the tvAttentiond view each get their own listener, so either one
    // reaches onClick on its own.
    view = Utils.findRequiredView(source, R.id.tv_attentiond, "field 'tvAttentiond' and method 'onClick'");
    target.tvAttentiond = Utils.castView(view, R.id.tv_attentiond, "field 'tvAttentiond'", RoundTextView.class);
    attentiondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvDesc = Utils.findRequiredViewAsType(source, R.id.rv_desc, "field 'rvDesc'", RecyclerView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onClick'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    commentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onClick'");
    target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    likeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tvAnswerNum'", TextView.class);
    // The hot and time sort views both route to onClick, which must switch the ordering by which
    // of the two was tapped.
    view = Utils.findRequiredView(source, R.id.tvSortByHot, "field 'tvSortByHot' and method 'onClick'");
    target.tvSortByHot = Utils.castView(view, R.id.tvSortByHot, "field 'tvSortByHot'", TextView.class);
    sortByHotClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSortByTime, "field 'tvSortByTime' and method 'onClick'");
    target.tvSortByTime = Utils.castView(view, R.id.tvSortByTime, "field 'tvSortByTime'", TextView.class);
    sortByTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.rv_answer, "field 'rvAnswer'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ConsecutiveScrollerLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // vSplit is stored as a plain View with no cast, so any view class at that id is accepted.
    target.vSplit = Utils.findRequiredView(source, R.id.vSplit, "field 'vSplit'");
    // etText is typed as TextView, so the cast accepts any TextView subclass declared at that id.
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onClick'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    sendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // clComment is clickable as a whole container, separate from iv_send inside the same input
    // area.
    view = Utils.findRequiredView(source, R.id.clComment, "field 'clComment' and method 'onClick'");
    target.clComment = Utils.castView(view, R.id.clComment, "field 'clComment'", ConstraintLayout.class);
    clCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llCommentTitle = Utils.findRequiredViewAsType(source, R.id.ll_comment_title, "field 'llCommentTitle'", LinearLayout.class);
    target.tvAnswerTitle = Utils.findRequiredViewAsType(source, R.id.tv_answer_title, "field 'tvAnswerTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // this.target is copied and then nulled before any clearing, so a repeated unbind hits the
    // null check and throws instead of clearing twice.
    AnswerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields read null, so activity code must not touch them
    // once unbind has run.
    target.titleToolBar = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvMyAnswer = null;
    target.tvTime = null;
    target.rlAttention = null;
    target.tvAttentiond = null;
    target.rvDesc = null;
    target.tvCommentNum = null;
    target.llComment = null;
    target.ivLike = null;
    target.tvLikeNum = null;
    target.llLike = null;
    target.tvAnswerNum = null;
    target.tvSortByHot = null;
    target.tvSortByTime = null;
    target.rvAnswer = null;
    target.scrollView = null;
    target.smartRefreshLayout = null;
    target.vSplit = null;
    target.etText = null;
    target.ivSend = null;
    target.clComment = null;
    target.llCommentTitle = null;
    target.tvAnswerTitle = null;

    // Each listener is detached before its view reference is dropped, because the anonymous
    // listeners capture target and would otherwise stay reachable from the views.
    photoClickView.setOnClickListener(null);
    photoClickView = null;
    nameClickView.setOnClickListener(null);
    nameClickView = null;
    attentionClickView.setOnClickListener(null);
    attentionClickView = null;
    attentiondClickView.setOnClickListener(null);
    attentiondClickView = null;
    commentClickView.setOnClickListener(null);
    commentClickView = null;
    likeClickView.setOnClickListener(null);
    likeClickView = null;
    sortByHotClickView.setOnClickListener(null);
    sortByHotClickView = null;
    sortByTimeClickView.setOnClickListener(null);
    sortByTimeClickView = null;
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    clCommentClickView.setOnClickListener(null);
    clCommentClickView = null;
  }
}
