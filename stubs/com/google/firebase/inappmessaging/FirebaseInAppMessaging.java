// Stand-in for Firebase In-App Messaging (not served by the registry here; a Google service that
// can't be reached): it keeps the events the app triggers, and shows no campaign.
package com.google.firebase.inappmessaging;

import java.util.ArrayList;
import java.util.List;

public class FirebaseInAppMessaging {

    private static final FirebaseInAppMessaging instance = new FirebaseInAppMessaging();
    public final List<String> triggeredEvents = new ArrayList<>();

    public static FirebaseInAppMessaging getInstance() {
        return instance;
    }

    public void triggerEvent(String eventName) {
        triggeredEvents.add(eventName);
    }
}
