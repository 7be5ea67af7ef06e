/*
 * Binds the views of the certificate details screen to fields of CertificateDetailsActivity and
 * clears them again. The constructor looks up each view by id in the source view and assigns it to
 * the activity's field. unbind() drops the activity reference and nulls every field it set, so the
 * views can be released. The same binding object can be unbound only once.
 */
package com.dalretro.lanlinghui.ui.my.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class CertificateDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it is set to null by unbind(), which also marks this
   * binding as cleared.
   */
  private CertificateDetailsActivity target;

  /**
   * Binds against the activity's window decor view, so the activity's content view must already be
   * set, or the lookups fail.
   */
  public CertificateDetailsActivity_ViewBinding(CertificateDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails if the id is missing from source or has the wrong view type. The
   * quoted field name is used in that failure message.
   */
  public CertificateDetailsActivity_ViewBinding(CertificateDetailsActivity target, View source) {
    this.target = target;

    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvGradeTip = Utils.findRequiredViewAsType(source, R.id.tvGradeTip, "field 'tvGradeTip'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.tvStateTip = Utils.findRequiredViewAsType(source, R.id.tvStateTip, "field 'tvStateTip'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    // Looked up as a plain View, with no type cast, because the field is only used as a View.
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tvRecord, "field 'tvRecord'", TextView.class);
    target.imageStart = Utils.findRequiredViewAsType(source, R.id.imageStart, "field 'imageStart'", ImageView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.timeStart = Utils.findRequiredViewAsType(source, R.id.timeStart, "field 'timeStart'", TextView.class);
    target.ivEnd = Utils.findRequiredViewAsType(source, R.id.ivEnd, "field 'ivEnd'", ImageView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.timeEnd = Utils.findRequiredViewAsType(source, R.id.timeEnd, "field 'timeEnd'", TextView.class);
    target.personEnd = Utils.findRequiredViewAsType(source, R.id.personEnd, "field 'personEnd'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", ConstraintLayout.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.ivResult, "field 'ivResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  /**
   * Nulls the fields in the same set the constructor filled, so nothing in the activity keeps a
   * view after the screen goes away.
   */
  @Override
  public void unbind() {
    CertificateDetailsActivity target = this.target;
    // A second call finds the reference already cleared and fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call hits the check above even if the field clearing below throws.
    this.target = null;

    target.titleToolBar = null;
    target.image = null;
    target.tvTitle = null;
    target.tvGradeTip = null;
    target.tvGrade = null;
    target.tvStateTip = null;
    target.tvState = null;
    target.view4 = null;
    target.tvRecord = null;
    target.imageStart = null;
    target.tvStart = null;
    target.timeStart = null;
    target.ivEnd = null;
    target.tvEnd = null;
    target.timeEnd = null;
    target.personEnd = null;
    target.reason = null;
    target.bottomLayout = null;
    target.ivState = null;
    target.ivResult = null;
    target.tvResult = null;
  }
}
