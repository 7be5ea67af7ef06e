/*
 * Connects a LawHelpVideoDetailsActivity to its layout's views through ButterKnife's Utils
 * helpers, and releases them again. Binding looks up each id under a root view and writes the
 * result into the activity's fields. Eight of these views also get debounced click listeners, and
 * all of them call the activity's onViewClicked. The eight views are kept in this object so that
 * unbind, which may run only once, can clear the activity's fields and then strip the listeners,
 * which removes the link from the views back to the activity.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.video.MyStandardGSYVideoPlayer;
import com.dalretro.lanlinghui.ui.RecyclerViewEmptySupport;
import com.dalretro.lanlinghui.widget.MyExpandTextView;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.scroll.MyNestedScrollView;
import com.dalretro.lanlinghui.widget.ui.CountDownProgressBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.roundview.RoundTextView;

public class LawHelpVideoDetailsActivity_ViewBinding implements Unbinder {
  private LawHelpVideoDetailsActivity target;

  /**
   * Each of these eight fields holds a clickable view only so unbind can detach its listener. Two
   * of them, for iv_close and llChildLike, have no matching activity field.
   */
  private View giveClick;

  private View commentClick;

  private View forwardClick;

  private View clCommentClick;

  private View tvSortClick;

  private View tvCloseClick;

  private View ivCloseClick;

  private View llChildLikeClick;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, and
   * every id is searched from the top of the window.
   */
  public LawHelpVideoDetailsActivity_ViewBinding(LawHelpVideoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id that is absent under source, or that is bound to a view of a class other than the one
   * requested, makes the lookup throw IllegalStateException naming the field. The whole binding
   * then fails at the first bad id.
   */
  public LawHelpVideoDetailsActivity_ViewBinding(final LawHelpVideoDetailsActivity target,
      View source) {
    this.target = target;

    // Lookups run in declaration order only, and no binding here depends on another view having
    // been bound first.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivMovie = Utils.findRequiredViewAsType(source, R.id.ivMovie, "field 'ivMovie'", ImageView.class);
    target.tvMovie = Utils.findRequiredViewAsType(source, R.id.tvMovie, "field 'tvMovie'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.ivTime, "field 'ivTime'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tvBrief, "field 'tvBrief'", MyExpandTextView.class);
    target.flexLayout = Utils.findRequiredViewAsType(source, R.id.flexLayout, "field 'flexLayout'", FlexboxLayout.class);
    View view;
    // Clickable views are fetched untyped first, so the same reference can be cast into the
    // activity field, kept for unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.give, "field 'give' and method 'onViewClicked'");
    target.give = Utils.castView(view, R.id.give, "field 'give'", LinearLayout.class);
    giveClick = view;
    // The clicked view is passed through unchanged, which is what lets the single onViewClicked
    // tell the eight sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the captured final parameter, so each listener holds the activity until unbind
        // removes it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onViewClicked'");
    target.comment = Utils.castView(view, R.id.comment, "field 'comment'", LinearLayout.class);
    commentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forward, "field 'forward' and method 'onViewClicked'");
    target.forward = Utils.castView(view, R.id.forward, "field 'forward'", LinearLayout.class);
    forwardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tvRecommend, "field 'tvRecommend'", TextView.class);
    // Two SmartRefreshLayout instances are bound, swipeRefreshLayout here and refresh_layout
    // further down, each under its own id.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.ivGive = Utils.findRequiredViewAsType(source, R.id.ivGive, "field 'ivGive'", ImageView.class);
    target.tvGive = Utils.findRequiredViewAsType(source, R.id.tvGive, "field 'tvGive'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.ivComment, "field 'ivComment'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.ivForward = Utils.findRequiredViewAsType(source, R.id.ivForward, "field 'ivForward'", ImageView.class);
    target.tvForward = Utils.findRequiredViewAsType(source, R.id.tvForward, "field 'tvForward'", TextView.class);
    // detail_player must be the project's MyStandardGSYVideoPlayer class, or a subclass of it, or
    // the cast check throws.
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", MyStandardGSYVideoPlayer.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.videoFullContainer, "field 'videoFullContainer'", FrameLayout.class);
    target.tvOriginal = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'tvOriginal'", RoundTextView.class);
    target.tvReprint = Utils.findRequiredViewAsType(source, R.id.tv_reprint, "field 'tvReprint'", RoundTextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", RoundTextView.class);
    target.tvcategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvcategory'", RoundTextView.class);
    target.countdownBar = Utils.findRequiredViewAsType(source, R.id.countdownBar, "field 'countdownBar'", CountDownProgressBar.class);
    // etText is requested only as a TextView, so the layout may use an EditText or any other
    // TextView subclass for it.
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", TextView.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'ivSend'", ImageView.class);
    // clComment gets both an activity field and a listener, unlike iv_close and llChildLike below,
    // which get only the listener.
    view = Utils.findRequiredView(source, R.id.clComment, "field 'clComment' and method 'onViewClicked'");
    target.clComment = Utils.castView(view, R.id.clComment, "field 'clComment'", ConstraintLayout.class);
    clCommentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReplyNumber = Utils.findRequiredViewAsType(source, R.id.tv_reply_number, "field 'tvReplyNumber'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llCommentTitle = Utils.findRequiredViewAsType(source, R.id.ll_comment_title, "field 'llCommentTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSort, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tvSort, "field 'tvSort'", TextView.class);
    tvSortClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalComment = Utils.findRequiredViewAsType(source, R.id.tvTotalComment, "field 'tvTotalComment'", TextView.class);
    // rvChild is requested as RecyclerViewEmptySupport rather than a plain RecyclerView, so the
    // layout must use that class or a subclass.
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.rvChild, "field 'rvChild'", RecyclerViewEmptySupport.class);
    target.llMoreReply = Utils.findRequiredViewAsType(source, R.id.ll_more_reply, "field 'llMoreReply'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyNestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    // tv_close and iv_close both route to onViewClicked and can be told apart only by the view
    // passed in.
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is bound for iv_close and llChildLike. The description names no field, so
    // unbind has no activity field to clear for them.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llChildLike, "method 'onViewClicked'");
    llChildLikeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LawHelpVideoDetailsActivity target = this.target;
    // this.target is cleared before anything else, so a second call throws instead of working on
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object itself lives
    // on.
    target.toolbar = null;
    target.recyclerView = null;
    target.tvTitle = null;
    target.ivMovie = null;
    target.tvMovie = null;
    target.ivTime = null;
    target.tvTime = null;
    target.tvBrief = null;
    target.flexLayout = null;
    target.give = null;
    target.comment = null;
    target.forward = null;
    target.linearLayout = null;
    target.tvRecommend = null;
    target.swipeRefreshLayout = null;
    target.ivGive = null;
    target.tvGive = null;
    target.ivComment = null;
    target.tvComment = null;
    target.ivForward = null;
    target.tvForward = null;
    target.detailPlayer = null;
    target.ivShare = null;
    target.tvShare = null;
    target.videoFullContainer = null;
    target.tvOriginal = null;
    target.tvReprint = null;
    target.tvTag = null;
    target.tvcategory = null;
    target.countdownBar = null;
    target.etText = null;
    target.ivSend = null;
    target.clComment = null;
    target.tvReplyNumber = null;
    target.refreshLayout = null;
    target.llCommentTitle = null;
    target.tvSort = null;
    target.tvTotalComment = null;
    target.rvChild = null;
    target.llMoreReply = null;
    target.scrollView = null;
    target.tvClose = null;

    // Listeners are detached through this object's own fields, because the matching activity
    // fields were just set to null. iv_close and llChildLike can only be reached this way.
    giveClick.setOnClickListener(null);
    giveClick = null;
    commentClick.setOnClickListener(null);
    commentClick = null;
    forwardClick.setOnClickListener(null);
    forwardClick = null;
    clCommentClick.setOnClickListener(null);
    clCommentClick = null;
    tvSortClick.setOnClickListener(null);
    tvSortClick = null;
    tvCloseClick.setOnClickListener(null);
    tvCloseClick = null;
    ivCloseClick.setOnClickListener(null);
    ivCloseClick = null;
    llChildLikeClick.setOnClickListener(null);
    llChildLikeClick = null;
  }
}
