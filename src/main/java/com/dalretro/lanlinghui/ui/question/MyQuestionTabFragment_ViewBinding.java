/*
 * Binds the tab layout and pager of MyQuestionTabFragment by id and releases them on unbind.
 */
package com.dalretro.lanlinghui.ui.question;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalretro.lanlinghui.R;

public class MyQuestionTabFragment_ViewBinding implements Unbinder {
  private MyQuestionTabFragment target;

  /**
   * Both lookups throw if a view is missing or has another type.
   */
  public MyQuestionTabFragment_ViewBinding(MyQuestionTabFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  /**
   * Nulls the target before the fields, so a second unbind throws instead of running twice.
   */
  @Override
  public void unbind() {
    MyQuestionTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
