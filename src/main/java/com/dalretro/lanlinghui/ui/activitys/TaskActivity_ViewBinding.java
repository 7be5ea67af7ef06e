/*
 * Binds the views of the task screen's layout into fields of a TaskActivity, and routes clicks on
 * sixteen of those views to that activity's onClick method. Each view is looked up in one root
 * view. Clickable views are also kept in fields of this class so their listeners can be removed
 * later. unbind reverses all of this: it clears the activity's view fields and detaches every
 * listener. It can run only once per instance.
 */
package com.dalretro.lanlinghui.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.scroll.MyScrollView;
import com.ui.roundview.RoundConstraintLayout;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;

/**
 * Holds the activity and the clickable views between binding and unbinding. After unbind the
 * instance cannot be used again, because the guard at the top of unbind throws on a second call.
 */
public class TaskActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here as its sign that the bindings
   * are already gone.
   */
  private TaskActivity target;

  /**
   * Each of the sixteen ...ClickView fields keeps the exact view that got a listener, so unbind
   * can set that listener back to null without looking the view up again.
   */
  private View ivCloseClickView;

  private View tvWithdrawalClickView;

  private View ivInviteClickView;

  private View tvSignClickView;

  private View tvWatchContinueClickView;

  private View tvGoGoodClickView;

  private View tvGoPublishClickView;

  private View tvGoLoginClickView;

  private View tvGoTagClickView;

  private View tvGoShareClickView;

  private View tvGoDynamicClickView;

  private View tvGoShortVideoClickView;

  private View tvGoAuthClickView;

  private View tvGoCreateClickView;

  private View tvGoFansClickView;

  private View tvRuleClickView;

  /**
   * Searches the window's decor view, so any view in the activity's inflated content can be found.
   * The content must already be set, or the first required lookup throws.
   */
  public TaskActivity_ViewBinding(TaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns every activity field in one pass from source. If any id is missing from source, or its
   * view has an unexpected class, the library throws and the constructor stops partway. Fields
   * bound before that point stay set.
   */
  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    this.target = target;

    // Finds the view by id and casts it in one call. The quoted text is used only to name the
    // field in the error message if the lookup or cast fails.
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    // Reused as a scratch reference for each clickable view. Its value matters only between its
    // lookup and the storing of its ...ClickView field.
    View view;
    // Clickable views are looked up untyped first so that the same instance can be cast for the
    // field, kept for unbind, and given a listener. The description names both the field and the
    // method for the error text.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    // castView throws rather than returning null when the found view is not an ImageView.
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    // Every clickable view gets its own debouncing listener, and each one forwards to the same
    // target.onClick. A quick second tap can therefore be dropped by the listener instead of
    // reaching the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, so the single onClick in the activity receives it and
        // must tell the sixteen sources apart from it.
        target.onClick(p0);
      }
    });
    // Display-only views such as this title and amount get a field but no listener. Nothing in
    // unbind beyond nulling the field is needed for them.
    target.tvAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_amount_title, "field 'tvAmountTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // Bound as a RoundTextView, so the layout must declare that class or a subclass under this id
    // for the cast to succeed.
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'tvWithdrawal' and method 'onClick'");
    target.tvWithdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'tvWithdrawal'", RoundTextView.class);
    tvWithdrawalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Container views like this one are bound with their layout class, so the activity can reach
    // them through this field.
    target.rlDailyTask = Utils.findRequiredViewAsType(source, R.id.rl_daily_task, "field 'rlDailyTask'", RoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_invite, "field 'ivInvite' and method 'onClick'");
    target.ivInvite = Utils.castView(view, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    ivInviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, so any view class at this id is accepted.
    target.vPlaceholder = Utils.findRequiredView(source, R.id.vPlaceholder, "field 'vPlaceholder'");
    target.tvSignTitle = Utils.findRequiredViewAsType(source, R.id.tv_sign_title, "field 'tvSignTitle'", TextView.class);
    // Follows the same four steps as ivClose: find, cast, remember, attach listener. The remember
    // step is what lets unbind detach this listener.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onClick'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", RoundTextView.class);
    tvSignClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The sign section's tip and container are bound right after its button. The order of lookups
    // does not matter to the result as long as every id exists.
    target.tvSignTip = Utils.findRequiredViewAsType(source, R.id.tv_sign_tip, "field 'tvSignTip'", TextView.class);
    target.rlSign = Utils.findRequiredViewAsType(source, R.id.rl_sign, "field 'rlSign'", RoundConstraintLayout.class);
    target.tvWatchTitle = Utils.findRequiredViewAsType(source, R.id.tv_watch_title, "field 'tvWatchTitle'", TextView.class);
    target.tvWatchAmount = Utils.findRequiredViewAsType(source, R.id.tv_watch_amount, "field 'tvWatchAmount'", TextView.class);
    target.tvWatchTip = Utils.findRequiredViewAsType(source, R.id.tv_watch_tip, "field 'tvWatchTip'", TextView.class);
    // Unlike most of the other action buttons, this one is cast to a plain TextView. The layout
    // view may be any TextView subclass.
    view = Utils.findRequiredView(source, R.id.tv_watch_continue, "field 'tvWatchContinue' and method 'onClick'");
    target.tvWatchContinue = Utils.castView(view, R.id.tv_watch_continue, "field 'tvWatchContinue'", TextView.class);
    tvWatchContinueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Container of the watch section, bound like the other section containers.
    target.rlWatch = Utils.findRequiredViewAsType(source, R.id.rl_watch, "field 'rlWatch'", RoundConstraintLayout.class);
    // From here the action buttons through tvGoFans are all RoundTextView casts. Each one gets its
    // own listener forwarding to the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_go_good, "field 'tvGoGood' and method 'onClick'");
    target.tvGoGood = Utils.castView(view, R.id.tv_go_good, "field 'tvGoGood'", RoundTextView.class);
    tvGoGoodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGoodTip = Utils.findRequiredViewAsType(source, R.id.tv_good_tip, "field 'tvGoodTip'", TextView.class);
    target.rlGood = Utils.findRequiredViewAsType(source, R.id.rl_good, "field 'rlGood'", RoundConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go_publish, "field 'tvGoPublish' and method 'onClick'");
    target.tvGoPublish = Utils.castView(view, R.id.tv_go_publish, "field 'tvGoPublish'", RoundTextView.class);
    tvGoPublishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_money_tip, "field 'tvMoneyTip'", TextView.class);
    target.rlMakeMoney = Utils.findRequiredViewAsType(source, R.id.rl_make_money, "field 'rlMakeMoney'", RoundConstraintLayout.class);
    // The login button follows the same find, cast, store and listen pattern. Its ClickView field
    // is what unbind later clears.
    view = Utils.findRequiredView(source, R.id.tv_go_login, "field 'tvGoLogin' and method 'onClick'");
    target.tvGoLogin = Utils.castView(view, R.id.tv_go_login, "field 'tvGoLogin'", RoundTextView.class);
    tvGoLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLoginTip = Utils.findRequiredViewAsType(source, R.id.tv_login_tip, "field 'tvLoginTip'", TextView.class);
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", RoundConstraintLayout.class);
    // Second RoundLinearLayout container, alongside rlDailyTask. The sections after it are bound
    // in the same way as those under the daily one.
    target.rlAchievementTask = Utils.findRequiredViewAsType(source, R.id.rl_achievement_task, "field 'rlAchievementTask'", RoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go_tag, "field 'tvGoTag' and method 'onClick'");
    target.tvGoTag = Utils.castView(view, R.id.tv_go_tag, "field 'tvGoTag'", RoundTextView.class);
    tvGoTagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTagTip = Utils.findRequiredViewAsType(source, R.id.tv_tag_tip, "field 'tvTagTip'", TextView.class);
    target.rlTag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rlTag'", RoundConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go_share, "field 'tvGoShare' and method 'onClick'");
    target.tvGoShare = Utils.castView(view, R.id.tv_go_share, "field 'tvGoShare'", RoundTextView.class);
    tvGoShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field and id are spelled rlSahre and rl_sahre in both the activity and the layout.
    // Renaming one without the other makes this lookup fail.
    target.rlSahre = Utils.findRequiredViewAsType(source, R.id.rl_sahre, "field 'rlSahre'", RoundConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go_dynamic, "field 'tvGoDynamic' and method 'onClick'");
    target.tvGoDynamic = Utils.castView(view, R.id.tv_go_dynamic, "field 'tvGoDynamic'", RoundTextView.class);
    tvGoDynamicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlDynamic = Utils.findRequiredViewAsType(source, R.id.rl_dynamic, "field 'rlDynamic'", RoundConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go_short_video, "field 'tvGoShortVideo' and method 'onClick'");
    target.tvGoShortVideo = Utils.castView(view, R.id.tv_go_short_video, "field 'tvGoShortVideo'", RoundTextView.class);
    tvGoShortVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlShortVideo = Utils.findRequiredViewAsType(source, R.id.rl_short_video, "field 'rlShortVideo'", RoundConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go_auth, "field 'tvGoAuth' and method 'onClick'");
    target.tvGoAuth = Utils.castView(view, R.id.tv_go_auth, "field 'tvGoAuth'", RoundTextView.class);
    tvGoAuthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound under the rlVrified and rl_vrified names as they stand. The same rule applies: field
    // and id must change together.
    target.rlVrified = Utils.findRequiredViewAsType(source, R.id.rl_vrified, "field 'rlVrified'", RoundConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go_create, "field 'tvGoCreate' and method 'onClick'");
    target.tvGoCreate = Utils.castView(view, R.id.tv_go_create, "field 'tvGoCreate'", RoundTextView.class);
    tvGoCreateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlCreator = Utils.findRequiredViewAsType(source, R.id.rl_creator, "field 'rlCreator'", RoundConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go_fans, "field 'tvGoFans' and method 'onClick'");
    target.tvGoFans = Utils.castView(view, R.id.tv_go_fans, "field 'tvGoFans'", RoundTextView.class);
    tvGoFansClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFansTip = Utils.findRequiredViewAsType(source, R.id.tv_fans_tip, "field 'tvFansTip'", TextView.class);
    target.rlFans = Utils.findRequiredViewAsType(source, R.id.rl_fans, "field 'rlFans'", RoundConstraintLayout.class);
    // The last clickable view. Its ClickView field is also the last one released at the end of
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onClick'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    tvRuleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining bindings are display or layout views with no click handling. They are assigned
    // after all listeners, which changes nothing for the caller.
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", TitleToolBar.class);
    // Typed as MyScrollView, so a plain ScrollView at this id would fail the cast.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollView.class);
    target.tvShareTip = Utils.findRequiredViewAsType(source, R.id.tv_share_tip, "field 'tvShareTip'", TextView.class);
    target.tvPublishDynamicTip = Utils.findRequiredViewAsType(source, R.id.tv_publish_dynamic_tip, "field 'tvPublishDynamicTip'", TextView.class);
    target.tvPublishShortTip = Utils.findRequiredViewAsType(source, R.id.tv_publish_short_tip, "field 'tvPublishShortTip'", TextView.class);
    // Final field assignment; after it returns, every field listed in unbind holds a view.
    target.tvBecomeCreatorTip = Utils.findRequiredViewAsType(source, R.id.tv_become_creator_tip, "field 'tvBecomeCreatorTip'", TextView.class);
  }

  /**
   * Clears the activity's references to its views and the listeners that point back to it. After
   * this runs, neither the views nor their listeners hold on to the activity.
   */
  @Override
  public void unbind() {
    // Copies target into a local before nulling the field, so the activity fields can still be
    // cleared through it below.
    TaskActivity target = this.target;
    // A second call finds null here and throws instead of running again on fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so the guard above rejects any later call even if a
    // step below throws.
    this.target = null;

    // Sets every view field that the constructor assigned back to null, in the same order they
    // were bound, plainly covering both the clickable and the display-only views.
    target.ivTop = null;
    target.ivClose = null;
    target.tvAmountTitle = null;
    target.tvAmount = null;
    target.tvWithdrawal = null;
    target.rlDailyTask = null;
    target.ivInvite = null;
    target.vPlaceholder = null;
    target.tvSignTitle = null;
    target.tvSign = null;
    target.tvSignTip = null;
    target.rlSign = null;
    target.tvWatchTitle = null;
    target.tvWatchAmount = null;
    target.tvWatchTip = null;
    target.tvWatchContinue = null;
    target.rlWatch = null;
    target.tvGoGood = null;
    target.tvGoodTip = null;
    target.rlGood = null;
    target.tvGoPublish = null;
    target.tvMoneyTip = null;
    target.rlMakeMoney = null;
    target.tvGoLogin = null;
    target.tvLoginTip = null;
    target.rlLogin = null;
    target.rlAchievementTask = null;
    target.tvGoTag = null;
    target.tvTagTip = null;
    target.rlTag = null;
    target.tvGoShare = null;
    target.rlSahre = null;
    target.tvGoDynamic = null;
    target.rlDynamic = null;
    target.tvGoShortVideo = null;
    target.rlShortVideo = null;
    target.tvGoAuth = null;
    target.rlVrified = null;
    target.tvGoCreate = null;
    target.rlCreator = null;
    target.tvGoFans = null;
    target.tvFansTip = null;
    target.rlFans = null;
    target.tvRule = null;
    target.clTop = null;
    target.toolBar = null;
    target.scrollView = null;
    target.tvShareTip = null;
    target.tvPublishDynamicTip = null;
    target.tvPublishShortTip = null;
    target.tvBecomeCreatorTip = null;

    // Each listener holds the final target from the constructor. Setting it to null on the
    // remembered view removes that last path from the view back to the activity.
    ivCloseClickView.setOnClickListener(null);
    // Dropping this class's own reference as well leaves it holding none of the views once unbind
    // finishes.
    ivCloseClickView = null;
    tvWithdrawalClickView.setOnClickListener(null);
    tvWithdrawalClickView = null;
    ivInviteClickView.setOnClickListener(null);
    ivInviteClickView = null;
    tvSignClickView.setOnClickListener(null);
    tvSignClickView = null;
    tvWatchContinueClickView.setOnClickListener(null);
    tvWatchContinueClickView = null;
    tvGoGoodClickView.setOnClickListener(null);
    tvGoGoodClickView = null;
    tvGoPublishClickView.setOnClickListener(null);
    tvGoPublishClickView = null;
    tvGoLoginClickView.setOnClickListener(null);
    tvGoLoginClickView = null;
    tvGoTagClickView.setOnClickListener(null);
    tvGoTagClickView = null;
    tvGoShareClickView.setOnClickListener(null);
    tvGoShareClickView = null;
    tvGoDynamicClickView.setOnClickListener(null);
    tvGoDynamicClickView = null;
    tvGoShortVideoClickView.setOnClickListener(null);
    tvGoShortVideoClickView = null;
    tvGoAuthClickView.setOnClickListener(null);
    tvGoAuthClickView = null;
    tvGoCreateClickView.setOnClickListener(null);
    tvGoCreateClickView = null;
    tvGoFansClickView.setOnClickListener(null);
    tvGoFansClickView = null;
    // Mirrors the last listener attached in the constructor. Every view that got a listener is
    // released here exactly once.
    tvRuleClickView.setOnClickListener(null);
    tvRuleClickView = null;
  }
}
