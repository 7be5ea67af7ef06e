/*
 * Assigns LogoffProtocolActivity's five view fields from the layout and clears them in unbind. No
 * click listeners are attached here, because the activity wires the checkbox and button itself in
 * initData. unbind therefore has only fields to clear, and it throws IllegalStateException if
 * called twice.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundTextView;

public class LogoffProtocolActivity_ViewBinding implements Unbinder {
    private LogoffProtocolActivity target;

    public LogoffProtocolActivity_ViewBinding(LogoffProtocolActivity target) {
        // Searches under the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public LogoffProtocolActivity_ViewBinding(LogoffProtocolActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing or the view has the
        // wrong type.
        target.ttbProtocolTitle = Utils.findRequiredViewAsType(source, R.id.ttb_protocol_title, "field 'ttbProtocolTitle'", TitleToolBar.class);
        target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
        target.llBtm = Utils.findRequiredViewAsType(source, R.id.ll_btm, "field 'llBtm'", LinearLayout.class);
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
        target.tvLogoff = Utils.findRequiredViewAsType(source, R.id.tv_logoff, "field 'tvLogoff'", RoundTextView.class);
    }

    @Override
    public void unbind() {
        LogoffProtocolActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the exception above.
        this.target = null;

        target.ttbProtocolTitle = null;
        target.web = null;
        target.llBtm = null;
        target.cb = null;
        target.tvLogoff = null;
    }
}
