package com.dalretro.lanlinghui.utils;

import android.icu.text.Transliterator;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * Chinese characters to pinyin, for sorting lists by the first letter of names.
 * Uses the platform's ICU Han-to-Latin transliteration (Android 10 and later); on older systems
 * each common (GB2312 level-1) character becomes just its initial letter.
 */
public class PinYinUtils {

    /** Start of each initial-letter block in GB2312 level-1 (area * 100 + position). */
    private static final int[] GB_BLOCK_START = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594,
            2787, 3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] GB_BLOCK_LETTER = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k',
            'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    private Transliterator transliterator;

    /**
     * The text with every Chinese character replaced by its pinyin (lower case, no tone marks);
     * other characters are kept. Null gives "".
     */
    public String getStringPinYin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (isChinese(c)) {
                sb.append(toPinyin(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static boolean isChinese(char c) {
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    private String toPinyin(char c) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
            }
            String pinyin = transliterator.transliterate(String.valueOf(c)).trim();
            if (!pinyin.isEmpty() && !pinyin.equals(String.valueOf(c))) {
                return pinyin.toLowerCase(Locale.ROOT);
            }
        }
        return initialOf(c);
    }

    private static String initialOf(char c) {
        try {
            byte[] gb = String.valueOf(c).getBytes("GB2312");
            if (gb.length < 2) {
                return String.valueOf(c);
            }
            int code = ((gb[0] & 0xFF) - 160) * 100 + ((gb[1] & 0xFF) - 160);
            for (int i = 0; i < GB_BLOCK_LETTER.length; i++) {
                if (code >= GB_BLOCK_START[i] && code < GB_BLOCK_START[i + 1]) {
                    return String.valueOf(GB_BLOCK_LETTER[i]);
                }
            }
        } catch (UnsupportedEncodingException ignored) {
        }
        return String.valueOf(c);
    }
}
