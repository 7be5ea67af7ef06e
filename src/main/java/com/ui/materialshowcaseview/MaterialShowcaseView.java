/*
 * Single-step guide that keeps ShowcaseOverlay's default tap handling, so a tap closes it only
 * after setDismissOnTouch(true). The Builder collects the settings, and build passes them to
 * configure on the one view it created.
 */
package com.ui.materialshowcaseview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.ui.R;

/**
 * One-step guide pointing at a view (learning page). The type picks the tip picture.
 */
public class MaterialShowcaseView extends ShowcaseOverlay {

    private final int type;

    /**
     * Package-private, so instances come from the Builder.
     */
    MaterialShowcaseView(Activity activity, int type) {
        super(activity);
        this.type = type;
    }

    @Override
    protected int tipImageRes() {
        // Type 2 selects the second tip picture; every other value, 0 included, falls back to the
        // first.
        return type == 2 ? R.mipmap.guide_tip_2 : R.mipmap.guide_tip_1;
    }

    public static class Builder {
        private final MaterialShowcaseView view;
        private View target;
        private int gravity = Gravity.BOTTOM;
        private int tooltipMargin;
        /**
         * ARGB colour laid over the screen; the 0x99 alpha lets the activity show through.
         */
        private int maskColour = 0x99000000;
        private long delay;
        private boolean dismissOnTouch;
        private String singleUseId;

        public Builder(Activity activity, int type) {
            view = new MaterialShowcaseView(activity, type);
        }

        public Builder setTarget(View target, int gravity) {
            this.target = target;
            this.gravity = gravity;
            return this;
        }

        public Builder setTooltipMargin(int margin) {
            this.tooltipMargin = margin;
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            this.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder setDelay(int delay) {
            this.delay = delay;
            return this;
        }

        public Builder setMaskColour(int maskColour) {
            this.maskColour = maskColour;
            return this;
        }

        public Builder singleUse(String id) {
            this.singleUseId = id;
            return this;
        }

        public MaterialShowcaseView build() {
            // A null shape and a height of 0 mean the hole follows the target's bounds and the
            // overlay matches its parent. Calling build again reconfigures the same view.
            view.configure(target, gravity, tooltipMargin, maskColour, delay, dismissOnTouch, singleUseId, null, 0);
            return view;
        }
    }
}
