/*
 * Connects UpgradeMemberTip's four text views to its fields and sends clicks on the cancel and
 * success views to its onViewClicked, and unbind undoes all of it. Title and content are only
 * found and cast. The two buttons also receive a debounced click listener and are kept in
 * cancelViewClicked and successViewClicked for later detaching. Construction must come first;
 * unbind works once, and a second call throws IllegalStateException.
 */
package com.dalretro.lanlinghui.widget.tips;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;

public class UpgradeMemberTip_ViewBinding implements Unbinder {
    private UpgradeMemberTip target;

    private View cancelViewClicked;
    private View successViewClicked;

    public UpgradeMemberTip_ViewBinding(UpgradeMemberTip target) {
        this(target, target);
    }

    public UpgradeMemberTip_ViewBinding(final UpgradeMemberTip target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from source or the view is not a
        // TextView, so a renamed or retyped view fails at bind time.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        View text;
        text = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(text, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        // Held only so unbind can clear this listener.
        cancelViewClicked = text;
        text.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View success;
        success = Utils.findRequiredView(source, R.id.tv_success, "field 'mTvSuccess' and method 'onViewClicked'");
        target.mTvSuccess = Utils.castView(success, R.id.tv_success, "field 'mTvSuccess'", TextView.class);
        successViewClicked = success;
        // Repeated taps that arrive before the debouncer re-arms are dropped, so one press of
        // success reaches onViewClicked once.
        success.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UpgradeMemberTip target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest is what lets the null check above catch a repeated call.
        this.target = null;

        target.mTvTitle = null;
        target.mTvContent = null;
        target.mTvCancel = null;
        target.mTvSuccess = null;

        cancelViewClicked.setOnClickListener(null);
        cancelViewClicked = null;
        successViewClicked.setOnClickListener(null);
        successViewClicked = null;
    }
}
