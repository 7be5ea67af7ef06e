/*
 * Binds the search screen's seven views onto CollectSearchActivity's fields and clears them on
 * unbind; no click listeners are installed here, since the activity sets its cancel handler
 * itself.
 */
package com.dalretro.lanlinghui.ui.my.activity.collect;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundLinearLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 收藏搜索
 */
public class CollectSearchActivity_ViewBinding implements Unbinder {
  private CollectSearchActivity target;

  public CollectSearchActivity_ViewBinding(CollectSearchActivity target) {
    // Uses the window's decor view, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CollectSearchActivity_ViewBinding(CollectSearchActivity target, View source) {
    this.target = target;

    // vStatus is looked up as a plain View with no type check; every other lookup also fails on a
    // wrong class, and any missing id throws IllegalStateException.
    target.vStatus = Utils.findRequiredView(source, R.id.vStatus, "field 'vStatus'");
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RoundLinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.magicViewPager = Utils.findRequiredViewAsType(source, R.id.magicViewPager, "field 'magicViewPager'", ViewPager.class);
    target.tvSearchName = Utils.findRequiredViewAsType(source, R.id.tv_search_name, "field 'tvSearchName'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    CollectSearchActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatus = null;
    target.rlSearch = null;
    target.tvCancel = null;
    target.magicIndicator = null;
    target.magicViewPager = null;
    target.tvSearchName = null;
    target.etSearch = null;
  }
}
