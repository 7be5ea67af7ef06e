/*
 * Single-step guide sized to a given screen height. The Builder collects the target, margin,
 * colour, delay and single-use key, then build hands them to configure together with that height.
 * Any finger lift removes the guide through onTap.
 */
package com.ui.materialshowcaseview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.ui.R;

/**
 * One-step guide over the whole screen (screen height given, so it also covers the system
 * bars), pointing at a view; a tap closes it. The type picks the tip picture.
 */
public class MaterialShowcaseView4 extends ShowcaseOverlay {

    private final int type;

    MaterialShowcaseView4(Activity activity, int type) {
        super(activity);
        this.type = type;
    }

    @Override
    protected int tipImageRes() {
        // Type 2 gives the second tip picture; any other value gives the first.
        return type == 2 ? R.mipmap.guide_tip_2 : R.mipmap.guide_tip_1;
    }

    @Override
    protected void onTap() {
        // Replaces the dismissOnTouch check, so the overlay closes on the first finger lift
        // whatever was configured.
        hide();
    }

    public static class Builder {
        private final MaterialShowcaseView4 view;
        private final int screenHeight;
        private View target;
        private int gravity = Gravity.BOTTOM;
        private int tooltipMargin;
        private int maskColour = 0x99000000;
        private long delay;
        private String singleUseId;

        public Builder(Activity activity, int type, int screenHeight) {
            view = new MaterialShowcaseView4(activity, type);
            // A height of 0 or less makes the overlay match its parent instead of using this
            // value.
            this.screenHeight = screenHeight;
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

        public MaterialShowcaseView4 build() {
            // A null shape gives the default rounded hole sized to the target. The true is
            // dismissOnTouch, which this class's onTap never reads.
            view.configure(target, gravity, tooltipMargin, maskColour, delay, true, singleUseId, null, screenHeight);
            return view;
        }
    }
}
