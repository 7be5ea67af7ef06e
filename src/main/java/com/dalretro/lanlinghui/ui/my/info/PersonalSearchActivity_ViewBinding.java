/*
 * Connects PersonalSearchActivity's annotated fields and its cancel click to the views of a
 * layout. The constructor looks up each required id in the source view, casts it and assigns it to
 * the activity. Only tvCancel gets a click listener, which forwards to onClick. unbind reverses
 * this once by clearing every field and detaching that listener.
 */
package com.dalretro.lanlinghui.ui.my.info;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundLinearLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PersonalSearchActivity_ViewBinding implements Unbinder {
  private PersonalSearchActivity target;

  /**
   * Keeps the tvCancel view so unbind can remove the click listener it set, even after the
   * activity's field is cleared.
   */
  private View view7f0a095a;

  public PersonalSearchActivity_ViewBinding(PersonalSearchActivity target) {
    // With no explicit source, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalSearchActivity_ViewBinding(final PersonalSearchActivity target, View source) {
    this.target = target;

    View view;
    target.vStatus = Utils.findRequiredView(source, R.id.vStatus, "field 'vStatus'");
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    view7f0a095a = view;
    // DebouncingOnClickListener wraps the call to onClick, so rapid repeated taps on cancel are
    // filtered before finish runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.magicViewPager = Utils.findRequiredViewAsType(source, R.id.magicViewPager, "field 'magicViewPager'", ViewPager.class);
    target.tvSearchName = Utils.findRequiredViewAsType(source, R.id.tv_search_name, "field 'tvSearchName'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    PersonalSearchActivity target = this.target;
    // A second call fails because target is cleared first, so each binding can be undone exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatus = null;
    target.rlSearch = null;
    target.tvCancel = null;
    target.magicIndicator = null;
    target.magicViewPager = null;
    target.tvSearchName = null;
    target.etSearch = null;

    view7f0a095a.setOnClickListener(null);
    view7f0a095a = null;
  }
}
