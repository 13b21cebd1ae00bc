/*
 * Shows the withdrawal options for one withdraw "type", lets the user ask for a redemption and
 * reports the result. onCreate reads cached home data and intent extras, sets up the header, then
 * constructs XX_GetWithdrawTypeList_Async with the "type" extra. showWithdrawTypes takes a list
 * response, pads it with empty entries, binds the RecyclerView and builds an optional exit dialog
 * that the first back press shows. A tap on an entry goes to WithdrawTypeClickListener, which
 * compares stored points with the entry's minimum and opens either a redeem dialog or a
 * not-enough-points dialog. handleWithdrawResult takes a redeem response, updates stored points
 * and cached home data, and may show a result dialog whose dismissal starts a new list fetch.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Adapter.XX_WithdrawTypeList_Adapter;
import app.galtarex.topgames.dailyrewards.Async.XX_GetWithdrawTypeList_Async;
import app.galtarex.topgames.dailyrewards.Model.XX_Exit_Dialog;
import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
import app.galtarex.topgames.dailyrewards.Model.XX_RedeemPoints;
import app.galtarex.topgames.dailyrewards.Model.XX_WithdrawList;
import app.galtarex.topgames.dailyrewards.Model.XX_WithdrawTypeListResponseModel;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.valmenex.DismissAndAskRatingListener;
import com.valmenex.TextUtils;
import com.valmenex.DismissDialogListener;
import com.valmenex.DismissAndOpenScreenListener;
import com.valmenex.RedeemRequestListener;

import java.util.ArrayList;

/**
 * State is shared through public fields that the static nested listeners read and write directly,
 * such as withdrawLists, selectedPosition and exitDialog, each listener holding an explicit
 * reference to this activity.
 */
