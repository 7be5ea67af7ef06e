/*
 * Looks up the login screen's views inside a source view, stores them in the activity's fields and
 * attaches click listeners, then undoes all of it in unbind. Construction must happen after the
 * activity's layout is set, because every lookup is required and fails when its id is absent. Each
 * clickable view is also kept in a private field here, so unbind can detach its listener even
 * after the activity's fields have been cleared. Eight clickable views share one activity handler,
 * which receives the clicked view and must tell them apart by it.
 */
package com.dalretro.lanlinghui.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.SmoothCheckBox;
import com.ui.roundview.RoundTextView;

public class AccountPasswordLoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private AccountPasswordLoginActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners; there is one per view given
     * a listener below, including the code-login view, which has no activity field.
     */
    private View view7f0a0880;
    private View view7f0a0431;
    private View view7f0a0412;
    private View view7f0a09e2;
    private View view7f0a0995;
    private View view7f0a060b;
    private View view7f0a06b8;
    private View view7f0a0969;

    public AccountPasswordLoginActivity_ViewBinding(AccountPasswordLoginActivity target) {
        // Binds against the window's decor view, so ids are searched across the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public AccountPasswordLoginActivity_ViewBinding(final AccountPasswordLoginActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
        target.etPass = Utils.findRequiredViewAsType(source, R.id.etPass, "field 'etPass'", EditText.class);
        target.ivSee = Utils.findRequiredViewAsType(source, R.id.ivSee, "field 'ivSee'", ImageView.class);
        target.tvRead = Utils.findRequiredViewAsType(source, R.id.tvRead, "field 'tvRead'", TextView.class);
        // Fetched as a plain View first so the same reference can serve both the typed field and
        // the listener field.
        view = Utils.findRequiredView(source, R.id.stateButton, "field 'stateButton' and method 'onViewClicked'");
        target.stateButton = Utils.castView(view, R.id.stateButton, "field 'stateButton'", RoundTextView.class);
        view7f0a0880 = view;
        // The debouncing listener drops clicks that arrive before the main thread has run again
        // after an accepted click, so a fast double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The view itself is forwarded, so onViewClicked has to branch on its id; the same
                // pattern repeats for the other seven clickable views.
                target.onViewClicked(p0);
            }
        });
        target.tvOr = Utils.findRequiredViewAsType(source, R.id.tv_or, "field 'tvOr'", TextView.class);
        // Bound without a type, so the field receives a plain View.
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        target.guideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
        view = Utils.findRequiredView(source, R.id.ivWx, "field 'ivWx' and method 'onViewClicked'");
        target.ivWx = Utils.castView(view, R.id.ivWx, "field 'ivWx'", ImageView.class);
        view7f0a0431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivQq, "field 'ivQq' and method 'onViewClicked'");
        target.ivQq = Utils.castView(view, R.id.ivQq, "field 'ivQq'", ImageView.class);
        view7f0a0412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPolicy, "field 'tvPolicy' and method 'onViewClicked'");
        target.tvPolicy = Utils.castView(view, R.id.tvPolicy, "field 'tvPolicy'", TextView.class);
        view7f0a09e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvForget, "field 'tvForget' and method 'onViewClicked'");
        target.tvForget = Utils.castView(view, R.id.tvForget, "field 'tvForget'", TextView.class);
        view7f0a0995 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.loginRemove, "field 'loginRemove' and method 'onViewClicked'");
        target.loginRemove = Utils.castView(view, R.id.loginRemove, "field 'loginRemove'", ImageView.class);
        view7f0a060b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.passRemove, "field 'passRemove' and method 'onViewClicked'");
        target.passRemove = Utils.castView(view, R.id.passRemove, "field 'passRemove'", ImageView.class);
        view7f0a06b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.smoothCheckBox = Utils.findRequiredViewAsType(source, R.id.smoothCheckBox, "field 'smoothCheckBox'", SmoothCheckBox.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.vStatus = Utils.findRequiredView(source, R.id.vStatus, "field 'vStatus'");
        target.ivCheckBox = Utils.findRequiredViewAsType(source, R.id.ivCheckBox, "field 'ivCheckBox'", ImageView.class);
        // Only a listener is wired here; the activity keeps no field for this view, so
        // view7f0a0969 is the sole reference used to clear it.
        view = Utils.findRequiredView(source, R.id.tvCodeLogin, "method 'onViewClicked'");
        view7f0a0969 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountPasswordLoginActivity target = this.target;
        // A second unbind fails fast instead of touching an activity that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the guard above trips on any later call.
        this.target = null;

        // Nulling the activity's view fields drops its references to the view tree; any activity
        // code that reads them after unbind will see null.
        target.tvTitle = null;
        target.tvInfo = null;
        target.etAccount = null;
        target.etPass = null;
        target.ivSee = null;
        target.tvRead = null;
        target.stateButton = null;
        target.tvOr = null;
        target.view2 = null;
        target.guideline = null;
        target.ivWx = null;
        target.ivQq = null;
        target.tvPolicy = null;
        target.tvForget = null;
        target.loginRemove = null;
        target.passRemove = null;
        target.smoothCheckBox = null;
        target.ivClose = null;
        target.vStatus = null;
        target.ivCheckBox = null;

        // Removing each listener breaks the link from the view back to the activity that the
        // anonymous listener holds, so a view that outlives the screen does not keep the activity
        // alive.
        view7f0a0880.setOnClickListener(null);
        view7f0a0880 = null;
        view7f0a0431.setOnClickListener(null);
        view7f0a0431 = null;
        view7f0a0412.setOnClickListener(null);
        view7f0a0412 = null;
        view7f0a09e2.setOnClickListener(null);
        view7f0a09e2 = null;
        view7f0a0995.setOnClickListener(null);
        view7f0a0995 = null;
        view7f0a060b.setOnClickListener(null);
        view7f0a060b = null;
        view7f0a06b8.setOnClickListener(null);
        view7f0a06b8 = null;
        view7f0a0969.setOnClickListener(null);
        view7f0a0969 = null;
    }
}
