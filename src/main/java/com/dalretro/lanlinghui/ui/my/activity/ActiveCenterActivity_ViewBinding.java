/*
 * Binds the tab layout and pager fields of an ActiveCenterActivity to views looked up by id, and
 * clears them again on unbind.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.NoScrollViewPager;

public class ActiveCenterActivity_ViewBinding implements Unbinder {
  private ActiveCenterActivity target;

  public ActiveCenterActivity_ViewBinding(ActiveCenterActivity target) {
    // Without an explicit root, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActiveCenterActivity_ViewBinding(ActiveCenterActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.magicViewPager = Utils.findRequiredViewAsType(source, R.id.magicViewPager, "field 'magicViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    ActiveCenterActivity target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.magicViewPager = null;
  }
}
