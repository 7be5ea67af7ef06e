/*
 * Binds an AgentWebActivity's title bar and web view fields to views looked up by id, either under
 * a given view or under the activity window's decor view, and sets them back to null on unbind.
 * The binding keeps the activity only until unbind, which may run once; a second call throws.
 */
package com.dalretro.lanlinghui.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.tencent.smtt.sdk.WebView;

public class AgentWebActivity_ViewBinding implements Unbinder {
    private AgentWebActivity target;

    public AgentWebActivity_ViewBinding(AgentWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AgentWebActivity_ViewBinding(AgentWebActivity target, View source) {
        this.target = target;

        // Lookup fails at construction if the id is absent or the view is of another type.
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
        target.agentWebView = Utils.findRequiredViewAsType(source, R.id.agentWebView, "field 'agentWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        AgentWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleToolBar = null;
        target.agentWebView = null;
    }
}
