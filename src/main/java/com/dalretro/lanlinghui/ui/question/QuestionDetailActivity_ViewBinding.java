// Generated code from Butter Knife. Do not modify!
package com.dalretro.lanlinghui.ui.question;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;
import de.hdodenhof.circleimageview.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the question-detail screen: the constructor fills the activity's view fields from a root
 * view and routes eleven clickable views to the activity's single onClick(View), and unbind()
 * reverses both, once.
 */
public class QuestionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null here means unbind() has already run.
   */
  private QuestionDetailActivity target;

  /**
   * This and the following View fields each hold one clickable view, so unbind() can remove its
   * listener after the activity's fields are nulled; they are non-null between construction and
   * unbind().
   */
  private View view7f0a06b0;

  private View view7f0a0215;

  private View view7f0a03fc;

  private View view7f0a02c6;

  private View view7f0a02e2;

  private View view7f0a0301;

  private View view7f0a03f9;

  private View view7f0a03fa;

  private View view7f0a05c2;

  private View view7f0a05c3;

  private View view7f0a0619;

  @UiThread
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    // Uses the window's decor view as the root for every lookup, so call it after setContentView;
    // an earlier call finds no views and the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent under source or the view has another type, so a layout change that drops or retypes
    // one of these ids fails here at bind time rather than later as a NullPointerException.
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ConsecutiveScrollerLayout.class);
    target.rvDesc = Utils.findRequiredViewAsType(source, R.id.rv_desc, "field 'rvDesc'", RecyclerView.class);
    target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.rv_answer, "field 'rvAnswer'", RecyclerView.class);
    // A view that is both a field and a click target is found once, cast with castView and kept in
    // the matching View field; the quoted text names both uses so an error message shows what
    // depended on the id.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view7f0a06b0 = view;
    // Each listener passes the tapped view p0 to onClick, which must tell the sources apart by it;
    // DebouncingOnClickListener drops a tap that comes before the main thread has run again after
    // the last accepted one, and that gate is shared by all such listeners, so two
    // near-simultaneous taps on different views give one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    view7f0a0215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up as RoundTextView, so the view with this id in the layout must be that class or a
    // subclass, or binding throws.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", RoundTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_attention, "field 'rlAttention' and method 'onClick'");
    target.rlAttention = Utils.castView(view, R.id.rl_attention, "field 'rlAttention'", RoundLinearLayout.class);
    view7f0a03fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.llCoin = Utils.findRequiredViewAsType(source, R.id.ll_coin, "field 'llCoin'", LinearLayout.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvRewardTime = Utils.findRequiredViewAsType(source, R.id.tv_reward_time, "field 'tvRewardTime'", RoundTextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", FlexboxLayout.class);
    // The attention, like and share rows reach the same onClick(View), which receives the row
    // itself as p0.
    view = Utils.findRequiredView(source, R.id.ll_attention_question, "field 'llAttentionQuestion' and method 'onClick'");
    target.llAttentionQuestion = Utils.castView(view, R.id.ll_attention_question, "field 'llAttentionQuestion'", LinearLayout.class);
    view7f0a02c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like_question, "field 'llLikeQuestion' and method 'onClick'");
    target.llLikeQuestion = Utils.castView(view, R.id.ll_like_question, "field 'llLikeQuestion'", LinearLayout.class);
    view7f0a02e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_question, "field 'llShareQuestion' and method 'onClick'");
    target.llShareQuestion = Utils.castView(view, R.id.ll_share_question, "field 'llShareQuestion'", LinearLayout.class);
    view7f0a0301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only: no listener and no stored View field.
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tvAnswerNum'", TextView.class);
    // rl_answer and rl_answer2 are separate views with separate listeners, both handled by
    // onClick(View) and told apart only by p0.
    view = Utils.findRequiredView(source, R.id.rl_answer, "field 'rlAnswer' and method 'onClick'");
    target.rlAnswer = Utils.castView(view, R.id.rl_answer, "field 'rlAnswer'", RoundLinearLayout.class);
    view7f0a03f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_answer2, "field 'rlAnswer2' and method 'onClick'");
    target.rlAnswer2 = Utils.castView(view, R.id.rl_answer2, "field 'rlAnswer2'", RoundLinearLayout.class);
    view7f0a03fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two sort toggles are plain TextViews; which one was tapped reaches onClick only as p0.
    view = Utils.findRequiredView(source, R.id.tvSortByHot, "field 'tvSortByHot' and method 'onClick'");
    target.tvSortByHot = Utils.castView(view, R.id.tvSortByHot, "field 'tvSortByHot'", TextView.class);
    view7f0a05c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSortByTime, "field 'tvSortByTime' and method 'onClick'");
    target.tvSortByTime = Utils.castView(view, R.id.tvSortByTime, "field 'tvSortByTime'", TextView.class);
    view7f0a05c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    target.flParent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'flParent'", FrameLayout.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    target.llCommentTitle = Utils.findRequiredViewAsType(source, R.id.ll_comment_title, "field 'llCommentTitle'", LinearLayout.class);
    // The id is tv_attentiond while the field is tvAttention; both are used as they stand, and the
    // id must match the layout exactly.
    view = Utils.findRequiredView(source, R.id.tv_attentiond, "field 'tvAttention' and method 'onClick'");
    target.tvAttention = Utils.castView(view, R.id.tv_attentiond, "field 'tvAttention'", RoundTextView.class);
    view7f0a0619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups are display-only fields with no listeners.
    target.tvAnswerTitle = Utils.findRequiredViewAsType(source, R.id.tv_answer_title, "field 'tvAnswerTitle'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.ivCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'ivCoin'", ImageView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // Throws on a second call; since target is nulled right after, the check also keeps a second
    // pass from calling setOnClickListener on View fields that are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no views, so activity code that runs later must not use these
    // fields.
    target.titleToolBar = null;
    target.smartRefreshLayout = null;
    target.scrollView = null;
    target.rvDesc = null;
    target.rvAnswer = null;
    target.tvName = null;
    target.ivPhoto = null;
    target.tvStatus = null;
    target.rlAttention = null;
    target.tvTime = null;
    target.tvQuestion = null;
    target.llCoin = null;
    target.tvCoin = null;
    target.llTime = null;
    target.tvRewardTime = null;
    target.tagLayout = null;
    target.llAttentionQuestion = null;
    target.llLikeQuestion = null;
    target.llShareQuestion = null;
    target.tvAnswerNum = null;
    target.rlAnswer = null;
    target.rlAnswer2 = null;
    target.tvSortByHot = null;
    target.tvSortByTime = null;
    target.llTag = null;
    target.flParent = null;
    target.ivCollect = null;
    target.tvCollectNum = null;
    target.llCommentTitle = null;
    target.tvAttention = null;
    target.tvAnswerTitle = null;
    target.ivLike = null;
    target.tvLikeNum = null;
    target.ivCoin = null;
    target.tvShareNum = null;
    target.ivShare = null;

    // Each stored click view drops its listener, which holds the activity through the captured
    // target, and is then forgotten; this step needs the View fields because the activity's own
    // fields are already null.
    view7f0a06b0.setOnClickListener(null);
    view7f0a06b0 = null;
    view7f0a0215.setOnClickListener(null);
    view7f0a0215 = null;
    view7f0a03fc.setOnClickListener(null);
    view7f0a03fc = null;
    view7f0a02c6.setOnClickListener(null);
    view7f0a02c6 = null;
    view7f0a02e2.setOnClickListener(null);
    view7f0a02e2 = null;
    view7f0a0301.setOnClickListener(null);
    view7f0a0301 = null;
    view7f0a03f9.setOnClickListener(null);
    view7f0a03f9 = null;
    view7f0a03fa.setOnClickListener(null);
    view7f0a03fa = null;
    view7f0a05c2.setOnClickListener(null);
    view7f0a05c2 = null;
    view7f0a05c3.setOnClickListener(null);
    view7f0a05c3 = null;
    view7f0a0619.setOnClickListener(null);
    view7f0a0619 = null;
  }
}
