package com.dalretro.lanlinghui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.ViewRootImpl;
import android.view.WindowManagerGlobal;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The host's part that stands for what a device gives the app and Robolectric does not: the media
 * a player reads, the normal permissions granted at install, free storage, URL connections that
 * answer header names in any case, WeChat installed, and the app's windows shown. The test bases
 * (and so LaunchApp) call it.
 */
final class DeviceHost {

    private static final String[][] ARIA_SINGLETONS = {
            {"com.arialyy.aria.core.AriaManager", "INSTANCE"},
            {"com.arialyy.aria.core.AriaManager", "APP"},
            {"com.arialyy.aria.core.AriaConfig", "Instance"},
            {"com.arialyy.aria.core.AriaConfig", "APP"},
            {"com.arialyy.aria.core.config.Configuration", "INSTANCE"},
            {"com.arialyy.aria.orm.SqlHelper", "INSTANCE"},
            {"com.arialyy.aria.orm.DelegateWrapper", "INSTANCE"},
            {"com.arialyy.aria.core.scheduler.TaskSchedulers", "INSTANCE"},
            {"com.arialyy.aria.core.queue.DTaskQueue", "INSTANCE"},
    };

    /** What Robolectric's player posts each of its events as. */
    private static final int MEDIA_EVENT = 1;
    /** Each looping player's last end of the clip (its uptime) and the clip it was. */
    private static final Map<MediaPlayer, Object[]> LOOP_ENDS = new WeakHashMap<>();

    private DeviceHost() {
    }

    /** Once per JVM. */
    static void installOnce() throws IOException {
        DeviceHttpHeaders.install();
    }

    /**
     * A device's player plays the clip along one timeline. Robolectric's schedules its next event
     * again after each event it handles: a player started in its prepared listener (as the app's
     * players start it) runs two timelines, and each loop of a looping clip doubles them (a clip
     * left playing a few minutes has tens of thousands of events waiting at once, and the main
     * looper never gets through them). So each event, as it runs, drops its copies still waiting.
     */
    private static ShadowMediaPlayer.MediaEvent once(int offset, ShadowMediaPlayer.MediaEvent event) {
        return (player, shadow) -> {
            shadow.getHandler().removeMessages(MEDIA_EVENT, shadow.getMediaInfo().events.get(offset));
            event.run(player, shadow);
        };
    }

    /**
     * The first frame, once per start of the player, as a device reports it: a looping clip
     * starts over at its end, which is no new start.
     */
    private static void firstFrame(MediaPlayer player, ShadowMediaPlayer shadow) {
        Object[] loopEnd = LOOP_ENDS.get(player);
        boolean loop = loopEnd != null && SystemClock.uptimeMillis() - (Long) loopEnd[0] < 500 && loopEnd[1] == shadow.getDataSource();
        if (!loop) {
            shadow.invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }

    /** The clip's last ms: a looping player starts over next. */
    private static void clipEnd(MediaPlayer player, ShadowMediaPlayer shadow) {
        if (player.isLooping()) {
            LOOP_ENDS.put(player, new Object[] {SystemClock.uptimeMillis(), shadow.getDataSource()});
        }
    }

    /** Before each test (Robolectric resets its shadows' state after each). */
    static void prepare() {
        // A device's MediaPlayer reads the clip when it prepares; Robolectric's knows no clip and
        // fails. Every data source gets what a device would read (a 15 s clip, ready at once, its
        // first frame rendered 1 ms into playback: Robolectric's player runs only the events after
        // the position it starts from), so the app's players prepare and play; and, as on a
        // device, a call in the wrong state (preparing with no source) throws.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(15_000, 0);
            info.scheduleEventAtOffset(1, once(1, DeviceHost::firstFrame));
            info.scheduleEventAtOffset(15_000 - 1, once(15_000 - 1, DeviceHost::clipEnd));
            return info;
        });
        // A device grants the normal permissions the manifest declares (INTERNET) at install;
        // the download library refuses to start without it.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // Each test is a fresh app process: the download library's singletons still hold the
        // previous test's application (its database, its network state); let it start anew.
        for (String[] field : ARIA_SINGLETONS) {
            try {
                Field f = Class.forName(field[0]).getDeclaredField(field[1]);
                f.setAccessible(true);
                f.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // A device's storage has room (1 GB here); Robolectric's reports none free.
        int blocks = (1 << 30) / ShadowStatFs.BLOCK_SIZE;
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), blocks, blocks, blocks);
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getDataDir(), blocks, blocks, blocks);
        // WeChat is installed (its stand-in: WeChatApp).
        WeChatApp.install(RuntimeEnvironment.getApplication());
        showWindows();
    }

    /**
     * A phone's window manager shows a window once the app adds it (an activity's when it
     * resumes, a dialog's when it is shown) and hides an activity's when it stops; Robolectric
     * leaves every window not visible to the app, so GIFs never animate and a pager's smooth
     * scroll never runs.
     */
    @SuppressWarnings("unchecked")
    private static void showWindows() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        try {
            Field roots = WindowManagerGlobal.class.getDeclaredField("mRoots");
            roots.setAccessible(true);
            if (!(roots.get(windows) instanceof ShownRoots)) {
                roots.set(windows, new ShownRoots((List<ViewRootImpl>) roots.get(windows)));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                show(activity, true);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                show(activity, false);
            }

            private void show(Activity activity, boolean visible) {
                ViewRootImpl root = activity.getWindow() == null ? null : activity.getWindow().getDecorView().getViewRootImpl();
                if (root != null) {
                    root.dispatchAppVisibility(visible);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** The window manager's windows: each one added is shown (once it is set up). */
    private static final class ShownRoots extends ArrayList<ViewRootImpl> {
        ShownRoots(List<ViewRootImpl> roots) {
            super(roots);
        }

        @Override
        public boolean add(ViewRootImpl root) {
            root.dispatchAppVisibility(true); // handled on the main looper, after the window is set up
            return super.add(root);
        }
    }
}
