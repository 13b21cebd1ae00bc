package app.galtarex.topgames.dailyrewards.Controller;

import androidx.annotation.NonNull;

import app.galtarex.topgames.dailyrewards.Async.XX_ShowCustomNotification_Async;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

import java.util.Map;

/**
 * Receives the app's push messages. Each data message becomes the custom notification it
 * describes; its whole data, as JSON, is what a tap hands to the splash screen.
 */
public class XX_FirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // Missing keys are passed as null, and autoCancel is on only when the value is exactly
        // "1". The JSON copy of all the data is built once per message.
        new XX_ShowCustomNotification_Async(this, data.get("notiType"), data.get("title"), data.get("description"), data.get("image"), "1".equals(data.get("autoCancel")), new JSONObject(data).toString()).execute();
    }
}
