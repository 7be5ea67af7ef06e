/*
 * Binds the toolbar and report list of GroupComplaintActivity to its layout by id, failing if
 * either is missing or has the wrong type. unbind clears both fields and throws if it is called a
 * second time.
 */
package com.dalretro.lanlinghui.ui.message.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class GroupComplaintActivity_ViewBinding implements Unbinder {
    private GroupComplaintActivity target;

    /**
     * Searches from the window's decor view, which covers the activity's whole layout.
     */
    public GroupComplaintActivity_ViewBinding(GroupComplaintActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupComplaintActivity_ViewBinding(GroupComplaintActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        target.rvReportType = Utils.findRequiredViewAsType(source, R.id.rvReportType, "field 'rvReportType'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GroupComplaintActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind call fail the null check above.
        this.target = null;

        target.toolbar = null;
        target.rvReportType = null;
    }
}
