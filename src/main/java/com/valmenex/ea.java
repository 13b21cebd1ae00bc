package com.valmenex;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

public abstract class ea {

    private static final String CHANNEL_ID = "rewards_channel";

    public static NotificationChannel g(String name) {
        return new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void C(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static Notification.Builder e(Notification.Builder builder) {
        return builder.setChannelId(CHANNEL_ID);
    }
}
