/*
 * Butter Knife binding for CreationDirectionsActivity: the constructor finds tv_apply in the
 * window's decor view (or a given view) and assigns it to tvApply, and unbind clears that field.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundTextView;

public class CreationDirectionsActivity_ViewBinding implements Unbinder {
    private CreationDirectionsActivity target;

    public CreationDirectionsActivity_ViewBinding(CreationDirectionsActivity target) {
        // Binds against the decor view, so the content layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CreationDirectionsActivity_ViewBinding(CreationDirectionsActivity target, View source) {
        this.target = target;

        target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", RoundTextView.class);
    }

    @Override
    public void unbind() {
        CreationDirectionsActivity target = this.target;
        // A second unbind call throws, because the first call nulls the stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvApply = null;
    }
}
