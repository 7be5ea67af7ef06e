/*
 * Draws each picker entry as centred text whose size and colour follow how far the entry sits from
 * the middle. The constructor reads colours, text sizes and the `android:entries` texts from XML.
 * If any texts are given, it hands them to `setData` while keeping the selected position inside
 * the new list. `ScrollPickerView` calls `drawItem` once per visible entry. `drawItem` turns the
 * entry's offset into a 0–1 fraction that scales the text size and picks the colour, then places
 * the text centred on the item's cell along the scroll axis.
 */
package com.dalretro.shortvideo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.dalretro.shortvideo.R;
import com.dalretro.shortvideo.util.ColorUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A ScrollPickerView of texts. The middle text is drawn largest in the centre colour; the others
 * shrink and fade towards the outer colour with their distance from the middle.
 * <p>
 * XML: android:entries (the texts), app:spv_center_color, app:spv_out_color,
 * app:spv_max_text_size, app:spv_min_text_size, plus the ScrollPickerView attributes.
 */
public class StringScrollPicker extends ScrollPickerView<CharSequence> {

    /**
     * One paint is shared by every `drawItem` call, so each call must set size and colour before
     * drawing; centre alignment makes the x passed to `drawText` the middle of the text.
     */
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private int centerColor = Color.WHITE;
    /**
     * Default outer colour: white with a partial alpha, so outer entries look faded even without
     * XML.
     */
    private int outColor = 0x99FFFFFF;
    /**
     * Sizes are kept in pixels: the sp defaults and the XML dimensions both arrive already
     * converted.
     */
    private float maxTextSize;
    private float minTextSize;

    public StringScrollPicker(Context context) {
        this(context, null);
    }

    public StringScrollPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StringScrollPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are set before the XML is read so that `getDimension` falls back to them when
        // an attribute is absent.
        maxTextSize = sp(15);
        minTextSize = sp(13);
        paint.setTextAlign(Paint.Align.CENTER);
        List<CharSequence> entries = new ArrayList<>();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrollPickerView);
            centerColor = a.getColor(R.styleable.ScrollPickerView_spv_center_color, centerColor);
            outColor = a.getColor(R.styleable.ScrollPickerView_spv_out_color, outColor);
            maxTextSize = a.getDimension(R.styleable.ScrollPickerView_spv_max_text_size, maxTextSize);
            minTextSize = a.getDimension(R.styleable.ScrollPickerView_spv_min_text_size, minTextSize);
            a.recycle();
            // `android:entries` belongs to the platform, not to the picker's styleable, so it is
            // read through its own one-attribute array at index 0.
            TypedArray b = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
            CharSequence[] texts = b.getTextArray(0);
            b.recycle();
            if (texts != null) {
                entries.addAll(Arrays.asList(texts));
            }
        }
        // Without entries (code-built picker, or no `android:entries`), the data is left to
        // whoever calls `setData` later.
        if (!entries.isEmpty()) {
            int selected = getSelectedPosition();
            setData(entries);
            // The position read before `setData` is clamped to the last index: with 3 entries and
            // a position of 5, the selection becomes 2.
            setSelectedPosition(Math.min(selected, entries.size() - 1));
        }
    }

    @Override
    protected void drawItem(Canvas canvas, List<CharSequence> data, int position, float offset, float itemStart, float itemSize) {
        CharSequence text = data.get(position);
        if (text == null) {
            return;
        }
        // 0 in the middle, 1 one item away (and beyond).
        float fraction = Math.min(1f, Math.abs(offset) / itemSize);
        // Linear shrink: with 15sp max, 13sp min and an offset of half an item, fraction is 0.5
        // and the text is 14sp.
        paint.setTextSize(maxTextSize - (maxTextSize - minTextSize) * fraction);
        paint.setColor(ColorUtil.computeGradientColor(centerColor, outColor, fraction));
        // Metrics are read after `setTextSize`, since ascent and descent scale with the size just
        // set.
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x;
        float baseline;
        if (isHorizontal()) {
            x = itemStart + itemSize / 2f;
            // Ascent is negative, so subtracting half of ascent+descent centres the glyphs: ascent
            // -14 and descent 4 move the baseline 5px below the middle.
            baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        } else {
            x = getWidth() / 2f;
            baseline = itemStart + itemSize / 2f - (fm.ascent + fm.descent) / 2f;
        }
        canvas.drawText(text.toString(), x, baseline, paint);
    }

    /**
     * Converts sp to pixels with the view's display metrics, so the sizes follow the user's font
     * scale.
     */
    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
