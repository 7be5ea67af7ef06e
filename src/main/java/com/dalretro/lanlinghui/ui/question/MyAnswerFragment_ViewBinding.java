/*
 * Binds the fragment's recyclerView and smartRefreshLayout fields to views found by id under the
 * given root view. unbind clears both fields again.
 */
package com.dalretro.lanlinghui.ui.question;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyAnswerFragment_ViewBinding implements Unbinder {

    private MyAnswerFragment target;

    public MyAnswerFragment_ViewBinding(MyAnswerFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyAnswerFragment target = this.target;
        // A second unbind call throws, since the target has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
