/*
 * Binds GroupReportActivity's layout views to its fields and routes stateButton taps to
 * onViewClicked. The constructor looks up each required view by id under the source view and casts
 * it to the field's type; unbind later clears those fields and the click listener.
 */
package com.dalretro.lanlinghui.ui.message.group;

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

public class GroupReportActivity_ViewBinding implements Unbinder {
    private GroupReportActivity target;

    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View stateButtonView;

    public GroupReportActivity_ViewBinding(GroupReportActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be in place.
        this(target, target.getWindow().getDecorView());
    }

    public GroupReportActivity_ViewBinding(final GroupReportActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
        target.tvDescLen = Utils.findRequiredViewAsType(source, R.id.tvDescLen, "field 'tvDescLen'", TextView.class);
        target.rvImage = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", RecyclerView.class);
        stateButtonView = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
        target.stateButton = Utils.castView(stateButtonView, R.id.stateButton, "field 'stateButton'", StateButton.class);
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap triggers one
        // submission.
        stateButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GroupReportActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etReason = null;
        target.tvDescLen = null;
        target.rvImage = null;
        target.stateButton = null;

        // Clearing the listener drops the anonymous listener's reference to the activity.
        stateButtonView.setOnClickListener(null);
        stateButtonView = null;
    }
}
