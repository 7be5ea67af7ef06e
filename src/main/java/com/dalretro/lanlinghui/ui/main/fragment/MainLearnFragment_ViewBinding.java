/*
 * Connects MainLearnFragment's nine view fields, among them a search bar, a list, a refresh
 * layout, a SlidingTabLayout and a NoScrollViewPager, to views in its layout, and releases them
 * again. The constructor requires each id to be present in the source view with the given type and
 * names the field in any failure; unbind nulls all nine fields and drops the target.
 */
package com.dalretro.lanlinghui.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.NoScrollViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MainLearnFragment_ViewBinding implements Unbinder {
  private MainLearnFragment target;

  /**
   * source must be the fragment's inflated root; lookups run in the listed order, so the first
   * missing or mistyped id stops the binding.
   */
  public MainLearnFragment_ViewBinding(MainLearnFragment target, View source) {
    this.target = target;

    target.ivTitleSearch = Utils.findRequiredViewAsType(source, R.id.ivTitleSearch, "field 'ivTitleSearch'", ImageView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", FrameLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.edContent, "field 'edContent'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.magicViewPager = Utils.findRequiredViewAsType(source, R.id.magicViewPager, "field 'magicViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MainLearnFragment target = this.target;
    // Clearing target first means a repeated unbind throws IllegalStateException instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleSearch = null;
    target.searchView = null;
    target.ivSearch = null;
    target.edContent = null;
    target.ivClose = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tabLayout = null;
    target.magicViewPager = null;
  }
}
