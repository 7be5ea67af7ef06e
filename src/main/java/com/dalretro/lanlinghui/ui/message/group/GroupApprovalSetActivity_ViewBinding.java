/*
 * Connects GroupApprovalSetActivity's annotated fields to views in its layout and routes clicks on
 * the submit button to onViewClicked. The constructor looks up each view by id and fails if one is
 * missing or has the wrong type. unbind reverses this by clearing every field and the click
 * listener, and it may be called only once.
 */
package com.dalretro.lanlinghui.ui.message.group;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.state.StateButton;

public class GroupApprovalSetActivity_ViewBinding implements Unbinder {
    private GroupApprovalSetActivity target;

    /**
     * Kept so that unbind can detach the click listener from the submit button.
     */
    private View view7f0a0880;

    /**
     * Uses the window's decor view as the root, so the lookups search the whole activity layout.
     */
    public GroupApprovalSetActivity_ViewBinding(GroupApprovalSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupApprovalSetActivity_ViewBinding(final GroupApprovalSetActivity target, View source) {
        this.target = target;

        View view;
        target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
        target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
        target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
        target.qQuestion = Utils.findRequiredViewAsType(source, R.id.q_question, "field 'qQuestion'", EditText.class);
        target.qAnswer = Utils.findRequiredViewAsType(source, R.id.q_answer, "field 'qAnswer'", EditText.class);
        target.qLin = Utils.findRequiredViewAsType(source, R.id.q_lin, "field 'qLin'", LinearLayout.class);
        target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", RadioButton.class);
        target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rgGroup, "field 'rgGroup'", RadioGroup.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        // The button is fetched as a plain View first because it both fills a field and receives
        // the click listener.
        view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
        target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", StateButton.class);
        view7f0a0880 = view;
        // The debouncing listener limits rapid repeated taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GroupApprovalSetActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rb1 = null;
        target.rb2 = null;
        target.rb3 = null;
        target.qQuestion = null;
        target.qAnswer = null;
        target.qLin = null;
        target.rb4 = null;
        target.rgGroup = null;
        target.toolbar = null;
        target.stateButton = null;

        // The listener is removed from the view before the reference is dropped, so the view no
        // longer calls back into the activity.
        view7f0a0880.setOnClickListener(null);
        view7f0a0880 = null;
    }
}
