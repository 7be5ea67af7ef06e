/*
 * Finds CreateCollectActivity's five views in a root view and stores them in the activity's
 * fields. It routes taps on the cover and on the complete button to the activity's onClick. unbind
 * clears those fields and both listeners.
 */
package com.dalretro.lanlinghui.ui.my.activity.collect;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.widget.TitleToolBar;
import com.ui.roundview.RoundTextView;

public class CreateCollectActivity_ViewBinding implements Unbinder {
    private CreateCollectActivity target;

    private View ivCoverView;
    private View tvCompleteView;

    /**
     * Uses the window's decor view as the root for every lookup.
     */
    public CreateCollectActivity_ViewBinding(CreateCollectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateCollectActivity_ViewBinding(final CreateCollectActivity target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
        // The view is kept in a field so that unbind can remove its listener later.
        View view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClick'");
        target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
        ivCoverView = view;
        // The debouncing listener drops a second tap that arrives too soon after the first, so one
        // burst of taps reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
        target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", RoundTextView.class);
        tvCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
    }

    @Override
    public void unbind() {
        CreateCollectActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.tvLimit = null;
        target.ivCover = null;
        target.tvComplete = null;
        target.titleToolBar = null;

        ivCoverView.setOnClickListener(null);
        ivCoverView = null;
        tvCompleteView.setOnClickListener(null);
        tvCompleteView = null;
    }
}
