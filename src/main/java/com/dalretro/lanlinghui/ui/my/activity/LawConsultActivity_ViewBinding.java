/*
 * Binds LawConsultActivity's views to its fields by resource id and sends clicks on the region
 * text and the submit button to its onClick through debouncing listeners. unbind nulls every field
 * and both click listeners, and a second unbind throws.
 */
package com.dalretro.lanlinghui.ui.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;
import com.ui.roundview.RoundTextView;

public class LawConsultActivity_ViewBinding implements Unbinder {
    private LawConsultActivity target;

    private View view7f0a0a00;
    private View view7f0a0a16;

    @UiThread
    public LawConsultActivity_ViewBinding(LawConsultActivity target) {
        // Binds against the window's decor view, so the activity's content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LawConsultActivity_ViewBinding(final LawConsultActivity target, View source) {
        this.target = target;

        View view;
        // A missing view, or one of the wrong type, makes binding throw instead of leaving the
        // field null.
        target.etQuestion = Utils.findRequiredViewAsType(source, R.id.etQuestion, "field 'etQuestion'", EditText.class);
        target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tvLimit, "field 'tvLimit'", TextView.class);
        target.tvAddPicture = Utils.findRequiredViewAsType(source, R.id.tvAddPicture, "field 'tvAddPicture'", TextView.class);
        target.rvAddPicture = Utils.findRequiredViewAsType(source, R.id.rvAddPicture, "field 'rvAddPicture'", RecyclerView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSelectCity, "field 'tvSelectCity' and method 'onClick'");
        target.tvSelectCity = Utils.castView(view, R.id.tvSelectCity, "field 'tvSelectCity'", TextView.class);
        // Both clickable views are kept so unbind can remove their listeners.
        view7f0a0a00 = view;
        // The debouncing listener drops a click that follows another too closely; both views share
        // target.onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", RoundTextView.class);
        view7f0a0a16 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LawConsultActivity target = this.target;
        // target is nulled first, so a repeat call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etQuestion = null;
        target.tvLimit = null;
        target.tvAddPicture = null;
        target.rvAddPicture = null;
        target.etName = null;
        target.etPhone = null;
        target.tvSelectCity = null;
        target.etAddress = null;
        target.tvSubmit = null;

        view7f0a0a00.setOnClickListener(null);
        view7f0a0a00 = null;
        view7f0a0a16.setOnClickListener(null);
        view7f0a0a16 = null;
    }
}
