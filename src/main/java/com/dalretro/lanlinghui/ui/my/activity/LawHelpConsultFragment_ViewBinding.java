/*
 * Connects a LawHelpConsultFragment to the views of its inflated layout, and later disconnects
 * them, using ButterKnife's Utils helpers. The constructor looks up each view by id under the
 * given root and stores it in the fragment's fields. It also attaches debounced click listeners to
 * the city picker, submit and resubmit views, and all three forward to the fragment's single
 * onClick. Those three views are also kept here so that unbind, which may run only once, can
 * detach their listeners after clearing the fragment's fields.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundTextView;

public class LawHelpConsultFragment_ViewBinding implements Unbinder {
  private LawHelpConsultFragment target;

  /**
   * Held only so unbind can remove the listener, because the fragment's tvSelectCity points to the
   * same view but is nulled first.
   */
  private View selectCityView;

  private View submitView;

  private View reSubmitView;

  /**
   * source must be the root of the fragment's inflated layout. A missing id, or a view of another
   * class, makes the lookup throw IllegalStateException quoting the description string, so binding
   * fails before any fragment code uses the fields.
   */
  public LawHelpConsultFragment_ViewBinding(final LawHelpConsultFragment target, View source) {
    this.target = target;

    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.etQuestion, "field 'etQuestion'", EditText.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tvLimit, "field 'tvLimit'", TextView.class);
    target.tvAddPicture = Utils.findRequiredViewAsType(source, R.id.tvAddPicture, "field 'tvAddPicture'", TextView.class);
    target.rvAddPicture = Utils.findRequiredViewAsType(source, R.id.rvAddPicture, "field 'rvAddPicture'", RecyclerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvSelectCity, "field 'tvSelectCity' and method 'onClick'");
    target.tvSelectCity = Utils.castView(view, R.id.tvSelectCity, "field 'tvSelectCity'", TextView.class);
    selectCityView = view;
    // The debouncing listener drops any click that arrives before its reset, posted to the main
    // thread, has run, so a fast double tap cannot call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the captured final parameter, so each listener holds the fragment until unbind
        // removes it.
        target.onClick(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", RoundTextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_resubmit, "field 'tvReSubmit' and method 'onClick'");
    target.tvReSubmit = Utils.castView(view, R.id.tv_resubmit, "field 'tvReSubmit'", RoundTextView.class);
    reSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNameLimit = Utils.findRequiredViewAsType(source, R.id.tvNameLimit, "field 'tvNameLimit'", TextView.class);
    target.tvPhoneLimit = Utils.findRequiredViewAsType(source, R.id.tvPhoneLimit, "field 'tvPhoneLimit'", TextView.class);
    target.tvAddressLimit = Utils.findRequiredViewAsType(source, R.id.tvAddressLimit, "field 'tvAddressLimit'", TextView.class);
  }

  @Override
  public void unbind() {
    LawHelpConsultFragment target = this.target;
    // this.target is cleared before anything else, so a second unbind throws instead of working on
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etQuestion = null;
    target.tvLimit = null;
    target.tvAddPicture = null;
    target.rvAddPicture = null;
    target.etName = null;
    target.etPhone = null;
    target.tvSelectCity = null;
    target.etAddress = null;
    target.tvSubmit = null;
    target.scrollView = null;
    target.llResult = null;
    target.tvReSubmit = null;
    target.tvNameLimit = null;
    target.tvPhoneLimit = null;
    target.tvAddressLimit = null;

    // Listeners are removed through the fields kept here, since the fragment's own references were
    // nulled just above.
    selectCityView.setOnClickListener(null);
    selectCityView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    reSubmitView.setOnClickListener(null);
    reSubmitView = null;
  }
}
