// Stand-in for DBlur (com.dasu.blur), written from the app's call in AudiencePlayerActivity:
// DBlur.source(view).intoTarget(imageView).animAlpha().build().doBlurSync(). It takes a picture of the
// source view as it is drawn now, blurs it (scaled down, three box-blur passes each way, which comes
// close to a Gaussian blur) and puts the result in the target ImageView, fading it in when asked.
package com.dasu.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

public final class DBlur {

    private DBlur() {
    }

    public static BlurBuilder source(View view) {
        return new BlurBuilder(view);
    }

    public static final class BlurBuilder {
        private final View source;
        private ImageView target;
        private boolean animAlpha;
        // Blur radius in pixels of the picture after it is scaled down by downSample.
        private final int radius = 8;
        private final int downSample = 4;

        BlurBuilder(View source) {
            this.source = source;
        }

        public BlurBuilder intoTarget(ImageView target) {
            this.target = target;
            return this;
        }

        /** Fades the blurred picture in over the target. */
        public BlurBuilder animAlpha() {
            this.animAlpha = true;
            return this;
        }

        public BlurConfig build() {
            return new BlurConfig(source, target, animAlpha, radius, downSample);
        }
    }

    public static final class BlurConfig {
        private final View source;
        private final ImageView target;
        private final boolean animAlpha;
        private final int radius;
        private final int downSample;

        BlurConfig(View source, ImageView target, boolean animAlpha, int radius, int downSample) {
            this.source = source;
            this.target = target;
            this.animAlpha = animAlpha;
            this.radius = radius;
            this.downSample = downSample;
        }

        /**
         * Blurs on the calling thread and returns the blurred picture, also shown in the target.
         * Returns null when the source has not been laid out yet.
         */
        public Bitmap doBlurSync() {
            if (source == null || source.getWidth() <= 0 || source.getHeight() <= 0) {
                return null;
            }
            int w = Math.max(1, source.getWidth() / downSample);
            int h = Math.max(1, source.getHeight() / downSample);
            Bitmap small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(small);
            canvas.scale(w / (float) source.getWidth(), h / (float) source.getHeight());
            source.draw(canvas);
            Bitmap blurred = boxBlur(small, radius);
            if (target != null) {
                target.setImageBitmap(blurred);
                if (animAlpha) {
                    target.setAlpha(0f);
                    target.animate().alpha(1f).setDuration(300).start();
                }
            }
            return blurred;
        }
    }

    /** Three horizontal and vertical box-blur passes over the picture's pixels, in place. */
    static Bitmap boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            blurLine(pixels, temp, w, h, radius, true);
            blurLine(temp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One running-sum box blur along rows (horizontal) or columns, edges clamped. */
    private static void blurLine(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            long sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[index(line, clamp(i, len), w, horizontal)];
                sa += p >>> 24;
                sr += (p >> 16) & 0xFF;
                sg += (p >> 8) & 0xFF;
                sb += p & 0xFF;
            }
            for (int i = 0; i < len; i++) {
                out[index(line, i, w, horizontal)] = (int) ((sa / div) << 24 | (sr / div) << 16 | (sg / div) << 8 | (sb / div));
                int pOut = in[index(line, clamp(i - r, len), w, horizontal)];
                int pIn = in[index(line, clamp(i + r + 1, len), w, horizontal)];
                sa += (pIn >>> 24) - (pOut >>> 24);
                sr += ((pIn >> 16) & 0xFF) - ((pOut >> 16) & 0xFF);
                sg += ((pIn >> 8) & 0xFF) - ((pOut >> 8) & 0xFF);
                sb += (pIn & 0xFF) - (pOut & 0xFF);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
