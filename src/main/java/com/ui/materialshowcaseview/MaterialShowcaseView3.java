package com.ui.materialshowcaseview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.ui.R;
import com.ui.materialshowcaseview.shape.Shape;
import com.ui.materialshowcaseview.target.Target;

/**
 * Three-step guide over the whole screen (Q&A page). Each tap asks the CallBack to move on
 * (onSkip with the next step number, 2 then 3), which points the guide at the next view; a tap
 * on the last step closes it.
 */
public class MaterialShowcaseView3 extends ShowcaseOverlay {

    private static final int LAST_STEP = 3;
    private int step = 1;
    private CallBack callBack;

    MaterialShowcaseView3(Activity activity) {
        super(activity);
    }

    @Override
    protected int tipImageRes() {
        switch (step) {
            case 2:
                return R.mipmap.guide_step_2;
            case 3:
                return R.mipmap.guide_step_3;
            default:
                return R.mipmap.guide_step_1;
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Shows the tip of the given step (1 to 3).
     */
    public void setStep(int step) {
        this.step = step;
        setTipImage(tipImageRes());
    }

    public void setTarget(Target target, int gravity) {
        setTargetInternal(target, gravity);
    }

    /**
     * Goes back to the hole matching the target's bounds (instead of the shape given to the
     * builder).
     */
    public void setDefaultShape() {
        useDefaultShape();
    }

    @Override
    protected void onTap() {
        if (step < LAST_STEP && callBack != null) {
            callBack.onSkip(step + 1);
        } else {
            hide();
        }
    }

    public interface CallBack {
        void onSkip(int step);
    }

    public static class Builder {
        private final MaterialShowcaseView3 view;
        private final int screenHeight;
        private View target;
        private int gravity = Gravity.BOTTOM;
        private int tooltipMargin;
        private int maskColour = 0x99000000;
        private long delay;
        private String singleUseId;
        private Shape shape;

        public Builder(Activity activity, int type, int screenHeight) {
            view = new MaterialShowcaseView3(activity);
            this.screenHeight = screenHeight;
        }

        public Builder setShape(Shape shape) {
            this.shape = shape;
            return this;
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

        public MaterialShowcaseView3 build() {
            view.configure(target, gravity, tooltipMargin, maskColour, delay, false, singleUseId, shape, screenHeight);
            return view;
        }
    }
}
