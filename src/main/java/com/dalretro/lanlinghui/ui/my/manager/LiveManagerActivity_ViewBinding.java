/*
 * Binds the live-manager activity's refresh layout, toolbar and list to its fields, and clears
 * them again in unbind. Each lookup throws if its view is missing, and unbind throws if it is
 * called a second time.
 */
package com.dalretro.lanlinghui.ui.my.manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LiveManagerActivity_ViewBinding implements Unbinder {
    private LiveManagerActivity target;

    public LiveManagerActivity_ViewBinding(LiveManagerActivity target) {
        // The decor view is the lookup root, so all three ids must be in the activity's own
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public LiveManagerActivity_ViewBinding(final LiveManagerActivity target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source,R.id.swipeRefreshLayout,"field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.toolbar =  Utils.findRequiredViewAsType(source,R.id.toolbar,"field 'toolbar'", TitleToolBar.class);
        target.recyclerView =  Utils.findRequiredViewAsType(source,R.id.recyclerView,"field 'recyclerView'", RecyclerView.class);


    }

    @Override
    public void unbind() {
        LiveManagerActivity target = this.target;
        // The target is cleared before the fields, so a repeated unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.toolbar = null;
        target.recyclerView = null;

    }
}
