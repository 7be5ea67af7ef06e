package com.ui.setting;

import android.text.TextUtils;

import com.dalretro.lanlinghui.entry.WebText2;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Gson helpers on the shared GsonExt instance.
 */
public class GsonUtil {

    public static String gToJson(Object object) {
        return GsonExt.INSTANCE.getGson().toJson(object);
    }

    /**
     * Parses article content: a JSON array of paragraphs (paragraphId, serialNo, paragraphType,
     * paragraphContent). Each paragraph gets the item type of its paragraphType (WORD, IMAGE,
     * VIDEO); the list is in serialNo order. Empty or unreadable content gives an empty list.
     */
    public static List<WebText> jsonWebText(String content) {
        List<WebText> result = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return result;
        }
        try {
            List<WebText> list = GsonExt.INSTANCE.getGson().fromJson(content,
                    new TypeToken<List<WebText>>() {
                    }.getType());
            if (list != null) {
                for (WebText webText : list) {
                    if (webText != null) {
                        webText.setItemType(itemTypeOf(webText.getParagraphType()));
                        result.add(webText);
                    }
                }
            }
        } catch (JsonParseException | IllegalStateException e) {
            return result;
        }
        sortBySerialNo(result);
        return result;
    }

    /**
     * Same as jsonWebText for content stored in the WebText2 form (paragraphs without a keyword),
     * converted into WebText items for the paragraph adapters.
     */
    public static List<WebText> jsonWebText2(String content) {
        List<WebText> result = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return result;
        }
        try {
            List<WebText2> list = GsonExt.INSTANCE.getGson().fromJson(content,
                    new TypeToken<List<WebText2>>() {
                    }.getType());
            if (list != null) {
                for (WebText2 paragraph : list) {
                    if (paragraph == null) {
                        continue;
                    }
                    WebText webText = new WebText();
                    webText.setParagraphId(paragraph.getParagraphId());
                    webText.setSerialNo(paragraph.getSerialNo());
                    webText.setParagraphType(paragraph.getParagraphType());
                    webText.setParagraphContent(paragraph.getParagraphContent());
                    webText.setItemType(itemTypeOf(paragraph.getParagraphType()));
                    result.add(webText);
                }
            }
        } catch (JsonParseException | IllegalStateException e) {
            return result;
        }
        sortBySerialNo(result);
        return result;
    }

    private static int itemTypeOf(String paragraphType) {
        if (WebText.IMAGE.equals(paragraphType)) {
            return WebText.IMAGE_TYPE;
        } else if (WebText.VIDEO.equals(paragraphType)) {
            return WebText.VIDEO_TYPE;
        }
        return WebText.WORD_TYPE;
    }

    private static void sortBySerialNo(List<WebText> list) {
        Collections.sort(list, new Comparator<WebText>() {
            @Override
            public int compare(WebText o1, WebText o2) {
                return Integer.compare(o1.getSerialNo(), o2.getSerialNo());
            }
        });
    }
}
