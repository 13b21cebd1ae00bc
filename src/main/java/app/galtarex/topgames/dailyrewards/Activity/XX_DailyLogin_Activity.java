/*
 * Runs the daily check-in screen, which shows a four-column grid of day rewards, the user's point
 * balance and an optional task panel. onCreate reads the cached "HomeData" JSON, wires the header
 * buttons and starts XX_Get_DailyLogin_Async with this activity. bindBonusData stores the bonus
 * model, builds bonusItems and the adapter, and holds the rules for which tapped day may be
 * claimed. A valid tap records selectedPosition and starts XX_Save_DailyLogin_Async.
 * handleClaimResult reads selectedPosition, claimAdapter and bonusData, so it relies on
 * bindBonusData having run first.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Adapter.XX_DailyClaimAdapter;
import app.galtarex.topgames.dailyrewards.Async.XX_Get_DailyLogin_Async;
import app.galtarex.topgames.dailyrewards.Async.XX_Save_DailyLogin_Async;
import app.galtarex.topgames.dailyrewards.Model.XX_Daily_Bonus;
import app.galtarex.topgames.dailyrewards.Model.XX_Daily_Bonus_Data_Model;
import app.galtarex.topgames.dailyrewards.Model.XX_Daily_Bonus_Item;
import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.valmenex.TextUtils;
import com.valmenex.DismissDialogListener;

import java.util.ArrayList;

public class XX_DailyLogin_Activity extends AppCompatActivity {

    // ---------------------------------------------------------------------------------------------------------------
    // Fields
    // ---------------------------------------------------------------------------------------------------------------
    public static final int INITIAL_VALUE = 0;

    // UI
    public RelativeLayout mainLayout;
    /**
     * Shows the streak text; bindBonusData sets it first and handleClaimResult rewrites it after
     * each claim.
     */
    public TextView headerLabel;
    /**
     * Shows the balance from XX_SharedPrefs, rewritten by refreshPoints.
     */
    public TextView pointsView;
    public LinearLayout pointsLayout;
    /**
     * Assigned in bindBonusData, not onCreate, so it stays null until bonus data arrives.
     */
    public RecyclerView bonusList;

    // Data
    public XX_Daily_Bonus_Data_Model bonusData;
    /**
     * Null until bindBonusData runs; handleClaimResult writes its claimedDay and status fields
     * directly.
     */
    public XX_DailyClaimAdapter claimAdapter;
    /**
     * Final and only appended with addAll in bindBonusData; nothing in this class clears it, so
     * each bindBonusData call adds its days after any already there.
     */
    public final ArrayList<XX_Daily_Bonus_Item> bonusItems = new ArrayList<>();
    /**
     * Parsed in onCreate and read by refreshPoints and by the reward dialog's Lottie URL, so both
     * depend on the "HomeData" preference parsing to a non-null object.
     */
    public XX_MainResponseModel homeData;
    /**
     * -1 means no claim is pending. A valid tap sets it before the save request, and the reward
     * dialog's dismiss listener resets it.
     */
    public int selectedPosition = -1;
    /**
     * SystemClock.elapsedRealtime() value of the last tap that passed the two-second debounce.
     */
    public long lastClickTime = 0;
    /**
     * Highest claimed day number, parsed from the server string. Tap validation compares each
     * item's day_id against it.
     */
    public int lastClaimedDay;

    // ---------------------------------------------------------------------------------------------------------------
    // Lifecycle
    // ---------------------------------------------------------------------------------------------------------------
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is fixed before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        XX_CommonMethods.setupWindow(this);
        setContentView(R.layout.activity_xx_daily_login);

        Gson gson = new Gson();
        // Home data comes from a stored JSON preference, not from the network, on this screen.
        homeData = TextUtils.parseJsonPref("HomeData", gson, XX_MainResponseModel.class);
        gson.toJson(bonusData);

        mainLayout = findViewById(R.id.layoutMain);

        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());

        headerLabel = findViewById(R.id.lblDailyLogin);
        pointsView = findViewById(R.id.tvPoints);
        // Must follow the assignment of homeData and pointsView, because refreshPoints
        // dereferences both.
        refreshPoints();

        pointsLayout = findViewById(R.id.layoutPoints);
        // Opens the wallet only when TextUtils.hasStoredValue("isLogin") is true; otherwise asks
        // the user to log in. This layout is also the target of the points-to-wallet animation.
        pointsLayout.setOnClickListener(v -> {
            if (TextUtils.hasStoredValue("isLogin")) {
                startActivity(new Intent(this, XX_Wallet_Activity.class));
            } else {
                XX_CommonMethods.notifyLogin(this);
            }
        });

        findViewById(R.id.ivHistory).setOnClickListener(v -> {
            if (TextUtils.hasStoredValue("isLogin")) {
                // Type "15" and the title are passed as extras to the history screen.
                startActivity(new Intent(this, XX_PointsHistory_Activity.class)
                        .putExtra("type", "15")
                        .putExtra("title", "Daily Login History"));
            } else {
                XX_CommonMethods.notifyLogin(this);
            }
        });

        // The async constructor receives this activity and starts the fetch of the daily bonus
        // data.
        new XX_Get_DailyLogin_Async(this);
    }

    public final void refreshPoints() {
        // The null checks short-circuit in order, so getIsTaskBalanceDialog() is never called on a
        // null balance. The task balance is appended only when its flag equals "1"; for example,
        // points "120" with task balance "30" shows "120 + 30".
        if (TextUtils.hasStoredValue("isLogin")
                && homeData.getTaskBalance() != null
                && homeData.getTaskBalance().getIsTaskBalanceDialog() != null
                && homeData.getTaskBalance().getIsTaskBalanceDialog().equals("1")) {
            pointsView.setText(XX_SharedPrefs.getInstance().getPoints() + " + " + XX_CommonMethods.getTaskBalance());
        } else {
            pointsView.setText(XX_SharedPrefs.getInstance().getPoints());
        }
    }

    /**
     * Status "1" or "3" shows the reward dialog and "2" shows the missed-login dialog; any other
     * status shows nothing. In every case the method then updates the adapter, the bonusData copy
     * and the header from the model.
     */
    public final void handleClaimResult(XX_Daily_Bonus_Data_Model model) {
        // The earned points are stored only when non-empty, so an empty value leaves the previous
        // "EarnedPoints" in place.
        if (!XX_CommonMethods.isStringNullOrEmpty(model.getEarningPoint())) {
            XX_SharedPrefs.getInstance().putString("EarnedPoints", model.getEarningPoint());
        }

        if (model.getStatus().equals("1") || model.getStatus().equals("3")) {
            XX_CommonMethods.logEvent(this, "Daily_Login", "Got Reward");
            // The shown amount comes from the tapped grid item, not from the response, so
            // selectedPosition must still hold the tapped index; -1 would make get() throw.
            String points = bonusItems.get(selectedPosition).getDay_points();

            // Full-screen light-theme dialog drawn over a semi-transparent black background.
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.black_transparent);
            // The no-title feature must be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Back and outside taps cannot dismiss it, so only the close icon or the OK button
            // ends it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.two_x_dialog_win_spin);

            TextView pointsTv = dialog.findViewById(R.id.tvPoints);
            LottieAnimationView animationView = dialog.findViewById(R.id.animation_view);
            XX_CommonMethods.setLottieAnimation(animationView, homeData.getCelebrationLottieUrl());

            // The count-up of the points text is attached to the animation's two-argument start
            // callback, and the Lottie view hides itself once the animation ends.
            animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationStart(Animator animation, boolean isReverse) {
                    super.onAnimationStart(animation, isReverse);
                    XX_CommonMethods.animatePoints(pointsTv, points);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animationView.setVisibility(View.GONE);
                }
            });

            TextView lblPoints = dialog.findViewById(R.id.lblPoints);
            try {
                // Chooses the singular label for amounts up to 1; for example, "1" gives "Point"
                // and "5" gives "Points". A non-numeric amount falls back to "Points" in the
                // catch.
                lblPoints.setText(Integer.parseInt(points) <= 1 ? "Point" : "Points");
            } catch (NumberFormatException e) {
                e.printStackTrace();
                e.getMessage();
                lblPoints.setText("Points");
            }

            AppCompatButton dialogBtn = dialog.findViewById(R.id.btnOk);
            ImageView ivClose = dialog.findViewById(R.id.ivClose);

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            // The server may override the button label and colour; empty values keep the layout
            // defaults.
            if (!XX_CommonMethods.isStringNullOrEmpty(model.getBtnName())) {
                dialogBtn.setText(model.getBtnName());
            }
            if (!XX_CommonMethods.isStringNullOrEmpty(model.getBtnColor())) {
                Drawable background = ContextCompat.getDrawable(this, R.drawable.two_x_dialog_btn_bg);
                // SRC_IN keeps the drawable's shape and fills it with the parsed colour; for
                // example, "#FF5722" turns the button background orange.
                background.setColorFilter(new PorterDuffColorFilter(Color.parseColor(model.getBtnColor()),
                        PorterDuff.Mode.SRC_IN));
                dialogBtn.setBackground(background);
            }

            dialogBtn.setOnClickListener(new DismissDialogListener(dialog, 0));

            // Runs whichever control closes the dialog. It clears the pending claim, animates the
            // points into the wallet and redraws the balance.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    selectedPosition = -1;
                    XX_CommonMethods.animatePointsToWallet(XX_DailyLogin_Activity.this, mainLayout, pointsLayout);
                    refreshPoints();
                }
            });

            // The dialog is shown only while the activity is alive. The celebration starts 500 ms
            // later, so the animation plays once the dialog is on screen.
            if (!isFinishing() && !dialog.isShowing()) {
                dialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animationView.setVisibility(View.VISIBLE);
                        animationView.playAnimation();
                    }
                }, 500L);
            }
        } else if (model.getStatus().equals("2")) {
            // The missed-login dialog shows the server's message under a fixed title and, like the
            // reward dialog, cannot be cancelled by back.
            XX_CommonMethods.logEvent(this, "Daily_Login", "Missed Daily Login");
            try {
                final Dialog notifyDialog = new Dialog(this, android.R.style.Theme_Light);
                notifyDialog.getWindow().setBackgroundDrawableResource(R.color.black_transparent);
                notifyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                notifyDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                notifyDialog.setContentView(R.layout.two_x_dialog_notify);
                notifyDialog.setCancelable(false);

                Button btnOk = notifyDialog.findViewById(R.id.btnOk);
                TextView tvTitle = notifyDialog.findViewById(R.id.tvTitle);
                TextView tvMessage = notifyDialog.findViewById(R.id.tvMessage);

                tvTitle.setText("Daily Login is Missed");
                tvMessage.setText(model.getMessage());
                // DismissDialogListener gets 2 here, where the reward dialog passes 0 and
                // showNotifyDialog passes 1.
                btnOk.setOnClickListener(new DismissDialogListener(notifyDialog, 2));

                if (!isFinishing()) {
                    notifyDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The chained assignment updates the field used by later tap checks. parseInt throws if
        // the server sends a null or non-numeric day.
        int claimedDay = lastClaimedDay = Integer.parseInt(model.getLastClaimedDay());
        // The adapter fields are written directly, so notifyDataSetChanged is needed to redraw
        // every cell with the new state.
        claimAdapter.claimedDay = claimedDay;
        claimAdapter.status = Integer.parseInt(model.getIsTodayClaimed());
        claimAdapter.notifyDataSetChanged();

        // Copies the new claim state into bonusData because tap validation reads isTodayClaimed
        // from there, not from the adapter.
        XX_Daily_Bonus dailyBonus = bonusData.getDailyBonus();
        dailyBonus.setLastClaimedDay(model.getLastClaimedDay());
        dailyBonus.setIsTodayClaimed(model.getIsTodayClaimed());
        bonusData.setDailyBonus(dailyBonus);

        // For example, 1 gives "Checked in for 1 consecutive day", 3 gives "Checked in for 3
        // consecutive days", and 0 or less gives the first-day prompt.
        if (lastClaimedDay > 0) {
            headerLabel.setText("Checked in for " + lastClaimedDay
                    + (lastClaimedDay == 1 ? " consecutive day" : " consecutive days"));
        } else {
            headerLabel.setText("Check in for the first day to get reward points!");
        }
    }

    /**
     * Stores the model, sets up the complete-task panel, fills the grid, builds the adapter with
     * its tap rules, and shows the optional HTML note.
     */
    public final void bindBonusData(XX_Daily_Bonus_Data_Model model) {
        this.bonusData = model;

        // Any exception while setting up the task panel is only printed, so the grid below is
        // still built.
        try {
            TextView noteLabel = findViewById(R.id.lblNote);
            FrameLayout completeLayout = findViewById(R.id.layoutCompleteTask);
            Log.e("TAG", "setDatadailylogin: "+bonusData.getIsTodayTaskCompleted());
            // The panel appears only when the task flag is exactly "0" and the user is logged in.
            // Here login is read with XX_SharedPrefs.getBoolean, unlike the TextUtils check used
            // elsewhere.
            if (!XX_CommonMethods.isStringNullOrEmpty(bonusData.getIsTodayTaskCompleted()) && bonusData.getIsTodayTaskCompleted().equals("0")) {
                if (XX_SharedPrefs.getInstance().getBoolean("isLogin")) {
                    completeLayout.setVisibility(View.VISIBLE);
                } else {
                    completeLayout.setVisibility(View.GONE);
                }

                ((TextView) findViewById(R.id.tvTaskNote)).setText(bonusData.getTaskNote());
                Button completeBtn = findViewById(R.id.btnCompleteTask);
                if (!XX_CommonMethods.isStringNullOrEmpty(bonusData.getTaskButton())) {
                    completeBtn.setText(bonusData.getTaskButton());
                }

                // The destination is chosen in order: screen number first, then task id, then the
                // generic task list with type "0". The activity finishes after any of them.
                completeBtn.setOnClickListener(v -> {
                    if (!XX_CommonMethods.isStringNullOrEmpty(bonusData.getScreenNo())) {
                        XX_CommonMethods.openScreen(this, bonusData.getScreenNo(), "", "", "", "", "");
                    } else if (!XX_CommonMethods.isStringNullOrEmpty(bonusData.getTaskId())) {
                        Intent intent = new Intent(this, XX_TaskDetails_Activity.class);
                        intent.putExtra("taskId", bonusData.getTaskId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, XX_TaskList_Activity.class);
                        intent.putExtra("taskTypeId", "0");
                        intent.putExtra("title", "Tasks");
                        startActivity(intent);
                    }
                    finish();
                });
            } else {
                completeLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.bonusData.getDailyBonus().getLastClaimedDay();
        bonusItems.addAll(model.getDailyBonus().getData());
        // Everything that follows, including the header and the adapter, uses this parsed value; a
        // non-numeric string throws here.
        lastClaimedDay = Integer.parseInt(this.bonusData.getDailyBonus().getLastClaimedDay());

        if (lastClaimedDay > 0) {
            headerLabel.setText("Checked in for " + lastClaimedDay
                    + (lastClaimedDay == 1 ? " consecutive day" : " consecutive days"));
        } else {
            headerLabel.setText("Check in for the first day to get reward points!");
        }

        bonusList = findViewById(R.id.rvDailyLoginList);
        // The adapter gets the shared bonusItems list, the streak, the parsed today-claimed flag
        // and the tap handler below.
        claimAdapter = new XX_DailyClaimAdapter(
                bonusItems,
                this,
                lastClaimedDay,
                Integer.parseInt(model.getDailyBonus().getIsTodayClaimed()),
                new XX_DailyClaimAdapter.ClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Ignore taps that come within two seconds of the previous one
                        if (SystemClock.elapsedRealtime() - lastClickTime < 2000L) {
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();

                        if (!TextUtils.hasStoredValue("isLogin")) {
                            XX_CommonMethods.notifyLogin(XX_DailyLogin_Activity.this);
                            return;
                        }

                        // The checks run in this order. With lastClaimedDay 3 and today unclaimed,
                        // day 2 says it is already collected, day 5 asks for day 4, and only day 4
                        // is claimed. If today is already claimed, day 4 gets the "today" message
                        // instead.
                        if (Integer.parseInt(bonusItems.get(position).getDay_id()) <= lastClaimedDay) {
                            XX_CommonMethods.showToast(XX_DailyLogin_Activity.this,
                                    "You have already collected reward for day "
                                            + bonusItems.get(position).getDay_id());
                        } else if (bonusData.getDailyBonus().getIsTodayClaimed() != null
                                && bonusData.getDailyBonus().getIsTodayClaimed().equals("1")) {
                            XX_CommonMethods.showToast(XX_DailyLogin_Activity.this,
                                    "You have already collected reward for today");
                        } else if (Integer.parseInt(bonusItems.get(position).getDay_id()) > lastClaimedDay + 1) {
                            XX_CommonMethods.showToast(XX_DailyLogin_Activity.this,
                                    "Please claim reward for day " + (lastClaimedDay + 1));
                        } else {
                            // Must be set before the save request, because handleClaimResult reads
                            // the amount at this index.
                            selectedPosition = position;
                            // Marks the adapter locked and redraws it while the save request runs.
                            claimAdapter.claimLocked = true;
                            claimAdapter.notifyDataSetChanged();
                            new XX_Save_DailyLogin_Async(
                                    XX_DailyLogin_Activity.this,
                                    bonusItems.get(position).getDay_points(),
                                    bonusItems.get(position).getDay_id());
                        }
                    }
                });

        // Four columns, laid out vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        bonusList.setLayoutManager(layoutManager);
        bonusList.setItemAnimator(new DefaultItemAnimator());
        bonusList.setAdapter(claimAdapter);

        try {
            // The note WebView stays hidden unless the server sends non-empty HTML; it is loaded
            // with JavaScript enabled and no base URL.
            if (!XX_CommonMethods.isStringNullOrEmpty(this.bonusData.getDailyBonus().getHomeNote())) {
                WebView noteWebView = findViewById(R.id.webNote);
                noteWebView.getSettings().setJavaScriptEnabled(true);
                noteWebView.setVisibility(View.VISIBLE);
                noteWebView.loadDataWithBaseURL(null, this.bonusData.getDailyBonus().getHomeNote(),
                        "text/html", "UTF-8", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.bonusData.getDailyBonus().getIsTodayClaimed() != null) {
            this.bonusData.getDailyBonus().getIsTodayClaimed().equals("1");
        }
    }

    /**
     * Shows a non-cancellable title-and-message dialog with the same layout as the missed-login
     * dialog; any exception while building it is only printed.
     */
    public final void showNotifyDialog(String title, String message) {
        try {
            final Dialog notifyDialog = new Dialog(this, android.R.style.Theme_Light);
            notifyDialog.getWindow().setBackgroundDrawableResource(R.color.black_transparent);
            notifyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            notifyDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            notifyDialog.setContentView(R.layout.two_x_dialog_notify);
            notifyDialog.setCancelable(false);

            Button btnOk = notifyDialog.findViewById(R.id.btnOk);
            TextView tvTitle = notifyDialog.findViewById(R.id.tvTitle);
            TextView tvMessage = notifyDialog.findViewById(R.id.tvMessage);

            tvTitle.setText(title);
            tvMessage.setText(message);
            btnOk.setOnClickListener(new DismissDialogListener(notifyDialog, 1));

            // Skips showing when the activity is finishing.
            if (!isFinishing()) {
                notifyDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
