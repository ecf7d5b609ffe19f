package com.dravovex.ipl;

import android.os.Looper;

import com.dravovex.ipl.rest.ApiClient;

import org.robolectric.shadows.ShadowLooper;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

// Starts the API server stand-in once for the JVM and lets the app's network calls answer.
public class TestSupport {

    public static void startServer() {
        if (System.getProperty(ApiClient.BASE_URL_PROPERTY) == null)
            System.setProperty(ApiClient.BASE_URL_PROPERTY, ApiServer.start(0).url());
    }

    // Runs the main looper until no API call is running and the looper has stayed idle: the answers are delivered
    public static void settle() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        Dispatcher calls = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        int quiet = 0;
        for (int i = 0; i < 400 && quiet < 3; i++) {
            quiet = looper.isIdle() && calls.runningCallsCount() == 0 ? quiet + 1 : 0;
            looper.idle();
            Thread.sleep(25);
        }
    }
}
