// Stand-in for ShadowLayout (com.lihang), written from the app's use: a container found in layouts by
// ButterKnife (ComposerLevelFragment, StandardContentActivity) and shown/hidden with setVisibility. It
// lays its children out like a FrameLayout inside a white rounded card that casts a soft shadow on all
// sides; the shadow's room is added to the padding.
package com.lihang;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private static final int SHADOW_COLOR = 0x2A000000;
    private static final int CARD_COLOR = 0xFFFFFFFF;

    private final float shadowRadius;
    private final float cornerRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap shadowBitmap;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadowRadius = dp(5f);
        cornerRadius = dp(8f);
        setWillNotDraw(false);
        int room = (int) Math.ceil(shadowRadius);
        setPadding(getPaddingLeft() + room, getPaddingTop() + room,
                getPaddingRight() + room, getPaddingBottom() + room);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (shadowBitmap != null) {
            shadowBitmap.recycle();
            shadowBitmap = null;
        }
        if (w <= 0 || h <= 0) {
            return;
        }
        // Drawn once per size on a software canvas, where a shadow layer always works.
        shadowBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(shadowBitmap);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(CARD_COLOR);
        p.setShadowLayer(shadowRadius * 0.8f, 0f, shadowRadius * 0.2f, SHADOW_COLOR);
        RectF card = new RectF(shadowRadius, shadowRadius, w - shadowRadius, h - shadowRadius);
        c.drawRoundRect(card, cornerRadius, cornerRadius, p);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shadowBitmap != null) {
            canvas.drawBitmap(shadowBitmap, 0f, 0f, paint);
        }
        super.onDraw(canvas);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
