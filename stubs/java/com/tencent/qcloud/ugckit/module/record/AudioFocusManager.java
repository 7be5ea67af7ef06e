// Stand-in for UGCKit's AudioFocusManager (com.tencent.qcloud.ugckit.module.record), written from the app's
// calls (getInstance, setAudioFocusListener, requestAudioFocus, abandonAudioFocus): holds audio focus
// while recording and tells the listener when another app takes it.
package com.tencent.qcloud.ugckit.module.record;

import android.content.Context;
import android.media.AudioManager;

import com.blankj.utilcode.util.Utils;

public class AudioFocusManager {
    private static AudioFocusManager instance;

    private OnAudioFocusListener listener;
    private final AudioManager.OnAudioFocusChangeListener focusChangeListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (listener != null) {
                listener.onAudioFocusChange();
            }
        }
    };

    public static synchronized AudioFocusManager getInstance() {
        if (instance == null) {
            instance = new AudioFocusManager();
        }
        return instance;
    }

    public void setAudioFocusListener(OnAudioFocusListener listener) {
        this.listener = listener;
    }

    private AudioManager audioManager() {
        return (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
    }

    public void requestAudioFocus() {
        audioManager().requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public void abandonAudioFocus() {
        audioManager().abandonAudioFocus(focusChangeListener);
    }

    public interface OnAudioFocusListener {
        /** Another app took the audio focus. */
        void onAudioFocusChange();
    }
}
