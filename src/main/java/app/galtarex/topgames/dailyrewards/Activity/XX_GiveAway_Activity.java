/*
 * Runs a giveaway screen where a signed-in user types a coupon code to claim points, follows
 * social platform links, copies listed giveaway codes and sees a points balance. onCreate wires
 * the views, fills the balance and starts XX_GetGiveAwayList_Async. showGiveAwayData fills the
 * social and code lists from a response model. showClaimResult turns a claim response into a
 * reward dialog or a message dialog, and refreshPoints rewrites the balance text. homeData and
 * pointsText must be set before refreshPoints runs, and giveAwayData must be set before any list
 * callback reads it by position.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Adapter.XX_GiveAwaySocial_Adapter;
import app.galtarex.topgames.dailyrewards.Adapter.XX_GiveCodeList_Adapter;
import app.galtarex.topgames.dailyrewards.Async.XX_GetGiveAwayList_Async;
import app.galtarex.topgames.dailyrewards.Async.XX_SaveGiveAway_Async;
import app.galtarex.topgames.dailyrewards.Model.XX_GiveAwayModel;
import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.valmenex.TextUtils;
import com.valmenex.DismissDialogListener;
import com.valmenex.DismissAndOpenScreenListener;

public class XX_GiveAway_Activity extends AppCompatActivity {
    public RelativeLayout mainLayout;
    public XX_MainResponseModel homeData;
    public LinearLayout pointsLayout;
    public EditText couponCodeInput;
    public AppCompatButton claimButton;
    /**
     * Size that counts as an empty social media list in showGiveAwayData.
     */
    public static final int DEFAULT_VALUE = 0;
    public TextView pointsText;
    public RecyclerView socialList;
    public XX_GiveAwayModel giveAwayData;
    public ImageView noDataImage;

    /**
     * Rewrites the balance text from XX_SharedPrefs. It reads homeData, so homeData must already
     * be loaded.
     */
    public final void refreshPoints() {
        // The extra task balance is appended only when all three checks pass, for example points
        // 120 and task balance 30 give "120 + 30". Any other case shows the stored points alone.
        if (TextUtils.hasStoredValue("isLogin") && homeData.getTaskBalance() != null && homeData.getTaskBalance().getIsTaskBalanceDialog() != null && homeData.getTaskBalance().getIsTaskBalanceDialog().equals("1")) {
            pointsText.setText(XX_SharedPrefs.getInstance().getPoints() + " + " + XX_CommonMethods.getTaskBalance());
        } else {
            pointsText.setText(XX_SharedPrefs.getInstance().getPoints());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        XX_CommonMethods.setupWindow(this);
        setContentView(R.layout.activity_xx_give_away);
        // homeData is read here, before refreshPoints is first called below, because refreshPoints
        // and the reward dialog's celebration animation both read it.
        homeData = TextUtils.parseJsonPref("HomeData", new Gson(), XX_MainResponseModel.class);
        mainLayout = findViewById(R.id.layoutMain);
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.up_down_animation);
        loadAnimation.setFillAfter(true);
        couponCodeInput = findViewById(R.id.etCouponCode);
        couponCodeInput.addTextChangedListener(new TextWatcher() {
            // beforeTextChanged fires before the edit is applied, so the spacing check is posted
            // to run later, when getText() holds the new text. Typing the first character gives
            // length 1 and spacing 0.2 em, and clearing the field gives length 0 and spacing 0.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Spread the letters only while a code is entered
                couponCodeInput.post(new Runnable() {
                    @Override
                    public void run() {
                        couponCodeInput.setLetterSpacing(couponCodeInput.getText().toString().length() > 0 ? 0.2f : 0.0f);
                    }
                });
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        claimButton = findViewById(R.id.btnClaimNow);
        claimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XX_CommonMethods.hideKeyboard(claimButton, XX_GiveAway_Activity.this);
               if (XX_SharedPrefs.getInstance().getBoolean("isLogin")) {
                    // The code is trimmed before the length check, so input of only spaces counts
                    // as empty and shows the toast instead of starting a claim.
                    if (couponCodeInput.getText().toString().trim().length() > 0) {
                        // The trimmed code is sent, so spaces around a pasted code are dropped.
                        new XX_SaveGiveAway_Async(XX_GiveAway_Activity.this,couponCodeInput.getText().toString().trim());
                    } else {
                        XX_CommonMethods.showToast(XX_GiveAway_Activity.this, "Enter giveaway code");
                    }
                } else {
                    XX_CommonMethods.notifyLogin(XX_GiveAway_Activity.this);
                }
            }


        });
        noDataImage = findViewById(R.id.ivNoData);
        socialList = findViewById(R.id.rvSocialPlatforms);
        findViewById(R.id.ivHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.hasStoredValue("isLogin")) {
                    // The history screen receives a type and a title through intent extras.
                    // Signed-out users get the login prompt instead.
                    XX_GiveAway_Activity.this.startActivity(new Intent(XX_GiveAway_Activity.this, XX_PointsHistory_Activity.class).putExtra("type", "19").putExtra("title", "Giveaway Code History"));
                    return;
                }
                XX_CommonMethods.notifyLogin(XX_GiveAway_Activity.this);
            }
        });
        pointsLayout = findViewById(R.id.layoutPoints);
        pointsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.hasStoredValue("isLogin")) {
                    XX_GiveAway_Activity.this.startActivity(new Intent(XX_GiveAway_Activity.this, XX_Wallet_Activity.class));
                    return;
                }
                XX_CommonMethods.notifyLogin(XX_GiveAway_Activity.this);
            }
        });
        pointsText = findViewById(R.id.tvPoints);
        // Runs only after pointsText is found on the line above, because refreshPoints writes to
        // it.
        refreshPoints();
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XX_GiveAway_Activity.this.onBackPressed();
            }
        });
        // Starts loading the giveaway list for this screen as the last step of setup.
        new XX_GetGiveAwayList_Async(this);
    }

    /**
     * Reacts to a claim response by its status string. "1" shows the reward dialog, "0" or "2"
     * shows a message dialog, and any other status shows nothing. getStatus() is compared
     * directly, so the status must not be null.
     */
    public final void showClaimResult(final XX_GiveAwayModel  giveAwayModel){
        if (giveAwayModel.getStatus().equals("1")) {
            // Stores the earning points from the response before any dialog is built, so the value
            // is saved even if the dialog never shows.
            XX_SharedPrefs.getInstance().putString("EarnedPoints", giveAwayModel.getEarningPoint());
            XX_CommonMethods.logEvent(this, "Giveaway", "Giveaway Got Reward");
            final String points = giveAwayModel.getCouponPoints();
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.black_transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The reward dialog cannot be closed by back or by an outside tap. Only the close icon
            // and the OK button dismiss it, and both lead to the dismiss listener below.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.two_x_dialog_win_spin);
            final TextView pointsText = dialog.findViewById(R.id.tvPoints);
            final LottieAnimationView animationView = dialog.findViewById(R.id.animation_view);
            // The celebration animation comes from homeData. It is not played yet: it starts 500
            // ms after the dialog is shown.
            XX_CommonMethods.setLottieAnimation(animationView, homeData.getCelebrationLottieUrl());
            animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    super.onAnimationStart(animator);
                }

                // The points count-up runs in the start callback that carries the reverse flag.
                // The view is hidden again when the animation ends, so the dialog keeps only the
                // counted points.
                @Override
                public void onAnimationStart(Animator animator, boolean isReverse) {
                    super.onAnimationStart(animator, isReverse);
                    XX_CommonMethods.animatePoints(pointsText, points);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    animationView.setVisibility(View.GONE);
                }
            });
            dialog.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            TextView pointsLabel = dialog.findViewById(R.id.lblPoints);
            AppCompatButton okButton = dialog.findViewById(R.id.btnOk);
            try {
                // Chooses singular or plural from the parsed points. "1", "0" or a negative value
                // gives "Point" and "5" gives "Points". A value that cannot be parsed, including
                // null, throws, and the catch falls back to "Points".
                if (Integer.parseInt(points) <= 1) {
                    pointsLabel.setText("Point");
                } else {
                    pointsLabel.setText("Points");
                }
            } catch (Exception e) {
                e.printStackTrace();
                pointsLabel.setText("Points");
            }

            okButton.setOnClickListener(new DismissDialogListener(dialog, 3));
            // Every dismissal, from the close icon or the OK button, animates points from the main
            // layout toward the points layout and then refreshes the balance text.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    XX_CommonMethods.animatePointsToWallet(XX_GiveAway_Activity.this, mainLayout, pointsLayout);
                    refreshPoints();
                }
            });
            // The dialog is shown only while the activity is not finishing and the dialog is not
            // already showing. The delayed start of the animation is scheduled only in that case,
            // so a skipped dialog never plays it.
            if (!isFinishing() && !dialog.isShowing()) {
                dialog.show();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        animationView.setVisibility(View.VISIBLE);
                        animationView.playAnimation();
                    }
                }, 500);
            }
        } else if (giveAwayModel.getStatus().equals("0") || giveAwayModel.getStatus().equals("2")) {
            // Failure or notice path: shows the server message under a fixed title. Any exception
            // while building the dialog is caught and printed, so the screen stays open with no
            // dialog.
            try {
                final Dialog messageDialog = new Dialog(XX_GiveAway_Activity.this, android.R.style.Theme_Light);
                messageDialog.getWindow().setBackgroundDrawableResource(R.color.black_transparent);
                messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                messageDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                messageDialog.setContentView(R.layout.two_x_dialog_notify);
                messageDialog.setCancelable(false);
                Button okButton = messageDialog.findViewById(R.id.btnOk);
                ((TextView) messageDialog.findViewById(R.id.tvTitle)).setText("Daily Giveaway");
                ((TextView) messageDialog.findViewById(R.id.tvMessage)).setText(giveAwayModel.getMessage());
                // The button keeps its layout text unless the response names a button, for example
                // an empty or null name leaves it unchanged.
                if (!XX_CommonMethods.isStringNullOrEmpty(giveAwayModel.getBtn_name())) {
                    okButton.setText(giveAwayModel.getBtn_name());
                }
                // The OK button gets a listener built from the activity, this dialog and the whole
                // response model.
                okButton.setOnClickListener(new DismissAndOpenScreenListener(XX_GiveAway_Activity.this, messageDialog, giveAwayModel));
                if (!isFinishing()) {
                    messageDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the response in giveAwayData, because the click callbacks below look items up by
     * position in its lists after this method returns.
     */
    public final void showGiveAwayData(XX_GiveAwayModel giveAwayResponse) {
        giveAwayData = giveAwayResponse;
        // The social adapter, the code list and the HTML note are all set up only inside this
        // branch. When the social list is null or empty, the code list and the note are left as
        // they were.
        if (giveAwayResponse.getSocialMedia() != null && giveAwayData.getSocialMedia().size() > 0) {
            XX_GiveAwaySocial_Adapter taskAdapter = new XX_GiveAwaySocial_Adapter(this, giveAwayData.getSocialMedia(), new XX_GiveAwaySocial_Adapter.ClickListener() {
                @Override
                public void onItemClick(int position) {
                // Opens the URL of the tapped social entry, reading it from giveAwayData at the
                // click position.
                XX_CommonMethods.openUrl(XX_GiveAway_Activity.this,giveAwayData.getSocialMedia().get(position).getUrl());
                }
            });
            socialList.setAdapter(taskAdapter);
            try {
                // The code list section is shown only when giveAwayData has at least one code and
                // is hidden otherwise. Its own try keeps an error here from stopping the note
                // setup below.
                LinearLayout giveaway = findViewById(R.id.layoutGiveawayCodes);
                if (giveAwayData.getGiveawayCodeList() != null && giveAwayData.getGiveawayCodeList().size() > 0) {
                    giveaway.setVisibility(View.VISIBLE);
                    RecyclerView giveawayHistory = findViewById(R.id.rvGiveawayCodeList);
                    XX_GiveCodeList_Adapter giveCodeTaskAdapter = new XX_GiveCodeList_Adapter(this, giveAwayData.getGiveawayCodeList(), new XX_GiveCodeList_Adapter.ClickListener() {
                        @Override
                        public void onItemClick() {

                        }

                        @Override
                        public void onCopyClick(int position) {
                            String code = giveAwayData.getGiveawayCodeList().get(position).getCouponCode();
                            // Codes that are null are skipped, so no clip is written and no toast
                            // appears.
                            if (code != null) {
                                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copied Text", code));
                                XX_CommonMethods.showToast(XX_GiveAway_Activity.this, "Copied!");
                            }
                        }

                        @Override
                        public void onCompleteClick(int position) {
                            Log.e("TAG", "onCompleteTaskButtonClicked: ====" + giveAwayData.getGiveawayCodeList().get(position).getScreenNo());
                            // Opens the screen number stored on the tapped code entry. The
                            // remaining arguments are empty strings.
                            XX_CommonMethods.openScreen(XX_GiveAway_Activity.this, giveAwayData.getGiveawayCodeList().get(position).getScreenNo(), "", "", "", "", "");
                        }
                    });
                    giveawayHistory.setLayoutManager(new LinearLayoutManager(XX_GiveAway_Activity.this));
                    giveawayHistory.setAdapter(giveCodeTaskAdapter);
                } else {
                    giveaway.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The note view becomes visible only when the note text is neither null nor empty.
                // Otherwise it keeps its layout visibility.
                if (!XX_CommonMethods.isStringNullOrEmpty(giveAwayData.getHomeNote())) {
                    WebView webNote = findViewById(R.id.webNote);
                    webNote.getSettings().setJavaScriptEnabled(true);
                    webNote.setVisibility(View.VISIBLE);
                    // Loads the note as an HTML string with UTF-8 encoding and no base URL or
                    // history URL.
                    webNote.loadDataWithBaseURL(null, giveAwayData.getHomeNote(), "text/html", "UTF-8", null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The no-data image is shown when the social list is null or has no items and is hidden
        // otherwise. The check below sets it visible again for the same empty case.
        noDataImage.setVisibility(giveAwayData.getSocialMedia() == null || !(giveAwayData.getSocialMedia().size() > 0) ? View.VISIBLE : View.GONE  );
        if (giveAwayData.getSocialMedia() == null || giveAwayData.getSocialMedia().size() == DEFAULT_VALUE) {
            noDataImage.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public final void onStop() {
        super.onStop();
        isFinishing();
    }
}
