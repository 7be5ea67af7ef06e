/*
 * A TextView that shows text collapsed to its max line count, ending in a "... " marker with an
 * arrow icon, or fully expanded. init() converts the text between full-width and half-width forms,
 * sets up the expand and close spans and calls toggle(). toggle() posts a runnable that reads the
 * view width and then calls setExpandText() or setCloseText(). Both methods measure text with
 * StaticLayouts built by createWorkingLayout at that width. init() must run before toggle(),
 * because toggle depends on originText and the spans that init sets.
 */
package com.dalretro.lanlinghui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalretro.lanlinghui.R;

public class MyExpandTextView extends AppCompatTextView {


    /**
     * Holds the text after the full-width/half-width conversion; both layouts and the truncation
     * work from this converted string.
     */
    private String originText;

    // 用于排版计算的宽度
    private int mWidth = Integer.MAX_VALUE ;

    // 原始的最大行数
    private int mMaxLines = 0;
    // 原始显示的行数
    private int mOriginTextLines = 0;



    /**
     * Both spans are set only in init(), either from the listener or from the default builders
     * below.
     */
    private SpannableString SPAN_TO_EXPAND = null;
    private SpannableString SPAN_TO_CLOSE = null;
    /**
     * true makes init use ToDBC (full-width to half-width); false makes it use toDBC (half-width
     * to full-width).
     */
    private boolean ToDBC = true;
    // 是否是展开，默认不展开
    private boolean mIsExpanding = false;
    /**
     * The expand icon's width is added to the measured marker width when the collapsed text is
     * shortened, so the icon has room too.
     */
    private int  mToExpandImageWidth = 0;
    private int  mToCloseImageWidth= 0;


    public MyExpandTextView(Context context) {
        super(context);
    }

    public MyExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void init(boolean toExpand,String text,CreateAppenderListener listener) {
        // While expanded, the current max lines is Integer.MAX_VALUE, so reading it then would
        // lose the collapsed limit; the stored value is kept instead.
        if (!mIsExpanding) mMaxLines = getMaxLines();
        originText = ToDBC ?  ToDBC(text): toDBC(text);
        if (listener != null) {
            SPAN_TO_CLOSE = listener.getDefaultToCloseSpannableString();
            SPAN_TO_EXPAND = listener.getDefaultToExpandSpannableString();
        }else {
            SPAN_TO_CLOSE= getDefaultToCloseSpannableString();
            SPAN_TO_EXPAND  = getDefaultToExpandSpannableString();
        }

        // Before any toggle runnable has run, mWidth is still Integer.MAX_VALUE, so this count
        // uses that width; setCloseText and setExpandText recount after reading the real width.
        mOriginTextLines = createWorkingLayout(originText).getLineCount();

        toggle(toExpand);

    }

    public void toggle(final boolean toExpand) {
        post(new Runnable() {
            @Override
            public void run() {
                // The width is read when the posted runnable runs, not when toggle is called, and
                // every later createWorkingLayout uses it.
                mWidth = MyExpandTextView.this.getWidth();
                if (toExpand) {
                    setExpandText();
                }else {
                    setCloseText();
                }
            }
        });
    }

    /**
     * mIsExpanding changes only when the posted runnable runs, so a second call made before then
     * still sees the earlier state.
     */
    public void toggle() {
        if (mIsExpanding) {
            toggle(false);
        }else {
            toggle(true);
        }
    }

    @Override
    public void setMaxLines(int maxlines) {
        // Only the first value given while mMaxLines is 0 is recorded. Later calls, such as the
        // Integer.MAX_VALUE set when expanding, change the displayed limit but not the stored
        // collapsed limit.
        if (mMaxLines == 0) {
            mMaxLines = maxlines;
        }
        super.setMaxLines(maxlines);
    }

    public void setToDBC(boolean toDBC) {
        ToDBC = toDBC;
    }

    public int getToExpandImageWidth() {
        return mToExpandImageWidth;
    }

    public int getToCloseImageWidth() {
        return mToCloseImageWidth;
    }

    public void setToExpandImageWidth(int mToExpandImageWidth) {
        this.mToExpandImageWidth = mToExpandImageWidth;
    }

    public void setToCloseImageWidth(int mToCloseImageWidth) {
        this.mToCloseImageWidth = mToCloseImageWidth;
    }

