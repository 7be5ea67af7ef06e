/*
 * Wires the account-security screen's views into the fields of an AccountSecurityActivity and
 * sends clicks on eight rows to its single onViewClicked handler. The two-argument constructor
 * looks up each view by id under the given root, casts it to the field's type and stores it in the
 * activity. The one-argument form uses the activity window's decor view as that root. Clickable
 * rows are also kept in private fields so unbind can detach their listeners. Construct once after
 * the layout is in place, and call unbind exactly once when the screen is torn down, because a
 * second call throws.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is also how a
   * repeated unbind is detected.
   */
  private AccountSecurityActivity target;

  /**
   * Each of these click-view fields keeps the same view object that was assigned to the matching
   * activity field. This lets unbind remove the listener after the activity field has already been
   * cleared.
   */
  private View phoneClickView;

  private View wxClickView;

  private View qqClickView;

  private View passClickView;

  private View paymentPasswordClickView;

  private View realAuthenticationClickView;

  private View enterpriseCertificationClickView;

  private View llAppealClickView;

  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // the wrong type. The quoted text names the field in that error message.
    target.setTitle = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'setTitle'", TitleToolBar.class);
    // For clickable rows the view is fetched once as a plain View, then cast for the field and
    // reused for the listener, so the field and the listener always refer to the same object.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", LinearLayout.class);
    phoneClickView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a fast double tap runs onViewClicked once. The shared handler tells the rows
    // apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx, "field 'wx' and method 'onViewClicked'");
    target.wx = Utils.castView(view, R.id.wx, "field 'wx'", LinearLayout.class);
    wxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "field 'qq' and method 'onViewClicked'");
    target.qq = Utils.castView(view, R.id.qq, "field 'qq'", LinearLayout.class);
    qqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass, "field 'pass' and method 'onViewClicked'");
    target.pass = Utils.castView(view, R.id.pass, "field 'pass'", LinearLayout.class);
    passClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text and image views are bound as fields only and get no click listener.
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tvWx, "field 'tvWx'", TextView.class);
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tvQQ, "field 'tvQQ'", TextView.class);
    target.tvWxAccount = Utils.findRequiredViewAsType(source, R.id.tv_wx_account, "field 'tvWxAccount'", TextView.class);
    target.tvQQAccount = Utils.findRequiredViewAsType(source, R.id.tv_qq_account, "field 'tvQQAccount'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.paymentPasswordStatus = Utils.findRequiredViewAsType(source, R.id.paymentPasswordStatus, "field 'paymentPasswordStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.paymentPassword, "field 'paymentPassword' and method 'onViewClicked'");
    target.paymentPassword = Utils.castView(view, R.id.paymentPassword, "field 'paymentPassword'", LinearLayout.class);
    paymentPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.realAuthenticationImage = Utils.findRequiredViewAsType(source, R.id.realAuthenticationImage, "field 'realAuthenticationImage'", ImageView.class);
    target.realAuthenticationStatus = Utils.findRequiredViewAsType(source, R.id.realAuthenticationStatus, "field 'realAuthenticationStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.realAuthentication, "field 'realAuthentication' and method 'onViewClicked'");
    target.realAuthentication = Utils.castView(view, R.id.realAuthentication, "field 'realAuthentication'", LinearLayout.class);
    realAuthenticationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.enterpriseCertificationStatus = Utils.findRequiredViewAsType(source, R.id.enterpriseCertificationStatus, "field 'enterpriseCertificationStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.enterpriseCertification, "field 'enterpriseCertification' and method 'onViewClicked'");
    target.enterpriseCertification = Utils.castView(view, R.id.enterpriseCertification, "field 'enterpriseCertification'", LinearLayout.class);
    enterpriseCertificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAppeal, "field 'llAppeal' and method 'onViewClicked'");
    target.llAppeal = Utils.castView(view, R.id.llAppeal, "field 'llAppeal'", LinearLayout.class);
    llAppealClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first so the activity's fields can still be nulled through it after
    // this.target has been cleared.
    AccountSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to views of a layout that is going
    // away.
    target.setTitle = null;
    target.phone = null;
    target.wx = null;
    target.qq = null;
    target.pass = null;
    target.tvWx = null;
    target.tvQQ = null;
    target.tvWxAccount = null;
    target.tvQQAccount = null;
    target.tvPhone = null;
    target.paymentPasswordStatus = null;
    target.paymentPassword = null;
    target.realAuthenticationImage = null;
    target.realAuthenticationStatus = null;
    target.realAuthentication = null;
    target.enterpriseCertificationStatus = null;
    target.enterpriseCertification = null;
    target.llAppeal = null;

    // Listeners are removed as well because each anonymous listener captures target. Leaving them
    // in place would keep the activity reachable from the views.
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
    wxClickView.setOnClickListener(null);
    wxClickView = null;
    qqClickView.setOnClickListener(null);
    qqClickView = null;
    passClickView.setOnClickListener(null);
    passClickView = null;
    paymentPasswordClickView.setOnClickListener(null);
    paymentPasswordClickView = null;
    realAuthenticationClickView.setOnClickListener(null);
    realAuthenticationClickView = null;
    enterpriseCertificationClickView.setOnClickListener(null);
    enterpriseCertificationClickView = null;
    llAppealClickView.setOnClickListener(null);
    llAppealClickView = null;
  }
}
