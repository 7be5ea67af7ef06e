/*
 * Connects the protocol detail screen's toolbar and WebView fields to their views in a layout
 * tree, and clears them again on unbind. Each lookup goes through findRequiredViewAsType, which
 * fails if a view is absent or of another type. unbind may run only once, because a second call
 * finds the target already null and throws.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class ProtocolDetailActivity_ViewBinding implements Unbinder {
  private ProtocolDetailActivity target;

  public ProtocolDetailActivity_ViewBinding(ProtocolDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProtocolDetailActivity_ViewBinding(ProtocolDetailActivity target, View source) {
    this.target = target;

    target.ttbProtocolTitle = Utils.findRequiredViewAsType(source, R.id.ttb_protocol_title, "field 'ttbProtocolTitle'", TitleToolBar.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
  }

  @Override
  public void unbind() {
    ProtocolDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttbProtocolTitle = null;
    target.web = null;
  }
}
