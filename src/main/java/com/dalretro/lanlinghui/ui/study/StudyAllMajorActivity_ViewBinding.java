/*
 * Connects the activity's three view fields to the views with matching ids, and clears them again
 * in unbind. After unbind the binding keeps no reference to the activity.
 */
package com.dalretro.lanlinghui.ui.study;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.NoScrollViewPager;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.flyco.tablayout.SlidingTabLayout;

public class StudyAllMajorActivity_ViewBinding implements Unbinder {
  private StudyAllMajorActivity target;

  public StudyAllMajorActivity_ViewBinding(StudyAllMajorActivity target) {
    // Looks the views up under the window's decor view, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public StudyAllMajorActivity_ViewBinding(StudyAllMajorActivity target, View source) {
    this.target = target;

    // A view that is missing or of another type makes the lookup throw rather than leave the field
    // null.
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.magicViewPager = Utils.findRequiredViewAsType(source, R.id.magicViewPager, "field 'magicViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    StudyAllMajorActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared.
    this.target = null;

    target.titleToolBar = null;
    target.tabLayout = null;
    target.magicViewPager = null;
  }
}
