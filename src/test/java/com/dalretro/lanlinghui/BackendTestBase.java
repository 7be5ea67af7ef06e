package com.dalretro.lanlinghui;

import com.dalretro.backend.BackendServer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;

import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Starts the backend stand-in (stubs/backend) once on loopback and points the app's Retrofit
 * managers at it, as the README's start does; the hosts the code names are never called.
 */
public abstract class BackendTestBase {

    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        System.setProperty(BackendServer.BASE_URL_PROPERTY, backend.getBaseUrl());
    }

    /**
     * ARouter finds its own services (the interceptor service that every navigation goes through)
     * by scanning the APK's dex files, which this host has not: hand their group in and finish
     * ARouter's start as its init does on a device.
     */
    @Before
    public void handRouterServicesIn() throws Exception {
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
        afterInit.setAccessible(true);
        afterInit.invoke(null);
    }

    /**
     * A device's MediaPlayer reads the clip when it prepares; Robolectric's knows no clip and
     * fails. Give every data source what a device would read (a 15 s clip, ready at once, its
     * first frame rendered as playback starts), so the app's players prepare and play; and, as on
     * a device, a call in the wrong state (preparing with no source) throws IllegalStateException.
     */
    @Before
    public void giveMediaPlayersTheirClips() {
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(15_000, 0);
            info.scheduleInfoAtOffset(0, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        });
    }
}
