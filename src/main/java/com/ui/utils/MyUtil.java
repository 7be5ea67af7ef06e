/*
 * Static helpers used across the UI layer, each standing alone. They copy text to the clipboard,
 * build JSON request bodies with Gson, and format amounts given in fen (hundredths) as two-decimal
 * strings. Others switch locale, read image sizes with EXIF rotation applied, add paragraph
 * spacing or keyword highlighting to TextViews, and scale bitmaps. The only shared state is the
 * static counter, which setSearchKeywordLightText must reset before calling countStr.
 */
package com.ui.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.ui.R;
import com.ui.ToastUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyUtil {

    /**
     * Null or empty text is ignored with no toast; otherwise the text becomes the primary clip
     * with no label and a confirmation toast is shown.
     */
    public static void copy(Context context, String string) {
        if (TextUtils.isEmpty(string)) return;
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, string);
        cmb.setPrimaryClip(clipData);
        ToastUtil.showToast(context.getString(R.string.video_browser_comment_operator_copy_tips));
    }

    /**
     * A fraction between 0 and 1 keeps the new alpha within 0–255. The cast truncates, so an
     * opaque colour (alpha 255) with fraction 0.5 gives alpha 127, and the RGB channels are
     * unchanged.
     */
    public static int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = Color.alpha(color);
        int newAlpha = (int) (alpha * fraction);
        return Color.argb(newAlpha, red, green, blue);
    }

    /**
     * Gson turns the map into a flat JSON object, sent with a UTF-8 JSON media type;
     * getRequestBodyObject does the same for values of any type.
     */
    public static RequestBody getRequestBody(HashMap<String, String> params) {
        String json = new Gson().toJson(params);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (json));
    }

    public static RequestBody getRequestBodyObject(Map<String, Object> params) {
        String json = new Gson().toJson(params);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (json));
    }

    /**
     * Serialises an empty map, so the body is the JSON text {}.
     */
    public static RequestBody getNullRequest() {
        HashMap<String, String> hashMap = new HashMap<>();
        String json = new Gson().toJson(hashMap);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (json));
    }

    /**
     * Dividing an int by 100 at scale 2 is always exact, so HALF_DOWN never changes the digits:
     * 150 gives "1.50" and -5 gives "-0.05".
     */
    public static String getAmountByFen(int money) {
        BigDecimal fen = new BigDecimal(money);
        BigDecimal yuan = fen.divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_DOWN);
        return yuan.toPlainString();
    }

    public static String getAmountByFenWithUnit(int money) {
        BigDecimal fen = new BigDecimal(money);
        BigDecimal yuan = fen.divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_DOWN);
        String valueString = yuan.toPlainString();
        // Only the sign character is swapped for the currency mark, so -150 gives "￥1.50" and the
        // negative sign is lost; zero goes through the last branch as "￥0.00".
        return money > 0 ? "￥" + valueString : (valueString.contains("-") ? valueString.replace("-", "￥") : "￥" + valueString);
    }

    /**
     * The string may carry decimals, and then rounding applies: "12.345" becomes 0.12345 and
     * HALF_DOWN gives "0.12". Text that is not a number makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    public static String getAmountByFen(String money) {
        BigDecimal fen = new BigDecimal(money);
        BigDecimal yuan = fen.divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_DOWN);
        return yuan.toPlainString();
    }

    public static String getAmountByFenWithUnit(String money) {
        BigDecimal fen = new BigDecimal(money);
        BigDecimal yuan = fen.divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_DOWN);
        String valueString = yuan.toPlainString();
        // Unlike the int version, there is no positive check, but the result matches: "-150" gives
        // "￥1.50" and "150" gives "￥1.50".
        return valueString.contains("-") ? valueString.replace("-", "￥") : "￥" + valueString;
    }

    /**
     * The string is used as a language code such as "en". It changes both the JVM default locale
     * and the resources configuration of this context.
     */
    public static void setDefaultLanguage(Context context, String localeValue) {
        Locale myLocale = new Locale(localeValue);

        Locale.setDefault(myLocale);
        Configuration configuration = context.getResources().getConfiguration();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        configuration.locale = myLocale;
        context.getResources().updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Reads FLAG_DEBUGGABLE from this package's ApplicationInfo and returns false if the package
     * lookup fails.
     */
    public static boolean isDebuggable(Context context) {
        boolean debuggable = false;

        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appinfo = pm.getApplicationInfo(context.getPackageName(), 0);
            debuggable = ((appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (PackageManager.NameNotFoundException e) {
            /*debuggable variable will remain false*/
        }

        return debuggable;
    }

    /**
     * Requires the RecyclerView to have an item animator that is a SimpleItemAnimator; otherwise
     * the calls or the cast throw. Zero durations make changes instant, and turning off change
     * animations stops the cross-fade on item updates.
     */
    public static void closeDefaultAnimator(RecyclerView mRecyclerView) {
        if (null == mRecyclerView) return;
        mRecyclerView.getItemAnimator().setAddDuration(0);
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.getItemAnimator().setMoveDuration(0);
        mRecyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Views whose parent is not a FrameLayout, or that have no parent, are left where they are.
     */
    public static void removeViewFormParent(View v) {
        if (null == v) {
            return;
        }
        ViewParent parent = v.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(v);
        }
    }

    /**
     * Linear scan that returns on the first equal entry; position must be non-null, while null
     * list entries simply never match.
     */
    public static boolean isContains(String position, List<String> java) {
        boolean has = false;
        for (String name : java) {
            if (position.equals(name)) {
                has = true;
                break;
            }
        }
        return has;
    }

    /**
     * inJustDecodeBounds fills outWidth/outHeight from the file header without allocating pixels.
     * EXIF rotations of 90 or 270 swap them, so a 4000x3000 file tagged ROTATE_90 returns (3000,
     * 4000). If EXIF cannot be read, the unrotated size is returned.
     */
    public static Pair<Integer, Integer> getImageWidthHeight(String path) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        int width = opt.outWidth;
        int height = opt.outHeight;
        int orientation;
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
            orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90
                    || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                width = opt.outHeight;
                height = opt.outWidth;
            }


        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return new Pair<>(width, height);
    }

    /**
     * Each newline becomes "\n\r", and the inserted "\r" is covered by a 1-pixel-wide ImageSpan.
     * The span's height sets the extra gap between paragraphs; text without a newline is set
     * unchanged.
     */
    public static void setParagraphSpacing(Context ctx, TextView textView, String text,
                                           int spaceHeight, int fontSize) {
        if (!text.contains("\n")) {
            textView.setText(text);
            return;
        }
        String digStr = text.replace("\n", "\n\r");//寻找换行标识符,用来定位
        int subNum = digStr.indexOf("\n\r");
        List<Integer> indexsDigStr = new ArrayList<>();
        indexsDigStr.add(subNum);
        //查找该字符串里面所有的换行标识符索引
        while (subNum != -1) {
            // Searching resumes one past the last hit, so for "a\nb\nc" (now "a\n\rb\n\rc") the
            // indices 1 and 4 are collected before indexOf returns -1.
            subNum++;
            subNum = digStr.indexOf("\n\r", subNum);
            if (subNum != -1) {
                indexsDigStr.add(subNum);
            }
        }

        //textView默认行高
        float textViewLineHeight = textView.getLineHeight();
        SpannableString spanStr = new SpannableString(digStr);
        Drawable drawable = ContextCompat.getDrawable(ctx, R.drawable.paragraph_space);
        // Bounds height is (lineHeight - fontSize*density)/1.2 + (spaceHeight - fontSize)*density.
        // With lineHeight 50, fontSize 14, density 3 and spaceHeight 20 this is 8/1.2 + 18 =
        // 24.67, cut to 24px; a spaceHeight below fontSize makes the second term negative. Every
        // span shares this one drawable.
        float density = ctx.getResources().getDisplayMetrics().density;
        /**
         *Drawable的大小。
         * 宽度，这里设置为1
         * 高度，想要多大就多大
         * 目前换行标识符的高度也就是Drawable的高度为 textViewLineHeight - fontSize * density （去除后面的多余行高）/1.2（换算成间隔行高的像素大小） + (spaceHeight - fontSize) * density （用户需要增加的行高）
         */
        drawable.setBounds(0, 0, 1, (int) (((textViewLineHeight - fontSize * density) / 1.2 + (spaceHeight - fontSize) * density)));
        for (Integer i : indexsDigStr) {
            //设置标识符大小
            ImageSpan span = new ImageSpan(drawable);
            // i points at "\n", so i+1 to i+2 covers the added "\r" and leaves the real line break
            // untouched.
            spanStr.setSpan(span, i + 1, i + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spanStr);
    }

    /**
     * True for zero-based positions 10, 21, 32 and so on, i.e. every eleventh item.
     */
    public static boolean isFullWidthLearnVideo(int position) {
        boolean isFullWidth = false;
        if ((position + 1) % 11 == 0) {
            isFullWidth = true;
        }
        return isFullWidth;
    }


    public static void setSearchKeywordLightText(TextView contentView, String text, String keyWords) {
        if (contentView == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (TextUtils.isEmpty(keyWords)) {
            contentView.setText(text);
            return;
        }
        // countStr adds to the static counter, so it must be zeroed first or earlier counts would
        // carry over.
        counter = 0;
        int count = countStr(text, keyWords);
        SpannableString spannableString = new SpannableString(text);
        int startIndex = 0;
        // Walks matches without overlap, in the same way as countStr: "abcab" with "ab" colours
        // 0–2 and then 3–5, while "aaa" with "aa" colours only 0–2.
        for (int i = 0; i < count; i++) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4B7FCA")), text.indexOf(keyWords, startIndex), text.indexOf(keyWords, startIndex) + keyWords.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            startIndex = text.indexOf(keyWords, startIndex) + keyWords.length();
        }
        contentView.setText(spannableString);
    }

    /**
     * Running total written by countStr; it only holds a valid value between the reset in
     * setSearchKeywordLightText and the return of countStr.
     */
    private static int counter = 0;

    /**
     * Recurses on the text after each match, adding one per non-overlapping occurrence, and
     * returns the accumulated counter once no match remains.
     */
    private static int countStr(String text, String keyWords) {
        if (!text.contains(keyWords)) {
            return counter;
        } else if (text.contains(keyWords)) {
            counter++;
            return countStr(text.substring(text.indexOf(keyWords) +
                    keyWords.length()), keyWords);
        }
        return 0;
    }

    /**
     * Width and height are scaled separately, so aspect ratio is not kept: 200x100 to 100x100 uses
     * factors 0.5 and 1.0. Filtering is on to smooth the result.
     */
    public static Bitmap imageScale(Bitmap bitmap, int widthNow, int heightNow) {
        int widthOld = bitmap.getWidth();
        int heightOld = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = (float) widthNow / widthOld;
        float scaleHeight = (float) heightNow / heightOld;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, widthOld, heightOld, matrix, true);
    }

    /**
     * Shows the tip as soon as the length reaches the limit, e.g. 100 characters with limit 100.
     */
    public static void checkLimitTip(Context context, String text, int limit) {
        if (text.length() >= limit) {
            ToastUtil.showToast(context.getString(R.string.input_to_max_limit));
        }
    }

    /**
     * Only bare "<p>" tags get the inline size, so "<p class=...>" is untouched; with fontSize 14
     * each becomes <p style="font-size: 14px;">.
     */
    public static String formatHtmlTextSizeSame(Context ctx, String htmlStr, int fontSize) {

        String formatted = htmlStr;
        if (htmlStr.contains("<p>")) {
            formatted = htmlStr.replaceAll("<p>", String.format("<p style=\"font-size: %spx;\">", fontSize));
        }
        // x-small sizes are replaced on the original text, without the <p> styling
        if (htmlStr.contains("font-size: x-small;")) {
            return htmlStr.replaceAll("font-size: x-small;", String.format("font-size: %spx;", fontSize));
        }

        return formatted;
    }
}
