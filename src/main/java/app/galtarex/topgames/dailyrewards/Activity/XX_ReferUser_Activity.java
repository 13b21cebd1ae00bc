/*
 * Runs the referral screen: it shows the user's points, invite count, referral income, referral
 * code and a how-it-works list, and shares the invite through the system chooser or one specific
 * app. onCreate reads cached home data, binds views and click handlers and creates
 * XX_GetRefer_Async. showInviteData then stores the referral response in the static inviteData and
 * switches views by login state. Each share button sets shareTarget and calls shareReferral, which
 * checks login and storage permission before shareImageAndMessage sends an intent with a cached
 * image, hands a missing image to XX_DownloadImageShare_Async, or sends text alone.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Adapter.ReferSuggestionAdapter;
import app.galtarex.topgames.dailyrewards.Async.XX_DownloadImageShare_Async;
import app.galtarex.topgames.dailyrewards.Async.XX_GetRefer_Async;
import app.galtarex.topgames.dailyrewards.Model.XX_InviteResponseModel;
import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.valmenex.TextUtils;

import java.io.File;

/**
 * Holds the view references, the shared inviteData and the share mode that the click handlers, the
 * permission callback and the share methods all read.
 */
public class XX_ReferUser_Activity extends AppCompatActivity {

    /**
     * Assigned by findViewById in onCreate; showInviteData and updatePointsText write into these
     * views, so both need onCreate to have run first.
     */
    public LinearLayout pointsLayout, pointsLayout1, moreCopyLayout, telegramCopyLayout, loginLayout, inviteLayout;
    public ImageView backIcon, historyIcon;
    public TextView pointsText, inviteCountText, inviteIncomeText, inviteCodeText;
    public RelativeLayout toolbar, socialIconsLayout, inviteButtonLayout;
    /**
     * Static, so it outlives any one instance; it stays null until showInviteData runs, and the
     * share buttons do nothing while it is null.
     */
    public static XX_InviteResponseModel inviteData;
    /**
     * Bound to R.id.rvReferList, which is the same view that showInviteData fills with the
     * how-it-works adapter, so hiding referList also hides that list.
     */
    public RecyclerView referList;
    /**
     * Parsed with Gson from the stored HomeData preference in onCreate; updatePointsText reads its
     * task balance, so it must be set before that call.
     */
    public XX_MainResponseModel homeData;
    /**
     * Selects the share destination in shareImageAndMessage: "1", "2" and "3" each restrict the
     * intent to one app package, and any other value opens the system chooser. Each handler sets
     * it just before calling shareReferral, and its current value is also passed to the download
     * task.
     */
    public String shareTarget = "0";
    /**
     * Elapsed-realtime stamp, in milliseconds, of the last accepted invite tap; it is 0 until the
     * first one.
     */
    public long mLastClickTime = 0;
    public View mainView;

