/*
 * Connects LearnTagActivity's view fields and its subscription clicks to the inflated layout, and
 * undoes that on unbind. The constructor looks up each id in the source view, casts the view to
 * the field's declared type and assigns it to the target. The two subscription views also get
 * click listeners that forward to onViewClicked. They are kept in fields so unbind can remove
 * those listeners after clearing every target field.
 */
package com.dalretro.lanlinghui.ui.study;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundLinearLayout;
import com.ui.roundview.RoundTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LearnTagActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private LearnTagActivity target;

  private View roundTextViewUnSubView;

  private View roundTextViewSubView;

  /**
   * Uses the window's decor view as the search root, so every id must be in the activity's view
   * hierarchy.
   */
  public LearnTagActivity_ViewBinding(LearnTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LearnTagActivity_ViewBinding(final LearnTagActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", TitleToolBar.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    View view;
    // The subscription views are first looked up untyped, so the same View can be cast for the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.roundTextViewUnSub, "field 'roundTextViewUnSub' and method 'onViewClicked'");
    target.roundTextViewUnSub = Utils.castView(view, R.id.roundTextViewUnSub, "field 'roundTextViewUnSub'", RoundLinearLayout.class);
    roundTextViewUnSubView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself,
    // then forwards the accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.roundTextViewSub, "field 'roundTextViewSub' and method 'onViewClicked'");
    target.roundTextViewSub = Utils.castView(view, R.id.roundTextViewSub, "field 'roundTextViewSub'", RoundTextView.class);
    roundTextViewSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.magicViewPager = Utils.findRequiredViewAsType(source, R.id.magicViewPager, "field 'magicViewPager'", ViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.videoFullContainer, "field 'videoFullContainer'", FrameLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvPutAway = Utils.findRequiredViewAsType(source, R.id.tvPutAway, "field 'tvPutAway'", TextView.class);
  }

  @Override
  public void unbind() {
    LearnTagActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.image = null;
    target.title = null;
    target.time = null;
    target.roundTextViewUnSub = null;
    target.roundTextViewSub = null;
    target.detail = null;
    target.magicIndicator = null;
    target.magicViewPager = null;
    target.coordinatorLayout = null;
    target.videoFullContainer = null;
    target.appBarLayout = null;
    target.tvPutAway = null;

    // Removing the listeners means the views no longer hold the activity through the forwarding
    // callbacks, which capture the target.
    roundTextViewUnSubView.setOnClickListener(null);
    roundTextViewUnSubView = null;
    roundTextViewSubView.setOnClickListener(null);
    roundTextViewSubView = null;
  }
}
