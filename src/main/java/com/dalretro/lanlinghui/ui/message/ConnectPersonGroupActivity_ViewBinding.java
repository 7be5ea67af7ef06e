package com.dalretro.lanlinghui.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.NoScrollViewPager;

/**
 * Binds the activity fields and routes back and verify clicks to onClick. A missing view throws at
 * bind time.
 */
public class ConnectPersonGroupActivity_ViewBinding implements Unbinder {
  private ConnectPersonGroupActivity target;

  /**
   * These references are kept so unbind can detach the click listeners.
   */
  private View ivBackView;
  private View tvVerifyView;

  @UiThread
  public ConnectPersonGroupActivity_ViewBinding(ConnectPersonGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectPersonGroupActivity_ViewBinding(final ConnectPersonGroupActivity target,
      View source) {
    this.target = target;

    View view;
    target.vStatus = Utils.findRequiredView(source, R.id.vStatus, "field 'vStatus'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // One view serves as both a field and a click target, so both names appear in the error text.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onClick'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    tvVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.magicViewPager = Utils.findRequiredViewAsType(source, R.id.magicViewPager, "field 'magicViewPager'", NoScrollViewPager.class);
    target.vUnRead = Utils.findRequiredView(source, R.id.vUnRead, "field 'vUnRead'");
    target.vUnRead2 = Utils.findRequiredView(source, R.id.vUnRead2, "field 'vUnRead2'");
    target.llVerify = Utils.findRequiredViewAsType(source, R.id.ll_verify, "field 'llVerify'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectPersonGroupActivity target = this.target;
    // Unbinding is one-shot; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatus = null;
    target.ivBack = null;
    target.tvVerify = null;
    target.tabLayout = null;
    target.magicViewPager = null;
    target.vUnRead = null;
    target.vUnRead2 = null;
    target.llVerify = null;

    // Listeners are cleared so the views no longer reference the activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
  }
}
