/*
 * Wires PersonalSettingActivity's view fields and click handling to its layout. The constructor
 * looks up each required view by id under the source view, which the one-argument form takes from
 * the window's decor view, and assigns it to the activity's field. For the five clickable views it
 * installs a debounced listener that forwards to onViewClicked, and it keeps those views here so
 * unbind can remove their listeners. unbind clears every field and may run only once.
 */
package com.dalretro.lanlinghui.ui.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalSettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call throws.
   */
  private PersonalSettingActivity target;

  /**
   * These five views are held only so unbind can detach their click listeners.
   */
  private View findClickView;

  private View blockClickView;

  private View tvRemarkClickView;

  private View infoLayoutClickView;

  private View reportClickView;

  @UiThread
  public PersonalSettingActivity_ViewBinding(PersonalSettingActivity target) {
    // Uses the decor view as root, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalSettingActivity_ViewBinding(final PersonalSettingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // find, block and tvRemark are both fields and click targets, so each is looked up once, cast,
    // and given a listener.
    View view = Utils.findRequiredView(source, R.id.find, "field 'find' and method 'onViewClicked'");
    target.find = Utils.castView(view, R.id.find, "field 'find'", TextView.class);
    findClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.block, "field 'block' and method 'onViewClicked'");
    target.block = Utils.castView(view, R.id.block, "field 'block'", TextView.class);
    blockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchTop = Utils.findRequiredViewAsType(source, R.id.switchTop, "field 'switchTop'", SwitchCompat.class);
    target.switchMute = Utils.findRequiredViewAsType(source, R.id.switchMute, "field 'switchMute'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.tvRemark, "field 'tvRemark' and method 'onViewClicked'");
    target.tvRemark = Utils.castView(view, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    tvRemarkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // infoLayout and report have no field in the activity; only their click listener is set.
    view = Utils.findRequiredView(source, R.id.infoLayout, "method 'onViewClicked'");
    infoLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report, "method 'onViewClicked'");
    reportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeat call fails the check above.
    this.target = null;

    target.toolbar = null;
    target.image = null;
    target.name = null;
    target.find = null;
    target.block = null;
    target.switchTop = null;
    target.switchMute = null;
    target.tvRemark = null;

    // Removing the listeners drops the views' references to the activity.
    findClickView.setOnClickListener(null);
    findClickView = null;
    blockClickView.setOnClickListener(null);
    blockClickView = null;
    tvRemarkClickView.setOnClickListener(null);
    tvRemarkClickView = null;
    infoLayoutClickView.setOnClickListener(null);
    infoLayoutClickView = null;
    reportClickView.setOnClickListener(null);
    reportClickView = null;
  }
}
