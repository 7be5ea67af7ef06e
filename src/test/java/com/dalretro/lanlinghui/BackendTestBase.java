package com.dalretro.lanlinghui;

import com.dalretro.backend.BackendServer;

import org.junit.BeforeClass;

import java.io.IOException;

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
}
