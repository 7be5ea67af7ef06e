// Stand-in for the draggable image viewer's ImageViewerHelper (com.draggable.library.extension), written
// from the app's calls: ImageViewerHelper.INSTANCE.showSingleImage(context, url),
// showMultipleImage(context, urls, index), showImagesWithSingleView(context, view, imageInfos, index,
// showOrigin) and new ImageViewerHelper.ImageInfo(thumbnailUrl, originUrl, size).
// The images open full screen in a dialog (no Activity needed): a pager of images loaded by Glide,
// a "2 / 5" counter, a tap closes it, and dragging an image up or down far enough closes it too.
package com.draggable.library.extension;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ImageViewerHelper {

    public static final ImageViewerHelper INSTANCE = new ImageViewerHelper();

    private ImageViewerHelper() {
    }

    /** One image, given by url or local path. */
    public void showSingleImage(Context context, String url) {
        List<ImageInfo> images = new ArrayList<>();
        images.add(new ImageInfo(url, url, 0L));
        show(context, images, 0, true);
    }

    /** Several images, opened at index. */
    public void showMultipleImage(Context context, List<String> urls, int index) {
        List<ImageInfo> images = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                images.add(new ImageInfo(url, url, 0L));
            }
        }
        show(context, images, index, true);
    }

    /**
     * Images with thumbnail and original, opened at index. The view is the one the images were
     * tapped in (may be null). With showOrigin the original is loaded over the thumbnail; without
     * it only the thumbnail is shown.
     */
    public void showImagesWithSingleView(Context context, View view, List<ImageInfo> images, int index,
                                         boolean showOrigin) {
        show(context, images == null ? new ArrayList<>() : images, index, showOrigin);
    }

    private void show(Context context, List<ImageInfo> images, int index, boolean showOrigin) {
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || images.isEmpty()) {
            return;
        }
        int start = Math.max(0, Math.min(images.size() - 1, index));
        new ImageViewerDialog(activity, images, start, showOrigin).show();
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** One image for the viewer: a thumbnail url, the original's url, and the original's size in bytes. */
    public static class ImageInfo {
        private final String thumbnailUrl;
        private final String originUrl;
        private final long imgSize;

        public ImageInfo(String thumbnailUrl, String originUrl, long imgSize) {
            this.thumbnailUrl = thumbnailUrl;
            this.originUrl = originUrl;
            this.imgSize = imgSize;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public String getOriginUrl() {
            return originUrl;
        }

        public long getImgSize() {
            return imgSize;
        }
    }
}
