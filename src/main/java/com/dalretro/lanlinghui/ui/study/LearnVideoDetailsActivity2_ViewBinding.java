/*
 * Connects a LearnVideoDetailsActivity2 instance to the views in its layout and later disconnects
 * it. The constructor looks up each required view by resource id, casts it to the field's declared
 * type, and stores it on the activity. It also gives ten of those views a click listener that
 * forwards to the activity's onViewClicked. unbind clears every one of those fields, removes the
 * ten listeners, and can be called only once per binding.
 */
package com.dalretro.lanlinghui.ui.study;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.base.video.MyStandardGSYVideoPlayer;
import com.dalretro.lanlinghui.widget.MyExpandTextView;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.ui.CountDownProgressBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the two pieces of state that unbind needs: the bound activity and the ten views that got a
 * click listener.
 */
public class LearnVideoDetailsActivity2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value is how unbind detects that the
   * bindings have already been released.
   */
  private LearnVideoDetailsActivity2 target;

  /**
   * Raw references to the clickable views, kept apart from the activity's fields. unbind nulls
   * those fields before it detaches listeners, so it still needs these references to reach the
   * views.
   */
  private View ivHeadView;

  private View giveView;

  private View likeView;

  private View commentView;

  private View forwardView;

  private View appreciateView;

  private View rlAttentionView;

  private View tvAttentiondView;

  private View rlSetView;

  private View tvCloseView;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * content. The content view must already be set, because any required id that is missing makes
   * the lookup throw.
   */
  public LearnVideoDetailsActivity2_ViewBinding(LearnVideoDetailsActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup runs in turn, and the first missing id or wrong view type throws. In that case the
   * activity is left with only the fields bound before it.
   */
  public LearnVideoDetailsActivity2_ViewBinding(LearnVideoDetailsActivity2 target, View source) {
    this.target = target;

    // The quoted description is only used to build the error message when the view is absent or of
    // another type. It names the Java field, not the resource id.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One local variable is reused for every clickable view. Each use stores the view in its own
    // field before the variable is overwritten.
    View view;
    // Clickable views are found untyped first, so the same View can be cast for the field and also
    // kept as a plain View for unbinding.
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling doClick,
    // which guards against double handling of a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, so the view keeps a reference to the activity
        // until unbind removes it. Every clickable view routes to this same method, which must
        // tell them apart by v's id.
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivMovie = Utils.findRequiredViewAsType(source, R.id.ivMovie, "field 'ivMovie'", ImageView.class);
    target.tvMovie = Utils.findRequiredViewAsType(source, R.id.tvMovie, "field 'tvMovie'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.ivTime, "field 'ivTime'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // Typed lookups check the cast against the custom widget class, so a layout that uses a plain
    // TextView under this id fails here rather than later.
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tvBrief, "field 'tvBrief'", MyExpandTextView.class);
    target.flexLayout = Utils.findRequiredViewAsType(source, R.id.flexLayout, "field 'flexLayout'", FlexboxLayout.class);
    // The give, like, comment, forward and appreciate containers follow the same four steps as
    // ivHead: find, cast, remember, attach listener.
    view = Utils.findRequiredView(source, R.id.give, "field 'give' and method 'onViewClicked'");
    target.give = Utils.castView(view, R.id.give, "field 'give'", LinearLayout.class);
    giveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onViewClicked'");
    target.like = Utils.castView(view, R.id.like, "field 'like'", LinearLayout.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onViewClicked'");
    target.comment = Utils.castView(view, R.id.comment, "field 'comment'", LinearLayout.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forward, "field 'forward' and method 'onViewClicked'");
    target.forward = Utils.castView(view, R.id.forward, "field 'forward'", LinearLayout.class);
    forwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.appreciate, "field 'appreciate' and method 'onViewClicked'");
    target.appreciate = Utils.castView(view, R.id.appreciate, "field 'appreciate'", LinearLayout.class);
    appreciateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tvRecommend, "field 'tvRecommend'", TextView.class);
    // The field is named swipeRefreshLayout, but the cast requires a SmartRefreshLayout.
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
    // Resource ids from here on often use underscores while the fields use camel case. For
    // example, the id detail_player binds the field detailPlayer.
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", MyStandardGSYVideoPlayer.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.videoFullContainer, "field 'videoFullContainer'", FrameLayout.class);
    target.tvOriginal = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'tvOriginal'", RoundTextView.class);
    target.tvReprint = Utils.findRequiredViewAsType(source, R.id.tv_reprint, "field 'tvReprint'", RoundTextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", RoundTextView.class);
    // The field name is tvcategory in lower case, while the id is tv_category. The description
    // string keeps the field's exact spelling.
    target.tvcategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvcategory'", RoundTextView.class);
    // rl_attention and tv_attentiond are both clickable, and both send clicks to the same handler.
    view = Utils.findRequiredView(source, R.id.rl_attention, "field 'rlAttention' and method 'onViewClicked'");
    target.rlAttention = Utils.castView(view, R.id.rl_attention, "field 'rlAttention'", RoundLinearLayout.class);
    rlAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attentiond, "field 'tvAttentiond' and method 'onViewClicked'");
    target.tvAttentiond = Utils.castView(view, R.id.tv_attentiond, "field 'tvAttentiond'", RoundTextView.class);
    tvAttentiondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // countdownBar is bound but gets no listener, so taps on it never reach onViewClicked.
    target.countdownBar = Utils.findRequiredViewAsType(source, R.id.countdownBar, "field 'countdownBar'", CountDownProgressBar.class);
    view = Utils.findRequiredView(source, R.id.rl_set, "field 'rlSet' and method 'onViewClicked'");
    target.rlSet = Utils.castView(view, R.id.rl_set, "field 'rlSet'", RoundLinearLayout.class);
    rlSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSetName = Utils.findRequiredViewAsType(source, R.id.tv_set_name, "field 'tvSetName'", TextView.class);
    target.clVideoParent = Utils.findRequiredViewAsType(source, R.id.cl_video_parent, "field 'clVideoParent'", ConstraintLayout.class);
    target.clContentParent = Utils.findRequiredViewAsType(source, R.id.cl_content_parent, "field 'clContentParent'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // tv_close is the last clickable view, and the tenth with a saved reference.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Breaks the links between the views and the activity. After this the activity can be garbage
   * collected even if a view outlives it.
   */
  @Override
  public void unbind() {
    // Works on a local copy so that the field can be nulled before the rest of the work.
    LearnVideoDetailsActivity2 target = this.target;
    // A second call throws instead of doing nothing, so double unbinding shows up during
    // development.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent, so a later call hits the check above.
    this.target = null;

    // Each field set by the constructor is nulled, in the same order. A field added to the
    // constructor must also be added here, or the activity keeps that view alive.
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
    target.rlAttention = null;
    target.tvAttentiond = null;
    target.countdownBar = null;
    target.rlSet = null;
    target.tvSetName = null;
    target.clVideoParent = null;
    target.clContentParent = null;
    target.appBarLayout = null;
    target.tvClose = null;

    // Listeners are detached through the saved references because the activity's fields are
    // already null. Removing the listener drops its captured reference to the activity.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    giveView.setOnClickListener(null);
    giveView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    forwardView.setOnClickListener(null);
    forwardView = null;
    appreciateView.setOnClickListener(null);
    appreciateView = null;
    rlAttentionView.setOnClickListener(null);
    rlAttentionView = null;
    tvAttentiondView.setOnClickListener(null);
    tvAttentiondView = null;
    rlSetView.setOnClickListener(null);
    rlSetView = null;
    // Ends with all ten saved views nulled, leaving this binding holding no references.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
