/*
 * Connects a CooperationAgreementActivity to its views: every annotated field is assigned from a
 * required view lookup under a root view, and the sign button and the checkbox row get click
 * listeners that forward to the activity's onClick. unbind nulls the fields, removes both
 * listeners and drops the kept view references.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.dalretro.lanlinghui.widget.empty.EmptyView;
import com.dalretro.lanlinghui.widget.scroll.ScrollChangeWebView;
import com.ui.roundview.RoundTextView;

public class CooperationAgreementActivity_ViewBinding implements Unbinder {
  private CooperationAgreementActivity target;

  /**
   * Kept so unbind can detach the listener after the target's fields are cleared.
   */
  private View tvSignView;

  private View llCheckboxView;

  public CooperationAgreementActivity_ViewBinding(CooperationAgreementActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CooperationAgreementActivity_ViewBinding(final CooperationAgreementActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ScrollChangeWebView.class);
    // findRequiredView then castView: the same view is stored as the field and also kept in
    // tvSignView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onClick'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", RoundTextView.class);
    tvSignView = view;
    // DebouncingOnClickListener filters repeated taps and forwards through doClick, which passes
    // the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBtm = Utils.findRequiredViewAsType(source, R.id.ll_btm, "field 'llBtm'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.ivCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'ivCheckbox'", ImageView.class);
    target.tvCheckbox = Utils.findRequiredViewAsType(source, R.id.tv_checkbox, "field 'tvCheckbox'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_checkbox, "field 'llCheckbox' and method 'onClick'");
    target.llCheckbox = Utils.castView(view, R.id.ll_checkbox, "field 'llCheckbox'", LinearLayout.class);
    llCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CooperationAgreementActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
    target.webView = null;
    target.tvSign = null;
    target.llBtm = null;
    target.emptyView = null;
    target.ivCheckbox = null;
    target.tvCheckbox = null;
    target.llCheckbox = null;

    // Removing the listeners releases the anonymous listeners, which hold the final target
    // reference.
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    llCheckboxView.setOnClickListener(null);
    llCheckboxView = null;
  }
}
