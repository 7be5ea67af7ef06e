/*
 * Connects ReportActivity's annotated view fields to views found by id under a root view and
 * routes stateButton clicks to onViewClicked. The clicked view is kept so that unbind can detach
 * its listener and null every bound field.
 */
package com.dalretro.lanlinghui.ui.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.state.StateButton;

public class ReportActivity_ViewBinding implements Unbinder {
    private ReportActivity target;

    private View view7f0a0880;

    public ReportActivity_ViewBinding(ReportActivity target) {
        // Uses the activity window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
        target.tvDescLen = Utils.findRequiredViewAsType(source, R.id.tvDescLen, "field 'tvDescLen'", TextView.class);
        target.rvImage = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", RecyclerView.class);
        // Looks the button up as a plain View first so the same reference can both be cast into
        // the field and receive the listener.
        view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
        target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", StateButton.class);
        // Kept only so unbind can remove the listener.
        view7f0a0880 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ReportActivity target = this.target;
        // A second unbind call throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etReason = null;
        target.tvDescLen = null;
        target.rvImage = null;
        target.stateButton = null;

        view7f0a0880.setOnClickListener(null);
        view7f0a0880 = null;
    }
}
