/*
 * Static factories wrapping Android constructors: a low-importance notification channel, and
 * AudioFocusRequest builders that are either new from a focus-gain constant or copied from an
 * existing request.
 */
package com.valmenex;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioFocusRequest;

public abstract class AudioNotificationHelper {

    public static NotificationChannel createSyncChannel() {
        // The id is fixed, so every call describes the same channel.
        return new NotificationChannel(
                "sync_channel_id",
                "Sync Data",
                NotificationManager.IMPORTANCE_LOW);
    }

    public static void doNothing() {}

    public static AudioFocusRequest.Builder createAudioFocusBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static AudioFocusRequest.Builder copyAudioFocusBuilder(AudioFocusRequest audioFocusRequest) {
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }
}
