/*
 * Binds the views of InviteFriendActivity's layout to its fields and routes clicks on five of them
 * to the activity's onClick, then undoes both in unbind. The constructor looks up every view by id
 * under a root view, and Utils throws if a required id is missing or has the wrong type, so the
 * layout and the fields must stay in step. The clickable views are also kept in private fields,
 * because unbind clears the activity's fields first and still needs those views to detach their
 * listeners. Each instance supports a single unbind call.
 */
package com.dalretro.lanlinghui.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.sunfusheng.marqueeview.MarqueeView;
import com.ui.roundview.RoundConstraintLayout;
import com.ui.roundview.RoundLinearLayout;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, and that null is how a second
   * unbind is detected.
   */
  private InviteFriendActivity target;

  /**
   * This field and the four View fields below keep the clickable views so that unbind can remove
   * their listeners after the target's own fields have been nulled.
   */
  private View tvInviteNumView;

  private View tvInviteAmountView;

  private View tvGoWithdrawView;

  private View ivGetRedpackView;

  private View ivInviteView;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * window; the activity's content view has to be set before this runs, or the required lookups
   * throw.
   */
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because the anonymous click listeners capture it and call
   * target.onClick.
   */
  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: it is found untyped, cast into the field,
    // saved for unbind, and given a listener.
    View view;
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.tvInviteNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_invite_num_title, "field 'tvInviteNumTitle'", TextView.class);
    target.clInviteNumTitle = Utils.findRequiredViewAsType(source, R.id.cl_invite_num_title, "field 'clInviteNumTitle'", ConstraintLayout.class);
    // The description names both the field and the method, so a missing view reports every binding
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.tv_invite_num, "field 'tvInviteNum' and method 'onClick'");
    target.tvInviteNum = Utils.castView(view, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
    tvInviteNumView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding. All five
    // listeners call the same onClick with the clicked view, which lets the activity branch on the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvInviteAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_invite_amount_title, "field 'tvInviteAmountTitle'", TextView.class);
    target.clAmountTitle = Utils.findRequiredViewAsType(source, R.id.cl_amount_title, "field 'clAmountTitle'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_amount, "field 'tvInviteAmount' and method 'onClick'");
    target.tvInviteAmount = Utils.castView(view, R.id.tv_invite_amount, "field 'tvInviteAmount'", TextView.class);
    tvInviteAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View, so no cast is done and any view type with this id is accepted.
    target.vDivide = Utils.findRequiredView(source, R.id.v_divide, "field 'vDivide'");
    view = Utils.findRequiredView(source, R.id.tv_go_withdraw, "field 'tvGoWithdraw' and method 'onClick'");
    target.tvGoWithdraw = Utils.castView(view, R.id.tv_go_withdraw, "field 'tvGoWithdraw'", TextView.class);
    tvGoWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clMyInvite = Utils.findRequiredViewAsType(source, R.id.cl_my_invite, "field 'clMyInvite'", RoundConstraintLayout.class);
    target.vPlaceholder = Utils.findRequiredView(source, R.id.v_placeholder, "field 'vPlaceholder'");
    target.vPlaceholder2 = Utils.findRequiredView(source, R.id.v_placeholder2, "field 'vPlaceholder2'");
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    view = Utils.findRequiredView(source, R.id.iv_get_redpack, "field 'ivGetRedpack' and method 'onClick'");
    target.ivGetRedpack = Utils.castView(view, R.id.iv_get_redpack, "field 'ivGetRedpack'", ImageView.class);
    ivGetRedpackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clRedpack = Utils.findRequiredViewAsType(source, R.id.cl_redpack, "field 'clRedpack'", ConstraintLayout.class);
    target.tvRedPackNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_red_pack_num_title, "field 'tvRedPackNumTitle'", TextView.class);
    target.tvRedPackNum = Utils.findRequiredViewAsType(source, R.id.tv_red_pack_num, "field 'tvRedPackNum'", TextView.class);
    target.rlRedPack = Utils.findRequiredViewAsType(source, R.id.rl_red_pack, "field 'rlRedPack'", RoundLinearLayout.class);
    target.rlReward = Utils.findRequiredViewAsType(source, R.id.rl_reward, "field 'rlReward'", RoundLinearLayout.class);
    target.tvIndex1 = Utils.findRequiredViewAsType(source, R.id.tv_index1, "field 'tvIndex1'", TextView.class);
    target.tvRule1 = Utils.findRequiredViewAsType(source, R.id.tv_rule1, "field 'tvRule1'", TextView.class);
    target.tvIndex2 = Utils.findRequiredViewAsType(source, R.id.tv_index2, "field 'tvIndex2'", TextView.class);
    target.tvRule2 = Utils.findRequiredViewAsType(source, R.id.tv_rule2, "field 'tvRule2'", TextView.class);
    target.llCondition = Utils.findRequiredViewAsType(source, R.id.ll_condition, "field 'llCondition'", LinearLayout.class);
    target.tvIndex3 = Utils.findRequiredViewAsType(source, R.id.tv_index3, "field 'tvIndex3'", TextView.class);
    target.tvRule3 = Utils.findRequiredViewAsType(source, R.id.tv_rule3, "field 'tvRule3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_invite, "field 'ivInvite' and method 'onClick'");
    target.ivInvite = Utils.castView(view, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    ivInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIntroTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_intro_title1, "field 'tvIntroTitle1'", TextView.class);
    target.llIntro1 = Utils.findRequiredViewAsType(source, R.id.ll_intro1, "field 'llIntro1'", LinearLayout.class);
    target.tvIntroTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_intro_title2, "field 'tvIntroTitle2'", TextView.class);
    target.llIntro2 = Utils.findRequiredViewAsType(source, R.id.ll_intro2, "field 'llIntro2'", LinearLayout.class);
    target.llRuleTitle = Utils.findRequiredViewAsType(source, R.id.ll_rule_title, "field 'llRuleTitle'", LinearLayout.class);
    target.tvRuleTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_rule_title1, "field 'tvRuleTitle1'", TextView.class);
    target.llRule1 = Utils.findRequiredViewAsType(source, R.id.ll_rule1, "field 'llRule1'", LinearLayout.class);
    target.tvRuleTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_rule_title2, "field 'tvRuleTitle2'", TextView.class);
    target.llRule2 = Utils.findRequiredViewAsType(source, R.id.ll_rule2, "field 'llRule2'", LinearLayout.class);
    target.tvRuleTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_rule_title3, "field 'tvRuleTitle3'", TextView.class);
    target.llRule3 = Utils.findRequiredViewAsType(source, R.id.ll_rule3, "field 'llRule3'", LinearLayout.class);
  }

  /**
   * Copies the target into a local and clears the field before anything else. A second call then
   * fails the null check and throws, instead of clearing fields again on an activity that is no
   * longer bound.
   */
  @Override
  public void unbind() {
    InviteFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
    target.ivTopBg = null;
    target.tvInviteNumTitle = null;
    target.clInviteNumTitle = null;
    target.tvInviteNum = null;
    target.tvInviteAmountTitle = null;
    target.clAmountTitle = null;
    target.tvInviteAmount = null;
    target.vDivide = null;
    target.tvGoWithdraw = null;
    target.clMyInvite = null;
    target.vPlaceholder = null;
    target.vPlaceholder2 = null;
    target.marqueeView = null;
    target.ivGetRedpack = null;
    target.clRedpack = null;
    target.tvRedPackNumTitle = null;
    target.tvRedPackNum = null;
    target.rlRedPack = null;
    target.rlReward = null;
    target.tvIndex1 = null;
    target.tvRule1 = null;
    target.tvIndex2 = null;
    target.tvRule2 = null;
    target.llCondition = null;
    target.tvIndex3 = null;
    target.tvRule3 = null;
    target.ivInvite = null;
    target.tvIntroTitle1 = null;
    target.llIntro1 = null;
    target.tvIntroTitle2 = null;
    target.llIntro2 = null;
    target.llRuleTitle = null;
    target.tvRuleTitle1 = null;
    target.llRule1 = null;
    target.tvRuleTitle2 = null;
    target.llRule2 = null;
    target.tvRuleTitle3 = null;
    target.llRule3 = null;

    // Uses the saved references because the target's matching fields are already null. Removing
    // the listeners drops the views' references to the anonymous listeners, which hold the target.
    tvInviteNumView.setOnClickListener(null);
    tvInviteNumView = null;
    tvInviteAmountView.setOnClickListener(null);
    tvInviteAmountView = null;
    tvGoWithdrawView.setOnClickListener(null);
    tvGoWithdrawView = null;
    ivGetRedpackView.setOnClickListener(null);
    ivGetRedpackView = null;
    ivInviteView.setOnClickListener(null);
    ivInviteView = null;
  }
}
