package com.dravovex.ipl;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;

// Turns a live score push into the local broadcast that the open screens listen for
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intent intent = new Intent("pushNotification");
        intent.putExtra("data", new HashMap<>(remoteMessage.getData()));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
