/*
 * Looks up the search screen's views inside a given root view and stores them on the activity's
 * fields. It also sends taps on the cancel text and on the delete-history icon to the activity's
 * single onViewClicked method. The constructors do all of the binding at once. unbind undoes it by
 * nulling those fields and removing both click listeners, and it may run only once per binding.
 */
package com.dalretro.lanlinghui.ui.message.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.ui.CustomHomeSearchView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MessageSearchDetailActivity_ViewBinding implements Unbinder {
  private MessageSearchDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener from the cancel view.
   */
  private View tvCancelClick;

  private View ivDeleteHistoryClick;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs or the required lookups below fail.
   */
  @UiThread
  public MessageSearchDetailActivity_ViewBinding(MessageSearchDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSearchDetailActivity_ViewBinding(MessageSearchDetailActivity target,
      View source) {
    this.target = target;

    // Each findRequired call throws if the id is missing from source or has the wrong type, and
    // the quoted text names the field in that error.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", CustomHomeSearchView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelClick = view;
    // Both clickable views share onViewClicked, which receives the tapped view and must tell the
    // two apart itself; the debouncing listener drops further taps that arrive before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.magicViewPager = Utils.findRequiredViewAsType(source, R.id.magicViewPager, "field 'magicViewPager'", ViewPager.class);
    target.hasDataLayout = Utils.findRequiredViewAsType(source, R.id.hasDataLayout, "field 'hasDataLayout'", LinearLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivDeleteHistory, "field 'ivDeleteHistory' and method 'onViewClicked'");
    target.ivDeleteHistory = Utils.castView(view, R.id.ivDeleteHistory, "field 'ivDeleteHistory'", ImageView.class);
    ivDeleteHistoryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.historyLayout, "field 'historyLayout'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSearchDetailActivity target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.tvCancel = null;
    target.magicIndicator = null;
    target.magicViewPager = null;
    target.hasDataLayout = null;
    target.noDataLayout = null;
    target.ivDeleteHistory = null;
    target.historyLayout = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // activity.
    tvCancelClick.setOnClickListener(null);
    tvCancelClick = null;
    ivDeleteHistoryClick.setOnClickListener(null);
    ivDeleteHistoryClick = null;
  }
}
