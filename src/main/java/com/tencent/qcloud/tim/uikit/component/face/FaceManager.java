package com.tencent.qcloud.tim.uikit.component.face;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.LruCache;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.qcloud.tim.uikit.R;

import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji faces written in text as "[name]". The pictures are the PNG files in the app's
 * assets/emoji folder (file "smile.png" is the face "[smile]"); with no such folder there are no
 * faces and such text stays as typed.
 */
public class FaceManager {

    private static final String TAG = "FaceManager";
    private static final String FACE_DIR = "emoji";
    private static final Pattern FACE_PATTERN = Pattern.compile("\\[(\\S+?)\\]");

    /**
     * Face bitmaps by their "[name]" key.
     */
    public static final LruCache<String, Bitmap> drawableCache = new LruCache<>(256);

    private static final List<String> faceKeys = new ArrayList<>();

    /**
     * Reads every face picture once. Called by TUIKit.init.
     */
    public static synchronized void loadFaceFiles(Context context) {
        if (!faceKeys.isEmpty()) {
            return;
        }
        AssetManager assets = context.getAssets();
        String[] files;
        try {
            files = assets.list(FACE_DIR);
        } catch (IOException e) {
            files = null;
        }
        if (files == null) {
            return;
        }
        for (String file : files) {
            if (!file.endsWith(".png")) {
                continue;
            }
            String key = "[" + file.substring(0, file.length() - 4) + "]";
            try (InputStream in = assets.open(FACE_DIR + "/" + file)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    drawableCache.put(key, bitmap);
                    faceKeys.add(key);
                }
            } catch (IOException e) {
                TUIKitLog.e(TAG, "cannot read face " + file + ": " + e);
            }
        }
    }

    public static List<String> getFaceKeys() {
        return new ArrayList<>(faceKeys);
    }

    /**
     * Shows content in textView with every known "[name]" replaced by its picture (sized to the
     * text) and every occurrence of keyword, when given, in the app's accent colour. typing is true
     * for an input field, whose text is then replaced without moving the cursor to the start.
     */
    public static void handlerEmojiText(TextView textView, String content, boolean typing, String keyword) {
        if (content == null) {
            content = "";
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        Matcher matcher = FACE_PATTERN.matcher(content);
        int size = (int) (textView.getTextSize() * 1.2f);
        while (matcher.find()) {
            Bitmap bitmap = drawableCache.get(matcher.group());
            if (bitmap == null) {
                continue;
            }
            BitmapDrawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
            drawable.setBounds(0, 0, size, size);
            ssb.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(keyword)) {
            int from = 0;
            int at;
            while ((at = content.indexOf(keyword, from)) >= 0) {
                ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.main_color)), at, at + keyword.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = at + keyword.length();
            }
        }
        if (typing) {
            int selection = textView.getSelectionStart();
            textView.setText(ssb);
            if (textView instanceof android.widget.EditText && selection >= 0 && selection <= ssb.length()) {
                ((android.widget.EditText) textView).setSelection(selection);
            }
        } else {
            textView.setText(ssb);
        }
    }
}
