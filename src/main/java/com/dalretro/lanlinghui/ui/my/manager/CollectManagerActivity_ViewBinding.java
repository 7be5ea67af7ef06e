/*
 * Connects the four view fields of CollectManagerActivity to their layout views, and clears them
 * again on unbind so the activity stops holding them.
 */
package com.dalretro.lanlinghui.ui.my.manager;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.NoScrollViewPager;
import com.dalretro.lanlinghui.widget.TitleToolBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CollectManagerActivity_ViewBinding implements Unbinder {
  private CollectManagerActivity target;

  /**
   * With no root given, the window's decor view is used as the root to search from.
   */
  public CollectManagerActivity_ViewBinding(CollectManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectManagerActivity_ViewBinding(CollectManagerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.magicViewPager = Utils.findRequiredViewAsType(source, R.id.magicViewPager, "field 'magicViewPager'", NoScrollViewPager.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.videoFullContainer, "field 'videoFullContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CollectManagerActivity target = this.target;
    // A second unbind fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.toolbar = null;
    target.magicIndicator = null;
    target.magicViewPager = null;
    target.videoFullContainer = null;
  }
}
