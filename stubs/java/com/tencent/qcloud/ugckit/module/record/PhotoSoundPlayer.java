// Stand-in for UGCKit's PhotoSoundPlayer (com.tencent.qcloud.ugckit.module.record), written from the app's
// call (playPhotoSound): the camera shutter sound, played by the platform's MediaActionSound.
package com.tencent.qcloud.ugckit.module.record;

import android.media.MediaActionSound;

public class PhotoSoundPlayer {
    private static MediaActionSound sound;

    public static synchronized void playPhotoSound() {
        if (sound == null) {
            sound = new MediaActionSound();
            sound.load(MediaActionSound.SHUTTER_CLICK);
        }
        sound.play(MediaActionSound.SHUTTER_CLICK);
    }
}
