/*
 * Static helpers around the one channel id "rewards_channel". They create a high-importance
 * channel, turn on its vibration, and point a notification builder at that id. NotificationChannel
 * and setChannelId need API level 26 or later.
 */
package com.valmenex;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

public abstract class NotificationChannelHelper {

    private static final String CHANNEL_ID = "rewards_channel";

    public static NotificationChannel createChannel(String name) {
        return new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static Notification.Builder useChannel(Notification.Builder builder) {
        return builder.setChannelId(CHANNEL_ID);
    }
}