public class XX_WithdrawTypeList_Activity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ImageView ivNoData;
    public TextView tvTitle, tvPoints;
    /**
     * Index into withdrawLists of the chosen option, -1 at start. WithdrawTypeClickListener sets
     * it back to -1 on every tap, and handleWithdrawResult reads it to put that option's title
     * into the logged success or failure event.
     */
    public int selectedPosition = -1;
    /**
     * Built in showWithdrawTypes only when the response carries exit dialog data. While it stays
     * null, back presses go straight to the normal back handling.
     */
    public Dialog exitDialog;

    /**
     * Last list response stored by showWithdrawTypes; handleWithdrawResult reads its rate-us flag,
     * so a list response has to have arrived before a redeem result is handled.
     */
    public XX_WithdrawTypeListResponseModel withdrawTypeListResponse;
    /**
     * Cached home data parsed from the "HomeData" preference in onCreate. The code treats null as
     * possible: refreshPointsLabel and handleWithdrawResult both check for it before use.
     */
    public XX_MainResponseModel homeResponseModel;
    /**
     * Backing list for the adapter: the server entries plus the empty XX_WithdrawList placeholders
     * that showWithdrawTypes inserts. Indexes here therefore differ from the response list's
     * indexes once placeholders sit between entries.
     */
    public final ArrayList<XX_WithdrawList> withdrawLists = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        XX_CommonMethods.setupWindow(this);
        setContentView(R.layout.activity_xx_withdraw_type_list);
        Gson gson = new Gson();
        homeResponseModel = TextUtils.parseJsonPref("HomeData", gson, XX_MainResponseModel.class);

        tvTitle = findViewById(R.id.tvTitle);
        findViewById(R.id.ivHistory).setOnClickListener(new HistoryClickListener(this));
        // The title extra is applied only when the intent has extras; otherwise the layout's own
        // title text stays.
        if (getIntent().getExtras() != null) {
            String strTitle = getIntent().getStringExtra("title");
            tvTitle.setText(strTitle);
        }
        tvPoints = findViewById(R.id.tvPoints);
        // Needs tvPoints and homeResponseModel to be set above, since the label format depends on
        // the cached home data.
        refreshPointsLabel();
        recyclerView = findViewById(R.id.rvList);
        // recyclerView and ivNoData must be assigned before showWithdrawTypes can run, because it
        // writes to both.
        ivNoData = findViewById(R.id.ivNoData);

        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener(this));
        // get withdraw list
        new XX_GetWithdrawTypeList_Async(XX_WithdrawTypeList_Activity.this, getIntent().getStringExtra("type"));
    }

    /**
     * Shows the stored points alone, or the stored points plus the task balance when the user is
     * logged in and the cached home data has isTaskBalanceDialog equal to "1". For example, points
     * "500" and task balance "20" give "500 + 20". A null anywhere along the home data chain falls
     * back to the plain points.
     */
    public final void refreshPointsLabel() {
        if (TextUtils.hasStoredValue("isLogin") && homeResponseModel != null && homeResponseModel.getTaskBalance() != null && homeResponseModel.getTaskBalance().getIsTaskBalanceDialog() != null && homeResponseModel.getTaskBalance().getIsTaskBalanceDialog().equals("1")) {
            tvPoints.setText(XX_SharedPrefs.getInstance().getPoints() + " + " + XX_CommonMethods.getTaskBalance());
        } else {
            tvPoints.setText(XX_SharedPrefs.getInstance().getPoints());
        }
    }

    /**
     * The response is stored first in every case, but the list contents are replaced only when the
     * response has at least one entry. An empty or null list keeps whatever withdrawLists already
     * held, so a refresh that returns nothing leaves earlier entries on screen.
     */
    public final void showWithdrawTypes(XX_WithdrawTypeListResponseModel model) {
        withdrawTypeListResponse = model;
        if (model.getWithdrawList() != null && model.getWithdrawList().size() > 0) {
            withdrawLists.clear();
            withdrawLists.addAll(model.getWithdrawList());

            // With four or fewer entries, one empty XX_WithdrawList is appended at the end. For
            // example, 3 entries give real items at indexes 0-2 and a placeholder at 3.
            if (withdrawLists.size() <= 4) {
                withdrawLists.add(withdrawLists.size(), new XX_WithdrawList());
            } else {
                // With five or more, the loop inserts an empty entry at each index i where i+1 is
                // a multiple of five, and the list grows as it goes. With 10 entries, i=4 inserts
                // (size 11), i=9 inserts (size 12) and i=14 is past the end. Placeholders then sit
                // at 4 and 9, and real entries fill 0-3, 5-8 and 10-11.
                for (int i = 0; i < withdrawLists.size(); i++) {
                    if ((i + 1) % 5 == 0) {
                        withdrawLists.add(i, new XX_WithdrawList());
                    }
                }
            }
            // A new adapter is made on each call. The click listener receives adapter positions,
            // and these index withdrawLists with the placeholders included.
            XX_WithdrawTypeList_Adapter withdrawTypeListAdapter = new XX_WithdrawTypeList_Adapter(withdrawLists, XX_WithdrawTypeList_Activity.this, new WithdrawTypeClickListener(this));
            // A GridLayoutManager with one span lays items out as a single vertical column; it can
            // be held as a LinearLayoutManager because it extends that class.
            LinearLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
            mLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(withdrawTypeListAdapter);

            // The home note is optional HTML shown in a WebView with JavaScript enabled. The try
            // keeps a WebView failure from skipping the exit dialog setup that follows.
            try {
                if (!XX_CommonMethods.isStringNullOrEmpty(model.getHomeNote())) {
                    WebView webNote = findViewById(R.id.webNote);
                    webNote.getSettings().setJavaScriptEnabled(true);
                    webNote.setVisibility(View.VISIBLE);
                    // A null base URL loads the HTML as inline data, decoded as UTF-8.
                    webNote.loadDataWithBaseURL(null, model.getHomeNote(), "text/html", "UTF-8", null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (model.getExitDialog() != null) {
                XX_Exit_Dialog exitDialogData = model.getExitDialog();
                if (exitDialogData != null) {
                    // The dialog is rebuilt on every call that has exit data, replacing any
                    // earlier one. It is not shown here, only later from onBackPressed.
                    exitDialog = new Dialog(XX_WithdrawTypeList_Activity.this, android.R.style.Theme_Light);
                    exitDialog.getWindow().setBackgroundDrawableResource(R.color.black_transparent);
                    // requestWindowFeature has to come before setContentView, because Android
                    // rejects feature requests once content has been added.
                    exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    exitDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    exitDialog.setContentView(R.layout.xx_dialog_homepopup);
                    exitDialog.setCancelable(true);

                    Button btnAction = exitDialog.findViewById(R.id.btnSubmit);
                    TextView dialogTitleText = exitDialog.findViewById(R.id.txtTitle);
                    dialogTitleText.setText(exitDialogData.getTitle());
                    TextView tvMessage = exitDialog.findViewById(R.id.txtMessage);
                    TextView btnCancel = exitDialog.findViewById(R.id.btnCancel);
                    ProgressBar probrBanner = exitDialog.findViewById(R.id.probrBanner);
                    ImageView ivBanner = exitDialog.findViewById(R.id.imgBanner);
                    RelativeLayout relPopup = exitDialog.findViewById(R.id.relPopup);
                    LottieAnimationView ivLottieView = exitDialog.findViewById(R.id.ivLottieView);

                    tvMessage.setText(exitDialogData.getDescription());

                    // The cancel button is hidden. That leaves three ways out: tapping the popup,
                    // pressing the action button, or system back, which setCancelable(true)
                    // allows.
                    btnCancel.setVisibility(View.GONE);

                    // Without a button name from the server, the layout's own button text stays.
                    if (!XX_CommonMethods.isStringNullOrEmpty(exitDialogData.getBtnName())) {
                        btnAction.setText(exitDialogData.getBtnName());
                    }

                    if (!XX_CommonMethods.isStringNullOrEmpty(exitDialogData.getImage())) {
                        // Any image string containing "json" is played as a looping Lottie
                        // animation. Other strings load as a bitmap through Glide with full disk
                        // caching, and BannerLoadListener hides the spinner once the image is
                        // ready.
                        if (exitDialogData.getImage().contains("json")) {
                            probrBanner.setVisibility(View.GONE);
                            ivBanner.setVisibility(View.GONE);
                            ivLottieView.setVisibility(View.VISIBLE);

                            XX_CommonMethods.setLottieAnimation(ivLottieView, exitDialogData.getImage());
                            ivLottieView.setRepeatCount(LottieDrawable.INFINITE);
                        } else {
                            ivBanner.setVisibility(View.VISIBLE);
                            ivLottieView.setVisibility(View.GONE);
                            RequestOptions requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
                            Glide.with(XX_WithdrawTypeList_Activity.this).load(exitDialogData.getImage()).apply(requestOptions).listener(new BannerLoadListener(probrBanner)).into(ivBanner);
                        }
                    } else {
                        // With no image, the banner and spinner are hidden, leaving the title,
                        // message and button.
                        ivBanner.setVisibility(View.GONE);
                        probrBanner.setVisibility(View.GONE);
                    }

                    btnCancel.setOnClickListener(new CancelClickListener(this));

                    // The same activity is passed twice: one reference is used to reach
                    // exitDialog, the other is handed to XX_CommonMethods.openScreen.
                    relPopup.setOnClickListener(new PopupClickListener(this, this, exitDialogData));
                    btnAction.setOnClickListener(new ActionClickListener(this, this, exitDialogData));
                }
            }
        }
        // Visibility follows withdrawLists rather than the response, so padded or earlier entries
        // keep the list visible. The no-data image appears only when withdrawLists is empty.
        recyclerView.setVisibility(withdrawLists.isEmpty() ? View.GONE : View.VISIBLE);
        ivNoData.setVisibility(withdrawLists.isEmpty() ? View.VISIBLE : View.GONE);
        if (withdrawLists.isEmpty()) {
            ivNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set once the exit dialog has been shown and never reset. The dialog therefore appears at
     * most once per activity instance, even when showWithdrawTypes rebuilds it later.
     */
    public boolean exitDialogShown = false;
    public long lastPressTime = 0;

    /**
     * The first back press with an exit dialog built shows that dialog instead of leaving. A later
     * press, a press while it is showing, or a press with no dialog built runs the normal back
     * handling. If showing throws, the catch still runs the normal back handling.
     */
    @Override
    public final void onBackPressed() {
        try {
            if (exitDialog != null && !exitDialog.isShowing() && !exitDialogShown) {
                exitDialogShown = true;
                exitDialog.show();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            super.onBackPressed();
        }
    }

    public static final int INITIAL_VALUE = 0;

    /**
     * Status "1" counts as success; matches with a plain digit pattern acts as an exact comparison
     * here. On success, cached home data and stored earned points are updated and the label is
     * refreshed. Any other status logs a failure and shows the server message in a plain dialog.
     */
    public final void handleWithdrawResult(XX_RedeemPoints redeemPoints) {
        if (redeemPoints.getStatus().matches("1")) {
            // The updated home model is written back under "HomeData", so other screens that read
            // it see the new next-withdraw amount; with no cached home data there is none to update.
            if (homeResponseModel != null) {
                homeResponseModel.setNextWithdrawAmount(redeemPoints.getNextWithdrawAmount());
                XX_SharedPrefs.getInstance().putString("HomeData", new Gson().toJson(homeResponseModel));
            }
            XX_CommonMethods.logEvent(XX_WithdrawTypeList_Activity.this, "Withdraw", "Withdraw Success -> " + withdrawLists.get(selectedPosition).getTitle());
            // Written before refreshPointsLabel runs, so the label is recomputed after the new
            // balance is stored.
            XX_SharedPrefs.getInstance().putString("EarnedPoints", redeemPoints.getEarningPoint());
            refreshPointsLabel();
            // All three checks must pass: the rate-us flag is present, it equals "1", and no
            // "isReviewGiven" value is stored. If any fails, the success path ends with no dialog
            // and no list refresh.
            if (!XX_CommonMethods.isStringNullOrEmpty(withdrawTypeListResponse.getIsRateus()) && withdrawTypeListResponse.getIsRateus().equals("1") && !TextUtils.hasStoredValue("isReviewGiven")) {
                String strTitle = getString(R.string.app_name);
                String strMessage = redeemPoints.getMessage();
                String txnStatus = redeemPoints.getTxnStatus();

                Dialog dialog = new Dialog(XX_WithdrawTypeList_Activity.this, android.R.style.Theme_Light);
                dialog.getWindow().setBackgroundDrawableResource(R.color.black_transparent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialog.setContentView(R.layout.two_x_dialog_notify_success);
                // Not cancelable, so only the OK button's listener closes it, and that dismissal
                // triggers the list refresh set below.
                dialog.setCancelable(false);

                Button btnOk = dialog.findViewById(R.id.btnOk);
                LottieAnimationView animationView = dialog.findViewById(R.id.animation_view);

                // The transaction status picks the animation and button tint. "1" gets the success
                // animation with white tint, "0" the pending animation with white tint, and "2"
                // and "3" the refund animation with yellow tint. Any other value leaves the
                // layout's own animation view and button background.
                if (txnStatus.matches("1")) {
                    animationView.setVisibility(View.VISIBLE);
                    animationView.setAnimation(R.raw.xx_successfully_anim);
                    animationView.setRepeatCount(LottieDrawable.INFINITE);
                    animationView.playAnimation();
                    Drawable btnBackground = ContextCompat.getDrawable(XX_WithdrawTypeList_Activity.this, R.drawable.giveaway_complete_btn);
                    // A colour filter in SRC_IN mode paints the whole drawable shape in the given
                    // colour while keeping the drawable's alpha.
                    btnBackground.setColorFilter(new PorterDuffColorFilter(getColor(R.color.white), PorterDuff.Mode.SRC_IN));
                    btnOk.setBackground(btnBackground);
                } else if (txnStatus.matches("0")) {
                    animationView.setVisibility(View.VISIBLE);
                    animationView.setAnimation(R.raw.xx_pending_anim);
                    animationView.setRepeatCount(LottieDrawable.INFINITE);
                    animationView.playAnimation();
                    Drawable btnBackground = ContextCompat.getDrawable(XX_WithdrawTypeList_Activity.this, R.drawable.giveaway_complete_btn);
                    btnBackground.setColorFilter(new PorterDuffColorFilter(getColor(R.color.white), PorterDuff.Mode.SRC_IN));
                    btnOk.setBackground(btnBackground);
                } else if (txnStatus.matches("2")) {
                    animationView.setVisibility(View.VISIBLE);
                    animationView.setAnimation(R.raw.xx_refund_anim);
                    animationView.setRepeatCount(LottieDrawable.INFINITE);
                    animationView.playAnimation();
                    Drawable btnBackground = ContextCompat.getDrawable(XX_WithdrawTypeList_Activity.this, R.drawable.giveaway_complete_btn);
                    btnBackground.setColorFilter(new PorterDuffColorFilter(getColor(R.color.text_yellow), PorterDuff.Mode.SRC_IN));
                    btnOk.setBackground(btnBackground);
                } else if (txnStatus.matches("3")) {
                    animationView.setVisibility(View.VISIBLE);
                    animationView.setAnimation(R.raw.xx_refund_anim);
                    animationView.setRepeatCount(LottieDrawable.INFINITE);
                    animationView.playAnimation();
                    Drawable btnBackground = ContextCompat.getDrawable(XX_WithdrawTypeList_Activity.this, R.drawable.giveaway_complete_btn);
                    btnBackground.setColorFilter(new PorterDuffColorFilter(getColor(R.color.text_yellow), PorterDuff.Mode.SRC_IN));
                    btnOk.setBackground(btnBackground);
                }

                TextView dialogTitleText = dialog.findViewById(R.id.tvTitle);
                dialogTitleText.setText(strTitle);
                TextView tvMessage = dialog.findViewById(R.id.tvMessage);
                tvMessage.setText(strMessage);
                btnOk.setOnClickListener(new DismissAndAskRatingListener(XX_WithdrawTypeList_Activity.this, XX_WithdrawTypeList_Activity.this, dialog));
                // Dismissal starts a new list fetch for the same type.
                dialog.setOnDismissListener(new RefreshOnDismissListener(this));
                // Showing a dialog for a finishing activity can fail with a bad window token, so
                // the dialog is skipped in that case.
                if (!isFinishing()) {
                    dialog.show();
                }
            }
        } else {
            XX_CommonMethods.logEvent(XX_WithdrawTypeList_Activity.this, "Withdraw", "Withdraw Fail -> " + withdrawLists.get(selectedPosition).getTitle());
            String strTitle = getString(R.string.app_name);
            String strMessage = redeemPoints.getMessage();
            // Building the failure dialog is wrapped in try, so an error there is only printed and
            // does not escape the result handler.
            try {
                Dialog dialog = new Dialog(XX_WithdrawTypeList_Activity.this, android.R.style.Theme_Light);
                dialog.getWindow().setBackgroundDrawableResource(R.color.black_transparent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialog.setContentView(R.layout.two_x_dialog_notify);
                dialog.setCancelable(false);

                Button btnOk = dialog.findViewById(R.id.btnOk);
                TextView dialogTitleText = dialog.findViewById(R.id.tvTitle);
                dialogTitleText.setText(strTitle);
                TextView tvMessage = dialog.findViewById(R.id.tvMessage);
                tvMessage.setText(strMessage);
                btnOk.setOnClickListener(new DismissDialogListener(dialog, 9));
                if (!isFinishing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static class HistoryClickListener implements View.OnClickListener {
        public final XX_WithdrawTypeList_Activity activity;

        public HistoryClickListener(XX_WithdrawTypeList_Activity withdrawTypeListActivity) {
            this.activity = withdrawTypeListActivity;
        }

        @Override
        public final void onClick(View view) {
            // History needs a logged-in user. Otherwise XX_CommonMethods.notifyLogin handles the not-logged-in
            // case.
            if (TextUtils.hasStoredValue("isLogin")) {
                Intent intent = new Intent(this.activity, XX_PointsHistory_Activity.class);
                intent.putExtra("type", "17");
                intent.putExtra("title", "Withdrawal History");
                this.activity.startActivity(intent);
                return;
            }
            XX_CommonMethods.notifyLogin(this.activity);
        }
    }

    static class BackClickListener implements View.OnClickListener {
        public final XX_WithdrawTypeList_Activity activity;

        public BackClickListener(XX_WithdrawTypeList_Activity withdrawTypeListActivity) {
            this.activity = withdrawTypeListActivity;
        }

        @Override
        public final void onClick(View view) {
            activity.onBackPressed();
        }
    }

    /**
     * Entry tap handler. position indexes withdrawLists, placeholders included.
     */
    static class WithdrawTypeClickListener implements XX_WithdrawTypeList_Adapter.ClickListener {
        public final XX_WithdrawTypeList_Activity activity;

        public WithdrawTypeClickListener(XX_WithdrawTypeList_Activity withdrawTypeListActivity) {
            this.activity = withdrawTypeListActivity;
        }

        @Override
        public final void onTypeClick(int position) {
            // Reset before any dialog is built, leaving -1 until something else assigns it.
            activity.selectedPosition = -1;
            // Both the stored points and the entry's minPoint must be integer strings for this
            // check. For example, stored "250" against a minimum of "100" opens the redeem dialog,
            // while "50" against "100" opens the not-enough-points dialog.
            if (Integer.parseInt(XX_SharedPrefs.getInstance().getPoints()) >= Integer.parseInt(activity.withdrawLists.get(position).getMinPoint())) {
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Light);
                dialog.getWindow().setBackgroundDrawableResource(R.color.black_transparent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // Unlike the result dialogs, this one can be closed by back or by a touch outside
                // it.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(R.layout.two_x_dialog_redeem);
                EditText etMob = dialog.findViewById(R.id.etMobile);
                // Input type "1" gives a numeric keyboard that allows decimals. Anything else,
                // including no value, gives an email-style text field without suggestions.
                if (!XX_CommonMethods.isStringNullOrEmpty(activity.withdrawLists.get(position).getInputType()) && activity.withdrawLists.get(position).getInputType().equals("1")) {
                    etMob.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else {
                    etMob.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS |
                            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                }
                TextView labelText = dialog.findViewById(R.id.tvLabel);
                View separatorView = dialog.findViewById(R.id.viewSeparator);

                // The label and its separator are shown or hidden together.
                if (!XX_CommonMethods.isStringNullOrEmpty(activity.withdrawLists.get(position).getLabel())) {
                    labelText.setVisibility(View.VISIBLE);
                    separatorView.setVisibility(View.VISIBLE);
                    labelText.setText(activity.withdrawLists.get(position).getLabel());
                } else {
                    labelText.setVisibility(View.GONE);
                    separatorView.setVisibility(View.GONE);
                }
                TextView tvHint = dialog.findViewById(R.id.tvHint);
                tvHint.setText(activity.withdrawLists.get(position).getTitle());

                AppCompatButton btnCancel = dialog.findViewById(R.id.btnCancel);
                AppCompatButton btnRedeemRequest = dialog.findViewById(R.id.btnRedeem);
                ImageView ivIconDailog = dialog.findViewById(R.id.ivIconDailog);
                LottieAnimationView ivLottieViewDailog = dialog.findViewById(R.id.ivLottieViewDailog);
                ProgressBar probrBanner = dialog.findViewById(R.id.probrBanner);
                // The entry's hint name becomes the field hint, and its title is shown separately
                // in tvHint.
                etMob.setHint(activity.withdrawLists.get(position).getHintName());
                if (activity.withdrawLists.get(position).getIcon() != null) {
                    // Here the check is for ".json" with the dot, narrower than the exit banner's
                    // "json" check. Matching icons play as looping Lottie animations, and the
                    // spinner is hidden at once because nothing is loading.
                    if (activity.withdrawLists.get(position).getIcon().contains(".json")) {
                        ivIconDailog.setVisibility(View.GONE);
                        ivLottieViewDailog.setVisibility(View.VISIBLE);
                        XX_CommonMethods.setLottieAnimation(ivLottieViewDailog, activity.withdrawLists.get(position).getIcon());
                        ivLottieViewDailog.setRepeatCount(LottieDrawable.INFINITE);
                        ivLottieViewDailog.playAnimation();
                        probrBanner.setVisibility(View.GONE);
                    } else {
                        ivIconDailog.setVisibility(View.VISIBLE);
                        ivLottieViewDailog.setVisibility(View.GONE);

                        // Glide is bound to the application context, and the icon is decoded at
                        // the dim_80 size in both directions. IconLoadListener hides the spinner
                        // once the image is ready.
                        Glide.with(activity.getApplicationContext())
                                .load(activity.withdrawLists.get(position).getIcon())
                                .listener(new IconLoadListener(probrBanner))
                                .override(activity.getResources().getDimensionPixelSize(R.dimen.dim_80),
                                        activity.getResources().getDimensionPixelSize(R.dimen.dim_80)
                                ).into(ivIconDailog);
                    }
                } else {
                    // With no icon, the spinner, image and animation views are all hidden.
                    probrBanner.setVisibility(View.GONE);
                    ivIconDailog.setVisibility(View.GONE);
                    ivLottieViewDailog.setVisibility(View.GONE);
                }

                // The tapped position is passed on together with the input field, so the redeem
                // step works with the same withdrawLists index.
                btnRedeemRequest.setOnClickListener(new RedeemRequestListener(activity, etMob, position, dialog));
                btnCancel.setOnClickListener(new DismissDialogListener(dialog, 8));
                if (!activity.isFinishing() && !dialog.isShowing()) {
                    dialog.show();
                }
            } else {
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Light);
                dialog.getWindow().setBackgroundDrawableResource(R.color.black_transparent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(R.layout.two_x_dialog_not_enough_coins);
                // Title and message here are fixed text, not server text. The local variable btnOk
                // holds the layout's btnEarnMore view.
                TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                tvTitle.setTextColor(activity.getColor(R.color.white));
                tvTitle.setText("Not Enough Points!");
                TextView tvMessage = dialog.findViewById(R.id.tvMessage);
                tvMessage.setText("You don't have enough points to withdraw. Earn more points and then try again.");
                TextView btnOk = dialog.findViewById(R.id.btnEarnMore);
                btnOk.setOnClickListener(new DismissAndOpenScreenListener(activity, activity, dialog, 2));

                if (!activity.isFinishing()) {
                    dialog.show();
                }
            }
        }
    }

    /**
     * Both methods return false, which lets Glide carry on with its normal handling: setting the
     * image on success, or applying its own failure handling. Only the success callback hides the
     * spinner.
     */
    static class IconLoadListener implements RequestListener<Drawable> {
        public final ProgressBar probrBanner;

        @Override
        public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }

        public IconLoadListener(ProgressBar progressBar) {
            this.probrBanner = progressBar;
        }

        @Override
        public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            this.probrBanner.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Behaves the same as IconLoadListener and is used for the exit dialog banner.
     */
    static class BannerLoadListener implements RequestListener<Drawable> {
        public final ProgressBar probrBanner;


        public BannerLoadListener(ProgressBar progressBar) {
            this.probrBanner = progressBar;
        }

        @Override
        public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            this.probrBanner.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Valid only once exitDialog has been built, since it dismisses that field directly.
     */
    static class CancelClickListener implements View.OnClickListener {
        public final XX_WithdrawTypeList_Activity activity;

        public CancelClickListener(XX_WithdrawTypeList_Activity withdrawTypeListActivity) {
            this.activity = withdrawTypeListActivity;
        }

        @Override
        public final void onClick(View view) {
            activity.exitDialog.dismiss();
        }
    }

    static class PopupClickListener implements View.OnClickListener {
        public final XX_WithdrawTypeList_Activity outerActivity;
        public final Activity activity;
        public final XX_Exit_Dialog exitData;

        public PopupClickListener(XX_WithdrawTypeList_Activity withdrawTypeListActivity, XX_WithdrawTypeList_Activity activity, XX_Exit_Dialog exitDialog) {
            this.outerActivity = withdrawTypeListActivity;
            this.activity = activity;
            this.exitData = exitDialog;
        }

        @Override
        public final void onClick(View view) {
            // Tapping anywhere on the popup closes it first, then XX_CommonMethods.openScreen gets the exit
            // data's screen number, title, URL and image.
            outerActivity.exitDialog.dismiss();
            XX_CommonMethods.openScreen(this.activity, exitData.getScreenNo(), exitData.getTitle(), exitData.getUrl(), null, null, exitData.getImage());
        }
    }

    static class ActionClickListener implements View.OnClickListener {
        public final XX_WithdrawTypeList_Activity outerActivity;
        public final Activity activity;
        public final XX_Exit_Dialog exitData;

        public ActionClickListener(XX_WithdrawTypeList_Activity withdrawTypeListActivity, XX_WithdrawTypeList_Activity activity, XX_Exit_Dialog exitDialog) {
            this.outerActivity = withdrawTypeListActivity;
            this.activity = activity;
            this.exitData = exitDialog;
        }

        @Override
        public final void onClick(View view) {
            // Same action as a popup tap. The action button dismisses the dialog, then passes the exit
            // data's screen, title, URL and image to XX_CommonMethods.openScreen.
            outerActivity.exitDialog.dismiss();
            XX_CommonMethods.openScreen(this.activity, exitData.getScreenNo(), exitData.getTitle(), exitData.getUrl(), null, null, exitData.getImage());
        }
    }

    /**
     * Attached only to the rate-us result dialog. It re-runs the list request with the intent's
     * original "type" extra.
     */
    static class RefreshOnDismissListener implements DialogInterface.OnDismissListener {
        public final XX_WithdrawTypeList_Activity activity;

        public RefreshOnDismissListener(XX_WithdrawTypeList_Activity withdrawTypeListActivity) {
            this.activity = withdrawTypeListActivity;
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            // fetch again on redeem complete
            new XX_GetWithdrawTypeList_Async(activity, activity.getIntent().getStringExtra("type"));
        }
    }
}
