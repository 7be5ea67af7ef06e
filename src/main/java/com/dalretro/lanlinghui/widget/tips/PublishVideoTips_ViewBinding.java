/*
 * Wires five views of a PublishVideoTips popup to its fields and to its click handling, and later
 * undoes that wiring. The two-argument constructor finds each view by id in source, casts it into
 * the matching target field, keeps it in a private field and installs a debounced listener. Every
 * listener forwards the click to target.onViewClicked, so that one handler tells the buttons apart
 * by view id. unbind must run once, after construction; it clears the target's fields and detaches
 * every listener.
 */
package com.dalretro.lanlinghui.widget.tips;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretro.lanlinghui.R;

public class PublishVideoTips_ViewBinding implements Unbinder {
    private PublishVideoTips target;

    private View view7f090708;
    private View view7f0906cd;
    private View view7f0906df;
    private View view7f0906ba;
    private View view7f0905a0;

    /**
     * Uses the target itself as the root to search, which works when the target is the view that
     * holds the inflated layout.
     */
    public PublishVideoTips_ViewBinding(PublishVideoTips target) {
        this(target, target);
    }

    public PublishVideoTips_ViewBinding(final PublishVideoTips target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and castView throws if the view
        // is not a LinearLayout, so a layout change fails at bind time rather than leaving a null
        // field.
        view = Utils.findRequiredView(source, R.id.publishLive, "field 'publishLive' and method 'onViewClicked'");
        target.publishLive = Utils.castView(view, R.id.publishLive, "field 'publishLive'", LinearLayout.class);
        // Kept so unbind can remove the listener set just below.
        view7f090708 = view;
        // The debouncing listener ignores a repeat click that arrives before it re-arms, so a fast
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.publishStudy, "field 'publishStudy' and method 'onViewClicked'");
        target.publishStudy = Utils.castView(view, R.id.publishStudy, "field 'publishStudy'", LinearLayout.class);
        view7f0906cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.publishVideo, "field 'publishVideo' and method 'onViewClicked'");
        target.publishVideo = Utils.castView(view, R.id.publishVideo, "field 'publishVideo'", LinearLayout.class);
        view7f0906df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The view with id publishDynamic is stored in the publishPicture field, and its clicks
        // reach onViewClicked with getId() equal to publishDynamic.
        view = Utils.findRequiredView(source, R.id.publishDynamic, "field 'publishPicture' and method 'onViewClicked'");
        target.publishPicture = Utils.castView(view, R.id.publishDynamic, "field 'publishPicture'", LinearLayout.class);
        view7f0906ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cancel icon is cast to ImageView rather than LinearLayout but shares the same click
        // handler.
        view = Utils.findRequiredView(source, R.id.iv_release_cancel, "field 'ivReleaseCancel' and method 'onViewClicked'");
        target.ivReleaseCancel = Utils.castView(view, R.id.iv_release_cancel, "field 'ivReleaseCancel'", ImageView.class);
        view7f0905a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PublishVideoTips target = this.target;
        // Because this.target is cleared right after this check, a second unbind call fails here
        // instead of working on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.publishLive = null;
        target.publishStudy = null;
        target.publishVideo = null;
        target.publishPicture = null;
        target.ivReleaseCancel = null;

        // Removing each listener drops the anonymous listener's captured reference to target.
        view7f090708.setOnClickListener(null);
        view7f090708 = null;
        view7f0906cd.setOnClickListener(null);
        view7f0906cd = null;
        view7f0906df.setOnClickListener(null);
        view7f0906df = null;
        view7f0906ba.setOnClickListener(null);
        view7f0906ba = null;
        view7f0905a0.setOnClickListener(null);
        view7f0905a0 = null;
    }
}
