/*
 * Binds the invite screen's widgets from a layout to fields of an InviteActivity and routes taps
 * on seven of them to that activity's onClick. The constructor looks up every view by its resource
 * id in one fixed pass, casts it to the field's declared type and stores it on the activity. For
 * the clickable views it also keeps its own reference and installs a listener. unbind reverses
 * this: it clears every field on the activity, then detaches each listener. It may be called only
 * once per binding.
 */
package com.dalretro.lanlinghui.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.scroll.MyScrollView;
import com.ui.roundview.RoundFrameLayout;
import com.ui.roundview.RoundTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the only link between one activity instance and its bound views. Lookups happen once, in
 * the constructor. unbind is the single teardown step.
 */
public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null here as the marker that bindings
   * were already cleared.
   */
  private InviteActivity target;

  /**
   * This and the six fields below keep the raw View of each clickable widget. unbind nulls the
   * activity's fields first, so it needs these to remove the listeners afterwards.
   */
  private View ivCloseView;

  private View tvWithdrawView;

  private View tvLess10View;

  private View tvMore10View;

  private View flBtnView;

  private View flGetRedpackView;

  private View flInviteMoreView;

  /**
   * Uses the window's decor view as the search root. The activity's content view must therefore
   * already be set when this runs. Otherwise the first required lookup, iv_top, finds nothing and
   * construction fails.
   */
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required: a missing id or a view of the wrong class stops construction
   * with an exception. When that happens, the fields assigned before the failing line stay set and
   * the rest stay unset. The target is final so the anonymous listeners can capture it.
   */
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    // Finds the view and casts it to ImageView in one call. The quoted description is only used to
    // name the field in the error raised when the view is absent or of another class.
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    // A single local, reused for each of the seven clickable widgets, so that each one's raw View
    // can be stored, cast and given a listener.
    View view;
    // Looked up and cast in two steps rather than one, because the uncast View is also kept in
    // ivCloseView and receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled. A quick double tap therefore reaches onClick once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same target.onClick. The activity must tell the sources
        // apart, for example by v.getId().
        target.onClick(v);
      }
    });
    target.tvInviteNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_invite_num_title, "field 'tvInviteNumTitle'", TextView.class);
    target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
    target.tvInviteAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_invite_amount_title, "field 'tvInviteAmountTitle'", TextView.class);
    target.tvInviteAmount = Utils.findRequiredViewAsType(source, R.id.tv_invite_amount, "field 'tvInviteAmount'", TextView.class);
    // Cast to RoundTextView. If the layout puts a plain TextView under tv_withdraw, castView fails
    // here instead of at first use.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", RoundTextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_less_10 and tv_more_10 are bound identically and both report through onClick. Only the id
    // of v separates them.
    view = Utils.findRequiredView(source, R.id.tv_less_10, "field 'tvLess10' and method 'onClick'");
    target.tvLess10 = Utils.castView(view, R.id.tv_less_10, "field 'tvLess10'", TextView.class);
    tvLess10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_10, "field 'tvMore10' and method 'onClick'");
    target.tvMore10 = Utils.castView(view, R.id.tv_more_10, "field 'tvMore10'", TextView.class);
    tvMore10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llSelectTop and the text views after it are bound without listeners. Clicks on them are not
    // forwarded to the activity by this class.
    target.llSelectTop = Utils.findRequiredViewAsType(source, R.id.ll_select_top, "field 'llSelectTop'", LinearLayout.class);
    target.tvInviteOne = Utils.findRequiredViewAsType(source, R.id.tv_invite_one, "field 'tvInviteOne'", TextView.class);
    target.tvEarnSelfTitle = Utils.findRequiredViewAsType(source, R.id.tv_earn_self_title, "field 'tvEarnSelfTitle'", TextView.class);
    target.tvEarnOtherTitle = Utils.findRequiredViewAsType(source, R.id.tv_earn_other_title, "field 'tvEarnOtherTitle'", TextView.class);
    target.tvEarnSelf = Utils.findRequiredViewAsType(source, R.id.tv_earn_self, "field 'tvEarnSelf'", TextView.class);
    target.tvEarnSelfUnit = Utils.findRequiredViewAsType(source, R.id.tv_earn_self_unit, "field 'tvEarnSelfUnit'", TextView.class);
    target.tvEarnOther = Utils.findRequiredViewAsType(source, R.id.tv_earn_other, "field 'tvEarnOther'", TextView.class);
    target.tvEarnOtherUnit = Utils.findRequiredViewAsType(source, R.id.tv_earn_other_unit, "field 'tvEarnOtherUnit'", TextView.class);
    // The button frame is cast to RoundFrameLayout, and flBtnView keeps the uncast reference for
    // unbind.
    view = Utils.findRequiredView(source, R.id.fl_btn, "field 'flBtn' and method 'onClick'");
    target.flBtn = Utils.castView(view, R.id.fl_btn, "field 'flBtn'", RoundFrameLayout.class);
    flBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clInvite = Utils.findRequiredViewAsType(source, R.id.cl_invite, "field 'clInvite'", ConstraintLayout.class);
    target.ivReward1 = Utils.findRequiredViewAsType(source, R.id.iv_reward1, "field 'ivReward1'", ImageView.class);
    target.tvRewardTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_reward_title1, "field 'tvRewardTitle1'", TextView.class);
    target.ivRedpack = Utils.findRequiredViewAsType(source, R.id.iv_redpack, "field 'ivRedpack'", ImageView.class);
    target.tvRedpackTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_redpack_title1, "field 'tvRedpackTitle1'", TextView.class);
    target.tvRedpackTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_redpack_title2, "field 'tvRedpackTitle2'", TextView.class);
    // flGetRedpack follows the same pattern: stored, cast to RoundFrameLayout, kept in
    // flGetRedpackView, forwarded to onClick.
    view = Utils.findRequiredView(source, R.id.fl_get_redpack, "field 'flGetRedpack' and method 'onClick'");
    target.flGetRedpack = Utils.castView(view, R.id.fl_get_redpack, "field 'flGetRedpack'", RoundFrameLayout.class);
    flGetRedpackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvGetRedpack = Utils.findRequiredViewAsType(source, R.id.tv_get_redpack, "field 'tvGetRedpack'", TextView.class);
    target.ivSplitLine1 = Utils.findRequiredViewAsType(source, R.id.iv_split_line1, "field 'ivSplitLine1'", ImageView.class);
    target.ivReward2 = Utils.findRequiredViewAsType(source, R.id.iv_reward2, "field 'ivReward2'", ImageView.class);
    target.tvRewardTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_reward_title2, "field 'tvRewardTitle2'", TextView.class);
    target.ivMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'ivMoney'", ImageView.class);
    target.tvGrandTotalAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_grand_total_amount_title, "field 'tvGrandTotalAmountTitle'", TextView.class);
    target.tvGrandTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_grand_total_amount, "field 'tvGrandTotalAmount'", TextView.class);
    target.ivSplitLine2 = Utils.findRequiredViewAsType(source, R.id.iv_split_line2, "field 'ivSplitLine2'", ImageView.class);
    target.ivReward3 = Utils.findRequiredViewAsType(source, R.id.iv_reward3, "field 'ivReward3'", ImageView.class);
    target.tvRewardTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_reward_title3, "field 'tvRewardTitle3'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvRankTitle = Utils.findRequiredViewAsType(source, R.id.tv_rank_title, "field 'tvRankTitle'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    // flInviteMore is the last of the seven clickable widgets. Everything bound after it only
    // receives a field.
    view = Utils.findRequiredView(source, R.id.fl_invite_more, "field 'flInviteMore' and method 'onClick'");
    target.flInviteMore = Utils.castView(view, R.id.fl_invite_more, "field 'flInviteMore'", RoundFrameLayout.class);
    flInviteMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clReward = Utils.findRequiredViewAsType(source, R.id.cl_reward, "field 'clReward'", ConstraintLayout.class);
    target.ivRankTitle = Utils.findRequiredViewAsType(source, R.id.iv_rank_title, "field 'ivRankTitle'", ImageView.class);
    target.tvCurMonthInvite = Utils.findRequiredViewAsType(source, R.id.tv_cur_month_invite, "field 'tvCurMonthInvite'", TextView.class);
    // findRequiredView without a type, so vRank1 accepts any View subclass the layout uses; only
    // its presence is checked.
    target.vRank1 = Utils.findRequiredView(source, R.id.vRank1, "field 'vRank1'");
    // Each rank photo must be a CircleImageView. A plain ImageView under this id fails the cast.
    target.ivRank1Photo = Utils.findRequiredViewAsType(source, R.id.iv_rank1_photo, "field 'ivRank1Photo'", CircleImageView.class);
    // vRankLevel1 is also bound untyped. vRank2, vRank3 and their level views below follow the
    // same pattern for the second and third places.
    target.vRankLevel1 = Utils.findRequiredView(source, R.id.v_rank_level1, "field 'vRankLevel1'");
    target.tvRewardLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_reward_level1, "field 'tvRewardLevel1'", RoundTextView.class);
    target.tvRank1Name = Utils.findRequiredViewAsType(source, R.id.tv_rank1_name, "field 'tvRank1Name'", TextView.class);
    target.tvRank1InviteNum = Utils.findRequiredViewAsType(source, R.id.tv_rank1_invite_num, "field 'tvRank1InviteNum'", TextView.class);
    target.llInvite1 = Utils.findRequiredViewAsType(source, R.id.ll_invite1, "field 'llInvite1'", LinearLayout.class);
    target.tvRank1InviteTitle = Utils.findRequiredViewAsType(source, R.id.tv_rank1_invite_title, "field 'tvRank1InviteTitle'", TextView.class);
    target.tvRank1InviteAmount = Utils.findRequiredViewAsType(source, R.id.tv_rank1_invite_amount, "field 'tvRank1InviteAmount'", TextView.class);
    target.vRank2 = Utils.findRequiredView(source, R.id.vRank2, "field 'vRank2'");
    target.ivRank2Photo = Utils.findRequiredViewAsType(source, R.id.iv_rank2_photo, "field 'ivRank2Photo'", CircleImageView.class);
    target.vRankLevel2 = Utils.findRequiredView(source, R.id.v_rank_level2, "field 'vRankLevel2'");
    target.tvRewardLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_reward_level2, "field 'tvRewardLevel2'", RoundTextView.class);
    target.tvRank2Name = Utils.findRequiredViewAsType(source, R.id.tv_rank2_name, "field 'tvRank2Name'", TextView.class);
    target.tvRank2InviteNum = Utils.findRequiredViewAsType(source, R.id.tv_rank2_invite_num, "field 'tvRank2InviteNum'", TextView.class);
    target.llInvite2 = Utils.findRequiredViewAsType(source, R.id.ll_invite2, "field 'llInvite2'", LinearLayout.class);
    target.tvRank2InviteAmount = Utils.findRequiredViewAsType(source, R.id.tv_rank2_invite_amount, "field 'tvRank2InviteAmount'", TextView.class);
    target.vRank3 = Utils.findRequiredView(source, R.id.vRank3, "field 'vRank3'");
    target.ivRank3Photo = Utils.findRequiredViewAsType(source, R.id.iv_rank3_photo, "field 'ivRank3Photo'", CircleImageView.class);
    target.vRankLevel3 = Utils.findRequiredView(source, R.id.v_rank_level3, "field 'vRankLevel3'");
    target.tvRewardLevel3 = Utils.findRequiredViewAsType(source, R.id.tv_reward_level3, "field 'tvRewardLevel3'", RoundTextView.class);
    target.tvRank3Name = Utils.findRequiredViewAsType(source, R.id.tv_rank3_name, "field 'tvRank3Name'", TextView.class);
    target.tvRank3InviteNum = Utils.findRequiredViewAsType(source, R.id.tv_rank3_invite_num, "field 'tvRank3InviteNum'", TextView.class);
    target.llInvite3 = Utils.findRequiredViewAsType(source, R.id.ll_invite3, "field 'llInvite3'", LinearLayout.class);
    target.tvRank3InviteAmount = Utils.findRequiredViewAsType(source, R.id.tv_rank3_invite_amount, "field 'tvRank3InviteAmount'", TextView.class);
    target.llAmount3 = Utils.findRequiredViewAsType(source, R.id.ll_amount3, "field 'llAmount3'", LinearLayout.class);
    // flTitleBar is a RoundFrameLayout, but unlike the clickable frames it gets no listener and no
    // separate stored reference.
    target.flTitleBar = Utils.findRequiredViewAsType(source, R.id.fl_title_bar, "field 'flTitleBar'", RoundFrameLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserAmount = Utils.findRequiredViewAsType(source, R.id.tv_user_amount, "field 'tvUserAmount'", TextView.class);
    target.tvUserNum = Utils.findRequiredViewAsType(source, R.id.tv_user_num, "field 'tvUserNum'", TextView.class);
    // The id is recyclerView, in camel case, unlike most ids here. Renaming it in the layout
    // requires the same change in this call.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.clRank = Utils.findRequiredViewAsType(source, R.id.cl_rank, "field 'clRank'", ConstraintLayout.class);
    target.ivRule = Utils.findRequiredViewAsType(source, R.id.iv_rule, "field 'ivRule'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    // The cast requires the project's MyScrollView, not a stock ScrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollView.class);
    // Once this line completes, every field assigned above holds a non-null view of its declared
    // type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", TitleToolBar.class);
  }

  /**
   * Intended to be called once when the activity's views are torn down. A second call throws
   * rather than silently doing nothing.
   */
  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the clearing below still
    // reaches the activity.
    InviteActivity target = this.target;
    // A null target means unbind already ran. The exception makes a double teardown visible
    // instead of clearing listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so this binding no longer references the activity even though
    // the fields below are still being reset.
    this.target = null;

    // Resets each bound field on the activity to null so it stops referencing the views. Any later
    // access to these fields from the activity will throw a NullPointerException.
    target.ivTop = null;
    target.ivClose = null;
    target.tvInviteNumTitle = null;
    target.tvInviteNum = null;
    target.tvInviteAmountTitle = null;
    target.tvInviteAmount = null;
    target.tvWithdraw = null;
    target.tvLess10 = null;
    target.tvMore10 = null;
    target.llSelectTop = null;
    target.tvInviteOne = null;
    target.tvEarnSelfTitle = null;
    target.tvEarnOtherTitle = null;
    target.tvEarnSelf = null;
    target.tvEarnSelfUnit = null;
    target.tvEarnOther = null;
    target.tvEarnOtherUnit = null;
    target.flBtn = null;
    target.clInvite = null;
    target.ivReward1 = null;
    target.tvRewardTitle1 = null;
    target.ivRedpack = null;
    target.tvRedpackTitle1 = null;
    target.tvRedpackTitle2 = null;
    target.flGetRedpack = null;
    target.tvGetRedpack = null;
    target.ivSplitLine1 = null;
    target.ivReward2 = null;
    target.tvRewardTitle2 = null;
    target.ivMoney = null;
    target.tvGrandTotalAmountTitle = null;
    target.tvGrandTotalAmount = null;
    target.ivSplitLine2 = null;
    target.ivReward3 = null;
    target.tvRewardTitle3 = null;
    target.ivTitle = null;
    target.tvRankTitle = null;
    target.tvRank = null;
    target.flInviteMore = null;
    target.clReward = null;
    target.ivRankTitle = null;
    target.tvCurMonthInvite = null;
    target.vRank1 = null;
    target.ivRank1Photo = null;
    target.vRankLevel1 = null;
    target.tvRewardLevel1 = null;
    target.tvRank1Name = null;
    target.tvRank1InviteNum = null;
    target.llInvite1 = null;
    target.tvRank1InviteTitle = null;
    target.tvRank1InviteAmount = null;
    target.vRank2 = null;
    target.ivRank2Photo = null;
    target.vRankLevel2 = null;
    target.tvRewardLevel2 = null;
    target.tvRank2Name = null;
    target.tvRank2InviteNum = null;
    target.llInvite2 = null;
    target.tvRank2InviteAmount = null;
    target.vRank3 = null;
    target.ivRank3Photo = null;
    target.vRankLevel3 = null;
    target.tvRewardLevel3 = null;
    target.tvRank3Name = null;
    target.tvRank3InviteNum = null;
    target.llInvite3 = null;
    target.tvRank3InviteAmount = null;
    target.llAmount3 = null;
    target.flTitleBar = null;
    target.tvUserName = null;
    target.tvUserAmount = null;
    target.tvUserNum = null;
    target.recyclerView = null;
    target.clRank = null;
    target.ivRule = null;
    target.tvContent = null;
    target.tvProtocol = null;
    target.clTop = null;
    target.scrollView = null;
    target.toolBar = null;

    // Removes each listener. The anonymous listeners capture the activity, so leaving them
    // attached would keep the views referencing the activity after unbind.
    ivCloseView.setOnClickListener(null);
    // Drops this binding's own view reference once its listener is gone. The same pair of steps
    // repeats for each of the six remaining clickable views.
    ivCloseView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    tvLess10View.setOnClickListener(null);
    tvLess10View = null;
    tvMore10View.setOnClickListener(null);
    tvMore10View = null;
    flBtnView.setOnClickListener(null);
    flBtnView = null;
    flGetRedpackView.setOnClickListener(null);
    flGetRedpackView = null;
    flInviteMoreView.setOnClickListener(null);
    flInviteMoreView = null;
  }
}