    /**
     * Entry point for every share button. A logged-out user gets the login notice, an empty share
     * image goes straight to a text-only share, and an image share first needs storage permission.
     * It is static, so it takes the activity explicitly. Any exception is caught and printed, and
     * the tap then has no effect.
     */
    public static void shareReferral(XX_ReferUser_Activity activity) {
        try {
            if (!XX_SharedPrefs.getInstance().getBoolean("isLogin")) {
                XX_CommonMethods.notifyLogin(activity);
            } else if (!XX_CommonMethods.isStringNullOrEmpty(inviteData.getShareImage())) {
                // The request is made only when both the read permission (READ_MEDIA_IMAGES from
                // API 33, READ_EXTERNAL_STORAGE below) and WRITE_EXTERNAL_STORAGE are denied; if
                // either one is granted, the share goes ahead.
                if (ContextCompat.checkSelfPermission(activity,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // onRequestPermissionsResult matches request code 1000 to retry the share. The
                    // read permission is first in this array, and only grantResults[0] is checked
                    // there.
                    activity.requestPermissions(new String[]{
                                    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_EXTERNAL_STORAGE :
                                            Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1000);


                } else {
                    activity.shareImageAndMessage(activity, inviteData.getShareImage(), inviteData.getShareMessage());
                }
            } else {
                // Passing an empty string sends shareImageAndMessage to its text/plain branch and
                // skips the file branch.
                activity.shareImageAndMessage(activity, "", inviteData.getShareMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the stored points, followed by the task balance when logged in and the home data's
     * isTaskBalanceDialog equals "1". For example, points 120 and task balance 30 give "120 + 30";
     * otherwise the text is just "120". Each null check short-circuits to the plain form.
     */
    public final void updatePointsText() {
        if (TextUtils.hasStoredValue("isLogin") && homeData.getTaskBalance() != null && homeData.getTaskBalance().getIsTaskBalanceDialog() != null && homeData.getTaskBalance().getIsTaskBalanceDialog().equals("1")) {
            pointsText.setText(XX_SharedPrefs.getInstance().getPoints() + " + " + XX_CommonMethods.getTaskBalance());
        } else {
            pointsText.setText(XX_SharedPrefs.getInstance().getPoints());
        }
    }

    /**
     * Fills the screen from a referral response. Visibility follows the isLogin check. When logged
     * in, it shows the invite section, invite button, social icons and list, and gives mainView
     * its background. When logged out, it shows only the login layout and recolours the toolbar.
     */
    public final void showInviteData(XX_InviteResponseModel data) {
        updatePointsText();
        loginLayout.setVisibility(TextUtils.hasStoredValue("isLogin") ? View.GONE : View.VISIBLE);
        inviteLayout.setVisibility(TextUtils.hasStoredValue("isLogin") ? View.VISIBLE : View.GONE);
        inviteButtonLayout.setVisibility(TextUtils.hasStoredValue("isLogin") ? View.VISIBLE : View.GONE);
        socialIconsLayout.setVisibility(TextUtils.hasStoredValue("isLogin") ? View.VISIBLE : View.GONE);
        referList.setVisibility(TextUtils.hasStoredValue("isLogin") ? View.VISIBLE : View.GONE);
        if (XX_SharedPrefs.getInstance().getBoolean("isLogin")) {
            mainView.setVisibility(View.VISIBLE);
            mainView.setBackground(getResources().getDrawable(R.drawable.two_x_refer_main_bg));

        } else{
            mainView.setBackground(null);
            mainView.setVisibility(View.GONE);
            // Only this branch sets the toolbar colour; the logged-in branch leaves the toolbar as
            // it is.
            toolbar.setBackgroundColor(getColor(R.color.bg_top));
        }
        // Stored in the static field that shareReferral, onRequestPermissionsResult and every
        // share listener read.
        inviteData = data;
        try {
            // The HTML note is rendered only when present, with JavaScript enabled and a null base
            // URL. Failures are caught, so the counts and code below are still filled.
            if (!XX_CommonMethods.isStringNullOrEmpty(data.getHomeNote())) {
                WebView view = findViewById(R.id.webNote);
                view.getSettings().setJavaScriptEnabled(true);
                view.setVisibility(View.VISIBLE);
                view.loadDataWithBaseURL(null, data.getHomeNote(), "text/html", "UTF-8", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        inviteCountText.setText(data.getTotalreferCount());
        data.getReferralCode();
        inviteIncomeText.setText(data.getTotalReferralIncome());
        inviteCodeText.setText(data.getReferralCode());
        // R.id.rvReferList is the view already held in referList; each call replaces its adapter
        // and layout manager with new ones.
        RecyclerView howToWorkList = findViewById(R.id.rvReferList);
        howToWorkList.setAdapter(new ReferSuggestionAdapter(inviteData.getHowToWork()));
        howToWorkList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));

    }


    /**
     * Shares shareMessage, with shareImage when that is non-empty. A cached image file is shared
     * directly; a missing one is downloaded first and the share is handed to the download task.
     */
    public final void shareImageAndMessage(Activity activity, String shareImage, String shareMessage) {
        // Suffix added to the cached file name: ".png" or nothing.
        String finalExtension;

        // shareImage must be non-null; a value of only whitespace takes the text-only branch at
        // the end.
        if (shareImage.trim().length() > 0) {
            // The last path segment names the cached file. split drops trailing empty strings, so
            // "a/b/" yields "b" as the segment.
            String[] f = shareImage.trim().split("/");
            String extension = "";
            // The extension is taken from the last dot. "banner.jpg" gives ".jpg" and
            // "archive.tar.gif" gives ".gif". "banner" leaves it "", which isKnownImageExtension
            // rejects.
            if (f[f.length - 1].contains(".")) {
                extension = f[f.length - 1].substring(f[f.length - 1].lastIndexOf("."));
            }
            // Append .png when the file name has no known image extension
            if (!isKnownImageExtension(extension)) {
                finalExtension = ".png";
            } else {
                finalExtension = "";
            }
            // Cached images live in the public Pictures directory; mkdirs creates it when missing,
            // and its result is not checked.
            File picturesDir = new File(String.valueOf(Environment
                    .getExternalStoragePublicDirectory((Environment.DIRECTORY_PICTURES
                            + File.separator))));

            if (!picturesDir.exists()) {
                picturesDir.mkdirs();
            }
            File shareFile = new File(picturesDir, TextUtils.appendTwoStrings(new StringBuilder(), f[f.length - 1], finalExtension));

            // An existing file with this name is reused without downloading, so two image URLs
            // with the same last segment share one cached file.
            if (shareFile.exists()) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // Lets the receiving app read the content URI without holding storage
                    // permission itself.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The authority is the package name plus ".provider", which has to match a
                    // FileProvider declared in the manifest. Otherwise getUriForFile throws, and
                    // the catch below only prints the error.
                    Uri uri = FileProvider.getUriForFile(
                            activity.getApplicationContext(),
                            activity.getPackageName() + ".provider", shareFile);
                    intent.setType("image/*");
                    if (shareImage.contains(".gif")) {
                        intent.setType("image/gif");
                    } else {
                        intent.setType("image/*");
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    // Target "1", "2" or "3" sends directly to the package named in that branch
                    // when it is installed, and shows a toast otherwise; every other value goes
                    // through the chooser.
                    if (shareTarget.equals("1")) {
                        if (XX_CommonMethods.isAppInstalled(activity, "com.whatsapp")) {
                            intent.setPackage("com.whatsapp");
                            activity.startActivity(intent);
                        } else {
                            XX_CommonMethods.showToast(activity, "Please Install Whatsapp");
                        }
                    } else if (shareTarget.equals("2")) {
                        if (XX_CommonMethods.isAppInstalled(activity, "org.telegram.messenger")) {
                            intent.setPackage("org.telegram.messenger");
                            activity.startActivity(intent);
                        } else {
                            XX_CommonMethods.showToast(activity, "Please Install Telegram");
                        }
                    } else if (shareTarget.equals("3")) {
                        if (XX_CommonMethods.isAppInstalled(activity, "com.instagram.android")) {
                            intent.setPackage("com.instagram.android");
                            activity.startActivity(intent);
                        } else {
                            XX_CommonMethods.showToast(activity, "Please Install Instagram");
                        }
                    } else {


                        activity.startActivity(Intent.createChooser(intent, "Share"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // With no network, the method returns without any message. Otherwise the download
                // task receives the target file, image, message and current shareTarget, and the
                // share continues there.
                if (XX_CommonMethods.isNetworkAvailable(this)) {
                    shareFile.toString();
                    new XX_DownloadImageShare_Async(activity, shareFile, shareImage, shareMessage, shareTarget).execute();
                }
            }
        } else {
            try {
                // Text-only path: no stream or URI grant, just the subject and message as
                // text/plain, with the same target switch as the image path.
                Intent intent = new Intent(Intent.ACTION_SEND);

                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                intent.setType("text/plain");
                if (shareTarget.equals("1")) {
                    if (XX_CommonMethods.isAppInstalled(activity, "com.whatsapp")) {
                        intent.setPackage("com.whatsapp");
                        activity.startActivity(intent);
                    } else {
                        XX_CommonMethods.showToast(activity, "Please Install Whatsapp");
                    }
                } else if (shareTarget.equals("2")) {

                    if (XX_CommonMethods.isAppInstalled(activity, "org.telegram.messenger")) {
                        intent.setPackage("org.telegram.messenger");
                        activity.startActivity(intent);
                    } else {
                        XX_CommonMethods.showToast(activity, "Please Install Telegram");
                    }
                } else if (shareTarget.equals("3")) {

                    if (XX_CommonMethods.isAppInstalled(activity, "com.instagram.android")) {
                        intent.setPackage("com.instagram.android");
                        activity.startActivity(intent);
                    } else {
                        XX_CommonMethods.showToast(activity, "Please Install Instagram");
                    }
                } else {


                    activity.startActivity(Intent.createChooser(intent, "Share"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Exact, case-sensitive match. ".PNG" or ".jpeg" is not known, so ".png" gets appended to that
     * file name.
     */
    private boolean isKnownImageExtension(String ext) {

        return ext.equals(".png") || ext.equals(".jpg") || ext.equals(".gif");

    }

    /**
     * Handles only request code 1000 from shareReferral. On grant it calls shareImageAndMessage
     * directly with the stored image and message and with the shareTarget set by the tapped
     * button. A denial, or an empty result array as when the request is interrupted, shows a
     * toast.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            try {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareImageAndMessage(this, inviteData.getShareImage(), inviteData.getShareMessage());
                } else {
                    XX_CommonMethods.showToast(this, "Allow storage permissions!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        XX_CommonMethods.setupWindow(this);
        // Must come before every findViewById call below.
        setContentView(R.layout.activity_xx_refer_user);

        // Needs to be set before updatePointsText runs a few lines down.
        homeData = TextUtils.parseJsonPref("HomeData", new Gson(), XX_MainResponseModel.class);
        // The instance is not kept. showInviteData reads loginLayout, inviteLayout and
        // inviteButtonLayout, which are assigned only further down this method, so it has to run
        // after onCreate returns.
        new XX_GetRefer_Async(this);
        pointsLayout = findViewById(R.id.layoutPoints);
        pointsLayout1 = findViewById(R.id.layoutPoints1);
        backIcon = findViewById(R.id.ivBack);
        historyIcon = findViewById(R.id.ivHistory);
        pointsText = findViewById(R.id.tvPoints);
        mainView = findViewById(R.id.view);
        toolbar = findViewById(R.id.toolbar);
        socialIconsLayout = findViewById(R.id.socialIcons);
        referList = findViewById(R.id.rvReferList);
        // Runs only after both pointsText and homeData are set.
        updatePointsText();
        backIcon.setOnClickListener(v -> onBackPressed());
        // The history icon and the first points layout both open the referral points history for
        // logged-in users and show the login notice otherwise. The second points layout opens the
        // wallet instead.
        historyIcon.setOnClickListener(v -> {
            if (TextUtils.hasStoredValue("isLogin")) {
                startActivity(new Intent(XX_ReferUser_Activity.this, XX_ReferPointsHistory_Activity.class));
            } else {
                XX_CommonMethods.notifyLogin(XX_ReferUser_Activity.this);
            }

        });
        pointsLayout.setOnClickListener(v -> {
            if (TextUtils.hasStoredValue("isLogin")) {
                startActivity(new Intent(XX_ReferUser_Activity.this, XX_ReferPointsHistory_Activity.class));
            } else {
                XX_CommonMethods.notifyLogin(XX_ReferUser_Activity.this);
            }

        });
        pointsLayout1.setOnClickListener(v -> {
            if (TextUtils.hasStoredValue("isLogin")) {
                startActivity(new Intent(XX_ReferUser_Activity.this, XX_Wallet_Activity.class));
            } else {
                XX_CommonMethods.notifyLogin(XX_ReferUser_Activity.this);
            }
        });
        inviteCountText = findViewById(R.id.tvInviteNo);
        inviteIncomeText = findViewById(R.id.tvInviteIncome);
        inviteCodeText = findViewById(R.id.tvInviteCode);
        LottieAnimationView ivCopy = findViewById(R.id.ivCopy);
        // Copies the trimmed text currently shown in inviteCodeText, which is whatever
        // showInviteData last set, or the layout's initial text before that.
        ivCopy.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Text", inviteCodeText.getText().toString().trim());
            clipboard.setPrimaryClip(clip);
            XX_CommonMethods.showToast(this, "Copied!");
        });
        inviteCodeText.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Text", inviteCodeText.getText().toString().trim());
            clipboard.setPrimaryClip(clip);
            XX_CommonMethods.showToast(this, "Copied!");

        });
        inviteButtonLayout = findViewById(R.id.layoutBtnInvite);
        inviteButtonLayout.setOnClickListener(v -> {
            // Ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // A tap that arrives before the referral data does still updates mLastClickTime, but
            // shares nothing.
            if (inviteData != null) {
                shareTarget = "0";
                inviteData.getShareMessage();
                shareReferral(this);
            }
        });
        moreCopyLayout = findViewById(R.id.more_copy);
        telegramCopyLayout = findViewById(R.id.telegram_copy);
        // Inside the try, an unset inviteData or a null referral link makes the tap a no-op.
        // shareTarget "1" picks the first direct-app branch in shareImageAndMessage.
        findViewById(R.id.copy_wp).setOnClickListener(v -> {
            try {

                if (inviteData.getReferralLink() != null) {
                    shareTarget = "1";
                    inviteData.getShareMessageWhatsApp();
                    shareReferral(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Same as the previous button, but with shareTarget "2".
        telegramCopyLayout.setOnClickListener(v -> {
            try {

                if (inviteData.getReferralLink() != null) {
                    shareTarget = "2";
                    inviteData.getShareMessageWhatsApp();
                    shareReferral(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        moreCopyLayout.setOnClickListener(v -> {
            // Unlike the other two share buttons, this one has no try block, so inviteData is
            // checked for null first.
            if (inviteData != null && inviteData.getReferralLink() != null) {
                shareTarget = "0";
                inviteData.getShareMessage();
                shareReferral(this);
            }
        });
        loginLayout = findViewById(R.id.layoutLogin);
        inviteLayout = findViewById(R.id.layoutInvite);
        AppCompatButton loginButton = findViewById(R.id.btnLogin);
        loginButton.setOnClickListener(v -> {
            // Errors starting sign-in are printed and ignored.
            try {
                startActivity(new Intent(this, XX_SignIn_Activity.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Stand-alone listener that does the same as the back-icon lambda in onCreate, holding the
     * activity it acts on.
     */
    static class BackClickListener implements View.OnClickListener {
        public final XX_ReferUser_Activity activity;

        public BackClickListener(XX_ReferUser_Activity referUserActivity) {
            this.activity = referUserActivity;
        }

        @Override
        public final void onClick(View view) {
            this.activity.onBackPressed();
        }
    }

    /**
     * Repeats the history-icon lambda: logged-in users go to the referral points history, others
     * get the login notice.
     */
    static class HistoryClickListener implements View.OnClickListener {
        public final XX_ReferUser_Activity activity;

        public HistoryClickListener(XX_ReferUser_Activity referUserActivity) {
            this.activity = referUserActivity;
        }

        @Override
        public final void onClick(View view) {
            if (TextUtils.hasStoredValue("isLogin")) {
                this.activity.startActivity(new Intent(this.activity, XX_ReferPointsHistory_Activity.class));
            } else {
                XX_CommonMethods.notifyLogin(this.activity);
            }
        }
    }

    /**
     * Same behaviour as HistoryClickListener, matching the first points-layout lambda.
     */
    static class PointsClickListener implements View.OnClickListener {
        public final XX_ReferUser_Activity activity;

        public PointsClickListener(XX_ReferUser_Activity referUserActivity) {
            this.activity = referUserActivity;
        }

        @Override
        public final void onClick(View view) {
            if (TextUtils.hasStoredValue("isLogin")) {
                this.activity.startActivity(new Intent(this.activity, XX_ReferPointsHistory_Activity.class));
            } else {
                XX_CommonMethods.notifyLogin(this.activity);
            }
        }
    }

    /**
     * Repeats the second points-layout lambda, opening the wallet for logged-in users.
     */
    static class WalletClickListener implements View.OnClickListener {
        public final XX_ReferUser_Activity activity;

        public WalletClickListener(XX_ReferUser_Activity referUserActivity) {
            this.activity = referUserActivity;
        }

        @Override
        public final void onClick(View view) {
            if (TextUtils.hasStoredValue("isLogin")) {
                this.activity.startActivity(new Intent(this.activity, XX_Wallet_Activity.class));
            } else {
                XX_CommonMethods.notifyLogin(this.activity);
            }
        }
    }

    /**
     * Repeats the copy-icon lambda: the trimmed invite code text goes to the clipboard, followed
     * by a toast.
     */
    static class CopyIconClickListener implements View.OnClickListener {
        public final XX_ReferUser_Activity activity;

        public CopyIconClickListener(XX_ReferUser_Activity referUserActivity) {
            this.activity = referUserActivity;
        }

        @Override
        public final void onClick(View view) {
            ((ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copied Text", this.activity.inviteCodeText.getText().toString().trim()));
            XX_CommonMethods.showToast(this.activity, "Copied!");
        }
    }

    /**
     * Identical to CopyIconClickListener, matching the handler on the code text itself.
     */
    static class InviteCodeClickListener implements View.OnClickListener {
        public final XX_ReferUser_Activity activity;

        public InviteCodeClickListener(XX_ReferUser_Activity referUserActivity) {
            this.activity = referUserActivity;
        }

        @Override
        public final void onClick(View view) {
            ((ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copied Text", this.activity.inviteCodeText.getText().toString().trim()));
            XX_CommonMethods.showToast(this.activity, "Copied!");
        }
    }

    /**
     * Invite-button listener: taps less than 1000 ms after the last accepted one are ignored, and
     * accepted taps share through the chooser once the referral data has loaded.
     */
    static class InviteClickListener implements View.OnClickListener {
        public final XX_ReferUser_Activity activity;

        public InviteClickListener(XX_ReferUser_Activity referUserActivity) {
            this.activity = referUserActivity;
        }

        @Override
        public final void onClick(View view) {
            // The same one-second guard as the onCreate lambda, written as a positive test. A tap
            // 0 to 999 ms after the last accepted one is ignored; one at 1000 ms or more is
            // accepted.
            if (SystemClock.elapsedRealtime() - this.activity.mLastClickTime >= 1000) {
                this.activity.mLastClickTime = SystemClock.elapsedRealtime();
                if (XX_ReferUser_Activity.inviteData != null) {
                    this.activity.shareTarget = "0";
                    XX_ReferUser_Activity.inviteData.getShareMessage();
                    XX_ReferUser_Activity.shareReferral(this.activity);
                }
            }
        }
    }

    /**
     * Repeats the onCreate handler that uses shareTarget "1".
     */
    static class WhatsAppShareListener implements View.OnClickListener {
        public final XX_ReferUser_Activity activity;

        public WhatsAppShareListener(XX_ReferUser_Activity referUserActivity) {
            this.activity = referUserActivity;
        }

        @Override
        public final void onClick(View view) {
            try {
                // An exception here, including one from an unset inviteData, is caught and
                // printed.
                if (XX_ReferUser_Activity.inviteData.getReferralLink() != null) {
                    this.activity.shareTarget = "1";
                    XX_ReferUser_Activity.inviteData.getShareMessageWhatsApp();
                    XX_ReferUser_Activity.shareReferral(this.activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Repeats the onCreate handler that uses shareTarget "2".
     */
    static class TelegramShareListener implements View.OnClickListener {
        public final XX_ReferUser_Activity activity;

        public TelegramShareListener(XX_ReferUser_Activity referUserActivity) {
            this.activity = referUserActivity;
        }

        @Override
        public final void onClick(View view) {
            try {
                if (XX_ReferUser_Activity.inviteData.getReferralLink() != null) {
                    this.activity.shareTarget = "2";
                    XX_ReferUser_Activity.inviteData.getShareMessageWhatsApp();
                    XX_ReferUser_Activity.shareReferral(this.activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Repeats the more-share lambda: the chooser target "0" is used once inviteData and its
     * referral link are both present.
     */
    static class MoreShareListener implements View.OnClickListener {
        public final XX_ReferUser_Activity activity;

        public MoreShareListener(XX_ReferUser_Activity referUserActivity) {
            this.activity = referUserActivity;
        }

        @Override
        public final void onClick(View view) {
            if (XX_ReferUser_Activity.inviteData != null && XX_ReferUser_Activity.inviteData.getReferralLink() != null) {
                this.activity.shareTarget = "0";
                XX_ReferUser_Activity.inviteData.getShareMessage();
                XX_ReferUser_Activity.shareReferral(this.activity);
            }
        }
    }

    /**
     * Repeats the login-button lambda, opening sign-in and printing any error.
     */
    static class LoginClickListener implements View.OnClickListener {
        public final XX_ReferUser_Activity activity;

        public LoginClickListener(XX_ReferUser_Activity referUserActivity) {
            this.activity = referUserActivity;
        }

        @Override
        public final void onClick(View view) {
            try {
                this.activity.startActivity(new Intent(this.activity, XX_SignIn_Activity.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
