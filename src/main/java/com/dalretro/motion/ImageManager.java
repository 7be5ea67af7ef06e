package com.dalretro.motion;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the face images of the last liveness check (JPEG bytes) from MotionLivenessActivity to
 * the screen that started it.
 */
public class ImageManager {

    private static final ImageManager INSTANCE = new ImageManager();

    private List<byte[]> imageResult;

    private ImageManager() {
    }

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    /** The images of the last check, null before any check succeeded. */
    public synchronized List<byte[]> getImageResult() {
        return imageResult;
    }

    synchronized void setImageResult(List<byte[]> images) {
        imageResult = images == null ? null : new ArrayList<>(images);
    }
}
