/*
 * Connects AnswerQuestionActivity to its layout by looking up each view by id and storing it in
 * the activity's fields. It routes clicks on five views to the activity's onClick, and unbind
 * later clears those fields and listeners.
 */
package com.dalretro.lanlinghui.ui.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundTextView;
import com.yuruiyin.richeditor.RichEditText;

/**
 * Holds the target and each clickable view so that unbind can later detach exactly the listeners
 * it attached.
 */
public class AnswerQuestionActivity_ViewBinding implements Unbinder {
    private AnswerQuestionActivity target;

    private View tvCancelView;
    private View tvPublishView;
    private View ivAddView;
    private View agreementView;
    private View ivCheckBoxView;

    /**
     * Uses the window's decor view as the root for all lookups, so the content view must already
     * be set.
     */
    public AnswerQuestionActivity_ViewBinding(AnswerQuestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AnswerQuestionActivity_ViewBinding(final AnswerQuestionActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is not in the layout, so a missing view fails here
        // instead of later as a null field.
        target.vStatus = Utils.findRequiredView(source, R.id.vStatus, "field 'vStatus'");
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // The debouncing listener ignores quick repeated taps; every bound view forwards to the
        // same onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onClick'");
        target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", RoundTextView.class);
        tvPublishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.richEditText = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'richEditText'", RichEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", RoundTextView.class);
        view = Utils.findRequiredView(source, R.id.ivCheckBox, "field 'ivCheckBox' and method 'onClick'");
        target.ivCheckBox = Utils.castView(view, R.id.ivCheckBox, "field 'ivCheckBox'", ImageView.class);
        ivCheckBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The agreement view only gets a click handler; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.agreement, "method 'onClick'");
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AnswerQuestionActivity target = this.target;
        // A second call to unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vStatus = null;
        target.tvCancel = null;
        target.tvPublish = null;
        target.richEditText = null;
        target.ivAdd = null;
        target.tvTitle = null;
        target.ivCheckBox = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // hold it.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvPublishView.setOnClickListener(null);
        tvPublishView = null;
        ivAddView.setOnClickListener(null);
        ivAddView = null;
        ivCheckBoxView.setOnClickListener(null);
        ivCheckBoxView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
    }
}
