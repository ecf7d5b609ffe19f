package com.dravovex.ipl;

import android.os.Looper;

import com.dravovex.ipl.rest.ApiClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.function.ThrowingRunnable;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

// Starts the API server stand-in once for the JVM and lets the app's network calls answer.
public class TestSupport {

    public static void startServer() {
        // Set once per JVM: later calls reuse the first server. Port 0 picks a free port.
        if (System.getProperty(ApiClient.BASE_URL_PROPERTY) == null)
            System.setProperty(ApiClient.BASE_URL_PROPERTY, ApiServer.start(0).url());
    }

    // Runs the main looper until no API call is running and the looper has stayed idle: the answers are delivered
    public static void settle() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The cast assumes ApiClient's call factory is an OkHttpClient.
        Dispatcher calls = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        int quiet = 0;
        // Up to 400 × 25 ms ≈ 10 s. Three quiet checks in a row are needed because a delivered
        // answer can post work or start another call.
        for (int i = 0; i < 400 && quiet < 3; i++) {
            quiet = looper.isIdle() && calls.runningCallsCount() == 0 ? quiet + 1 : 0;
            looper.idle();
            Thread.sleep(25);
        }
    }

    // Runs job while every API call is answered with status and body, then points the app back at the stand-in
    public static void withApiAnswering(int status, String body, ThrowingRunnable job) throws Throwable {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // -1 tells HttpServer there is no body; 0 would mean a chunked one of any length.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Saved first so the finally block can restore it.
        String standIn = System.getProperty(ApiClient.BASE_URL_PROPERTY);
        try {
            pointApiAt("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            job.run();
        } finally {
            pointApiAt(standIn);
            server.stop(0);
        }
    }

    // ApiClient builds its client once from the property
    private static void pointApiAt(String url) throws Exception {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, url);
        Field retrofit = ApiClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        // Clearing the cached instance makes the next client build read the new URL. The field
        // name must stay in step with ApiClient.
        retrofit.set(null, null);
    }
}
