/*
 * Wires the privacy settings screen's views into a PrivacySettingsActivity. The constructor looks
 * up each required view under the given root and stores it in the activity's fields. It also
 * routes clicks on the protection, blacklist and log-off rows to the activity's single
 * onViewClicked(View) handler. unbind reverses this by clearing the fields and detaching the
 * listeners, and it may run only once per binding.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class PrivacySettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind is detected.
   */
  private PrivacySettingsActivity target;

  /**
   * Kept here as well as in the activity so unbind can still detach the listener after the
   * activity's fields have been cleared.
   */
  private View protectionClickView;

  private View blacklistClickView;

  private View logOffClickView;

  @UiThread
  public PrivacySettingsActivity_ViewBinding(PrivacySettingsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacySettingsActivity_ViewBinding(final PrivacySettingsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.setNewPwdTitle = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'setNewPwdTitle'", TitleToolBar.class);
    target.switchProtection = Utils.findRequiredViewAsType(source, R.id.switchProtection, "field 'switchProtection'", Switch.class);
    view = Utils.findRequiredView(source, R.id.protection, "field 'protection' and method 'onViewClicked'");
    target.protection = Utils.castView(view, R.id.protection, "field 'protection'", LinearLayout.class);
    protectionClickView = view;
    // All three rows share one handler, so onViewClicked must tell them apart by the clicked view;
    // the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBlacklist = Utils.findRequiredViewAsType(source, R.id.tvBlacklist, "field 'tvBlacklist'", TextView.class);
    view = Utils.findRequiredView(source, R.id.blacklist, "field 'blacklist' and method 'onViewClicked'");
    target.blacklist = Utils.castView(view, R.id.blacklist, "field 'blacklist'", LinearLayout.class);
    blacklistClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_log_off, "field 'llLogOff' and method 'onViewClicked'");
    target.llLogOff = Utils.castView(view, R.id.ll_log_off, "field 'llLogOff'", LinearLayout.class);
    logOffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacySettingsActivity target = this.target;
    // A second unbind fails fast here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setNewPwdTitle = null;
    target.switchProtection = null;
    target.protection = null;
    target.tvBlacklist = null;
    target.blacklist = null;
    target.llLogOff = null;

    // Detaching each listener drops its reference to the activity, so the views no longer keep it
    // reachable.
    protectionClickView.setOnClickListener(null);
    protectionClickView = null;
    blacklistClickView.setOnClickListener(null);
    blacklistClickView = null;
    logOffClickView.setOnClickListener(null);
    logOffClickView = null;
  }
}
