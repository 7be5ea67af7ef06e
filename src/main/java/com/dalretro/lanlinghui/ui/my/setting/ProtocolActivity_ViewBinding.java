/*
 * Binds the protocol screen's toolbar and WebView into a ProtocolActivity and clears them on
 * unbind, which may run only once. No click listeners are set.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class ProtocolActivity_ViewBinding implements Unbinder {
  private ProtocolActivity target;

  @UiThread
  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolActivity_ViewBinding(ProtocolActivity target, View source) {
    this.target = target;

    // Either lookup throws if its id is missing or the view has another type.
    target.ttbProtocolTitle = Utils.findRequiredViewAsType(source, R.id.ttb_protocol_title, "field 'ttbProtocolTitle'", TitleToolBar.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolActivity target = this.target;
    // A second unbind fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttbProtocolTitle = null;
    target.web = null;
  }
}
