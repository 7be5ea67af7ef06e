/*
 * Wires the views of LearnVideoDetailsActivity's layout into the activity's fields, and sends
 * clicks on ten of them to the activity's single onViewClicked method. The two-argument
 * constructor looks up each view under a source view and stores it on the target. For each
 * clickable view it also keeps the view in one of the view7f0a… fields and attaches a debouncing
 * listener. unbind undoes both steps: it clears the target's fields, then detaches each stored
 * listener, and it can succeed only once per binding.
 */
package com.dalretro.lanlinghui.ui.study;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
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
 * Butterknife binding object for one activity; an instance owns its listeners until unbind is
 * called.
 */
public class LearnVideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and a second unbind call detects
   * this and fails.
   */
  private LearnVideoDetailsActivity target;

  /**
   * Holds the ivHead view so unbind can later remove its click listener. Each of the nine fields
   * below follows the same pattern and pairs with one clickable view in the constructor.
   */
  private View view7f0a03fb;

  private View view7f0a031f;

  private View view7f0a0537;

  private View view7f0a01c1;

  private View view7f0a02f9;

  private View view7f0a00a9;

  private View view7f0a0793;

  private View view7f0a0a72;

  private View view7f0a07c4;

  private View view7f0a0a8f;

  /**
   * Binds against the activity's window decor view, so every required id must exist somewhere in
   * the whole window hierarchy. The content view must already be set, or the first required lookup
   * throws.
   */
  @UiThread
  public LearnVideoDetailsActivity_ViewBinding(LearnVideoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every required view under source. If an id is missing or its view has the wrong
   * class, Butterknife throws, and the quoted description names the field in the message. Must run
   * on the UI thread.
   */
  @UiThread
  public LearnVideoDetailsActivity_ViewBinding(final LearnVideoDetailsActivity target,
      View source) {
    this.target = target;

    // Reused temporary for each clickable view: the view is first found untyped, then cast into
    // the target field, then kept for unbind.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Clickable views follow three steps in order: find, cast with castView into the target field,
    // then remember in the matching view field. Skipping the last step would leave unbind unable
    // to detach that listener.
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    view7f0a03fb = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, then calls doClick. Every clickable view here forwards to the same onViewClicked,
    // which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the captured final constructor parameter, not this.target, so this call is not
        // affected when unbind nulls the field; unbind stops the calls by removing the listener
        // itself.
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
    // The five action rows give, like, comment, forward and appreciate are wired the same way.
    // Their icon and count children are bound further down as plain fields.
    view = Utils.findRequiredView(source, R.id.give, "field 'give' and method 'onViewClicked'");
    target.give = Utils.castView(view, R.id.give, "field 'give'", LinearLayout.class);
    view7f0a031f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onViewClicked'");
    target.like = Utils.castView(view, R.id.like, "field 'like'", LinearLayout.class);
    view7f0a0537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onViewClicked'");
    target.comment = Utils.castView(view, R.id.comment, "field 'comment'", LinearLayout.class);
    view7f0a01c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forward, "field 'forward' and method 'onViewClicked'");
    target.forward = Utils.castView(view, R.id.forward, "field 'forward'", LinearLayout.class);
    view7f0a02f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appreciate, "field 'appreciate' and method 'onViewClicked'");
    target.appreciate = Utils.castView(view, R.id.appreciate, "field 'appreciate'", LinearLayout.class);
    view7f0a00a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tvRecommend, "field 'tvRecommend'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    // Icon and count views inside the action rows get no listeners; only their parent rows receive
    // clicks.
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
    // The layout id detail_player maps to the field detailPlayer. The description string uses the
    // Java field name, so a lookup failure points at the field.
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", MyStandardGSYVideoPlayer.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.videoFullContainer, "field 'videoFullContainer'", FrameLayout.class);
    target.tvOriginal = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'tvOriginal'", RoundTextView.class);
    target.tvReprint = Utils.findRequiredViewAsType(source, R.id.tv_reprint, "field 'tvReprint'", RoundTextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", RoundTextView.class);
    target.tvcategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvcategory'", RoundTextView.class);
    // rl_attention and tv_attentiond both go to onViewClicked, so the activity must tell the two
    // attention controls apart by view.
    view = Utils.findRequiredView(source, R.id.rl_attention, "field 'rlAttention' and method 'onViewClicked'");
    target.rlAttention = Utils.castView(view, R.id.rl_attention, "field 'rlAttention'", RoundLinearLayout.class);
    view7f0a0793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attentiond, "field 'tvAttentiond' and method 'onViewClicked'");
    target.tvAttentiond = Utils.castView(view, R.id.tv_attentiond, "field 'tvAttentiond'", RoundTextView.class);
    view7f0a0a72 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.countdownBar = Utils.findRequiredViewAsType(source, R.id.countdownBar, "field 'countdownBar'", CountDownProgressBar.class);
    view = Utils.findRequiredView(source, R.id.rl_set, "field 'rlSet' and method 'onViewClicked'");
    target.rlSet = Utils.castView(view, R.id.rl_set, "field 'rlSet'", RoundLinearLayout.class);
    view7f0a07c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSetName = Utils.findRequiredViewAsType(source, R.id.tv_set_name, "field 'tvSetName'", TextView.class);
    target.clVideoParent = Utils.findRequiredViewAsType(source, R.id.cl_video_parent, "field 'clVideoParent'", ConstraintLayout.class);
    target.clContentParent = Utils.findRequiredViewAsType(source, R.id.cl_content_parent, "field 'clContentParent'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    view7f0a0a8f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every binding. Calling it a second time throws IllegalStateException because target was
   * nulled on the first call. Subclasses that override it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    LearnVideoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated call fails at the check above instead of
    // clearing again.
    this.target = null;

    // Dropping every view reference leaves the activity holding no views from this binding after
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
    target.rlAttention = null;
    target.tvAttentiond = null;
    target.countdownBar = null;
    target.rlSet = null;
    target.tvSetName = null;
    target.clVideoParent = null;
    target.clContentParent = null;
    target.appBarLayout = null;
    target.tvClose = null;

    // Listeners are removed through the remembered view fields, because the target's fields were
    // just nulled above. Each view field is then cleared as well.
    view7f0a03fb.setOnClickListener(null);
    view7f0a03fb = null;
    view7f0a031f.setOnClickListener(null);
    view7f0a031f = null;
    view7f0a0537.setOnClickListener(null);
    view7f0a0537 = null;
    view7f0a01c1.setOnClickListener(null);
    view7f0a01c1 = null;
    view7f0a02f9.setOnClickListener(null);
    view7f0a02f9 = null;
    view7f0a00a9.setOnClickListener(null);
    view7f0a00a9 = null;
    view7f0a0793.setOnClickListener(null);
    view7f0a0793 = null;
    view7f0a0a72.setOnClickListener(null);
    view7f0a0a72 = null;
    view7f0a07c4.setOnClickListener(null);
    view7f0a07c4 = null;
    view7f0a0a8f.setOnClickListener(null);
    view7f0a0a8f = null;
  }
}
