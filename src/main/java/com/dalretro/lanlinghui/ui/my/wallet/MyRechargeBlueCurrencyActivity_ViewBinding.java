/*
 * Binds the recharge screen's views from a source view into the activity's fields using
 * ButterKnife helpers. Clicks on the agreement text and the confirm button both go to the
 * activity's single onViewClicked handler. unbind reverses the binding: it clears the fields and
 * detaches both listeners, and it may run only once.
 */
package com.dalretro.lanlinghui.ui.my.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundTextView;

public class MyRechargeBlueCurrencyActivity_ViewBinding implements Unbinder {
  private MyRechargeBlueCurrencyActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view instance that received it.
   */
  private View agreementView;

  private View tvSureView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public MyRechargeBlueCurrencyActivity_ViewBinding(MyRechargeBlueCurrencyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyRechargeBlueCurrencyActivity_ViewBinding(final MyRechargeBlueCurrencyActivity target,
      View source) {
    this.target = target;

    View view;
    // The required-view helpers fail immediately if the id is absent from the layout or the view
    // has the wrong type, rather than leaving a null field.
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Looked up once as a plain View so the same instance is both cast into the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
    agreementView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", RoundTextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    MyRechargeBlueCurrencyActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind call hits this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
    target.recyclerView = null;
    target.agreement = null;
    target.tvSure = null;
    target.tvTotal = null;

    // Removing the listeners stops the retained views from holding the anonymous listeners, which
    // reference the activity.
    agreementView.setOnClickListener(null);
    agreementView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
