/*
 * Connects UnbindTip's three text views to its fields and sends clicks on the cancel and success
 * views to its onViewClicked. The content view is only looked up and cast. The two buttons also
 * get a debounced listener and are kept in cancelViewClicked and successViewClicked, so that
 * unbind can detach them. unbind reverses all of this and may be called only once; a second call
 * throws IllegalStateException.
 */
package com.dalretro.lanlinghui.widget.tips;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;

public class UnbindTip_ViewBinding implements Unbinder {
    private UnbindTip target;

    private View cancelViewClicked;
    private View successViewClicked;

    public UnbindTip_ViewBinding(UnbindTip target) {
        this(target, target);
    }

    public UnbindTip_ViewBinding(final UnbindTip target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if tv_content is missing or is not a TextView, so a layout
        // mismatch fails here at bind time.
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        View cancel;
        cancel = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(cancel, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        cancelViewClicked = cancel;
        // The debouncer drops a repeat tap that comes before it re-arms, so a fast double tap
        // reaches onViewClicked once.
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View success;
        success = Utils.findRequiredView(source, R.id.tv_success, "field 'mTvSuccess' and method 'onViewClicked'");
        target.mTvSuccess = Utils.castView(success, R.id.tv_success, "field 'mTvSuccess'", TextView.class);
        successViewClicked = success;
        success.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UnbindTip target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before anything else is what lets the check above catch a repeated call.
        this.target = null;

        target.mTvContent = null;
        target.mTvCancel = null;
        target.mTvSuccess = null;

        // Detaching each listener drops the anonymous listener's captured reference to the popup.
        cancelViewClicked.setOnClickListener(null);
        cancelViewClicked = null;
        successViewClicked.setOnClickListener(null);
        successViewClicked = null;
    }
}
