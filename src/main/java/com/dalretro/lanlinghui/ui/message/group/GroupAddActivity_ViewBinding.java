/*
 * Connects GroupAddActivity's four view fields to the views with matching ids inside a source
 * view. It also routes taps on stateButton to onViewClicked. unbind sets the fields to null and
 * removes that click listener. It can run only once, and a second call throws.
 */
package com.dalretro.lanlinghui.ui.message.group;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.state.StateButton;

public class GroupAddActivity_ViewBinding implements Unbinder {
    private GroupAddActivity target;

    /**
     * Kept apart from the target's field so that unbind can still remove the listener after
     * target.stateButton has been set to null.
     */
    private View stateButtonView;

    public GroupAddActivity_ViewBinding(GroupAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupAddActivity_ViewBinding(final GroupAddActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        target.qQuestion = Utils.findRequiredViewAsType(source, R.id.q_question, "field 'qQuestion'", TextView.class);
        target.qAnswer = Utils.findRequiredViewAsType(source, R.id.q_answer, "field 'qAnswer'", EditText.class);
        View view;
        // The view is looked up once and then used both as the stateButton field and as the click
        // target. The lookup throws if the id is missing.
        view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
        target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", StateButton.class);
        stateButtonView = view;
        // ButterKnife's debouncing listener drops rapid repeat taps before they reach
        // onViewClicked, which is itself marked @ClickLimit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GroupAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.qQuestion = null;
        target.qAnswer = null;
        target.stateButton = null;

        // Removing the listener stops the button from keeping the activity reachable through the
        // anonymous listener after unbind.
        stateButtonView.setOnClickListener(null);
        stateButtonView = null;
    }
}
