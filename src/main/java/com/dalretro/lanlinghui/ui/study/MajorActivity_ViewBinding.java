/*
 * Binds MajorActivity's toolbar and list fields with ButterKnife by looking up each id under the
 * source view and casting it. A missing or wrongly typed view throws at bind time. unbind clears
 * the target first, so a second call throws, and then it nulls both fields.
 */
package com.dalretro.lanlinghui.ui.study;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class MajorActivity_ViewBinding implements Unbinder {
    private MajorActivity target;

    /**
     * With no source view given, the search starts at the activity's decor view.
     */
    public MajorActivity_ViewBinding(MajorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MajorActivity_ViewBinding(MajorActivity target, View source) {
        this.target = target;

        target.ttbLikedTitle = Utils.findRequiredViewAsType(source, R.id.ttb_liked_title, "field 'ttbLikedTitle'", TitleToolBar.class);
        target.recyclerViewRight = Utils.findRequiredViewAsType(source, R.id.recyclerViewRight, "field 'recyclerViewRight'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MajorActivity target = this.target;
        // Rejects a repeated unbind instead of ignoring it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ttbLikedTitle = null;
        target.recyclerViewRight = null;
    }
}
