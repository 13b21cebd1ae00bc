/*
 * Everything is static, so the one piece of shared state, the progress loader Dialog, is shared by
 * all screens, and only one loader is held at a time. Most dialogs are built by createDialog and
 * wired to their buttons before show. openScreen turns a server screen number into an Intent or an
 * SDK call. Ending a session runs through handleStatusFive, which logout reaches only after its
 * confirm button. Other helpers format numbers and dates with Locale.ENGLISH, read device details
 * or run short view animations.
 */
package app.galtarex.topgames.dailyrewards.Utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import app.galtarex.topgames.dailyrewards.Activity.MainActivity;
import app.galtarex.topgames.dailyrewards.Activity.XX_ContactSupport_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_DailyLogin_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_GiveAway_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_PointsHistory_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_Profile_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_ReferPointsHistory_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_ReferUser_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_ScanAndPay_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_SignIn_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_TaskDetails_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_TaskList_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_Wallet_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_Web_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_WithdrawTypes_Activity;
import app.galtarex.topgames.dailyrewards.Async.XX_DeleteAccount_Async;
import app.galtarex.topgames.dailyrewards.Controller.XX_ApplicationController;
import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
import app.galtarex.topgames.dailyrewards.R;

import com.airbnb.lottie.LottieAnimationView;
import com.alvarel.caterpillar.analytics.AnalyticsClient;
import com.alvarel.sdkone.offerwall.OfferWall;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.valmenex.ValmeNex;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * The helpers every screen shares: the loader and dialogs, the screen router, login state, device
 * details for requests, and small formatting and animation helpers.
 */
public class XX_CommonMethods {

    /**
     * Only one loader exists at a time: show replaces it and dismiss clears it. Holding it
     * statically keeps its Activity context reachable until then.
     */
    private static Dialog progressLoader;

    /**
     * Whitespace counts as empty, so "  " gives true after trim; null short-circuits before trim
     * is called.
     */
    public static boolean isStringNullOrEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static void showProgressLoader(Context context) {
        // Closing any earlier loader first stops two loaders from stacking, since only the newest
        // one is referenced.
        dismissProgressLoader();
        progressLoader = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        progressLoader.setContentView(R.layout.xx_dialog_loader);
        // Not cancelable, so the back key cannot close it; only dismissProgressLoader does.
        progressLoader.setCancelable(false);
        progressLoader.show();
    }

