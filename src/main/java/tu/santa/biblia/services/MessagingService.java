/*
 * Records every incoming push message in NotificationHistory as unread, and shows nothing itself.
 */
package tu.santa.biblia.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import tu.santa.biblia.data.local.NotificationHistory;

/** Keeps each push message (data keys "title" and "subtitle") in the history as new. */
public class MessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // A missing key gives null, which the history stores as an absent field and reads back as
        // null.
        new NotificationHistory(this).addNotification(data.get("title"), data.get("subtitle"));
    }
}
