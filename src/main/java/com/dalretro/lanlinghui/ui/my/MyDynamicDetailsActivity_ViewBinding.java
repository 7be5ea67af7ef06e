/*
 * Connects MyDynamicDetailsActivity's view fields to the views in its layout with ButterKnife, and
 * routes clicks on ten of them to the activity's single onViewClicked handler. The constructor
 * looks up each id under a root view, checks its type and stores it in the activity field. For
 * each clickable view it also keeps the view in a field of its own and sets a debouncing listener
 * on it. unbind may run once after construction: it clears every activity field, then removes each
 * listener through the views kept here.
 */
package com.dalretro.lanlinghui.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.ui.RecyclerViewEmptySupport;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyDynamicDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private MyDynamicDetailsActivity target;

  /**
   * Each of these fields holds a view that got a click listener in the constructor. The view is
   * kept only so unbind can remove that listener, because unbind has already nulled the activity's
   * own fields by then.
   */
  private View circleImageViewView;

  private View giveView;

  private View likeView;

  private View commentView;

  private View forwardView;

  private View clCommentView;

  private View ivMoreView;

  private View ivCloseView;

  private View llChildLikeView;

  private View tvSortView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set; otherwise the required lookups below find nothing and throw.
   */
  public MyDynamicDetailsActivity_ViewBinding(MyDynamicDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it and calls onViewClicked on
   * it; source is the root under which every id is searched.
   */
  public MyDynamicDetailsActivity_ViewBinding(final MyDynamicDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent under source or the view is not of the given class. A layout change that drops or
    // retypes a view therefore fails here at bind time, not later as a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    // For a clickable view the lookup and the cast are split, so the untyped view can be cast into
    // the field and also given a listener. The description names the method as well, so a missing
    // view reports both uses.
    view = Utils.findRequiredView(source, R.id.circleImageView, "field 'circleImageView' and method 'onViewClicked'");
    target.circleImageView = Utils.castView(view, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    circleImageViewView = view;
    // DebouncingOnClickListener accepts one click and ignores others until a task it posts to the
    // main thread re-enables it, then hands the clicked view to doClick. All ten listeners call
    // the same onViewClicked, which must tell the sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivGive = Utils.findRequiredViewAsType(source, R.id.ivGive, "field 'ivGive'", ImageView.class);
    target.favourNum = Utils.findRequiredViewAsType(source, R.id.favourNum, "field 'favourNum'", TextView.class);
    // The give, like, comment and forward rows follow one pattern: the icon and count are plain
    // fields and only the enclosing LinearLayout takes clicks. A tap on the icon or number reaches
    // the row's listener unless that child view handles clicks itself.
    view = Utils.findRequiredView(source, R.id.give, "field 'give' and method 'onViewClicked'");
    target.give = Utils.castView(view, R.id.give, "field 'give'", LinearLayout.class);
    giveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
    target.likeNum = Utils.findRequiredViewAsType(source, R.id.likeNum, "field 'likeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onViewClicked'");
    target.like = Utils.castView(view, R.id.like, "field 'like'", LinearLayout.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.ivComment, "field 'ivComment'", ImageView.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.commentNum, "field 'commentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onViewClicked'");
    target.comment = Utils.castView(view, R.id.comment, "field 'comment'", LinearLayout.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivForward = Utils.findRequiredViewAsType(source, R.id.ivForward, "field 'ivForward'", ImageView.class);
    target.transpondNum = Utils.findRequiredViewAsType(source, R.id.transpondNum, "field 'transpondNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forward, "field 'forward' and method 'onViewClicked'");
    target.forward = Utils.castView(view, R.id.forward, "field 'forward'", LinearLayout.class);
    forwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'rvComment'", RecyclerView.class);
    // clComment is bound as a ConstraintLayout and is clickable, while commentLayout just below
    // has the same type but no listener. Swapping their ids in the layout would move the click
    // target without any error.
    view = Utils.findRequiredView(source, R.id.clComment, "field 'clComment' and method 'onViewClicked'");
    target.clComment = Utils.castView(view, R.id.clComment, "field 'clComment'", ConstraintLayout.class);
    clCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'commentLayout'", ConstraintLayout.class);
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tvNoComment, "field 'tvNoComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Some ids use underscores where the field names do not, as tv_private does for tvPrivate; the
    // id, not the field name, is what must match the layout.
    target.tvPrivate = Utils.findRequiredViewAsType(source, R.id.tv_private, "field 'tvPrivate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvChildComment = Utils.findRequiredViewAsType(source, R.id.tvChildComment, "field 'tvChildComment'", TextView.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.nameLayout, "field 'nameLayout'", LinearLayout.class);
    target.ivChildLike = Utils.findRequiredViewAsType(source, R.id.ivChildLike, "field 'ivChildLike'", ImageView.class);
    target.tvChildLike = Utils.findRequiredViewAsType(source, R.id.tvChildLike, "field 'tvChildLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llChildLike, "field 'llChildLike' and method 'onViewClicked'");
    target.llChildLike = Utils.castView(view, R.id.llChildLike, "field 'llChildLike'", LinearLayout.class);
    llChildLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clFirstCommentItem = Utils.findRequiredViewAsType(source, R.id.clFirstCommentItem, "field 'clFirstCommentItem'", ConstraintLayout.class);
    target.tvReplyNumber = Utils.findRequiredViewAsType(source, R.id.tv_reply_number, "field 'tvReplyNumber'", TextView.class);
    // rvChild must be a RecyclerViewEmptySupport in the layout, not a plain RecyclerView, or the
    // type check in this lookup throws.
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.rvChild, "field 'rvChild'", RecyclerViewEmptySupport.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llMoreReply = Utils.findRequiredViewAsType(source, R.id.ll_more_reply, "field 'llMoreReply'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // vSplit is looked up with findRequiredView and no class, so any View type is accepted for it.
    target.vSplit = Utils.findRequiredView(source, R.id.vSplit, "field 'vSplit'");
    // etText is checked only against TextView, which an EditText in the layout also passes because
    // it extends TextView.
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", TextView.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'ivSend'", ImageView.class);
    target.imageSingle = Utils.findRequiredViewAsType(source, R.id.imageSingle, "field 'imageSingle'", RoundedImageView.class);
    target.llCommentTitle = Utils.findRequiredViewAsType(source, R.id.ll_comment_title, "field 'llCommentTitle'", LinearLayout.class);
    // tvSort is the tenth and last view to get a listener; unbind removes the listeners from the
    // same ten views.
    view = Utils.findRequiredView(source, R.id.tvSort, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tvSort, "field 'tvSort'", TextView.class);
    tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalComment = Utils.findRequiredViewAsType(source, R.id.tvTotalComment, "field 'tvTotalComment'", TextView.class);
    target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tvCommentTitle, "field 'tvCommentTitle'", TextView.class);
  }

  /**
   * Releases the bindings; a second call throws, since target is already null by then.
   */
  @Override
  public void unbind() {
    MyDynamicDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes any repeat call hit the check above; the field resets below
    // use the local copy.
    this.target = null;

    // Every field set in the constructor is reset, including non-clickable views, so the activity
    // no longer holds any of the bound views.
    target.toolbar = null;
    target.circleImageView = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvDetail = null;
    target.recyclerView = null;
    target.ivGive = null;
    target.favourNum = null;
    target.give = null;
    target.ivLike = null;
    target.likeNum = null;
    target.like = null;
    target.ivComment = null;
    target.commentNum = null;
    target.comment = null;
    target.ivForward = null;
    target.transpondNum = null;
    target.forward = null;
    target.rvComment = null;
    target.clComment = null;
    target.commentLayout = null;
    target.tvNoComment = null;
    target.ivMore = null;
    target.tvPrivate = null;
    target.ivClose = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvCreateTime = null;
    target.tvChildComment = null;
    target.nameLayout = null;
    target.ivChildLike = null;
    target.tvChildLike = null;
    target.llChildLike = null;
    target.clFirstCommentItem = null;
    target.tvReplyNumber = null;
    target.rvChild = null;
    target.refreshLayout = null;
    target.llMoreReply = null;
    target.scrollView = null;
    target.vSplit = null;
    target.etText = null;
    target.ivSend = null;
    target.imageSingle = null;
    target.llCommentTitle = null;
    target.tvSort = null;
    target.tvTotalComment = null;
    target.tvCommentTitle = null;

    // The listeners are removed through the fields kept here, because the activity's fields were
    // just set to null. Each anonymous listener captures the activity, so leaving one on a view
    // would keep the activity reachable from that view.
    circleImageViewView.setOnClickListener(null);
    circleImageViewView = null;
    giveView.setOnClickListener(null);
    giveView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    forwardView.setOnClickListener(null);
    forwardView = null;
    clCommentView.setOnClickListener(null);
    clCommentView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    llChildLikeView.setOnClickListener(null);
    llChildLikeView = null;
    tvSortView.setOnClickListener(null);
    tvSortView = null;
  }
}