    public static void dismissProgressLoader() {
        // dismiss can throw once the owning activity's window is gone; the error is logged and the
        // reference cleared either way.
        try {
            if (progressLoader != null && progressLoader.isShowing()) {
                progressLoader.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressLoader = null;
    }

    // A message with one OK button; with finish set, OK also closes the screen.
    public static void showAlertDialog(Activity activity, String title, String message, boolean finish) {
        // A null or finishing activity returns here without any dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = createDialog(activity, R.layout.two_x_dialog_notify);
        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.tvMessage)).setText(message);
        dialog.findViewById(R.id.btnOk).setOnClickListener(v -> {
            dialog.dismiss();
            if (finish) {
                activity.finish();
            }
        });
        dialog.show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showSnackBar(String message, Activity activity) {
        // Anchors to the content root, android.R.id.content, so the activity's layout must already
        // be set.
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Opens a screen by the number the server sends (the table below is the one the backend uses);
     * an unknown number with a URL opens the URL in the app.
     */
    public static void openScreen(Activity activity, String screenNo, String title, String url, String id, String taskId, String extra) {
        Intent intent = null;
        // A null or blank screenNo becomes "", which falls to default. Other values are trimmed,
        // so " 3 " matches case "3".
        switch (isStringNullOrEmpty(screenNo) ? "" : screenNo.trim()) {
            case "1":
                intent = new Intent(activity, MainActivity.class);
                break;
            case "2":
                intent = new Intent(activity, XX_TaskList_Activity.class);
                break;
            case "3":
                // taskId wins; when it is blank, id is sent as the taskId extra instead.
                intent = new Intent(activity, XX_TaskDetails_Activity.class).putExtra("taskId", isStringNullOrEmpty(taskId) ? id : taskId);
                break;
            case "4":
                intent = new Intent(activity, XX_DailyLogin_Activity.class);
                break;
            case "5":
                intent = new Intent(activity, XX_GiveAway_Activity.class);
                break;
            case "6":
                intent = new Intent(activity, XX_ReferUser_Activity.class);
                break;
            case "7":
                intent = new Intent(activity, XX_Wallet_Activity.class);
                break;
            case "8":
                intent = new Intent(activity, XX_WithdrawTypes_Activity.class);
                break;
            case "9":
                // Screen 9 passes id as "type" and screen 12 passes it as "ticketId", so what id
                // means depends on the number.
                intent = new Intent(activity, XX_PointsHistory_Activity.class).putExtra("type", id).putExtra("title", title);
                break;
            case "10":
                intent = new Intent(activity, XX_Profile_Activity.class);
                break;
            case "11":
                intent = new Intent(activity, XX_ScanAndPay_Activity.class);
                break;
            case "12":
                intent = new Intent(activity, XX_ContactSupport_Activity.class).putExtra("title", title).putExtra("ticketId", id);
                break;
            case "13":
                intent = new Intent(activity, XX_ReferPointsHistory_Activity.class);
                break;
            case "14":
                // Cases 14, 15, 16 and 18 open something outside this switch and return, so they
                // never reach startActivity.
                OfferWall.openOfferWall(activity);
                return;
            case "15":
                XX_ApplicationController application = (XX_ApplicationController) activity.getApplication();
                // adJump is created lazily, on the first request for screen 15, if the application
                // has not made it yet.
                if (application.adJump == null) {
                    application.initAdJump();
                }
                application.adJump.showOfferWall(activity);
                return;
            case "16":
                ValmeNex.getInstance().open(activity);
                return;
            // Case 18 hands url to the system through openUrl rather than to the in-app web
            // screen. There is no case 17, so "17" falls to default.
            case "18":
                openUrl(activity, url);
                return;
            default:
                // Without a URL, an unknown number does nothing. The web screen's extras use the
                // keys "Title" and "URL", capitalised unlike the other screens' keys.
                if (isStringNullOrEmpty(url)) {
                    return;
                }
                intent = new Intent(activity, XX_Web_Activity.class).putExtra("Title", title).putExtra("URL", url);
        }
        // intent is non-null here, because every path that leaves it null has already returned.
        activity.startActivity(intent);
    }

    public static void openUrl(Activity activity, String url) {
        try {
            // Any failure to start, such as no app for the URI, becomes a toast instead of a
            // crash.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            showToast(activity, "No application can handle this request.");
        }
    }

    public static int getRandomNumber() {
        // nextInt(900000) gives 0 to 899999; adding 100000 makes the range 100000 to 999999,
        // always six digits.
        return new Random().nextInt(900000) + 100000;
    }

    public static String getCurrentDate() {
        // Uses the device's default time zone, unlike getCurrentUTCTime. Locale.ENGLISH keeps
        // ASCII digits whatever the device language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }

    public static String getCurrentUTCTime(Activity activity) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Formatting in UTC gives the same text for the same instant on every device, whatever its
        // zone.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    public static String getDeviceId() {
        // Reads the content resolver through the static XX_ApplicationController.instance rather
        // than a passed context, so that instance must already be set.
        return Settings.Secure.getString(XX_ApplicationController.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static JSONObject getDeviceInfo(Activity activity) {
        JSONObject device = new JSONObject();
        // JSONObject.put declares a checked JSONException, hence the catch; on failure, the keys
        // already added are kept.
        try {
            device.put("brand", Build.BRAND);
            device.put("manufacturer", Build.MANUFACTURER);
            device.put("model", Build.MODEL);
            device.put("os", Build.VERSION.RELEASE);
            // sdk is an int, unlike the String fields above, so it is written as a JSON number.
            device.put("sdk", Build.VERSION.SDK_INT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return device;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager or no active network both count as offline; a network that exists
        // but is not connected also gives false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra details, since only the lookup's success matters. A
            // missing package throws NameNotFoundException, which gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // The task balance of the stored home data, shown after the points.
    public static String getTaskBalance() {
        // Parses the whole "HomeData" JSON stored in prefs on every call; a null home object or a
        // null task balance yields "0".
        XX_MainResponseModel homeData = new Gson().fromJson(XX_SharedPrefs.getInstance().getString("HomeData"), XX_MainResponseModel.class);
        return homeData == null || homeData.getTaskBalance() == null ? "0" : homeData.getTaskBalance().getPoints();
    }

    // Points as money: pointValue is the money one point is worth.
    public static String getAmountFromPoints(String points, String pointValue) {
        try {
            // Example: points "1500" and pointValue "0.01" give 15.00. Bad or null text in either
            // argument throws and yields "0", not "0.00".
            return String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(points) * Double.parseDouble(pointValue));
        } catch (Exception e) {
            return "0";
        }
    }

    // A server date ("yyyy-MM-dd HH:mm:ss") as the history rows show it.
    public static String formatServerDate(String date) {
        try {
            // Pattern letters are case-sensitive: HH is 0-23, while hh with a is 12-hour, so
            // 13:05:00 shows as 01:05 PM. Text that does not parse is returned unchanged.
            Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date);
            return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(parsed);
        } catch (Exception e) {
            return date;
        }
    }

    public static void setupWindow(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(activity.getColor(R.color.colorPrimary));
    }

    public static void setLottieAnimation(LottieAnimationView lottieView, String url) {
        // A null or blank url leaves the view untouched: no animation is loaded or started.
        if (!isStringNullOrEmpty(url)) {
            lottieView.setAnimationFromUrl(url);
            lottieView.playAnimation();
        }
    }

    // A Lottie, a GIF or a plain image, whichever the item has.
    public static void loadImageOrAnimation(Activity activity, String jsonImage, String image, LottieAnimationView lottieView, ImageView banner, ImageView gifView, ProgressBar progressBar) {
        // All four views are hidden first, so a view reused for another item cannot keep the
        // previous kind showing; the progress bar always stays hidden.
        progressBar.setVisibility(View.GONE);
        lottieView.setVisibility(View.GONE);
        banner.setVisibility(View.GONE);
        gifView.setVisibility(View.GONE);
        // A JSON animation wins over any image. Next comes an image ending in ".gif", which is
        // case-sensitive, so ".GIF" loads as a still; otherwise a plain image loads. If both are
        // blank, all four views stay hidden.
        if (!isStringNullOrEmpty(jsonImage)) {
            lottieView.setVisibility(View.VISIBLE);
            setLottieAnimation(lottieView, jsonImage);
        } else if (!isStringNullOrEmpty(image) && image.endsWith(".gif")) {
            gifView.setVisibility(View.VISIBLE);
            Glide.with(activity).asGif().load(image).into(gifView);
        } else if (!isStringNullOrEmpty(image)) {
            banner.setVisibility(View.VISIBLE);
            Glide.with(activity).load(image).into(banner);
        }
    }

    // Counts the text up from 0 to the points.
    public static void animatePoints(TextView textView, String points) {
        try {
            // Non-integer text such as "12.5" or "1,200" throws and is shown as it is, with no
            // count.
            ValueAnimator animator = ValueAnimator.ofInt(0, Integer.parseInt(points));
            // Counts from 0 up to the value over 1000 ms, each frame writing the current int into
            // the text.
            animator.setDuration(1000);
            animator.addUpdateListener(animation -> textView.setText(String.valueOf(animation.getAnimatedValue())));
            animator.start();
        } catch (NumberFormatException e) {
            textView.setText(points);
        }
    }

    // A coin flies from the middle of the screen to the points badge.
    public static void animatePointsToWallet(Activity activity, RelativeLayout mainLayout, LinearLayout pointsLayout) {
        ImageView coin = new ImageView(activity);
        coin.setImageResource(R.drawable.ic_coin);
        // The coin is 100 by 100 pixels, not dp, and centred in mainLayout. mainLayout must
        // already be laid out, so that getWidth and getHeight are non-zero.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainLayout.addView(coin, params);
        int[] target = new int[2];
        pointsLayout.getLocationInWindow(target);
        // The offset is the badge's window position less half the layout's size: a badge at (900,
        // 60) in a 1080x1920 layout moves the coin by (360, -900).
        TranslateAnimation animation = new TranslateAnimation(0, target[0] - mainLayout.getWidth() / 2f, 0, target[1] - mainLayout.getHeight() / 2f);
        animation.setDuration(800);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted so it runs after the drawing pass that ended the animation,
                // not during it.
                mainLayout.post(() -> mainLayout.removeView(coin));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        coin.startAnimation(animation);
    }

    public static void startBonusWageAnimateIn(TextView textView, int duration, AlphaAnimation animation, Animation.AnimationListener listener) {
        // Overwrites any duration and listener the caller set on the animation, which the caller
        // owns and supplies.
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        textView.startAnimation(animation);
    }

    // Closes the keyboard when a form button is pressed.
    public static void hideKeyboard(AppCompatButton button, Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The button's window token tells the manager which window's keyboard to close, so the
        // button must be attached.
        manager.hideSoftInputFromWindow(button.getWindowToken(), 0);
    }

    public static void showUpdateDialog(Activity activity, String isForce, String apkUrl, String appVersion, String appUrl, String message) {
        Dialog dialog = createDialog(activity, R.layout.two_x_dialog_updateapp);
        // Only the exact string "1" forces the update; null or any other value lets the user
        // dismiss the dialog.
        boolean force = "1".equals(isForce);
        dialog.setCancelable(!force);
        ((TextView) dialog.findViewById(R.id.tvTitle)).setText("Update " + appVersion);
        ((TextView) dialog.findViewById(R.id.tvMessage)).setText(message);
        // appUrl is preferred, and a blank one falls back to apkUrl. The button does not dismiss,
        // so a forced dialog stays up after it is pressed.
        dialog.findViewById(R.id.btnUpdate).setOnClickListener(v -> openUrl(activity, isStringNullOrEmpty(appUrl) ? apkUrl : appUrl));
        View notNow = dialog.findViewById(R.id.btnNotNow);
        // A forced dialog hides Not Now and is not cancelable, which leaves Update as the only way
        // on.
        notNow.setVisibility(force ? View.GONE : View.VISIBLE);
        notNow.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    // Asks a guest to sign in before a feature that needs an account.
    public static void notifyLogin(Activity activity) {
        Dialog dialog = createDialog(activity, R.layout.two_x_dialog_login);
        dialog.findViewById(R.id.btnLogin).setOnClickListener(v -> {
            dialog.dismiss();
            activity.startActivity(new Intent(activity, XX_SignIn_Activity.class));
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    // The session is over (status "5", a logout or a deleted account): forget the user and sign in again.
    public static void handleStatusFive(Activity activity) {
        XX_SharedPrefs prefs = XX_SharedPrefs.getInstance();
        // Both login flags are cleared, so the user is neither logged in nor a skipped guest; the
        // stored ids, token, details and points are emptied.
        prefs.putBoolean("isLogin", false);
        prefs.putBoolean("isSkippedLogin", false);
        prefs.putString("userId", "");
        prefs.putString("userToken", "");
        prefs.putString("User_Details", "");
        prefs.putString("EarnedPoints", "");
        // CLEAR_TASK with NEW_TASK makes sign-in the only screen in its task. finishAffinity then
        // closes this activity and those below it with the same affinity.
        activity.startActivity(new Intent(activity, XX_SignIn_Activity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finishAffinity();
    }

    // The user asks to log out: confirm, then end the session.
    public static void logout(Activity activity, Dialog parent) {
        Dialog dialog = createDialog(activity, R.layout.two_x_profile_dialog_logout);
        dialog.findViewById(R.id.btnLogout).setOnClickListener(v -> {
            dialog.dismiss();
            // parent is optional; when given, it is closed too, so no dialog is left on the
            // activity that handleStatusFive then finishes.
            if (parent != null) {
                parent.dismiss();
            }
            handleStatusFive(activity);
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    public static void deleteAccount(Activity activity) {
        // Reuses the two_x_dialog_logout layout, replacing its title and message with the delete
        // text.
        Dialog dialog = createDialog(activity, R.layout.two_x_dialog_logout);
        ((TextView) dialog.findViewById(R.id.tvTitle)).setText("Delete Account");
        ((TextView) dialog.findViewById(R.id.tvMessage)).setText("Your account, points and history will be deleted. Continue?");
        dialog.findViewById(R.id.btnYes).setOnClickListener(v -> {
            dialog.dismiss();
            // Yes closes the dialog, then constructs XX_DeleteAccount_Async with the activity; No
            // only closes the dialog.
            new XX_DeleteAccount_Async(activity);
        });
        dialog.findViewById(R.id.btnNo).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    // Hands the event to the app's analytics client, which batches and uploads it.
    public static void logEvent(Activity activity, String category, String action) {
        AnalyticsClient analytics = AnalyticsClient.getInstance();
        // When getInstance gives null, the event is dropped without error.
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("action", action);
            analytics.logEvent(category, bundle);
        }
    }

    /**
     * Shared by all the dialog helpers above except the progress loader, which uses a translucent
     * theme instead.
     */
    private static Dialog createDialog(Activity activity, int layout) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Light);
        // The title feature must be requested before setContentView, which would otherwise throw.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // A transparent window background lets the layout's own shape and margins show instead of
        // the theme's light fill.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
