/*
 * Application-wide activity callbacks that tie app-level state to the activity in front. Start and
 * stop are counted, and music audio focus is requested on every start and abandoned when the count
 * drops to zero. On resume, the app is marked live, the launcher badge and all notifications are
 * cleared, and in youth mode the YouthModeManager timer is started or, if locked,
 * EnterYouthResetPasswordActivity is opened. On pause, that timer stops and the app is marked not
 * live. These callbacks act only once registered with the Application.
 */
package com.dalretro.lanlinghui.ui.login.youth;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;

import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.event.VideoResume;
import com.dalretro.lanlinghui.ui.login.EnterYouthResetPasswordActivity;
import com.ui.setting.CurrentInfoSetting;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

public class YouthActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities between onActivityStarted and onActivityStopped. The guard in
     * onActivityStopped keeps it from going below zero.
     */
    private int startedCount;

    /**
     * The same listener object is needed for abandonAudioFocus to release the focus that was
     * requested with it.
     */
    private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Focus changes are ignored
        }
    };

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {


    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The Application context is used, so the AudioManager does not depend on the activity
        // being started.
        AudioManager am = (AudioManager) MyApp.getInstance().getSystemService(Context.AUDIO_SERVICE);

        // Each start requests transient focus on the music stream, so other apps' playback pauses
        // briefly. The listener ignores changes and focus is released once no activity is started.
        startedCount++;
        am.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set true on each resume and false on each pause. When switching activities, A pauses
        // before B resumes, so the flag is briefly false.
        MyApp.getInstance().setLife(true);
        // Clears the launcher badge count every time any activity comes to the front.
        ShortcutBadger.removeCount(activity);
        NotificationManager mNotificationManager = (NotificationManager) activity.getSystemService(Context
                .NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();
        // Reset together with cancelAll, so the stored count matches the cancelled notifications.
        MyApp.getInstance().setNotificationCount(0);
        if (CurrentInfoSetting.INSTANCE.isYouthMode()) {
            // When unlocked, the timer starts here and stops in onActivityPaused, so it runs only
            // between resume and pause. When locked, it is not started.
            if (!YouthModeManager.getInstance().currentLockStatus()) {
                YouthModeManager.getInstance().startTime();
            } else {
                // Without this check, the lock screen would launch another copy of itself each
                // time it resumes.
                if (!(activity instanceof EnterYouthResetPasswordActivity)) {
                    EnterYouthResetPasswordActivity.start(activity);
                }
            }
        }
        // Posted on every resume, whatever the youth-mode branch did, including after redirecting
        // to the lock screen.
        EventBus.getDefault().post(new VideoResume());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Stops the timer only in youth mode, matching the condition used when it was started on
        // resume.
        if (CurrentInfoSetting.INSTANCE.isYouthMode()) {
            YouthModeManager.getInstance().stopTime();
        }
        MyApp.getInstance().setLife(false);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Focus is abandoned only on the step from 1 to 0. For example: A starts (1), B starts
        // (2), A stops (1), B stops (0) and then abandons. The > 0 check ignores a stop with no
        // matching start.
        if (startedCount > 0 && --startedCount == 0) {
            AudioManager am = (AudioManager) MyApp.getInstance().getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(focusListener);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
