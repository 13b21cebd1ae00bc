/*
 * Downloads an image from a URL off the main thread, then posts a system notification that shows
 * it in one of six layouts picked by the notification type string. The constructor stores the
 * texts and reads the offer fields from the JSON payload. doInBackground returns the decoded
 * Bitmap, or null on any error, and onPostExecute receives it on the main thread. There it picks
 * the icons from the payload's "icon" value and builds a tap intent that opens the splash screen
 * with the whole JSON attached. On Android O and later it also registers a channel before
 * building. The caller must call execute() for any of this to run.
 */
package app.galtarex.topgames.dailyrewards.Async;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.RemoteViews;

import app.galtarex.topgames.dailyrewards.Activity.XX_SplashScreen_Activity;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.valmenex.NotificationChannelHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import org.json.JSONObject;

/**
 * Async Class for Customise Show Notification
 */
public class XX_ShowCustomNotification_Async extends AsyncTask {

    /**
     * Holds the last notification built in onPostExecute; it stays null until a recognised type is
     * shown.
     */
    public Notification notification = null;
    public final Context context;
    public final String title;
    /**
     * jsonData is the raw payload string; onPostExecute parses it again and also passes it
     * unchanged to the splash screen as the "bundle" extra.
     */
    public final String description, notificationType, imageUrl, jsonData;
    /**
     * autoCancel is passed to both setAutoCancel and setOngoing on every builder below.
     */
    public final boolean autoCancel;

    /**
     * The three offer fields below are set only by the constructor and read only by layout type 5;
     * each stays null when its key is absent.
     */
    public String points;
    public String buttonName;
    public String buttonColor;

