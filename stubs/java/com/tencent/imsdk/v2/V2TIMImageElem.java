// Stands in for V2TIMImageElem of Tencent's IM SDK 5.1.62 (backed by the SDK's native part): the
// local path of an image to send, and the images (origin, thumb, large) the IM server holds once
// it is sent.
package com.tencent.imsdk.v2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {

    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    private final String path;
    private final List<V2TIMImage> imageList = new ArrayList<>();

    V2TIMImageElem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    void setImages(JsonArray images) {
        imageList.clear();
        for (JsonElement e : images) {
            JsonObject o = e.getAsJsonObject();
            V2TIMImage image = new V2TIMImage();
            image.uuid = ImClient.str(o, "uuid");
            image.type = o.get("type").getAsInt();
            image.size = o.get("size").getAsInt();
            image.width = o.get("width").getAsInt();
            image.height = o.get("height").getAsInt();
            image.url = ImClient.str(o, "url");
            imageList.add(image);
        }
    }

    /**
     * Unlike the SDK's V2TIMImage, this one has no downloadImage method, so an image can only be
     * fetched through its url.
     */
    public class V2TIMImage {
        private String uuid;
        private int type;
        private int size;
        private int width;
        private int height;
        private String url;

        public String getUUID() {
            return uuid;
        }

        public int getType() {
            return type;
        }

        public int getSize() {
            return size;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }
    }
}