    public SpannableString getDefaultToExpandSpannableString() {
        SpannableString  spannableString = new SpannableString("... ");
        Paint.FontMetrics metrics = this.getPaint().getFontMetrics();

        // The icon is a square as tall as the font (descent - ascent). For ascent -20 and descent
        // 5, it is 25x25px.
        setToExpandImageWidth((int)( metrics.descent - metrics.ascent));

        Drawable drawable = getResources().getDrawable(R.mipmap.ic_set_arrow2);
        drawable.setBounds(0, 0, getToExpandImageWidth(), getToExpandImageWidth());

        ImageSpan span = new ImageSpan(drawable);

        // The ImageSpan covers only the final space, so the three dots stay as text and the arrow
        // is drawn in place of the space.
        spannableString.setSpan(span,spannableString.length() - 1,spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public SpannableString getDefaultToCloseSpannableString() {


        // With an empty close span, the layout that includes it in setExpandText has the same line
        // count, so no newline is added.
        SpannableString  spannableString = new SpannableString("");

        return spannableString;

    }
    private boolean isTextThanMaxLines = false;
    public void setCloseText() {
        boolean truncated = false;
        mIsExpanding = false;
        setMaxLines(mMaxLines);
        String expandTextTmp = originText;
        // A stored limit of 0 skips truncation and shows the whole text.
        if (mMaxLines != 0) {

            Layout layout = createWorkingLayout(originText);

            mOriginTextLines = layout.getLineCount();
            if (mOriginTextLines > mMaxLines) {
                // getLineEnd(mMaxLines - 1) is the end of the last allowed line. With mMaxLines 2,
                // the text is cut at the end of the second wrapped line.
                expandTextTmp = originText.substring(0, layout.getLineEnd(mMaxLines - 1)).trim();

                float orginIconWidth = getPaint().measureText(expandTextTmp);
                // Concatenating with the SpannableString measures its plain characters "... ", not
                // the icon; the icon is covered by the added image width.
                float copyIconWidth = getPaint().measureText(expandTextTmp + SPAN_TO_EXPAND);

                // Example: the kept text measures 600px, "... " measures 20px and the icon is
                // 25px, so characters are removed from the end until the text is at most 555px.
                int deviation = mToExpandImageWidth;
                // 逐个删除末尾字符，直到文本加上展开标记不超过原宽度
                while (copyIconWidth + deviation > orginIconWidth) {
                    int subIndex = expandTextTmp.length() - 1;
                    // If every character has been removed, the loop stops with an empty string and
                    // only the marker is shown.
                    if (subIndex == -1) {
                        break;
                    }
                    expandTextTmp = expandTextTmp.substring(0, subIndex);
                    copyIconWidth = getPaint().measureText(expandTextTmp + SPAN_TO_EXPAND);
                    deviation = mToExpandImageWidth;
                }
                truncated = true;
            }
        }
        setText(expandTextTmp);
        if(truncated){
            // The marker is appended after setText so that its ImageSpan is kept in the displayed
            // text.
            append(SPAN_TO_EXPAND);
        }
        // Set on every close pass from whether the text was cut.
        isTextThanMaxLines = truncated;
        // The movement method makes any ClickableSpan inside the shown text respond to taps.
        setMovementMethod(LinkMovementMethod.getInstance());

    }

    public void setExpandText() {
        mOriginTextLines = createWorkingLayout(originText).getLineCount();
        // Text that already fits is shown as setCloseText shows it.
        if (mOriginTextLines <= mMaxLines) {
            setCloseText();
            return;
        }
        mIsExpanding = true;
        setMaxLines(Integer.MAX_VALUE);
        Layout layout = createWorkingLayout(originText);

        // If adding the close span would add a line, the shown text gets a trailing newline
        // instead; this method does not set the close span itself.
        Layout layout2 = createWorkingLayout(originText + SPAN_TO_CLOSE);
        if (layout2.getLineCount() > layout.getLineCount()) {
            setText(originText + "\n");
        } else{
            setText(originText);
        }
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public boolean isTextThanMaxLines() {
        return isTextThanMaxLines;
    }

    private Layout createWorkingLayout(String workingText) {
        Layout workingLayout ;

        // API 24+ uses StaticLayout.Builder. Older versions use the constructor, which also
        // applies line spacing. Both subtract padding.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

            // Example: with a 1080px width and 30px padding on each side, lines are broken at
            // 1020px.
            workingLayout = StaticLayout.Builder.obtain(workingText, 0, workingText.length(), getPaint(), mWidth - getPaddingLeft() - getPaddingRight()).build();
        }else{

            workingLayout =  new StaticLayout(workingText, getPaint(), mWidth - getPaddingLeft() - getPaddingRight(),
                    Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(),getLineSpacingExtra(), false);
        }

        return workingLayout;
    }

    @Override
    public void setLongClickable(boolean longClickable) {
        // Any argument is replaced by false, so long-press stays disabled whatever callers pass.
        super.setLongClickable(false);
    }

    /**
     * Moves half-width characters to full-width. A space becomes U+3000, and characters 33..126
     * (below octal 177) are shifted up by 65248; newlines and other characters stay as they are.
     */
    private static String toDBC(String input) {
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if(c[i]=='\n')
                continue;
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] > ' ' && c[i] < '\177') {
                c[i] = (char) (c[i] + 65248);

            }
        }
        return new String(c);
    }

    /**
     * 全角转半角
     *
     * @param input String.
     * @return 半角字符串
     */

    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // U+3000 (12288) becomes an ordinary space; full-width characters 65281..65374 are
            // shifted down by 65248 to 33..126, so 'Ａ' (65313) becomes 'A' (65).
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }

            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    public boolean isExpand() {
        return mIsExpanding;
    }

    /**
     * 用来辅助创建关闭与展开的文案图标
     */
    public interface CreateAppenderListener {
        /**
         * When a listener is passed to init, its spans replace the defaults and the default expand
         * builder is not called, so mToExpandImageWidth keeps whatever value it last had.
         */
        SpannableString getDefaultToCloseSpannableString();

        SpannableString getDefaultToExpandSpannableString();
    }
}
