/*
 * Blends two ARGB colors channel by channel, moving linearly from the start color to the end color
 * as the fraction goes from 0 to 1.
 */
package com.dalretro.shortvideo.util;

import android.graphics.Color;

public class ColorUtil {
    /**
     * 根据比例得到渐变的颜色
     * @param startColor 开始颜色
     * @param endColor 结束颜色
     * @param fraction 比例
     * @return 渐变后的颜色
     */
    public static int computeGradientColor(int startColor, int endColor, float fraction) {
        // Out-of-range fractions are clamped, so the result never goes past either end color.
        if (fraction < 0) fraction = 0;
        if (fraction > 1) fraction = 1;

        int alphaDiff = Color.alpha(endColor) - Color.alpha(startColor),
            redDiff = Color.red(endColor) - Color.red(startColor),
            greenDiff = Color.green(endColor) - Color.green(startColor),
            blueDiff = Color.blue(endColor) - Color.blue(startColor);

        // Each channel is start + diff * fraction, then rounded. For example, black 0xFF000000 to
        // white 0xFFFFFFFF at 0.5 gives 127.5 per color channel, which rounds to 128, so the
        // result is 0xFF808080.
        return Color.argb(Math.round(Color.alpha(startColor)+(alphaDiff*fraction)),
                Math.round(Color.red(startColor)+(redDiff*fraction)),
                Math.round(Color.green(startColor)+(greenDiff*fraction)),
                Math.round(Color.blue(startColor)+(blueDiff*fraction)));
    }
}
