/*
 * Binds a PublishVideoRedpackActivity's layout views into its fields with ButterKnife and sends
 * clicks on five of them to the activity's one onClick(View). The constructor looks up every view
 * under the given source view and throws if an id is missing or has the wrong type. It keeps each
 * clickable view so unbind can later detach its listener. unbind clears the activity's fields and
 * those listeners, and a second call throws.
 */
package com.dalretro.lanlinghui.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundTextView;

public class PublishVideoRedpackActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which also marks the binding as
   * already cleared.
   */
  private PublishVideoRedpackActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind can still reach
   * them to remove listeners after those fields are nulled.
   */
  private View totalMoneyClickView;

  private View decimalMoneyClickView;

  private View withdrawClickView;

  private View getRedpackClickView;

  private View publishClickView;

  public PublishVideoRedpackActivity_ViewBinding(PublishVideoRedpackActivity target) {
    // Searches the window's decor view, so the activity must have set its content view before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public PublishVideoRedpackActivity_ViewBinding(final PublishVideoRedpackActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view is another type, so a layout change fails at bind time rather than later.
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvTotalGet = Utils.findRequiredViewAsType(source, R.id.tv_total_get, "field 'tvTotalGet'", TextView.class);
    // Looked up as a plain View first because it serves both as a field and as a click source;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney' and method 'onClick'");
    target.tvTotalMoney = Utils.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    totalMoneyClickView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run its
    // queue once, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, which lets the single onClick tell the five buttons apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_decimal_money, "field 'tvDecimalMoney' and method 'onClick'");
    target.tvDecimalMoney = Utils.castView(view, R.id.tv_decimal_money, "field 'tvDecimalMoney'", TextView.class);
    decimalMoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
    // Withdraw and publish are cast to RoundTextView, so binding fails if the layout gives these
    // ids another view type.
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", RoundTextView.class);
    withdrawClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_get_redpack, "field 'ivGetRedpack' and method 'onClick'");
    target.ivGetRedpack = Utils.castView(view, R.id.iv_get_redpack, "field 'ivGetRedpack'", ImageView.class);
    getRedpackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clRedpack = Utils.findRequiredViewAsType(source, R.id.cl_redpack, "field 'clRedpack'", ConstraintLayout.class);
    target.rvRule = Utils.findRequiredViewAsType(source, R.id.rv_rule, "field 'rvRule'", RecyclerView.class);
    target.tvGetNum = Utils.findRequiredViewAsType(source, R.id.tv_get_num, "field 'tvGetNum'", TextView.class);
    target.tvPublishStatus = Utils.findRequiredViewAsType(source, R.id.tv_publish_status, "field 'tvPublishStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onClick'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", RoundTextView.class);
    publishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTimeType = Utils.findRequiredViewAsType(source, R.id.tv_time_type, "field 'tvTimeType'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'toolbar'", TitleToolBar.class);
  }

  @Override
  public void unbind() {
    PublishVideoRedpackActivity target = this.target;
    // A second unbind fails here with a clear message instead of a NullPointerException on the
    // already-nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so any later call trips the guard above.
    this.target = null;

    target.tvDay = null;
    target.tvTotalGet = null;
    target.tvTotalMoney = null;
    target.tvDecimalMoney = null;
    target.tvWithdraw = null;
    target.ivGetRedpack = null;
    target.clRedpack = null;
    target.rvRule = null;
    target.tvGetNum = null;
    target.tvPublishStatus = null;
    target.tvPublish = null;
    target.tvTimeType = null;
    target.toolbar = null;

    // Each anonymous listener holds the activity, so removing it breaks the view's link back to
    // the activity.
    totalMoneyClickView.setOnClickListener(null);
    totalMoneyClickView = null;
    decimalMoneyClickView.setOnClickListener(null);
    decimalMoneyClickView = null;
    withdrawClickView.setOnClickListener(null);
    withdrawClickView = null;
    getRedpackClickView.setOnClickListener(null);
    getRedpackClickView = null;
    publishClickView.setOnClickListener(null);
    publishClickView = null;
  }
}
