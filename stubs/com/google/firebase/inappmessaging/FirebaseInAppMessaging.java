// Stand-in for Firebase In-App Messaging (not served by the registry here; a Google service that
// can't be reached): it takes the events the app triggers and shows no campaign.
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {

    private static final FirebaseInAppMessaging instance = new FirebaseInAppMessaging();

    public static FirebaseInAppMessaging getInstance() {
        return instance;
    }

    public void triggerEvent(String eventName) {
    }
}
