/*
 * Blurs a bitmap on the device with RenderScript's built-in blur and writes the result into a new
 * bitmap. The source is not changed.
 */
package com.dalretro.lanlinghui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Gaussian blur of a bitmap with RenderScript (radius 1 to 25 px; other values are clamped).
 * Returns a new blurred bitmap; the given one is left as it is.
 */
public class RenderScriptGaussianBlur {

    private final Context context;

    public RenderScriptGaussianBlur(Context context) {
        // Holds only the application context, so a blur object does not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    public Bitmap blur(float radius, Bitmap source) {
        // The intrinsic blur only accepts radii from 1 to 25, so for example 30 becomes 25 and 0
        // becomes 1.
        float r = Math.max(1f, Math.min(25f, radius));
        // The blur works on 4-byte RGBA pixels (U8_4), so a bitmap in another format is first
        // copied to ARGB_8888.
        Bitmap input = source.getConfig() == Bitmap.Config.ARGB_8888
                ? source : source.copy(Bitmap.Config.ARGB_8888, false);
        Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
        // A RenderScript context is made for each call and destroyed in finally, even when the
        // blur throws.
        RenderScript rs = RenderScript.create(context);
        try {
            Allocation in = Allocation.createFromBitmap(rs, input);
            Allocation out = Allocation.createFromBitmap(rs, output);
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setRadius(r);
            script.setInput(in);
            script.forEach(out);
            // The blurred pixels are copied from the allocation back into the output bitmap before
            // the allocations are destroyed.
            out.copyTo(output);
            in.destroy();
            out.destroy();
            script.destroy();
        } finally {
            rs.destroy();
        }
        return output;
    }
}
