/*
 * Binds the law help activity's title bar, sliding tab strip and view pager from the inflated
 * layout into the activity's fields. unbind clears them again.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class LawHelpActivity_ViewBinding implements Unbinder {
  private LawHelpActivity target;

  /**
   * Looks the views up from the window's decor view, so the search covers the whole window
   * content.
   */
  public LawHelpActivity_ViewBinding(LawHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LawHelpActivity_ViewBinding(LawHelpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, so a
    // layout lacking any of these views fails at bind time.
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LawHelpActivity target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
