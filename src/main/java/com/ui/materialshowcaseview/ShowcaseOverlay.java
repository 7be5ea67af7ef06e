/*
 * Masks the activity and points at a target. configure or setTargetInternal records the target and
 * the hole shape. show checks and stores the single-use key, then posts an attach to the decor
 * view after the delay. onLayout places the tip beside the target, onDraw paints the mask into a
 * reused bitmap and clears the shape out of it, and a finger lift calls onTap. hide detaches the
 * view and frees the bitmap.
 */
package com.ui.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ui.materialshowcaseview.shape.RoundRectangleShape;
import com.ui.materialshowcaseview.shape.Shape;
import com.ui.materialshowcaseview.target.Target;
import com.ui.materialshowcaseview.target.ViewTarget;

/**
 * Common part of the guide overlays: a full-screen mask in the given colour with a hole (the
 * shape) around the target, and a tip picture below or above the target. It is laid over the
 * activity's window after the delay; with a single-use key it is shown only once per install.
 * Subclasses say which picture is the tip and what a tap does.
 */
abstract class ShowcaseOverlay extends FrameLayout {

    private static final String PREFS = "material_showcaseview_prefs";

    /**
     * Uses CLEAR mode, so whatever the shape draws with it becomes fully transparent in the mask
     * bitmap, forming the hole.
     */
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final ImageView tipView;
    private Target target;
    private Shape shape;
    /**
     * True when the caller supplied the shape; such a shape is kept as given and never moved to a
     * new target.
     */
    private boolean userShape;
    private int gravity = Gravity.BOTTOM;
    private int tooltipMargin;
    private int maskColour = Color.parseColor("#99000000");
    private long delay;
    private boolean dismissOnTouch;
    private String singleUseId;
    private int screenHeight;
    private Bitmap bitmap;

    ShowcaseOverlay(Context context) {
        super(context);
        // FrameLayout skips onDraw unless told otherwise, so without this line no mask would
        // appear.
        setWillNotDraw(false);
        erasePaint.setColor(Color.TRANSPARENT);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        tipView = new ImageView(context);
        tipView.setAdjustViewBounds(true);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Together with onTouchEvent always returning true, this keeps touches from reaching the
        // views beneath the overlay.
        setClickable(true);
    }

    /** The picture shown as the tip. */
    protected abstract int tipImageRes();

    /** What a tap does; by default the guide closes when dismissOnTouch was set. */
    protected void onTap() {
        if (dismissOnTouch) {
            hide();
        }
    }

    void configure(View targetView, int gravity, int tooltipMargin, int maskColour, long delay,
                   boolean dismissOnTouch, String singleUseId, Shape shape, int screenHeight) {
        this.gravity = gravity;
        this.tooltipMargin = tooltipMargin;
        this.maskColour = maskColour;
        this.delay = delay;
        this.dismissOnTouch = dismissOnTouch;
        this.singleUseId = singleUseId;
        this.screenHeight = screenHeight;
        if (shape != null) {
            this.shape = shape;
            this.userShape = true;
        }
        if (targetView != null) {
            setTargetInternal(new ViewTarget(targetView), gravity);
        }
    }

    void setTargetInternal(Target target, int gravity) {
        this.target = target;
        this.gravity = gravity;
        // The shape is created on the first target. Example: bounds from 100,200 to 300,260 give a
        // RoundRectangleShape over that rectangle, because defaultShape reads the target stored
        // just above.
        if (shape == null) {
            shape = defaultShape();
        }
        if (!userShape) {
            shape.updateTarget(target);
        }
        requestLayout();
        invalidate();
    }

    void useDefaultShape() {
        userShape = false;
        shape = defaultShape();
        if (target != null) {
            shape.updateTarget(target);
        }
        invalidate();
    }

    private Shape defaultShape() {
        Rect bounds = target != null ? target.getBounds() : new Rect();
        return new RoundRectangleShape(bounds);
    }

    /**
     * Shows the guide over the activity (after the delay), unless it is single-use and was shown
     * before.
     */
    public boolean show(final Activity activity) {
        if (!TextUtils.isEmpty(singleUseId)) {
            SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            if (sp.getBoolean(singleUseId, false)) {
                return false;
            }
            // The key is stored before the delayed attach, so any later show call with the same
            // key returns false straight away.
            sp.edit().putBoolean(singleUseId, true).apply();
        }
        tipView.setImageResource(tipImageRes());
        postAttach(activity);
        return true;
    }

    private void postAttach(final Activity activity) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Adding a view that already has a parent would throw, and a finishing activity
                // gets no overlay, so both cases stop here.
                if (activity.isFinishing() || getParent() != null) {
                    return;
                }
                // A positive height sizes the overlay explicitly; 0 or less makes it match the
                // decor view.
                int height = screenHeight > 0 ? screenHeight : ViewGroup.LayoutParams.MATCH_PARENT;
                decor.addView(ShowcaseOverlay.this, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
        }, delay);
    }

    public void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (bitmap != null) {
            // Frees the mask memory at once; onDraw allocates a new bitmap if the overlay is drawn
            // again.
            bitmap.recycle();
            bitmap = null;
        }
    }

    protected void setTipImage(int res) {
        tipView.setImageResource(res);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (target == null) {
            return;
        }
        int[] origin = new int[2];
        getLocationOnScreen(origin);
        Rect bounds = target.getBounds();
        int tipW = tipView.getMeasuredWidth();
        int tipH = tipView.getMeasuredHeight();
        // Bounds are taken as screen coordinates, so the overlay's own screen position is
        // subtracted. Example: on a 1080-wide overlay with a 400-wide tip, a centre at 100 gives
        // -100 and is clamped to 0, and a centre at 1000 gives 800 and is clamped to 680.
        int x = bounds.centerX() - origin[0] - tipW / 2;
        x = Math.max(0, Math.min(x, getWidth() - tipW));
        int y;
        // Top gravity puts the tip's bottom edge tooltipMargin above the target, so top 600,
        // margin 20 and tip height 300 give y 280. Any other gravity puts the tip's top edge that
        // margin below the target's bottom.
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            y = bounds.top - origin[1] - tooltipMargin - tipH;
        } else {
            y = bounds.bottom - origin[1] + tooltipMargin;
        }
        tipView.layout(x, y, x + tipW, y + tipH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        if (bitmap == null || bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas mask = new Canvas(bitmap);
        // Clears the last frame first; otherwise the semi-transparent mask colour would blend over
        // itself and darken with every draw.
        mask.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        mask.drawColor(maskColour);
        if (target != null && shape != null) {
            int[] origin = new int[2];
            getLocationOnScreen(origin);
            android.graphics.Point p = target.getPoint();
            // The shape draws with the clearing paint at the target point, converted to overlay
            // coordinates, which cuts the hole.
            shape.draw(mask, erasePaint, p.x - origin[0], p.y - origin[1]);
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift counts as a tap; returning true for every event keeps the whole
        // gesture on the overlay.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            onTap();
        }
        return true;
    }
}
