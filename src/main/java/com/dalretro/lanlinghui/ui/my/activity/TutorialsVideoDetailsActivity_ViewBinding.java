/*
 * Binds the views of the tutorial video detail screen onto the activity's fields and wires four of
 * them to one click handler, then undoes all of it on unbind. The constructor looks up each view
 * by id under a source view, throwing if one is missing or of the wrong type, and keeps the four
 * clickable views so their listeners can be removed later. The give, comment, forward and close
 * views all call the activity's onViewClicked, so that method must tell them apart by the view
 * passed in. unbind must be called at most once, after which the activity holds none of these
 * views.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.ui.roundview.RoundTextView;

public class TutorialsVideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private TutorialsVideoDetailsActivity target;

  /**
   * Kept only so unbind can detach the listener installed on this view; the three click fields
   * below serve the same purpose for comment, forward and close.
   */
  private View giveClickView;
  private View commentClickView;
  private View forwardClickView;
  private View closeClickView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs, or every lookup below fails.
   */
  public TutorialsVideoDetailsActivity_ViewBinding(TutorialsVideoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TutorialsVideoDetailsActivity_ViewBinding(TutorialsVideoDetailsActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up as a plain View first, so the same instance
    // can be cast into the field, stored for unbind and given a listener.
    View view;
    // Each lookup throws IllegalStateException naming the field when the id is absent under source
    // or the view is not of the given class, so the layout must contain every id bound here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivMovie = Utils.findRequiredViewAsType(source, R.id.ivMovie, "field 'ivMovie'", ImageView.class);
    target.tvMovie = Utils.findRequiredViewAsType(source, R.id.tvMovie, "field 'tvMovie'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.ivTime, "field 'ivTime'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tvBrief, "field 'tvBrief'", MyExpandTextView.class);
    target.flexLayout = Utils.findRequiredViewAsType(source, R.id.flexLayout, "field 'flexLayout'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.give, "field 'give' and method 'onViewClicked'");
    target.give = Utils.castView(view, R.id.give, "field 'give'", LinearLayout.class);
    giveClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick; the anonymous
    // class captures target, so the view keeps the activity reachable until unbind clears the
    // listener.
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
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tvRecommend, "field 'tvRecommend'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.ivGive = Utils.findRequiredViewAsType(source, R.id.ivGive, "field 'ivGive'", ImageView.class);
    target.tvGive = Utils.findRequiredViewAsType(source, R.id.tvGive, "field 'tvGive'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.ivComment, "field 'ivComment'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.ivForward = Utils.findRequiredViewAsType(source, R.id.ivForward, "field 'ivForward'", ImageView.class);
    target.tvForward = Utils.findRequiredViewAsType(source, R.id.tvForward, "field 'tvForward'", TextView.class);
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", MyStandardGSYVideoPlayer.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.videoFullContainer, "field 'videoFullContainer'", FrameLayout.class);
    target.tvOriginal = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'tvOriginal'", RoundTextView.class);
    target.tvReprint = Utils.findRequiredViewAsType(source, R.id.tv_reprint, "field 'tvReprint'", RoundTextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", RoundTextView.class);
    target.tvcategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvcategory'", RoundTextView.class);
    target.countdownBar = Utils.findRequiredViewAsType(source, R.id.countdownBar, "field 'countdownBar'", CountDownProgressBar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // tv_close is bound last, but its clicks go to the same onViewClicked as give, comment and
    // forward.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes any later unbind throw rather
    // than clear the fields again.
    TutorialsVideoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be released even while the activity object itself
    // is still referenced.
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
    target.appBarLayout = null;
    target.tvClose = null;

    // Removing each listener drops the view's reference to the anonymous listener and, through it,
    // to the activity; the click views are then nulled so this binding holds no views either.
    giveClickView.setOnClickListener(null);
    giveClickView = null;
    commentClickView.setOnClickListener(null);
    commentClickView = null;
    forwardClickView.setOnClickListener(null);
    forwardClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
