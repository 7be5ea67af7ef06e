/*
 * Binds the data center screen's toolbar, tab layout and pager by id, casting each to its field
 * type, and nulls those fields on unbind.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.NoScrollViewPager;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class DataCenterActivity_ViewBinding implements Unbinder {
  private DataCenterActivity target;

  public DataCenterActivity_ViewBinding(DataCenterActivity target) {
    // Searches from the activity window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DataCenterActivity_ViewBinding(DataCenterActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.magicViewPager = Utils.findRequiredViewAsType(source, R.id.magicViewPager, "field 'magicViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    DataCenterActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.magicViewPager = null;
  }
}
