// Stand-in for RichEditor's BlockImageSpan (com.yuruiyin.richeditor.span), written from the app's calls:
// the span RichEditText.insertBlockImage puts in the text, handed to OnImageClickListener.onClick. It
// draws the image on a line of its own and carries the image's BlockImageSpanVm.
package com.yuruiyin.richeditor.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.style.ImageSpan;

import com.yuruiyin.richeditor.model.BlockImageSpanVm;

public class BlockImageSpan extends ImageSpan {

    private final BlockImageSpanVm<?> blockImageSpanVm;

    /** Shows the bitmap at width x height pixels. */
    public BlockImageSpan(Context context, Bitmap bitmap, int width, int height, BlockImageSpanVm<?> vm) {
        super(sized(context, bitmap, width, height), ImageSpan.ALIGN_BOTTOM);
        this.blockImageSpanVm = vm;
    }

    private static BitmapDrawable sized(Context context, Bitmap bitmap, int width, int height) {
        BitmapDrawable d = new BitmapDrawable(context.getResources(), bitmap);
        d.setBounds(0, 0, width, height);
        return d;
    }

    public BlockImageSpanVm<?> getBlockImageSpanVm() {
        return blockImageSpanVm;
    }
}
