// Stand-in for RichEditor's RichEditText (com.yuruiyin.richeditor), written from the app's calls in
// QuestionPublishActivity and AnswerQuestionActivity: setFilters, addTextWatcher(LineHeightEditText's
// TextWatcher), insertBlockImage(path, vm, clickListener), getContent().
//
// An edit text whose images are BlockImageSpans, each on a line of its own. insertBlockImage decodes the
// file scaled to the editor's width and puts it at the cursor; getContent() reads the text back as
// blocks in order: runs of text between images (the line breaks that only separate text from an image
// are dropped) and image blocks of type vm.getSpanObject().getType().
package com.yuruiyin.richeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.yuruiyin.richeditor.callback.OnImageClickListener;
import com.yuruiyin.richeditor.model.BlockImageSpanVm;
import com.yuruiyin.richeditor.model.RichEditorBlock;
import com.yuruiyin.richeditor.span.BlockImageSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class RichEditText extends AppCompatEditText {

    private static final char IMAGE_CHAR = '\uFFFC';

    private final Map<BlockImageSpan, OnImageClickListener> clickListeners = new WeakHashMap<>();

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Adds a watcher that hears every change of the text. */
    public void addTextWatcher(final com.hanks.lineheightedittext.TextWatcher watcher) {
        if (watcher == null) {
            return;
        }
        addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                watcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                watcher.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                watcher.afterTextChanged(s);
            }
        });
    }

    /**
     * Puts the image file at the cursor on a line of its own, as wide as the editor at most, and puts
     * the cursor on the line after it. A file that cannot be decoded inserts nothing.
     */
    public void insertBlockImage(String imagePath, BlockImageSpanVm<?> vm, OnImageClickListener listener) {
        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (maxWidth <= 0) {
            maxWidth = getResources().getDisplayMetrics().widthPixels
                    - Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics()));
        }
        Bitmap bitmap = decode(imagePath, maxWidth);
        if (bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > maxWidth) {
            height = Math.round(height * maxWidth / (float) width);
            width = maxWidth;
        }
        BlockImageSpan span = new BlockImageSpan(getContext(), bitmap, width, height, vm);
        if (listener != null) {
            clickListeners.put(span, listener);
        }

        Editable text = getEditableText();
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (start < 0 || end < 0) {
            start = end = text.length();
        } else if (start > end) {
            int t = start;
            start = end;
            end = t;
        }
        SpannableStringBuilder insert = new SpannableStringBuilder();
        if (start > 0 && text.charAt(start - 1) != '\n') {
            insert.append('\n');
        }
        int imageAt = insert.length();
        insert.append(IMAGE_CHAR);
        insert.setSpan(span, imageAt, imageAt + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        boolean lineBreakFollows = end < text.length() && text.charAt(end) == '\n';
        if (!lineBreakFollows) {
            insert.append('\n');
        }
        // One replace, so input filters see the image and its line break together.
        text.replace(start, end, insert);
        int cursor = Math.min(text.length(), start + insert.length() + (lineBreakFollows ? 1 : 0));
        setSelection(cursor);
    }

    private static Bitmap decode(String path, int maxWidth) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (bounds.outWidth / (opts.inSampleSize * 2) >= maxWidth) {
            opts.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, opts);
    }

    /** The content in order: text runs between images, and the images. Empty text gives an empty list. */
    public List<RichEditorBlock> getContent() {
        List<RichEditorBlock> blocks = new ArrayList<>();
        final Editable text = getText();
        if (text == null || text.length() == 0) {
            return blocks;
        }
        BlockImageSpan[] spans = text.getSpans(0, text.length(), BlockImageSpan.class);
        Arrays.sort(spans, new Comparator<BlockImageSpan>() {
            @Override
            public int compare(BlockImageSpan a, BlockImageSpan b) {
                return Integer.compare(text.getSpanStart(a), text.getSpanStart(b));
            }
        });
        int pos = 0;
        for (BlockImageSpan span : spans) {
            int s = text.getSpanStart(span);
            int e = text.getSpanEnd(span);
            if (s < pos) {
                continue;
            }
            addTextBlock(blocks, text.subSequence(pos, s).toString(), pos > 0, true);
            RichEditorBlock image = new RichEditorBlock();
            BlockImageSpanVm<?> vm = span.getBlockImageSpanVm();
            if (vm != null && vm.getSpanObject() != null) {
                image.setBlockType(vm.getSpanObject().getType());
                image.setBlockImageSpanObtainObject(vm.getSpanObject());
            }
            image.setText("");
            blocks.add(image);
            pos = e;
        }
        addTextBlock(blocks, text.subSequence(pos, text.length()).toString(), pos > 0, false);
        return blocks;
    }

    private static void addTextBlock(List<RichEditorBlock> blocks, String run, boolean afterImage, boolean beforeImage) {
        if (afterImage && run.startsWith("\n")) {
            run = run.substring(1);
        }
        if (beforeImage && run.endsWith("\n")) {
            run = run.substring(0, run.length() - 1);
        }
        if (run.isEmpty()) {
            return;
        }
        // Text blocks get only a type and the plain text. The library's editor also lists each
        // text block's inline styles, and this stub records none.
        RichEditorBlock block = new RichEditorBlock();
        block.setBlockType(RichEditorBlock.BLOCK_TYPE_TEXT);
        block.setText(run);
        blocks.add(block);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !clickListeners.isEmpty()) {
            BlockImageSpan hit = imageAt(event.getX(), event.getY());
            if (hit != null) {
                OnImageClickListener l = clickListeners.get(hit);
                if (l != null) {
                    l.onClick(hit);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /** The image drawn under the point (view coordinates), or null. */
    private BlockImageSpan imageAt(float x, float y) {
        Layout layout = getLayout();
        Editable text = getText();
        if (layout == null || text == null) {
            return null;
        }
        int lx = (int) (x - getTotalPaddingLeft() + getScrollX());
        int ly = (int) (y - getTotalPaddingTop() + getScrollY());
        int line = layout.getLineForVertical(ly);
        int lineStart = layout.getLineStart(line);
        int lineEnd = layout.getLineEnd(line);
        for (BlockImageSpan span : text.getSpans(lineStart, lineEnd, BlockImageSpan.class)) {
            int s = text.getSpanStart(span);
            if (s < lineStart || s >= lineEnd) {
                continue;
            }
            Rect b = span.getDrawable().getBounds();
            float left = layout.getPrimaryHorizontal(s);
            int bottom = layout.getLineBottom(line);
            if (lx >= left && lx <= left + b.width() && ly >= bottom - b.height() && ly <= bottom) {
                return span;
            }
        }
        return null;
    }
}
