/*
 * Fills and clears the view fields of SeniorCreatorSpeedActivity. A constructor looks up each id
 * under a root view and assigns the result to the matching field on the target, and unbind sets
 * those fields back to null. Butter Knife's findRequired helpers throw an IllegalStateException
 * naming the field when an id is not found, so every bound id must exist in the inflated layout.
 */
package com.dalretro.lanlinghui.ui.study.senior;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class SeniorCreatorSpeedActivity_ViewBinding implements Unbinder {
  /**
   * Holds the target until unbind; null marks the binding as already cleared.
   */
  private SeniorCreatorSpeedActivity target;

  public SeniorCreatorSpeedActivity_ViewBinding(SeniorCreatorSpeedActivity target) {
    // Uses the window's decor view as the root, so the lookups only succeed once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The AsType lookups also cast each view to the declared class, so a layout view of another type
   * fails here rather than later.
   */
  public SeniorCreatorSpeedActivity_ViewBinding(SeniorCreatorSpeedActivity target, View source) {
    this.target = target;

    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    // view4 is bound as a plain View, so no type is checked for it.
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
  }

  @Override
  public void unbind() {
    SeniorCreatorSpeedActivity target = this.target;
    // A second call to unbind throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, and then each field is nulled, so the activity keeps
    // no views after this.
    this.target = null;

    target.titleToolBar = null;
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
  }
}
