/*
 * Looks up the views of a video detail screen by resource id, stores each one into the matching
 * field of the given activity, and sends clicks on twelve of them to the activity's one
 * onViewClicked method through debouncing listeners. All lookups, casts and listener setup happen
 * in the constructor, so the activity's fields are usable only after it returns. unbind undoes
 * that work: it clears the activity's fields, removes every listener and drops its own references.
 * A second unbind call throws, because the cleared target field marks the binding as spent.
 */
package com.dalretro.lanlinghui.ui.study;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.video.MyStandardGSYVideoPlayer;
import com.dalretro.lanlinghui.ui.RecyclerViewEmptySupport;
import com.dalretro.lanlinghui.widget.MyExpandTextView;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.lanlinghui.widget.scroll.MyNestedScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements the Unbinder contract, so the activity can keep this object as a single handle and
 * call unbind when its views go away.
 */
public class MyLearnVideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in and later cleared; it is set to null by unbind and is then
   * the only sign that the bindings are gone.
   */
  private MyLearnVideoDetailsActivity target;

  /**
   * Each ...ClickView field holds the same View object that was cast into the activity's public
   * field. The copy is kept here because unbind nulls the activity's fields before it detaches the
   * listeners, and it still needs these views to do so.
   */
  private View ivHeadClickView;

  private View giveClickView;

  private View likeClickView;

  private View commentClickView;

  private View forwardClickView;

  private View appreciateClickView;

  private View ivCloseClickView;

  private View llChildLikeClickView;

  private View clCommentClickView;

  private View tvSortClickView;

  private View rlSetClickView;

  private View tvCloseClickView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The activity's content view must already be set, or the required lookups fail.
   */
  public MyLearnVideoDetailsActivity_ViewBinding(MyLearnVideoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id used below must resolve under source. The ButterKnife required lookups throw
   * IllegalStateException when an id is missing, and the quoted field description appears in that
   * message.
   */
  public MyLearnVideoDetailsActivity_ViewBinding(final MyLearnVideoDetailsActivity target,
      View source) {
    this.target = target;

    // Scratch reference reused for each clickable view. It carries the raw View from the lookup to
    // the cast and then to the listener setup.
    View view;
    // findRequiredViewAsType finds the view and casts it in one step. A view whose class does not
    // match the declared type fails here instead of at first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.titleToolbar, "field 'toolbar'", TitleToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerViewEmptySupport.class);
    // Views that also receive clicks are looked up as plain Views first and then cast. The uncast
    // reference is what gets stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    ivHeadClickView = view;
    // DebouncingOnClickListener (ButterKnife) ignores a click that arrives before the previous
    // accepted click's re-enable post has run. Its enabled flag is static, so one tap here can
    // also swallow a near-simultaneous tap on any of the other eleven views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged. Since all twelve listeners call the same
        // method, onViewClicked has to tell them apart, for example by getId().
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivMovie = Utils.findRequiredViewAsType(source, R.id.ivMovie, "field 'ivMovie'", ImageView.class);
    target.tvMovie = Utils.findRequiredViewAsType(source, R.id.tvMovie, "field 'tvMovie'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.ivTime, "field 'ivTime'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tvBrief, "field 'tvBrief'", MyExpandTextView.class);
    target.flexLayout = Utils.findRequiredViewAsType(source, R.id.flexLayout, "field 'flexLayout'", FlexboxLayout.class);
    // The give, like, comment, forward and appreciate containers follow the ivHead pattern. Each
    // one gets its own listener object, but all of them lead to the same handler.
    view = Utils.findRequiredView(source, R.id.give, "field 'give' and method 'onViewClicked'");
    target.give = Utils.castView(view, R.id.give, "field 'give'", LinearLayout.class);
    giveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onViewClicked'");
    target.like = Utils.castView(view, R.id.like, "field 'like'", LinearLayout.class);
    likeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onViewClicked'");
    target.comment = Utils.castView(view, R.id.comment, "field 'comment'", LinearLayout.class);
    commentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forward, "field 'forward' and method 'onViewClicked'");
    target.forward = Utils.castView(view, R.id.forward, "field 'forward'", LinearLayout.class);
    forwardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appreciate, "field 'appreciate' and method 'onViewClicked'");
    target.appreciate = Utils.castView(view, R.id.appreciate, "field 'appreciate'", LinearLayout.class);
    appreciateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views from here to the next clickable one are only stored. They are display targets such as
    // counters and icons, and they get no listener.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tvRecommend, "field 'tvRecommend'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.ivGive = Utils.findRequiredViewAsType(source, R.id.ivGive, "field 'ivGive'", ImageView.class);
    target.tvGive = Utils.findRequiredViewAsType(source, R.id.tvGive, "field 'tvGive'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.ivComment, "field 'ivComment'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.ivForward = Utils.findRequiredViewAsType(source, R.id.ivForward, "field 'ivForward'", ImageView.class);
    target.tvForward = Utils.findRequiredViewAsType(source, R.id.tvForward, "field 'tvForward'", TextView.class);
    target.ivAppreciate = Utils.findRequiredViewAsType(source, R.id.ivAppreciate, "field 'ivAppreciate'", ImageView.class);
    target.tvAppreciate = Utils.findRequiredViewAsType(source, R.id.tvAppreciate, "field 'tvAppreciate'", TextView.class);
    // The player must be declared in the layout as MyStandardGSYVideoPlayer or a subclass of it.
    // Otherwise the cast fails when the binding is built.
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", MyStandardGSYVideoPlayer.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.videoFullContainer, "field 'videoFullContainer'", FrameLayout.class);
    target.tvOriginal = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'tvOriginal'", RoundTextView.class);
    target.tvReprint = Utils.findRequiredViewAsType(source, R.id.tv_reprint, "field 'tvReprint'", RoundTextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", RoundTextView.class);
    target.tvcategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvcategory'", RoundTextView.class);
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tvNoComment, "field 'tvNoComment'", TextView.class);
    // The close icon is wired the same way as the other clickable views. Its stored view is
    // released in unbind alongside the rest.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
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
    // Only the llChildLike container is clickable. The icon and count views inside it, bound just
    // above, are plain fields, so a tap on them reaches this container's listener only through
    // normal view event handling.
    view = Utils.findRequiredView(source, R.id.llChildLike, "field 'llChildLike' and method 'onViewClicked'");
    target.llChildLike = Utils.castView(view, R.id.llChildLike, "field 'llChildLike'", LinearLayout.class);
    llChildLikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clFirstCommentItem = Utils.findRequiredViewAsType(source, R.id.clFirstCommentItem, "field 'clFirstCommentItem'", ConstraintLayout.class);
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.rvChild, "field 'rvChild'", RecyclerViewEmptySupport.class);
    target.llMoreReply = Utils.findRequiredViewAsType(source, R.id.ll_more_reply, "field 'llMoreReply'", LinearLayout.class);
    // vSplit is taken with no type check. The field therefore stays a plain View and no cast can
    // fail for it.
    target.vSplit = Utils.findRequiredView(source, R.id.vSplit, "field 'vSplit'");
    // etText is bound as a TextView, so any TextView subclass in the layout, an EditText included,
    // passes the cast.
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", TextView.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'ivSend'", ImageView.class);
    // clComment, tvSort, rlSet and tvClose below complete the twelve clickable views. Each keeps
    // its raw View in the matching ...ClickView field for unbind.
    view = Utils.findRequiredView(source, R.id.clComment, "field 'clComment' and method 'onViewClicked'");
    target.clComment = Utils.castView(view, R.id.clComment, "field 'clComment'", ConstraintLayout.class);
    clCommentClickView = view;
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
    tvSortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalComment = Utils.findRequiredViewAsType(source, R.id.tvTotalComment, "field 'tvTotalComment'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    // rlSet is cast to RoundLinearLayout. The layout has to declare that exact class or a subclass
    // of it for the binding to succeed.
    view = Utils.findRequiredView(source, R.id.rl_set, "field 'rlSet' and method 'onViewClicked'");
    target.rlSet = Utils.castView(view, R.id.rl_set, "field 'rlSet'", RoundLinearLayout.class);
    rlSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSetName = Utils.findRequiredViewAsType(source, R.id.tv_set_name, "field 'tvSetName'", TextView.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyNestedScrollView.class);
    // tvClose is the last clickable view bound. Its listener is also the last one removed in
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared. The local lets the nulling code
    // below reach the activity even after this.target has been set to null.
    MyLearnVideoDetailsActivity target = this.target;
    // Calling unbind twice gets through the first call, which sets target to null, and then throws
    // here on the second call. The throw happens before any ...ClickView field, already null by
    // then, is dereferenced, which would otherwise raise a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the teardown means a later unbind call fails fast at the
    // check above, even if the work below does not finish.
    this.target = null;

    // Every field set in the constructor is cleared here, sixty-five in all. Any field added to
    // the constructor needs a matching line in this list, or the activity keeps that view after
    // unbind.
    target.toolbar = null;
    target.recyclerView = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTitle = null;
    target.ivMovie = null;
    target.tvMovie = null;
    target.ivTime = null;
    target.tvTime = null;
    target.tvBrief = null;
    target.flexLayout = null;
    target.give = null;
    target.like = null;
    target.comment = null;
    target.forward = null;
    target.appreciate = null;
    target.linearLayout = null;
    target.tvRecommend = null;
    target.swipeRefreshLayout = null;
    target.ivGive = null;
    target.tvGive = null;
    target.ivLike = null;
    target.tvLike = null;
    target.ivComment = null;
    target.tvComment = null;
    target.ivForward = null;
    target.tvForward = null;
    target.ivAppreciate = null;
    target.tvAppreciate = null;
    target.detailPlayer = null;
    target.ivShare = null;
    target.tvShare = null;
    target.videoFullContainer = null;
    target.tvOriginal = null;
    target.tvReprint = null;
    target.tvTag = null;
    target.tvcategory = null;
    target.tvNoComment = null;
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
    target.rvChild = null;
    target.llMoreReply = null;
    target.vSplit = null;
    target.etText = null;
    target.ivSend = null;
    target.clComment = null;
    target.tvReplyNumber = null;
    target.refreshLayout = null;
    target.llCommentTitle = null;
    target.tvSort = null;
    target.tvTotalComment = null;
    target.emptyView = null;
    target.rlSet = null;
    target.tvSetName = null;
    target.clParent = null;
    target.scrollView = null;
    target.tvClose = null;

    // The anonymous listeners capture the constructor's final target parameter. Until a view's
    // listener is removed, that view still refers back to the activity, even though the activity's
    // own fields are already null.
    ivHeadClickView.setOnClickListener(null);
    ivHeadClickView = null;
    giveClickView.setOnClickListener(null);
    giveClickView = null;
    likeClickView.setOnClickListener(null);
    likeClickView = null;
    commentClickView.setOnClickListener(null);
    commentClickView = null;
    forwardClickView.setOnClickListener(null);
    forwardClickView = null;
    appreciateClickView.setOnClickListener(null);
    appreciateClickView = null;
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    llChildLikeClickView.setOnClickListener(null);
    llChildLikeClickView = null;
    clCommentClickView.setOnClickListener(null);
    clCommentClickView = null;
    tvSortClickView.setOnClickListener(null);
    tvSortClickView = null;
    rlSetClickView.setOnClickListener(null);
    rlSetClickView = null;
    // After this line both the activity's fields and this object's references are all null, so the
    // instance cannot be bound again and has to be thrown away.
    tvCloseClickView.setOnClickListener(null);
    tvCloseClickView = null;
  }
}
