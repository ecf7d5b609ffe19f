package com.dravovex.ipl;

import android.os.Looper;

import com.dravovex.ipl.rest.ApiClient;

import org.robolectric.shadows.ShadowLooper;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

// Starts the API server stand-in once for the JVM and lets the app's network calls answer.
public class TestSupport {

    public static void startServer() {
        if (System.getProperty(ApiClient.BASE_URL_PROPERTY) == null)
            System.setProperty(ApiClient.BASE_URL_PROPERTY, ApiServer.start(0).url());
    }

    // Runs the main looper until it has stayed idle for a while: the API's answers have been delivered
    public static void settle() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        int quiet = 0;
        for (int i = 0; i < 100 && quiet < 4; i++) {
            quiet = looper.isIdle() ? quiet + 1 : 0;
            looper.idle();
            Thread.sleep(50);
        }
    }
}
