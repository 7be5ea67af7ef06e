/*
 * Connects MainLearnFragment2's six annotated view fields to views in its layout and releases them
 * again. The constructor looks up each id in the source view, requires it to exist with the given
 * type and names the field in any failure message; unbind nulls every field and forgets the
 * target.
 */
package com.dalretro.lanlinghui.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MainLearnFragment2_ViewBinding implements Unbinder {
  private MainLearnFragment2 target;

  /**
   * The fields are only assigned here, so this must run on the inflated layout before requestData
   * touches searchView, recyclerView or smartRefreshLayout.
   */
  public MainLearnFragment2_ViewBinding(MainLearnFragment2 target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", FrameLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.edContent, "field 'edContent'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MainLearnFragment2 target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.ivSearch = null;
    target.edContent = null;
    target.ivClose = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
