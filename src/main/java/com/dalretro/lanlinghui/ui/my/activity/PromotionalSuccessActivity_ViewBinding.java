/*
 * Stores the scan and home buttons in the activity's fields and sends taps on either one to its
 * single onClick with the tapped view, so the activity can tell them apart by id. unbind clears
 * both fields and both listeners, and a second call throws.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundTextView;

public class PromotionalSuccessActivity_ViewBinding implements Unbinder {
  private PromotionalSuccessActivity target;

  /**
   * Both click views are kept so that unbind can detach each listener.
   */
  private View scanClickView;

  private View homeClickView;

  public PromotionalSuccessActivity_ViewBinding(PromotionalSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PromotionalSuccessActivity_ViewBinding(final PromotionalSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onClick'");
    target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", RoundTextView.class);
    scanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view along, because the activity's switch on getId needs it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onClick'");
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", RoundTextView.class);
    homeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PromotionalSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScan = null;
    target.tvHome = null;

    // Detaching the listeners drops their references to the activity, so neither button reaches
    // onClick after unbind.
    scanClickView.setOnClickListener(null);
    scanClickView = null;
    homeClickView.setOnClickListener(null);
    homeClickView = null;
  }
}
