/*
 * Assigns six views of CreatorCenterActivity from its layout by id and sets them to null on
 * unbind; no click listeners are attached.
 */
package com.dalretro.lanlinghui.ui.my;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.NoAnimationViewPager;
import com.dalretro.lanlinghui.widget.TitleToolBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CreatorCenterActivity_ViewBinding implements Unbinder {
  private CreatorCenterActivity target;

  public CreatorCenterActivity_ViewBinding(CreatorCenterActivity target) {
    // Without an explicit source, views are searched under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CreatorCenterActivity_ViewBinding(CreatorCenterActivity target, View source) {
    this.target = target;

    // Looks up the toolbar field under R.id.toolbars. A missing view, or one of another type,
    // throws with the quoted field name in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbars, "field 'toolbar'", TitleToolBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.magicViewPager = Utils.findRequiredViewAsType(source, R.id.magicViewPager, "field 'magicViewPager'", NoAnimationViewPager.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.videoFullContainer, "field 'videoFullContainer'", FrameLayout.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.clParent, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CreatorCenterActivity target = this.target;
    // Guards against a second unbind: target is cleared before the fields, so this check fails on
    // any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.magicIndicator = null;
    target.tabLayout = null;
    target.magicViewPager = null;
    target.videoFullContainer = null;
    target.clParent = null;
  }
}
