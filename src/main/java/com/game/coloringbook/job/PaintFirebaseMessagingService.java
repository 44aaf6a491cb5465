/*
 * Hands the data map of each Firebase Cloud Messaging message to the shared PushNotifier, which
 * decides whether to show a notification.
 */
package com.game.coloringbook.job;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class PaintFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        try {
            PushNotifier.INSTANCE.handlePushData(getBaseContext(), remoteMessage.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDeletedMessages() {
    }
}
