// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (Firebase is not part of this build):
// a push arrives as the service's start Intent, whose extras become the RemoteMessage's data.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Map<String, String> data = new HashMap<>();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Extras that are not strings become null values, whereas FCM data holds only strings.
            for (String key : extras.keySet())
                data.put(key, extras.getString(key));
        }
        onMessageReceived(new RemoteMessage(data));
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
