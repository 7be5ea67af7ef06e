package com.dalretro.lanlinghui;

import static org.junit.Assert.assertEquals;

import com.dalretro.backend.BackendServer;
import com.dalretro.lanlinghui.ext.WxLoginExtKt;
import com.dalretro.lanlinghui.net.service.impl.DataPayControl;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;

import org.junit.Before;
import org.junit.BeforeClass;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Starts the backend stand-in (stubs/backend) once on loopback and points the app's Retrofit
 * managers, the identity-verification service and the WeChat API host at it, as the README's start
 * does; the hosts the code names are never called.
 */
public abstract class BackendTestBase {

    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        System.setProperty(BackendServer.BASE_URL_PROPERTY, backend.getBaseUrl());
        System.setProperty(DataPayControl.HOST_PROPERTY, backend.getBaseUrl());
        System.setProperty(WxLoginExtKt.WX_API_PROPERTY, backend.getBaseUrl());
        DeviceHost.installOnce();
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

    /** What a device gives the app and this host does not (DeviceHost). */
    @Before
    public void prepareDeviceHost() {
        DeviceHost.prepare();
    }

    /** Puts the bytes where the address on the stand-in's storage points, as an upload does. */
    protected static void putObject(String url, byte[] data) throws IOException {
        HttpURLConnection put = (HttpURLConnection) new URL(url).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(data);
        }
        assertEquals(200, put.getResponseCode());
    }
}
