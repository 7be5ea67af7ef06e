/*
 * Connects LanguageSettingsActivity's title bar, language label and language row to the activity's
 * fields, and forwards debounced taps on the row to onViewClicked(). unbind clears those fields
 * and the row's listener, and throws if it is called a second time.
 */
package com.dalretro.lanlinghui.ui.my.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;

public class LanguageSettingsActivity_ViewBinding implements Unbinder {
    private LanguageSettingsActivity target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View switchLanguageView;

    public LanguageSettingsActivity_ViewBinding(LanguageSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LanguageSettingsActivity_ViewBinding(final LanguageSettingsActivity target, View source) {
        this.target = target;

        target.setNewPwdTitle = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'setNewPwdTitle'", TitleToolBar.class);
        target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_Language, "field 'tvLanguage'", TextView.class);
        View view;
        // Looked up once as a View, then cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.switchLanguage, "field 'switchLanguage' and method 'onViewClicked'");
        target.switchLanguage = Utils.castView(view, R.id.switchLanguage, "field 'switchLanguage'", LinearLayout.class);
        switchLanguageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is not passed on, which matches the activity's parameterless
                // onViewClicked.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LanguageSettingsActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.setNewPwdTitle = null;
        target.tvLanguage = null;
        target.switchLanguage = null;

        switchLanguageView.setOnClickListener(null);
        switchLanguageView = null;
    }
}
