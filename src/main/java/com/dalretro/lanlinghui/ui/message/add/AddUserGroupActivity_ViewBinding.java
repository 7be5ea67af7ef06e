/*
 * ButterKnife binding for AddUserGroupActivity. It looks up nine views by id under a root view and
 * assigns them to the activity's package-private fields, with no click handlers. unbind sets the
 * same nine fields to null and may run once; a second call throws IllegalStateException because
 * target is already cleared.
 */
package com.dalretro.lanlinghui.ui.message.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundLinearLayout;

public class AddUserGroupActivity_ViewBinding implements Unbinder {
  private AddUserGroupActivity target;

  @UiThread
  public AddUserGroupActivity_ViewBinding(AddUserGroupActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUserGroupActivity_ViewBinding(AddUserGroupActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if its id is missing from the layout or
    // has the wrong type.
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rgGroup, "field 'rgGroup'", RadioGroup.class);
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vpView, "field 'vpView'", ViewPager2.class);
    target.rbUser = Utils.findRequiredViewAsType(source, R.id.rbUser, "field 'rbUser'", RadioButton.class);
    target.rbGroup = Utils.findRequiredViewAsType(source, R.id.rbGroup, "field 'rbGroup'", RadioButton.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RoundLinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvSearchTip = Utils.findRequiredViewAsType(source, R.id.tvSearchTip, "field 'tvSearchTip'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
    // vStatus is taken as a plain View, so no cast is checked for it.
    target.vStatus = Utils.findRequiredView(source, R.id.vStatus, "field 'vStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUserGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgGroup = null;
    target.vpView = null;
    target.rbUser = null;
    target.rbGroup = null;
    target.rlSearch = null;
    target.tvCancel = null;
    target.tvSearchTip = null;
    target.ivClear = null;
    target.vStatus = null;
  }
}
