package com.dalretro.lanlinghui.ui.question;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyAttentionFragment_ViewBinding implements Unbinder {

    private MyAttentionFragment target;

    /**
     * Binds both views from source. findRequiredViewAsType throws if an id is missing or the view
     * has another type.
     */
    public MyAttentionFragment_ViewBinding(MyAttentionFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyAttentionFragment target = this.target;
        // Unbinding twice throws. The target is dropped before its views are nulled, so the
        // fragment is no longer referenced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
