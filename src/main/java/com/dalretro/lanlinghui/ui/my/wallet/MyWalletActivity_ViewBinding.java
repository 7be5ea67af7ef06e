/*
 * Connects MyWalletActivity's fields and its single click handler to views in a layout. The
 * constructor looks up each view by id and stores the typed result in the activity's field. For
 * clickable views it also installs a debouncing listener that forwards to target.onViewClicked,
 * and it keeps its own reference to each of those views. unbind reverses this: it clears the
 * activity's fields and removes every listener it installed, and it can succeed only once per
 * binding.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundLinearLayout;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MyWalletActivity target;

  /**
   * Each ...Click field keeps the view whose listener this binding set, so unbind can remove it,
   * even for views such as recharge that have no field on the activity.
   */
  private View coinNumClick;

  private View balanceClick;

  private View lineLayoutClick;

  private View videoLayoutClick;

  private View creationLayoutClick;

  private View cardLayoutClick;

  private View withdrawClick;

  private View rechargeClick;

  private View walletExplainClick;

  private View publishLayoutClick;

  private View walletLayoutClick;

  private View questionLayoutClick;

  private View clCoinClick;

  private View clAssetsClick;

  private View billLayoutClick;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the required lookups fail.
   */
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If an id is missing from source, or a view is not of the expected class, Utils throws an
   * IllegalStateException whose message includes the quoted description, so a layout mismatch
   * shows up at bind time rather than as a null field later.
   */
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    // Reused for every clickable lookup; it only carries the view from findRequiredView through
    // the cast to the listener setup.
    View view;
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    // For views that are both a field and a click target, the view is found once, then cast for
    // the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.coinNum, "field 'coinNum' and method 'onViewClicked'");
    target.coinNum = Utils.castView(view, R.id.coinNum, "field 'coinNum'", TextView.class);
    coinNumClick = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its shared flag is reset
    // on the main thread, so rapid taps across all these views reach onViewClicked once; the
    // activity tells the views apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance, "field 'balance' and method 'onViewClicked'");
    target.balance = Utils.castView(view, R.id.balance, "field 'balance'", TextView.class);
    balanceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.balanceDecimal = Utils.findRequiredViewAsType(source, R.id.balance_decimal, "field 'balanceDecimal'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tvLine, "field 'tvLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lineLayout, "field 'lineLayout' and method 'onViewClicked'");
    target.lineLayout = Utils.castView(view, R.id.lineLayout, "field 'lineLayout'", LinearLayout.class);
    lineLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tvVideo, "field 'tvVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.videoLayout, "field 'videoLayout' and method 'onViewClicked'");
    target.videoLayout = Utils.castView(view, R.id.videoLayout, "field 'videoLayout'", LinearLayout.class);
    videoLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCreation = Utils.findRequiredViewAsType(source, R.id.tvCreation, "field 'tvCreation'", TextView.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tvPublish, "field 'tvPublish'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.creationLayout, "field 'creationLayout' and method 'onViewClicked'");
    target.creationLayout = Utils.castView(view, R.id.creationLayout, "field 'creationLayout'", LinearLayout.class);
    creationLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardLayout, "field 'cardLayout' and method 'onViewClicked'");
    target.cardLayout = Utils.castView(view, R.id.cardLayout, "field 'cardLayout'", LinearLayout.class);
    cardLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw, "field 'withdraw' and method 'onViewClicked'");
    target.withdraw = Utils.castView(view, R.id.withdraw, "field 'withdraw'", TextView.class);
    withdrawClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.moreLayout, "field 'moreLayout'", RoundLinearLayout.class);
    // From here on the views have only a click handler and no activity field, so the description
    // names just the method and nothing is cast.
    view = Utils.findRequiredView(source, R.id.recharge, "method 'onViewClicked'");
    rechargeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.walletExplain, "method 'onViewClicked'");
    walletExplainClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishLayout, "method 'onViewClicked'");
    publishLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.walletLayout, "method 'onViewClicked'");
    walletLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.questionLayout, "method 'onViewClicked'");
    questionLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_coin, "method 'onViewClicked'");
    clCoinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_assets, "method 'onViewClicked'");
    clAssetsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.billLayout, "method 'onViewClicked'");
    billLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before nulling the field, so the lines below can still clear the
    // activity's references.
    MyWalletActivity target = this.target;
    // A second unbind call ends up here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, the activity no longer holds the bound views, and reading any of
    // these fields after unbind gives null.
    target.titleToolBar = null;
    target.coinNum = null;
    target.balance = null;
    target.balanceDecimal = null;
    target.tvLine = null;
    target.lineLayout = null;
    target.tvVideo = null;
    target.videoLayout = null;
    target.tvCreation = null;
    target.tvPublish = null;
    target.tvQuestion = null;
    target.creationLayout = null;
    target.cardLayout = null;
    target.withdraw = null;
    target.moreLayout = null;

    // Each anonymous listener holds target, so leaving it on the view would keep the activity
    // reachable from that view.
    coinNumClick.setOnClickListener(null);
    coinNumClick = null;
    balanceClick.setOnClickListener(null);
    balanceClick = null;
    lineLayoutClick.setOnClickListener(null);
    lineLayoutClick = null;
    videoLayoutClick.setOnClickListener(null);
    videoLayoutClick = null;
    creationLayoutClick.setOnClickListener(null);
    creationLayoutClick = null;
    cardLayoutClick.setOnClickListener(null);
    cardLayoutClick = null;
    withdrawClick.setOnClickListener(null);
    withdrawClick = null;
    rechargeClick.setOnClickListener(null);
    rechargeClick = null;
    walletExplainClick.setOnClickListener(null);
    walletExplainClick = null;
    publishLayoutClick.setOnClickListener(null);
    publishLayoutClick = null;
    walletLayoutClick.setOnClickListener(null);
    walletLayoutClick = null;
    questionLayoutClick.setOnClickListener(null);
    questionLayoutClick = null;
    clCoinClick.setOnClickListener(null);
    clCoinClick = null;
    clAssetsClick.setOnClickListener(null);
    clAssetsClick = null;
    billLayoutClick.setOnClickListener(null);
    billLayoutClick = null;
  }
}