    /**
     * Constructor of Async
     */
    public XX_ShowCustomNotification_Async(Context context, String notiType, String title, String description, String imageUrl, boolean autoCancel, String jsonData) {
        super();
        this.context = context;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.jsonData = jsonData;
        this.notificationType = notiType;
        this.autoCancel = autoCancel;


        // Each getString throws if its key is missing, so a missing "points" also leaves
        // buttonName and buttonColor null, and an unparsable payload leaves all three null; the
        // exception is only logged, so the task can still be run.
        try {

            points = new JSONObject(jsonData).getString("points");
            buttonName = new JSONObject(jsonData).getString("btnName");
            buttonColor = new JSONObject(jsonData).getString("btnColor");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Downloads the notification image
     */
    @Override
    public final Object doInBackground(Object[] arg0) {
        // Runs on a worker thread. Any failure, such as a malformed or null URL, a refused
        // connection or a stream that does not decode, is logged and leaves the result null, and
        // onPostExecute passes that null on as the image.
        URL url;
        Bitmap bitmap = null;

        try {
            url = new URL(imageUrl);
            HttpURLConnection connection = null;
            // The connection is wrapped by Firebase Performance instrumentation; the cast assumes
            // an http or https URL, and any other scheme fails the cast, is caught, and yields
            // null.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setDoInput(true);
            // 5 * 60 * 1000 = 300000 ms, so connecting may take up to five minutes before it times
            // out.
            connection.setConnectTimeout(5 * 60 * 1000);
            connection.connect();
            // try-with-resources closes the stream and the finally block disconnects even if
            // decoding throws; decodeStream itself returns null for data it cannot decode.
            try (InputStream input = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * OnPostExecute for show notification
     */
    @Override
    public final void onPostExecute(Object result) {
        // Runs on the main thread with the Bitmap from doInBackground, which may be null; every
        // layout below uses it as it is.
        final Bitmap image = (Bitmap) result;
        super.onPostExecute(image);

        try {

            // Any exception from here on ends the method in the catch at the end, and no
            // notification is posted. Examples are a missing "icon" or "Notification_Id" key, a
            // non-numeric id, or a bad button colour.
            final JSONObject jsonObject = new JSONObject(jsonData);
            // By default the large icon is the launcher bitmap and the status-bar icon is
            // ic_stat_name. Only an exact, case-sensitive match of "icon" against one of the
            // values below replaces both with the same drawable; any other value keeps the
            // defaults.
            Bitmap fallbackIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_icon);

            int smallIcon = R.drawable.ic_stat_name;

            if (!XX_CommonMethods.isStringNullOrEmpty(jsonObject.getString("icon")) && jsonObject.getString("icon").equals("fire")) {
                fallbackIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.two_x_ic_chingari);
                smallIcon = R.drawable.two_x_ic_chingari;
            } else if (!XX_CommonMethods.isStringNullOrEmpty(jsonObject.getString("icon")) && jsonObject.getString("icon").equals("playtime")) {
                fallbackIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.two_x_ic_playtime);
                smallIcon = R.drawable.two_x_ic_playtime;
            } else if (!XX_CommonMethods.isStringNullOrEmpty(jsonObject.getString("icon")) && jsonObject.getString("icon").equals("paytm")) {
                fallbackIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.two_x_ic_paytm);
                smallIcon = R.drawable.two_x_ic_paytm;
            } else if (!XX_CommonMethods.isStringNullOrEmpty(jsonObject.getString("icon")) && jsonObject.getString("icon").equals("upi")) {
                fallbackIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.two_x_ic_upi);
                smallIcon = R.drawable.two_x_ic_upi;
            } else if (!XX_CommonMethods.isStringNullOrEmpty(jsonObject.getString("icon")) && jsonObject.getString("icon").equals("code")) {
                fallbackIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.two_x_ic_redeem_code);
                smallIcon = R.drawable.two_x_ic_redeem_code;
            } else if (!XX_CommonMethods.isStringNullOrEmpty(jsonObject.getString("icon")) && jsonObject.getString("icon").equals("whatsapp")) {
                fallbackIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.two_x_ic_whatsapp_png);
                smallIcon = R.drawable.two_x_ic_whatsapp_png;
            } else if (!XX_CommonMethods.isStringNullOrEmpty(jsonObject.getString("icon")) && jsonObject.getString("icon").equals("success")) {
                fallbackIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_success);
                smallIcon = R.drawable.ic_success;
            } else if (!XX_CommonMethods.isStringNullOrEmpty(jsonObject.getString("icon")) && jsonObject.getString("icon").equals("free")) {
                fallbackIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.two_x_ic_free);
                smallIcon = R.drawable.two_x_ic_free;
            } else if (!XX_CommonMethods.isStringNullOrEmpty(jsonObject.getString("icon")) && jsonObject.getString("icon").equals("fast_withdraw")) {
                fallbackIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.two_x_ic_fast_withdraw);
                smallIcon = R.drawable.two_x_ic_fast_withdraw;
            } else if (!XX_CommonMethods.isStringNullOrEmpty(jsonObject.getString("icon")) && jsonObject.getString("icon").equals("instant_withdraw")) {
                fallbackIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.two_x_ic_instant_withdraw);
                smallIcon = R.drawable.two_x_ic_instant_withdraw;
            } else if (!XX_CommonMethods.isStringNullOrEmpty(jsonObject.getString("icon")) && jsonObject.getString("icon").equals("loot_now")) {
                fallbackIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.two_x_ic_loot_now);
                smallIcon = R.drawable.two_x_ic_loot_now;
            }

            // Tapping opens the splash screen with the raw JSON as the "bundle" extra. CLEAR_TOP
            // with SINGLE_TOP means that if the splash screen is already in the task, the
            // activities above it are cleared and it receives the intent through onNewIntent
            // instead of being recreated.
            Intent notificationIntent = new Intent(context, XX_SplashScreen_Activity.class);
            notificationIntent.putExtra("bundle", jsonData);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            int notificationId;
            // A non-blank id such as "42" is parsed to 42, so a later payload with the same id
            // replaces the shown notification. A blank id gets a random value from 0 to 499, so
            // two such notifications can land on the same id.
            if (new JSONObject(jsonData).getString("Notification_Id") != null && new JSONObject(jsonData).getString("Notification_Id").trim().length() > 0) {
                notificationId = Integer.parseInt(new JSONObject(jsonData).getString("Notification_Id"));
            } else {
                notificationId = new Random().nextInt(500);
            }

            // The id is also the request code, so each id has its own PendingIntent.
            // FLAG_UPDATE_CURRENT makes a repeated id carry the newest extras, and FLAG_IMMUTABLE
            // supplies the mutability flag that Android 12 and later require.
            PendingIntent intent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // matches takes a regular expression that must cover the whole string, so these plain
            // digits act as exact comparisons; any value other than "1" to "6" posts nothing.
            if (notificationType.matches("1")) {

                // From Android O a notification needs a channel, so the channel created from the
                // title is registered with the manager before the builder is passed to useChannel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = NotificationChannelHelper.createChannel(title);
                    NotificationChannelHelper.enableVibration(channel);
                    notificationManager.createNotificationChannel(channel);
                    // Type 1 uses the standard big-picture style: the downloaded image shows when
                    // expanded with the description as summary, and the large icon is the chosen
                    // fallback icon.
                    notification = NotificationChannelHelper.useChannel(new Notification.Builder(context).setContentTitle(title).setContentText(description).setSmallIcon(smallIcon).setContentIntent(intent).setLargeIcon(fallbackIcon).setAutoCancel(autoCancel).setOngoing(autoCancel)).setStyle(new Notification.BigPictureStyle().bigPicture(image).setSummaryText(description)).build();
                } else {
                    notification = new Notification.Builder(context).setContentTitle(title).setSmallIcon(smallIcon).setContentIntent(intent).setLargeIcon(fallbackIcon).setAutoCancel(autoCancel).setOngoing(autoCancel).setStyle(new Notification.BigPictureStyle().bigPicture(image).setSummaryText(description)).build();
                }
                // Sound and vibration defaults are OR-ed into the built notification just before
                // notify; each branch below repeats this step.
                notification.defaults |= Notification.DEFAULT_SOUND;
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                notificationManager.notify(notificationId, notification);
            } else if (notificationType.matches("2")) {

                // Type 2 collapses to a layout with image, title and description and expands to a
                // layout with the title above the image; both set the picture on the
                // ivNotiImageBig id.
                final RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.two_x_notification_image_title_desc);
                contentView.setTextViewText(R.id.txtNotiTitle, title);
                contentView.setTextViewText(R.id.txtNotiDesc, description);
                contentView.setImageViewBitmap(R.id.ivNotiImageBig, image);

                final RemoteViews bigContentView = new RemoteViews(context.getPackageName(), R.layout.two_x_notification_title_image_desc);
                bigContentView.setTextViewText(R.id.txtNotiTitleBig, title);
                bigContentView.setTextViewText(R.id.txtNotiDescBig, description);
                bigContentView.setImageViewBitmap(R.id.ivNotiImageBig, image);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = NotificationChannelHelper.createChannel(title);
                    NotificationChannelHelper.enableVibration(channel);
                    notificationManager.createNotificationChannel(channel);

                    notification = NotificationChannelHelper.useChannel(new Notification.Builder(context).setContentTitle(title).setContent(contentView)
                            .setCustomBigContentView(bigContentView)
                            .setSmallIcon(smallIcon)
                            .setContentIntent(intent)
                            .setAutoCancel(autoCancel)
                            .setOngoing(autoCancel)).build();
                } else {
                    // Before O this branch sets no expanded custom view and adds the fallback
                    // large icon instead; types 3 to 6 follow the same pattern.
                    notification = new Notification.Builder(context).setContentTitle(title)
                            .setContent(contentView)
                            .setSmallIcon(smallIcon)
                            .setContentIntent(intent)
                            .setLargeIcon(fallbackIcon)
                            .setAutoCancel(autoCancel)
                            .setOngoing(autoCancel).build();
                }
                notification.defaults |= Notification.DEFAULT_SOUND;
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                notificationManager.notify(notificationId, notification);
            } else if (notificationType.matches("3")) {
                // Type 3 has the same collapsed view as type 2 but expands to the layout with a
                // full image and a transparent view.
                final RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.two_x_notification_image_title_desc);
                contentView.setTextViewText(R.id.txtNotiTitle, title);
                contentView.setTextViewText(R.id.txtNotiDesc, description);
                contentView.setImageViewBitmap(R.id.ivNotiImageBig, image);

                final RemoteViews bigContentView = new RemoteViews(context.getPackageName(), R.layout.two_x_notification_full_image_title_desc_with_transparent_view);
                bigContentView.setTextViewText(R.id.txtNotiTitleBig, title);
                bigContentView.setTextViewText(R.id.txtNotiDescBig, description);
                bigContentView.setImageViewBitmap(R.id.ivNotiImageBig, image);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = NotificationChannelHelper.createChannel(title);
                    NotificationChannelHelper.enableVibration(channel);
                    notificationManager.createNotificationChannel(channel);


                    notification = NotificationChannelHelper.useChannel(new Notification.Builder(context).setContentTitle(title).setContent(contentView)
                            .setCustomBigContentView(bigContentView)
                            .setSmallIcon(smallIcon)
                            .setContentIntent(intent)
                            .setAutoCancel(autoCancel)
                            .setOngoing(autoCancel)).build();
                } else {

                    notification = new Notification.Builder(context).setContentTitle(title)
                            .setContent(contentView)
                            .setSmallIcon(smallIcon)
                            .setContentIntent(intent)
                            .setLargeIcon(fallbackIcon)
                            .setAutoCancel(autoCancel)
                            .setOngoing(autoCancel).build();
                }
                notification.defaults |= Notification.DEFAULT_SOUND;
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                notificationManager.notify(notificationId, notification);

            } else if (notificationType.matches("4")) {
                // Type 4 collapses to the image alone, set on ivSmallImage, and expands to the
                // same full-image layout as type 3.
                final RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.two_x_notification_only_image);
                contentView.setImageViewBitmap(R.id.ivSmallImage, image);

                final RemoteViews bigContentView = new RemoteViews(context.getPackageName(), R.layout.two_x_notification_full_image_title_desc_with_transparent_view);
                bigContentView.setTextViewText(R.id.txtNotiTitleBig, title);
                bigContentView.setTextViewText(R.id.txtNotiDescBig, description);
                bigContentView.setImageViewBitmap(R.id.ivNotiImageBig, image);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = NotificationChannelHelper.createChannel(title);
                    NotificationChannelHelper.enableVibration(channel);
                    notificationManager.createNotificationChannel(channel);


                    notification = NotificationChannelHelper.useChannel(new Notification.Builder(context).setContentTitle(title).setContent(contentView)
                            .setCustomBigContentView(bigContentView)
                            .setSmallIcon(smallIcon)
                            .setContentIntent(intent)
                            .setAutoCancel(autoCancel)
                            .setOngoing(autoCancel)).build();
                } else {

                    notification = new Notification.Builder(context).setContentTitle(title)
                            .setContent(contentView)
                            .setSmallIcon(smallIcon)
                            .setContentIntent(intent)
                            .setLargeIcon(fallbackIcon)
                            .setAutoCancel(autoCancel)
                            .setOngoing(autoCancel).build();
                }
                notification.defaults |= Notification.DEFAULT_SOUND;
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                notificationManager.notify(notificationId, notification);

            } else if (notificationType.matches("5")) {
                // Type 5 is an offer card built from one layout, filled with the points, button
                // text and button colour read in the constructor. Each is set only when non-empty,
                // so otherwise the layout keeps its own text or colour.
                final RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.two_x_notification_task_offer);
                contentView.setTextViewText(R.id.txtNotiTitleBig, title);
                contentView.setTextViewText(R.id.txtNotiDescBig, description);
                if (!XX_CommonMethods.isStringNullOrEmpty(points)) {
                    contentView.setTextViewText(R.id.txtPoint, points);
                }
                if (!XX_CommonMethods.isStringNullOrEmpty(buttonName)) {
                    contentView.setTextViewText(R.id.txtInstall, buttonName);
                }
                if (!XX_CommonMethods.isStringNullOrEmpty(buttonColor)) {
                    // The colour arrives without a leading hash, so "FF5722" becomes "#FF5722"; a
                    // value Color.parseColor cannot read throws, and the outer catch then skips
                    // the notification.
                    contentView.setInt(R.id.txtInstall, "setBackgroundColor", Color.parseColor("#" + buttonColor));
                }
                contentView.setImageViewBitmap(R.id.ivNotiImageBig, image);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = NotificationChannelHelper.createChannel(title);
                    NotificationChannelHelper.enableVibration(channel);
                    notificationManager.createNotificationChannel(channel);

                    // The same RemoteViews is used as both the collapsed and the expanded content
                    // here.
                    notification = NotificationChannelHelper.useChannel(new Notification.Builder(context).setContentTitle(title).setContent(contentView)
                            .setCustomBigContentView(contentView)
                            .setSmallIcon(smallIcon)
                            .setContentIntent(intent)
                            .setAutoCancel(autoCancel)
                            .setOngoing(autoCancel)).build();
                } else {
                    notification = new Notification.Builder(context).setContentTitle(title)
                            .setContent(contentView)
                            .setSmallIcon(smallIcon)
                            .setContentIntent(intent)
                            .setLargeIcon(fallbackIcon)
                            .setAutoCancel(autoCancel)
                            .setOngoing(autoCancel).build();
                }
                notification.defaults |= Notification.DEFAULT_SOUND;
                notification.defaults |= Notification.DEFAULT_VIBRATE;

                notificationManager.notify(notificationId, notification);
            } else if (notificationType.matches("6")) {
                // Type 6 sets only the collapsed image, title and description view, with no
                // expanded view on any version.
                final RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.two_x_notification_image_title_desc);
                contentView.setTextViewText(R.id.txtNotiTitle, title);
                contentView.setTextViewText(R.id.txtNotiDesc, description);
                contentView.setImageViewBitmap(R.id.ivNotiImageBig, image);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = NotificationChannelHelper.createChannel(title);
                    NotificationChannelHelper.enableVibration(channel);
                    notificationManager.createNotificationChannel(channel);


                    notification = NotificationChannelHelper.useChannel(new Notification.Builder(context).setContentTitle(title).setContent(contentView)
                            .setSmallIcon(smallIcon)
                            .setContentIntent(intent)
                            .setAutoCancel(autoCancel)
                            .setOngoing(autoCancel)).build();
                } else {

                    notification = new Notification.Builder(context).setContentTitle(title)
                            .setContent(contentView)
                            .setSmallIcon(smallIcon)
                            .setContentIntent(intent)
                            .setLargeIcon(fallbackIcon)
                            .setAutoCancel(autoCancel)
                            .setOngoing(autoCancel).build();
                }
                notification.defaults |= Notification.DEFAULT_SOUND;
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                notificationManager.notify(notificationId, notification);

            }

        } catch (Exception ex) {
            // Failures are only logged; the caller gets no signal that nothing was posted.
            ex.printStackTrace();
        }

    }
}
