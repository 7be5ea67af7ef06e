/*
 * Binds the certification detail screen's views to EnterpriseCertificationInfoDetailActivity's
 * fields and clears them again on unbind. The constructor finds each view by id under a root view
 * and checks its class. This includes the three "et" fields bound as plain TextView, the eight
 * labels iv1 to iv8, ivFreezing and the content layout. No view here gets a listener, so unbind
 * only nulls the fields. It may be called once.
 */
package com.dalretro.lanlinghui.ui.my.setting.enterprise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class EnterpriseCertificationInfoDetailActivity_ViewBinding implements Unbinder {
  private EnterpriseCertificationInfoDetailActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view has to be set before
   * this runs.
   */
  public EnterpriseCertificationInfoDetailActivity_ViewBinding(
      EnterpriseCertificationInfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseCertificationInfoDetailActivity_ViewBinding(
      EnterpriseCertificationInfoDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, so the layout must contain all fourteen ids.
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.etCorporateNickname = Utils.findRequiredViewAsType(source, R.id.etCorporateNickname, "field 'etCorporateNickname'", TextView.class);
    target.etOrganizationType = Utils.findRequiredViewAsType(source, R.id.etOrganizationType, "field 'etOrganizationType'", TextView.class);
    target.etCreditCode = Utils.findRequiredViewAsType(source, R.id.etCreditCode, "field 'etCreditCode'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", TextView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", TextView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", TextView.class);
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'iv6'", TextView.class);
    target.iv7 = Utils.findRequiredViewAsType(source, R.id.iv7, "field 'iv7'", TextView.class);
    target.iv8 = Utils.findRequiredViewAsType(source, R.id.iv8, "field 'iv8'", TextView.class);
    target.ivFreezing = Utils.findRequiredViewAsType(source, R.id.ivFreezing, "field 'ivFreezing'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before nulling the fields makes a repeated unbind throw "Bindings
    // already cleared."
    EnterpriseCertificationInfoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
    target.etCorporateNickname = null;
    target.etOrganizationType = null;
    target.etCreditCode = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.iv6 = null;
    target.iv7 = null;
    target.iv8 = null;
    target.ivFreezing = null;
    target.layout = null;
  }
}
