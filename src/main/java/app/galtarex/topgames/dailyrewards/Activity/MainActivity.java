/*
 * Builds and runs the home screen. A cached home payload is read into mainResponse. If a payload
 * exists and the launch extras carry no "isFromLogin" key, setupViews builds the screen from it;
 * otherwise XX_MainData_Async is started with this activity. setupViews sets up the OfferWall, the
 * footer tabs, the exit dialog and the flag-driven visibility, then adds one section per home data
 * entry through addHomeSection. Popups are chained: the home popup's dismiss or submit calls
 * maybeShowBottomSheet, and the welcome popup's OK button calls showHomeDialog. The fields
 * selectedIndex, quickTaskPending and quickTaskCompleted carry quick-task state, which onResume
 * reads to save a finished task and then clears.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.BuildConfig;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Adapter.HomeBottomSheetAdapter;
import app.galtarex.topgames.dailyrewards.Adapter.XX_EarnGridAdapter;
import app.galtarex.topgames.dailyrewards.Adapter.XX_HomeHorizontalTaskAdapter;
import app.galtarex.topgames.dailyrewards.Adapter.XX_HomeOfferAdapter;
import app.galtarex.topgames.dailyrewards.Adapter.XX_HomeSingleSliderAdapter;
import app.galtarex.topgames.dailyrewards.Adapter.XX_HomeTaskOfferListAdapter;
import app.galtarex.topgames.dailyrewards.Adapter.XX_QuickTasksAdapter;
import app.galtarex.topgames.dailyrewards.Async.XX_Get_WalletBalance_Async;
import app.galtarex.topgames.dailyrewards.Async.XX_MainData_Async;
import app.galtarex.topgames.dailyrewards.Async.XX_SaveQuickTaskAsync;
import app.galtarex.topgames.dailyrewards.Model.BottomGrid;
import app.galtarex.topgames.dailyrewards.Model.XX_Home_Data_Item;
import app.galtarex.topgames.dailyrewards.Model.XX_Home_Data_List_Item;
import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
import app.galtarex.topgames.dailyrewards.Model.XX_Push_Notification_Model;
import app.galtarex.topgames.dailyrewards.Pager.Recycler.XX_RecyclerViewPager;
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
import com.valmenex.TextUtils;
import com.alvarel.sdkone.offerwall.OfferWall;
import com.alvarel.sdkone.offerwall.OfferWallConfig;

import java.util.List;

/**
 * Most state is kept in public fields. The footer views, hotOffersLayout and exitDialog are
 * assigned only in setupViews, so they stay null until it has run. That is why tintFooterIcons
 * checks withdrawIcon before touching the footer.
 */
public class MainActivity extends AppCompatActivity {
    public static final int zeroValue = 0;
    public TextView balanceText, bonusBalanceText;
    public LinearLayout inflateContainer;
    /**
     * The home payload, or null when nothing is cached. setupViews, showHomeDialog,
     * maybeShowBottomSheet, showBottomSheet and openScanAndPay dereference it without a null
     * check, so they must run only after it is set.
     */
    public XX_MainResponseModel mainResponse;
    public CardView balanceCard, floatScanAndPayCard;
    public View extraView;
    public RelativeLayout floatScanAndPayLayout;
    public ImageView homeIcon, referIcon, withdrawIcon, offerIcon, profileIcon, walletIcon;
    public TextView homeLabel, referLabel, withdrawLabel, offerLabel, profileLabel;
    public LottieAnimationView profileAnimation;
    public Dialog exitDialog;
    /**
     * Set on the first pass through setupViews, so the version comparison runs at most once per
     * activity instance even if setupViews runs again.
     */
    public boolean versionChecked = false;
    /**
     * onBackPressed reads this flag to decide whether back exits the app. The exit dialog's
     * dismiss listener resets it to false.
     */
    public boolean adShowing = false;
    public TextView pointsText;
    public View quickTasksView;
    public XX_QuickTasksAdapter quickTasksAdapter;
    public RelativeLayout sliderLayout;
    public XX_RecyclerViewPager sliderPager;
    public LinearLayout hotOffersLayout, offersLayout;
    /**
     * Position in quickTasksAdapter.itemList of the quick task in progress; -1 means none.
     * onResume saves a task only when this is at least 0, and removeQuickTask always resets it to
     * -1.
     */
    public int selectedIndex = -1;
    /**
     * onResume saves a quick task only when both this flag and quickTaskCompleted are true. It
     * then clears both, so a single return to the screen saves at most once.
     */
    public boolean quickTaskPending = false;
    public boolean quickTaskCompleted = false;

    /**
     * Schedules a runnable that does nothing when run, 2000 ms later, on a Handler bound to the
     * calling thread's looper. showHomeDialog calls it in each branch where it shows no popup.
     */
    public static void postDelayedNext() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
            }
        }, 2000);
    }

    /**
     * Shared pulse animation that the bonus label's click handler passes to
     * XX_CommonMethods.startBonusWageAnimateIn.
     */
    public AlphaAnimation blinkAnimation;
    public CountDownTimer countDownTimer;

    /**
     * Screen setup comes first: orientation, bar colours and layout. Then the cached payload is
     * read, the labels are filled and the click handlers are attached. Only after that does the
     * code choose between building from cache and fetching fresh data.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so rotation does not recreate the activity and rerun this
        // setup.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = getWindow();
        // With the light navigation bar flag, the navigation bar icons are drawn dark, which keeps
        // them visible on the white bar colour set two lines below.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        window.setStatusBarColor(getColor(R.color.home));
        window.setNavigationBarColor(getColor(R.color.white));
        // The system bar colours set above only take effect while this flag is on. It is added
        // before setContentView, like the rest of the window setup.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setContentView(R.layout.activity_main);

        mainResponse = TextUtils.parseJsonPref("HomeData", new Gson(), XX_MainResponseModel.class);
        // Alpha runs 0.3 to 1.0 over 500 ms and reverses without end, so one dim-bright-dim cycle
        // takes 1000 ms. The animation starts 20 ms after it is launched.
        blinkAnimation = new AlphaAnimation(0.3f, 1.0f);
        blinkAnimation.setDuration(500);
        blinkAnimation.setStartOffset(20);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);

        sliderPager = findViewById(R.id.rvSlider);
        sliderLayout = findViewById(R.id.layoutSlider);
        profileAnimation = findViewById(R.id.ltProfile);
        LottieAnimationView adjoeLottie = findViewById(R.id.lottieAdjoe);
        ImageView adjoeIcon = findViewById(R.id.ivAdjoe);
        inflateContainer = findViewById(R.id.layoutInflate);
        pointsText = findViewById(R.id.tvPoints);
        balanceCard = findViewById(R.id.cardBalance);
        walletIcon = findViewById(R.id.ivWallet);
        balanceText = findViewById(R.id.tvBalance);
        bonusBalanceText = findViewById(R.id.tvBalance1);
        // The bonus label and the wallet icon each get their own Animation object, because an
        // Animation holds its own timing state. Both use a 40 ms start offset and pulse in step.
        Animation bonusBlinkAnimation = new AlphaAnimation(0.3f, 1.0f);
        bonusBlinkAnimation.setDuration(500);
        bonusBlinkAnimation.setStartOffset(40);
        bonusBlinkAnimation.setRepeatMode(Animation.REVERSE);
        bonusBlinkAnimation.setRepeatCount(Animation.INFINITE);
        bonusBalanceText.startAnimation(bonusBlinkAnimation);
        Animation walletBlinkAnimation = new AlphaAnimation(0.3f, 1.0f);
        walletBlinkAnimation.setDuration(500);
        walletBlinkAnimation.setStartOffset(40);
        walletBlinkAnimation.setRepeatMode(Animation.REVERSE);
        walletBlinkAnimation.setRepeatCount(Animation.INFINITE);
        walletIcon.startAnimation(walletBlinkAnimation);


        // The balance card is shown only when all three hold: the user is logged in, the payload
        // has a task balance, and its dialog flag is "1". Any missing piece, or no cached payload,
        // hides the card.
        if (XX_SharedPrefs.getInstance().getBoolean("isLogin")) {
            if (mainResponse != null && mainResponse.getTaskBalance() != null) {
                if ("1".equals(mainResponse.getTaskBalance().getIsTaskBalanceDialog())) {
                    balanceCard.setVisibility(View.VISIBLE);
                } else {
                    balanceCard.setVisibility(View.GONE);
                }
            } else {
                balanceCard.setVisibility(View.GONE);
            }
        } else {
            balanceCard.setVisibility(View.GONE);
        }
        // A tap hands the label, the value 200, the shared blinkAnimation field and null to
        // XX_CommonMethods.startBonusWageAnimateIn.
        bonusBalanceText.setOnClickListener(v -> XX_CommonMethods.startBonusWageAnimateIn(bonusBalanceText, 200, this.blinkAnimation, null));
        updatePointsText();


        // Logged in, the bonus label shows " + " and the task balance, so a balance of 25 reads "
        // + 25". Logged out, it repeats the plain points. The login test here is
        // XX_SharedPrefs.getBoolean("isLogin"), while updatePointsText tests
        // TextUtils.hasStoredValue for the same key.
        balanceText.setText(XX_SharedPrefs.getInstance().getPoints());
        if (XX_SharedPrefs.getInstance().getBoolean("isLogin")) {
            bonusBalanceText.setText(" + " + XX_CommonMethods.getTaskBalance());
        } else {
            bonusBalanceText.setText(XX_SharedPrefs.getInstance().getPoints());
        }
        LinearLayout pointsLayout = findViewById(R.id.layoutPoints);
        // Opens XX_Wallet_Activity. The wallet icon and the balance card get listener objects
        // built with this activity.
        pointsLayout.setOnClickListener(v -> startActivity(new Intent(MainActivity.this, XX_Wallet_Activity.class)));
        walletIcon.setOnClickListener(new MainActivity$WalletClickListener(this));
        balanceCard.setOnClickListener(new MainActivity$TaskBalanceClickListener(this));
        floatScanAndPayCard = findViewById(R.id.float_daily);
        floatScanAndPayLayout = findViewById(R.id.float_daily1);
        extraView = findViewById(R.id.extraView);

        offersLayout = findViewById(R.id.layoutOffers);
        LinearLayout profileLayout = findViewById(R.id.layoutProfile);
        // A cached payload is used only when the intent has no extras or lacks the "isFromLogin"
        // key; the key's value is never read. Arriving with that key, or with no payload, starts
        // XX_MainData_Async instead of calling setupViews. Checking getExtras() for null first
        // keeps containsKey from running on a missing bundle.
        if (mainResponse != null) {
            if (getIntent().getExtras() == null || !getIntent().getExtras().containsKey("isFromLogin")) {
                setupViews();
            } else {
                new XX_MainData_Async(this);
            }
        } else {
            new XX_MainData_Async(this);
        }
        // The footer offers tab is shown only when the flag is exactly "1". Null, empty or any
        // other value, or no cached payload, hides it.
        if (mainResponse == null || XX_CommonMethods.isStringNullOrEmpty(mainResponse.getIsShowFooterTaskIcon())) {
            offersLayout.setVisibility(View.GONE);
        } else {
            if (mainResponse.getIsShowFooterTaskIcon().equals("1")) {
                offersLayout.setVisibility(View.VISIBLE);
            } else {
                offersLayout.setVisibility(View.GONE);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(
                    null,
                    new IntentFilter(),
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(
                    null,
                    new IntentFilter());
        }

    }

    /**
     * Called from onCreate, onResume, setupViews and removeQuickTask, so the points label follows
     * every balance change. When logged in and the task-balance dialog flag is "1", stored points
     * "120" and task balance "30" show as "120 + 30". In every other case the label shows only the
     * stored points.
     */
    public final void updatePointsText() {
        if (TextUtils.hasStoredValue("isLogin")) {
            // Each step of the chain is null-checked before equals, so no cached payload or a
            // payload with no task balance falls through to the plain points.
            if (mainResponse != null && mainResponse.getTaskBalance() != null && mainResponse.getTaskBalance().getIsTaskBalanceDialog() != null && mainResponse.getTaskBalance().getIsTaskBalanceDialog().equals("1")) {
                pointsText.setText(XX_SharedPrefs.getInstance().getPoints() + " + " + XX_CommonMethods.getTaskBalance());
            } else {
                pointsText.setText(XX_SharedPrefs.getInstance().getPoints());
            }
        } else {
            pointsText.setText(XX_SharedPrefs.getInstance().getPoints());
        }
    }

    /**
     * super.onBackPressed is never called, so back does not simply pop this activity. When
     * adShowing is true, back only logs. Otherwise it logs an analytics event and calls exitApp,
     * which closes the whole app.
     */
    @Override
    public final void onBackPressed() {
        try {
            Log.e("TAG", "   " + adShowing);
            if (adShowing) {
                Log.e("TAG", "onBackPressed: ===");
            } else {
                XX_CommonMethods.logEvent(MainActivity.this, "Home", "Not Show Ad -> Exit");
                exitApp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The footer is retinted first so the home tab is highlighted again after returning from
     * another screen. A completed quick task is saved before the labels refresh. The wallet
     * balance is re-fetched only when TextUtils.hasStoredValue("isLogin") holds.
     */
    @Override
    public final void onResume() {
        super.onResume();
        tintFooterIcons();
        if (quickTaskPending) {
            if (quickTaskCompleted && selectedIndex >= 0) {
                // Reads the points and id of the selected item from the adapter. This runs only
                // when both flags are set and selectedIndex is at least 0, which also means
                // quickTasksAdapter was created by a "Quicktask" section.
                new XX_SaveQuickTaskAsync(this, quickTasksAdapter.itemList.get(selectedIndex).getPoints(), quickTasksAdapter.itemList.get(selectedIndex).getId());
            }
        }
        updatePointsText();
        if (XX_SharedPrefs.getInstance().getBoolean("isLogin")) {
            bonusBalanceText.setText(" + " + XX_CommonMethods.getTaskBalance());
        } else {
            bonusBalanceText.setText(XX_SharedPrefs.getInstance().getPoints());
        }

        // Clearing both flags after the save call means a later resume with no new task in
        // progress does not save again.
        quickTaskPending = false;
        quickTaskCompleted = false;
        if (TextUtils.hasStoredValue("isLogin")) {
            new XX_Get_WalletBalance_Async(MainActivity.this);
        }
    }

    /**
     * Requires a non-null mainResponse. Several steps are wrapped in their own try/catch, so an
     * exception in one of them, such as a bad colour or a failed parse, is logged and the later
     * steps still run. The hot offers, version, notification and welcome popup logic outside those
     * blocks have no such guard.
     */
    public final void setupViews() {
        XX_CommonMethods.logEvent(MainActivity.this, "Alvarel", "Offerwall Opened");
        // The OfferWall loader gets a 600 by 300 ARGB_8888 bitmap painted solid white as its
        // background and the app logo, decoded from resources, as its foreground.
        Bitmap loaderBackgroundBitmap = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(loaderBackgroundBitmap);
        canvas.drawColor(getColor(R.color.white));
        Bitmap loaderForegroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.two_x_app_logo);
        // The builder takes this activity and a fixed string id. The stored "userId" becomes the
        // unique id, and full-screen mode is off.
        OfferWallConfig offerWallConfig = new OfferWallConfig.Builder(MainActivity.this, "31258356")
                .setUniqueId(XX_SharedPrefs.getInstance().getString("userId"))
                .setLoaderBackgroundBitmap(loaderBackgroundBitmap)
                .setLoaderForegroundBitmap(loaderForegroundBitmap)
                .setFullscreenEnabled(false)
                .build();

        OfferWall.init(offerWallConfig, new MainActivity$NoOpOfferWallInitListener());
        homeIcon = findViewById(R.id.ivHome);
        referIcon = findViewById(R.id.ivRefer);
        withdrawIcon = findViewById(R.id.ivWithdraw);
        offerIcon = findViewById(R.id.iv_Offer);
        profileIcon = findViewById(R.id.ivProfile);
        homeLabel = findViewById(R.id.lblHome);
        withdrawLabel = findViewById(R.id.lblWithdraw);
        referLabel = findViewById(R.id.lblRefer);
        profileLabel = findViewById(R.id.lblProfile);
        offerLabel = findViewById(R.id.lblOffer);
        LinearLayout homeLayout = findViewById(R.id.layoutHome);
        LinearLayout withdrawLayout = findViewById(R.id.layoutWithdraw);
        LinearLayout referLayout = findViewById(R.id.layoutInviteUser);

        LinearLayout profileLayout = findViewById(R.id.layoutProfile);

        // The home tab does not navigate; it only scrolls the main scroll view back to the top.
        homeLayout.setOnClickListener(v -> scrollToTop());

        withdrawLayout.setOnClickListener(new MainActivity$WithdrawTabClickListener(this));

        referLayout.setOnClickListener(new MainActivity$ReferTabClickListener(this));

        // Debug builds show a toast instead of opening the offer wall. Only a BUILD_TYPE of
        // exactly "debug" takes that branch.
        offersLayout.setOnClickListener(v -> {
            if (BuildConfig.BUILD_TYPE.equals("debug")) {
                Toast.makeText(MainActivity.this, "Offerwall opens only in releaseURL mode", Toast.LENGTH_SHORT).show();

            } else {
                OfferWall.openOfferWall(MainActivity.this);
            }
        });


        profileLayout.setOnClickListener(new MainActivity$ProfileTabClickListener(this));


        // The exit dialog is built only while the field is null, so a second setupViews call
        // reuses it. The dismiss listener below sits outside that check and is attached again on
        // each call.
        try {
            if (exitDialog == null) {
                // A full-screen light-theme dialog with a translucent black backdrop.
                // requestWindowFeature must come before setContentView, because the platform
                // rejects window feature requests once content has been added.
                exitDialog = new Dialog(this, android.R.style.Theme_Light);
                exitDialog.getWindow()
                        .setBackgroundDrawableResource(R.color.black_transparent);
                exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                exitDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                exitDialog.setContentView(R.layout.xx_dialog_app_exit);
                exitDialog.setCancelable(true);
                AppCompatButton btnYes = exitDialog.findViewById(R.id.btnYes);
                AppCompatButton btnNo = exitDialog.findViewById(R.id.btnNo);

                // The custom ad block is built only when the payload has exit dialog data. It is
                // inflated with no parent and added to the fl_adplaceholder view at the end of
                // this block.
                if (mainResponse.getExitDialog() != null) {
                    View customAdView = getLayoutInflater()
                            .inflate(R.layout.ad_exit_dialog_custom_ad, null);

                    ImageView adMedia = customAdView.findViewById(R.id.ad_media);
                    // This Lottie view is looked up in the exit dialog itself, not in the inflated
                    // customAdView like the other ad views.
                    LottieAnimationView exitLottie = exitDialog.findViewById(R.id.ivLottieView);

                    if (!XX_CommonMethods.isStringNullOrEmpty(mainResponse.getExitDialog().getImage())) {
                        // Any image string containing "json" is treated as a Lottie animation, so
                        // "promo.json" loops in exitLottie and adMedia is hidden. Anything else,
                        // such as "promo.png", is loaded by Glide into adMedia with every disk
                        // cache level on.
                        if (mainResponse.getExitDialog().getImage().contains("json")) {
                            adMedia.setVisibility(View.GONE);
                            exitLottie.setVisibility(View.VISIBLE);
                            XX_CommonMethods.setLottieAnimation(exitLottie,
                                    mainResponse.getExitDialog().getImage());

                            // A repeat count of INFINITE makes the Lottie animation loop forever.
                            exitLottie.setRepeatCount(LottieDrawable.INFINITE);

                            exitLottie.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // Opens the Android URL with ACTION_VIEW. A failure, such
                                        // as a null URL or no app able to handle it, is caught and
                                        // logged here instead of escaping the click.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mainResponse.getExitDialog().getUrlAndroid())));

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });


                        } else {
                            Glide.with(this)
                                    .load(mainResponse.getExitDialog().getImage())
                                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                    .into(adMedia);
                            adMedia.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mainResponse.getExitDialog().getUrlAndroid())));

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } else {
                        // With no image, the media view is hidden and no image click handler is
                        // attached.
                        adMedia.setVisibility(View.GONE);

                    }

                    // An empty headline or body hides its view instead of showing blank text.
                    TextView adHeadline = customAdView.findViewById(R.id.ad_headline);
                    if (!XX_CommonMethods.isStringNullOrEmpty(mainResponse.getExitDialog().getTitle())) {
                        adHeadline.setText(mainResponse.getExitDialog().getTitle());
                    } else {
                        adHeadline.setVisibility(View.GONE);
                    }

                    TextView adBody = customAdView.findViewById(R.id.ad_body);
                    if (!XX_CommonMethods.isStringNullOrEmpty(mainResponse.getExitDialog().getDescription())) {
                        adBody.setText(mainResponse.getExitDialog().getDescription());
                    } else {
                        adBody.setVisibility(View.GONE);
                    }

                    Button adCallToAction = customAdView.findViewById(R.id.ad_call_to_action);
                    // The button text and tint from the payload override the layout only when they
                    // are non-empty. Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB"
                    // and throws IllegalArgumentException on anything else. The outer catch then
                    // logs it and skips every later step of this block.
                    if (!XX_CommonMethods.isStringNullOrEmpty(mainResponse.getExitDialog().getBtnName())) {
                        adCallToAction.setText(mainResponse.getExitDialog().getBtnName());
                    }
                    if (!XX_CommonMethods.isStringNullOrEmpty(mainResponse.getExitDialog().getBtnColor())) {
                        adCallToAction.getBackground().setTint(Color.parseColor(mainResponse.getExitDialog().getBtnColor()));
                    }
                    adCallToAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mainResponse.getExitDialog().getUrlAndroid())));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    ((ViewGroup) exitDialog.findViewById(R.id.fl_adplaceholder)).addView(customAdView);
                }

                // No closes just the dialog; Yes goes through exitApp, which also dismisses the
                // dialog before ending the app.
                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        exitDialog.dismiss();
                    }
                });
                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        exitApp();
                    }
                });
            }

            // Any dismissal, whether from No, back or an outside tap, clears adShowing, so the
            // next back press reaches exitApp.
            exitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    adShowing = false;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        updatePointsText();
        profileAnimation.setOnClickListener(new MainActivity$ProfileAnimationClickListener(this));
        hotOffersLayout = findViewById(R.id.layoutHotOffers);

        // The hot offers entry is shown only when its flag is exactly "1". A null, empty or any
        // other value hides it.
        if (XX_CommonMethods.isStringNullOrEmpty(mainResponse.getIsShowHotOffers())) {
            hotOffersLayout.setVisibility(View.GONE);
        } else {
            if (mainResponse.getIsShowHotOffers().equals("1")) {
                hotOffersLayout.setVisibility(View.VISIBLE);
            } else {
                hotOffersLayout.setVisibility(View.GONE);
            }
        }
        hotOffersLayout.setOnClickListener(new MainActivity$HotOffersClickListener(this));

        try {
            // The same flag drives two views: the float layout here and the float card below,
            // which also toggles extraView. Each sits in its own try block, so a failure in one
            // does not stop the other. Both open scan and pay.
            if (XX_CommonMethods.isStringNullOrEmpty(mainResponse.getIsFloatFooterScanAndPayShow())) {
                floatScanAndPayLayout.setVisibility(View.GONE);
            } else {
                if (mainResponse.getIsFloatFooterScanAndPayShow().equals("1")) {
                    floatScanAndPayLayout.setVisibility(View.VISIBLE);
                    floatScanAndPayLayout.setOnClickListener(v -> {
                        openScanAndPay();
                    });
                } else {
                    floatScanAndPayLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (XX_CommonMethods.isStringNullOrEmpty(mainResponse.getIsFloatFooterScanAndPayShow())) {
                floatScanAndPayCard.setVisibility(View.GONE);
                extraView.setVisibility(View.GONE);
            } else {
                if (mainResponse.getIsFloatFooterScanAndPayShow().equals("1")) {
                    floatScanAndPayCard.setVisibility(View.VISIBLE);
                    extraView.setVisibility(View.VISIBLE);
                    floatScanAndPayCard.setOnClickListener(v -> {
                        openScanAndPay();
                    });
                } else {
                    floatScanAndPayCard.setVisibility(View.GONE);
                    extraView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The home popup check runs before the push prompt runnable, which is posted to run 1000
        // ms later.
        showHomeDialog();
        new Handler().postDelayed(new MainActivity$PushPromptRunnable(), 1000);

        // The versions are compared as plain strings, not ordered. Payload "2.0" against installed
        // "1.9" shows the update dialog, and so does payload "1.9" against installed "2.0". Only
        // an exact match skips it.
        if (!versionChecked) {
            versionChecked = true;
            if (mainResponse.getAppVersion() != null) {
                try {
                    String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    if (!mainResponse.getAppVersion().equals(versionName)) {
                        XX_CommonMethods.showUpdateDialog(
                                MainActivity.this,
                                mainResponse.getIsForceUpdate(),
                                mainResponse.getApkUrl(),
                                mainResponse.getAppVersion(),
                                mainResponse.getAppUrl(),
                                mainResponse.getUpdateMessage());
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // The pager's items are replaced, not appended, before refresh, so a second setupViews
            // does not double the slides. A null or empty slider list hides the whole slider
            // layout.
            if (mainResponse.getHomeSlider() != null && mainResponse.getHomeSlider().size() > 0) {
                sliderLayout.setVisibility(View.VISIBLE);
                sliderPager.sliderItems.clear();
                sliderPager.sliderItems.addAll(mainResponse.getHomeSlider());
                sliderPager.refresh();
                sliderPager.setOnItemClickListener(new MainActivity$SliderItemClickListener(this));
            } else {
                sliderLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The note is rendered as UTF-8 HTML with JavaScript enabled and no base URL. With an
            // empty note, the WebView keeps whatever visibility the layout gave it.
            if (!XX_CommonMethods.isStringNullOrEmpty(mainResponse.getHomeNote())) {
                WebView webView = findViewById(R.id.webNote);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setVisibility(View.VISIBLE);
                webView.loadDataWithBaseURL(null,
                        mainResponse.getHomeNote(), "text/html", "UTF-8", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The container is cleared before sections are added, so a repeated setupViews rebuilds
        // the list instead of appending a second copy.
        if (inflateContainer != null)
            inflateContainer.removeAllViews();
        inflateContainer.setVisibility(View.VISIBLE);

        try {
            // Sections appear in the order of the home data list. Each entry has its own try, so
            // an entry that throws, for example one with a null type, is logged and skipped while
            // the rest are still added.
            if (mainResponse.getHomeDataList() != null && mainResponse.getHomeDataList().size() > 0) {
                for (int i = 0; i < mainResponse.getHomeDataList().size(); i++) {
                    try {
                        addHomeSection(mainResponse.getHomeDataList().get(i).getType(), mainResponse.getHomeDataList().get(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The flag is cleared before the notification is handled, so the stored notification
            // opens its screen only once. The stored JSON is parsed with Gson into
            // XX_Push_Notification_Model, and its fields are passed to openScreen.
            if (XX_SharedPrefs.getInstance().getBoolean("isFromNotification")) {
                XX_SharedPrefs.getInstance().putBoolean("isFromNotification", Boolean.FALSE);
                XX_Push_Notification_Model pushNotification = new Gson().fromJson(XX_SharedPrefs.getInstance().getString("notificationData"),
                        XX_Push_Notification_Model.class);
                XX_CommonMethods.openScreen(MainActivity.this,
                        pushNotification.getScreenNo(),
                        pushNotification.getTitle(),
                        pushNotification.getUrl(),
                        pushNotification.getId(),
                        pushNotification.getTaskId(),
                        pushNotification.getImage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        boolean welcomePopupShown = XX_SharedPrefs.getInstance().getBoolean("IS_WELCOME_POPUP_SHOWN");

        if (!XX_CommonMethods.isStringNullOrEmpty(mainResponse.getIsShowWelcomeBonusPopup())) {

            // The welcome popup needs the flag to be exactly "1" and no stored
            // "IS_WELCOME_POPUP_SHOWN" value. Every other path calls maybeShowBottomSheet
            // directly, whichever way welcomePopupShown came out.
            if (mainResponse.getIsShowWelcomeBonusPopup().equals("1") && !TextUtils.hasStoredValue("IS_WELCOME_POPUP_SHOWN")) {
                XX_CommonMethods.logEvent(MainActivity.this, "Sign_up", "Sign up");
                String welcomePoint = mainResponse.getWelcomePoint();
                // Not cancelable and not closed by outside taps, so only the OK button dismisses
                // it.
                final Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
                dialog.getWindow().setBackgroundDrawableResource(R.color.black_transparent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.popup_welcome_bonus);
                TextView tvPoints = dialog.findViewById(R.id.tvPoints);
                LottieAnimationView animationView = dialog.findViewById(R.id.animation_view);
                // The points stay hidden while the celebration plays. At the end the animation is
                // cancelled and faded to alpha 0 over 100 ms, then hidden, and the welcome points
                // are shown in its place.
                animationView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        tvPoints.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animationView.cancelAnimation();
                        animationView.animate().alpha(0f).setDuration(100).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                animationView.setVisibility(View.GONE);
                                tvPoints.setVisibility(View.VISIBLE);
                                tvPoints.setText(welcomePoint + "");
                            }
                        });
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                XX_CommonMethods.setLottieAnimation(animationView, mainResponse.getCelebrationLottieUrl());
                TextView lblPoint = dialog.findViewById(R.id.lblPoints);

                try {
                    // Chooses the singular label at 1 or less: "1" and "0" give "Point", and "50"
                    // gives "Points". A null or non-numeric value such as "abc" throws
                    // NumberFormatException and falls back to "Points".
                    int welcomePointCount = Integer.parseInt(welcomePoint);
                    if (welcomePointCount <= 1) {
                        lblPoint.setText("Point");

                    } else {
                        lblPoint.setText("Points");

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    lblPoint.setText("Points");
                }
                AppCompatButton btnOk = dialog.findViewById(R.id.btnOk);
                btnOk.setText("Ok");
                // OK runs showHomeDialog again, although setupViews already called it. The first
                // call stored today's date, so the second call shows the popup again only if its
                // show-every-time flag is "1".
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        showHomeDialog();
                    }
                });

                // The popup is shown only while the activity is not finishing. The animation
                // starts 500 ms after the dialog appears. The shown marker is written only when
                // the dialog is actually shown.
                if (!isFinishing() && !dialog.isShowing()) {
                    dialog.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animationView.playAnimation();
                        }
                    }, 500);
                    XX_SharedPrefs.getInstance().putBoolean("IS_WELCOME_POPUP_SHOWN", Boolean.TRUE);
                }
            } else {
                maybeShowBottomSheet();
            }

        } else if (!welcomePopupShown) {
            maybeShowBottomSheet();
        } else {
            maybeShowBottomSheet();
        }
    }

    /**
     * The exit dialog is dismissed first so its window is not left attached. finishAffinity closes
     * this task's activities, and System.exit(0) then ends the process.
     */
    public final void exitApp() {
        try {
            if (exitDialog != null && exitDialog.isShowing())
                exitDialog.dismiss();
            finishAffinity();
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one section for each type string. Matching is case-sensitive: "Quicktask" matches,
     * "quicktask" does not. Unknown types add nothing. A null type makes the switch throw
     * NullPointerException, which the loop in setupViews catches.
     */
    public final void addHomeSection(String sectionType, XX_Home_Data_List_Item sectionItem) {
        switch (sectionType) {
            case "singleslider":
                // A null or empty data list adds no section, so no empty header appears.
                if (sectionItem.getData() != null && sectionItem.getData().size() > 0) {
                    View inflate = getLayoutInflater()
                            .inflate(R.layout.two_x_inflate_home_general_layout, inflateContainer, false);
                    RecyclerView rvHomeSections = inflate.findViewById(R.id.rvIconlist);
                    TextView txtTitle = inflate.findViewById(R.id.txtTitleHeader);
                    if (sectionItem.getTitle() == null || sectionItem.getTitle().isEmpty()) {
                        txtTitle.setVisibility(View.GONE);
                    } else {
                        txtTitle.setVisibility(View.VISIBLE);
                        txtTitle.setText(sectionItem.getTitle());
                    }
                    // A vertical list inside a section whose header is hidden when the title is
                    // null or empty.
                    XX_HomeSingleSliderAdapter singleSliderAdapter = new XX_HomeSingleSliderAdapter(
                            MainActivity.this,
                            sectionItem.getData(),
                            new MainActivity$SingleSliderClickListener(this, sectionItem));
                    rvHomeSections.setLayoutManager(new LinearLayoutManager(MainActivity.this, RecyclerView.VERTICAL, false));
                    rvHomeSections.setAdapter(singleSliderAdapter);
                    inflateContainer.addView(inflate);
                    return;
                }
                return;
            // Unlike most other section types, this one has no data check, so the section is added
            // even with null or empty data.
            case "horizontaltask":
                View horizontalTaskView = getLayoutInflater()
                        .inflate(R.layout.two_x_inflate_home_general_layout1, inflateContainer, false);
                RecyclerView horizontalTaskRecycler = horizontalTaskView.findViewById(R.id.rvIconlist);
                TextView horizontalTaskTitle = horizontalTaskView.findViewById(R.id.txtTitleHeader);
                if (sectionItem.getTitle() == null || sectionItem.getTitle().isEmpty()) {
                    horizontalTaskTitle.setVisibility(View.GONE);
                } else {
                    horizontalTaskTitle.setVisibility(View.VISIBLE);
                    horizontalTaskTitle.setText(sectionItem.getTitle());
                }
                horizontalTaskRecycler.setLayoutManager(new LinearLayoutManager(MainActivity.this, RecyclerView.HORIZONTAL, false));
                horizontalTaskRecycler.setAdapter(new XX_HomeHorizontalTaskAdapter(
                        MainActivity.this,
                        sectionItem.getData(),
                        new MainActivity$HorizontalTaskClickListener(this, sectionItem)));
                inflateContainer.addView(horizontalTaskView);
                return;
            case "pubscaleoffers":
                View milestoneView = getLayoutInflater()
                        .inflate(R.layout.two_x_inflate_home_milestone_layout, inflateContainer, false);
                ImageView ivIcon = milestoneView.findViewById(R.id.ivIcon);
               LottieAnimationView milestoneLottie = milestoneView.findViewById(R.id.ivLottieView);
                LinearLayout milestoneLayout = milestoneView.findViewById(R.id.llMilestone);
                // Here the icon must contain ".json" with the dot, unlike the "json" test used for
                // popup images. A null icon throws NullPointerException before the view is added.
                if (sectionItem.getIcon().contains(".json")) {
                    ivIcon.setVisibility(View.GONE);
                    milestoneLottie.setVisibility(View.VISIBLE);
                    XX_CommonMethods.setLottieAnimation(milestoneLottie, sectionItem.getIcon());
                    milestoneLottie.setRepeatCount(LottieDrawable.INFINITE);

                } else {
                    ivIcon.setVisibility(View.VISIBLE);
                    milestoneLottie.setVisibility(View.GONE);
                    Glide.with(this)
                            .load(sectionItem.getIcon())
                            .override(ivIcon.getWidth(),ivIcon.getHeight())
                            .into(ivIcon);
                }

                inflateContainer.addView(milestoneView);
                // The click handler is attached after the view is added; it gets this activity and
                // the section item.
                milestoneLayout.setOnClickListener(new MainActivity$MilestoneClickListener(this, sectionItem));
                return;
            case "taskList":
                if (sectionItem.getData() != null && sectionItem.getData().size() > 0) {
                    View taskListView = getLayoutInflater()
                            .inflate(R.layout.two_x_inflate_home_general_layout, inflateContainer, false);
                    RecyclerView taskListRecycler = taskListView.findViewById(R.id.rvIconlist);
                    TextView taskListTitle = taskListView.findViewById(R.id.txtTitleHeader);
                    if (sectionItem.getTitle() == null || sectionItem.getTitle().isEmpty()) {
                        taskListTitle.setVisibility(View.GONE);
                    } else {
                        taskListTitle.setVisibility(View.VISIBLE);
                        taskListTitle.setText(sectionItem.getTitle());
                    }

                    // This adapter takes the data list before the context, the reverse of the
                    // other section adapters.
                    XX_HomeTaskOfferListAdapter listAdapter = new XX_HomeTaskOfferListAdapter(
                            sectionItem.getData(),
                            MainActivity.this, new MainActivity$TaskListClickListener(this, sectionItem));
                    taskListRecycler.setLayoutManager(new LinearLayoutManager(MainActivity.this, RecyclerView.VERTICAL, false));
                    taskListRecycler.setAdapter(listAdapter);
                    inflateContainer.addView(taskListView);
                    return;
                }
                return;
            // The inflated view and adapter are stored in fields so that onResume and
            // removeQuickTask can reach them. A second "Quicktask" entry would replace both
            // fields.
            case "Quicktask":
                if (sectionItem.getData() != null && sectionItem.getData().size() > 0) {
                    quickTasksView = getLayoutInflater()
                            .inflate(R.layout.two_x_inflate_quick_tasks, inflateContainer, false);
                    RecyclerView rvData = quickTasksView.findViewById(R.id.rvData);
                    TextView quickTasksTitle = quickTasksView.findViewById(R.id.txtTitleHeader);
                    if (sectionItem.getTitle() == null || sectionItem.getTitle().isEmpty()) {
                        quickTasksTitle.setVisibility(View.GONE);
                    } else {
                        quickTasksTitle.setVisibility(View.VISIBLE);
                        quickTasksTitle.setText(sectionItem.getTitle());
                    }
                    quickTasksAdapter = new XX_QuickTasksAdapter(sectionItem.getData(),
                            MainActivity.this,
                            new MainActivity$QuickTaskClickListener(this, sectionItem));
                    rvData.setLayoutManager(new LinearLayoutManager(MainActivity.this, RecyclerView.VERTICAL, false));
                    rvData.setAdapter(quickTasksAdapter);
                    inflateContainer.addView(quickTasksView);
                    return;
                }
                return;
            // The column count is parsed from a string: "3" gives three columns and null gives
            // two. A non-numeric value throws NumberFormatException, and a count below 1 makes
            // GridLayoutManager throw. Either way the loop in setupViews catches it and the
            // section is not added.
            case "earnOffer":
                if (sectionItem.getData() != null && sectionItem.getData().size() > 0) {
                    View inflateEarnOffer = getLayoutInflater()
                            .inflate(R.layout.earn_inflate_home_offer, inflateContainer, false);
                    RecyclerView rvHomeSectionOffers = inflateEarnOffer.findViewById(R.id.rvIconlist);
                    TextView txtTitleOffer = inflateEarnOffer.findViewById(R.id.txtTitleHeader);

                    if (sectionItem.getTitle() == null || sectionItem.getTitle().isEmpty()) {
                        txtTitleOffer.setVisibility(View.GONE);
                    } else {
                        txtTitleOffer.setVisibility(View.VISIBLE);
                        txtTitleOffer.setText(sectionItem.getTitle());
                    }

                    XX_HomeOfferAdapter adapter = new XX_HomeOfferAdapter(
                            MainActivity.this,
                            sectionItem.getData(),
                            new MainActivity$EarnOfferClickListener(this, sectionItem));
                    // This first two-column manager is replaced by the one chosen below before the
                    // view is added.
                    rvHomeSectionOffers.setLayoutManager(new GridLayoutManager(MainActivity.this,
                            2));
                    rvHomeSectionOffers.setAdapter(adapter);
                    if (sectionItem.getColumnCount() != null) {
                        rvHomeSectionOffers.setLayoutManager(new GridLayoutManager(MainActivity.this,
                                Integer.parseInt(sectionItem.getColumnCount())));
                        rvHomeSectionOffers.setAdapter(adapter);
                        inflateContainer.addView(inflateEarnOffer);
                    } else {
                        rvHomeSectionOffers.setLayoutManager(new GridLayoutManager(MainActivity.this,
                                2));
                        rvHomeSectionOffers.setAdapter(adapter);
                        inflateContainer.addView(inflateEarnOffer);
                    }

                    return;
                }
                return;
            // Same column rule as earnOffer: a string count such as "4" gives four columns, null
            // gives two, and a bad value makes the section fail and get skipped.
            case "grid":
                if (sectionItem.getData() != null && sectionItem.getData().size() > 0) {
                    View inflateGrid = getLayoutInflater()
                            .inflate(R.layout.two_x_inflate_home_grid, inflateContainer, false);
                    RecyclerView rvHomeSectionsGrid = inflateGrid.findViewById(R.id.rvIconlist);
                    TextView txtTitleGrid = inflateGrid.findViewById(R.id.txtTitleHeader);
                    if (sectionItem.getTitle() == null || sectionItem.getTitle().isEmpty()) {
                        txtTitleGrid.setVisibility(View.GONE);
                    } else {
                        txtTitleGrid.setVisibility(View.VISIBLE);
                        txtTitleGrid.setText(sectionItem.getTitle());
                    }
                    XX_EarnGridAdapter adapter = new XX_EarnGridAdapter(MainActivity.this,
                            sectionItem.getData(),
                            new MainActivity$EarnGridClickListener(this, sectionItem));

                    GridLayoutManager layoutManager;
                    if (sectionItem.getColumnCount() != null) {
                        layoutManager = new GridLayoutManager(MainActivity.this,
                                Integer.parseInt(sectionItem.getColumnCount()));
                    } else {
                        layoutManager = new GridLayoutManager(MainActivity.this,
                                2);
                    }

                    rvHomeSectionsGrid.setLayoutManager(layoutManager);
                    rvHomeSectionsGrid.setAdapter(adapter);
                    inflateContainer.addView(inflateGrid);
                    return;
                }
                return;
            default:
                return;
        }
    }

    private void scrollToTop() {
        findViewById(R.id.scrollViewMain).scrollTo(0, 0); // scroll up to the top
    }

    @Override
    public final void onStop() {
        super.onStop();
        isFinishing();
    }

    /**
     * Highlights home and greys the other four tabs. The whole body is skipped while withdrawIcon
     * is null, which is the case when onResume runs before setupViews has assigned the footer
     * views.
     */
    public final void tintFooterIcons() {
        try {
            if (withdrawIcon != null) {
                homeIcon.setImageTintList(ColorStateList
                        .valueOf(getColor(R.color.colorPrimary)));
                homeLabel.setTextColor(getColor(R.color.colorPrimary));
                
                
                withdrawIcon.setImageTintList(ColorStateList
                        .valueOf(getColor(R.color.footer_color_de)));
                withdrawLabel.setTextColor(getColor(R.color.footer_color_de));
                
                referIcon.setImageTintList(ColorStateList
                        .valueOf(getColor(R.color.footer_color_de)));
                referLabel.setTextColor(getColor(R.color.footer_color_de));
                
                
                offerIcon.setImageTintList(ColorStateList
                        .valueOf(getColor(R.color.footer_color_de)));
                offerLabel.setTextColor(getColor(R.color.footer_color_de));
                
                profileIcon.setImageTintList(ColorStateList
                        .valueOf(getColor(R.color.footer_color_de)));
                profileLabel.setTextColor(getColor(R.color.footer_color_de));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the screen number from the payload and passes empty strings for the title, URL, id,
     * task id and image.
     */
    public final void openScanAndPay() {
        XX_CommonMethods.openScreen(
                MainActivity.this,
                mainResponse.getScanAndPayScreenNo(),
                "",
                "",
                "",
                "",
                "");
    }

    /**
     * For request code 111 on Android R or later, scan and pay opens only if all-files storage
     * access is granted; otherwise a toast is shown. Below R, this result does nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    openScanAndPay();
                } else {
                    XX_CommonMethods.showToast(MainActivity.this,
                            "Allow camera permission!");
                }
            }
        }
    }

    /**
     * For request code 111, an empty result array, as happens when the request is interrupted,
     * counts as denied and shows the toast.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 111) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openScanAndPay();
            } else {
                XX_CommonMethods.showToast(MainActivity.this,
                        "Allow camera permission!");
            }

        }
    }


    /**
     * There are three outcomes. First, if a date is stored under "homeDialogShownDate" plus the
     * popup id, it equals today, and the show-every-time flag is not "1", nothing is shown. For
     * example, id "7" with today stored and flag "0" is skipped. Second, the package test reduces
     * to a non-empty package name that is installed. Third, otherwise the popup is shown. Any
     * exception, including a missing home dialog field, is caught at the end.
     */
    public final void showHomeDialog() {
        try {
            if (mainResponse.getHomeDialog() != null) {
                if (XX_SharedPrefs.getInstance()
                        .getString("homeDialogShownDate" + mainResponse
                                .getHomeDialog()
                                .getId())
                        .length() != 0
                        && (XX_CommonMethods.isStringNullOrEmpty(mainResponse.getHomeDialog().getIsShowEverytime())
                        || !mainResponse.getHomeDialog().getIsShowEverytime().equals("1"))
                        && XX_SharedPrefs.getInstance()
                        .getString("homeDialogShownDate" + mainResponse.getHomeDialog().getId())
                        .equals(XX_CommonMethods.getCurrentDate())) {
                    // already shown today
                    postDelayedNext();
                } else if (!XX_CommonMethods.isStringNullOrEmpty(mainResponse.getHomeDialog().getPackagename())
                        && (XX_CommonMethods.isStringNullOrEmpty(mainResponse.getHomeDialog().getPackagename())
                        || XX_CommonMethods.isAppInstalled(MainActivity.this,
                                mainResponse.getHomeDialog().getPackagename()))) {
                    // promoted app is already installed
                    postDelayedNext();
                } else {
                    // Today's date is stored before the dialog is built, so the popup counts as
                    // shown for the day even if the user never taps it.
                    XX_SharedPrefs.getInstance()
                            .putString("homeDialogShownDate" + mainResponse.getHomeDialog().getId(),
                                    XX_CommonMethods.getCurrentDate());
                    final Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
                    dialog.getWindow().setBackgroundDrawableResource(R.color.black_transparent);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    dialog.setContentView(R.layout.xx_dialog_homepopup);
                    Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
                    TextView txtTitle = dialog.findViewById(R.id.txtTitle);
                    final TextView btnCancel = dialog.findViewById(R.id.btnCancel);
                    final ProgressBar probrBanner = dialog.findViewById(R.id.probrBanner);
                    ImageView imgBanner = dialog.findViewById(R.id.imgBanner);
                    txtTitle.setText(mainResponse.getHomeDialog().getTitle());
                    TextView txtMessage = dialog.findViewById(R.id.txtMessage);
                    RelativeLayout relPopup = dialog.findViewById(R.id.relPopup);
                    LottieAnimationView homeBannerLottie = dialog.findViewById(R.id.ivLottieView);
                    txtMessage.setText(mainResponse.getHomeDialog().getDescription());
                    // isForce "1" only hides the cancel button. setCancelable is not called, so
                    // the Dialog default applies to back presses.
                    if (!XX_CommonMethods.isStringNullOrEmpty(mainResponse.getHomeDialog().getIsForce())
                            && mainResponse.getHomeDialog().getIsForce().equals("1")) {
                        btnCancel.setVisibility(View.GONE);
                    } else {
                        btnCancel.setVisibility(View.VISIBLE);
                    }
                    if (!XX_CommonMethods.isStringNullOrEmpty(mainResponse.getHomeDialog().getBtnName())) {
                        btnSubmit.setText(mainResponse.getHomeDialog().getBtnName());
                    }
                    if (!XX_CommonMethods.isStringNullOrEmpty(mainResponse.getHomeDialog().getImage())) {
                        // An image string containing "json" plays as a looping Lottie and hides
                        // the image and progress bar. Otherwise Glide loads the image and hides
                        // the progress bar once it succeeds or fails.
                        if (mainResponse.getHomeDialog().getImage().contains("json")) {
                            probrBanner.setVisibility(View.GONE);
                            imgBanner.setVisibility(View.GONE);
                            homeBannerLottie.setVisibility(View.VISIBLE);
                            XX_CommonMethods.setLottieAnimation(homeBannerLottie,
                                    mainResponse.getHomeDialog().getImage());
                            homeBannerLottie.setRepeatCount(LottieDrawable.INFINITE);

                        } else {
                            imgBanner.setVisibility(View.VISIBLE);
                            homeBannerLottie.setVisibility(View.GONE);
                           
                            Glide.with(this)
                                    .load(mainResponse.getHomeDialog().getImage())
                                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object obj,
                                                                    Target<Drawable> target, boolean z) {
                                            probrBanner.setVisibility(View.GONE);
                                            // Returning false lets Glide continue its normal
                                            // handling, setting the error drawable or the loaded
                                            // image on the target.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable drawable, Object obj,
                                                                       Target<Drawable> target, DataSource dataSource,
                                                                       boolean z) {
                                            probrBanner.setVisibility(View.GONE);
                                            return false;
                                        }
                                    }).into(imgBanner);

                        }

                    } else {
                        imgBanner.setVisibility(View.GONE);
                        probrBanner.setVisibility(View.GONE);
                    }

                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    // Setting any click listener makes the popup body clickable, so taps inside it
                    // are absorbed instead of reaching the views behind.
                    relPopup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //nothing need here
                        }
                    });

                    btnSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.setOnDismissListener(null);
                            dialog.dismiss();
                            // Opens the popup's target screen with its screen number, title,
                            // action URL, id, an empty task id and the package name.
                            XX_CommonMethods.openScreen(
                                    MainActivity.this,
                                    mainResponse.getHomeDialog().getScreenNo(),
                                    mainResponse.getHomeDialog().getTitle(),
                                    mainResponse.getHomeDialog().getActionUrl(),
                                    mainResponse.getHomeDialog().getId(),
                                    "",
                                    mainResponse.getHomeDialog().getPackagename());

                            // Submit drops the dismiss listener before dismissing, so the
                            // bottom sheet check runs once, here.
                            maybeShowBottomSheet();
                        }
                    });

                    // Covers the cancel button, back and any other dismissal except submit, which
                    // clears this listener first.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface paramDialogInterface) {
                            maybeShowBottomSheet();
                        }
                    });

                    dialog.show();
                }
            } else {
                postDelayedNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The bottom sheet is shown only when the flag is exactly "1". Exceptions from building it,
     * such as a non-numeric span, are caught here.
     */
    public final void maybeShowBottomSheet() {
        try {
            if (!XX_CommonMethods.isStringNullOrEmpty(mainResponse.getIsShowHomeBottomSheet())) {
                if (mainResponse.getIsShowHomeBottomSheet().equals("1")) {
                    showBottomSheet(mainResponse.getBottomGrid());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A full-width, content-height dialog pinned to the bottom of the screen. Its grid column
     * count is parsed from the payload, so "4" gives four columns. It must run after setupViews,
     * because offerLabel is assigned there.
     */
    public final void showBottomSheet(List<BottomGrid> bottomGrid) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.two_x_home_bottom_sheet_layout);
        TextView title = dialog.findViewById(R.id.homeBottomTitle);
        TextView desc = dialog.findViewById(R.id.homeBottomDesc);
        ImageView close = dialog.findViewById(R.id.homeBottomClose);
        RecyclerView recyclerView = dialog.findViewById(R.id.rvHomeBottomList);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_dialog));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        title.setText(mainResponse.getBottomGridTitle());
        desc.setText(mainResponse.getBottomGridDesc());
        recyclerView.setAdapter(new HomeBottomSheetAdapter(this, bottomGrid, new MainActivity$BottomSheetItemListener(this)));
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), Integer.parseInt(mainResponse.getBottomGridSpan())));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        dialog.show();
        // The footer offers label takes the bottom sheet's name from the payload each time the
        // sheet is shown.
        offerLabel.setText(mainResponse.getBottomname());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }


    /**
     * Only a successful result changes the list. The first item whose id matches is removed, the
     * labels are refreshed, the whole quick task section is dropped once the list is empty, and
     * RESULT_OK with "isSuccess" and "id" extras is set for any caller that started this activity
     * for a result. selectedIndex is reset to -1 on success and failure alike.
     */
    public final void removeQuickTask(String id, boolean isSuccess) {

        if (isSuccess) {
            try {
                for (int i = 0; i < quickTasksAdapter.itemList.size(); i++) {
                    // An item with a null id would throw here; the catch logs it, and the
                    // remaining success steps are skipped.
                    if (quickTasksAdapter.itemList.get(i).getId().equals(id)) {
                        quickTasksAdapter.itemList.remove(i);
                        // Rebinds the whole list, since only one item is removed and the loop
                        // stops right after.
                        quickTasksAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                updatePointsText();
                if (quickTasksAdapter.itemList.size() == 0) {
                    inflateContainer.removeView(quickTasksView);
                }
                Intent intent = new Intent();
                intent.putExtra("isSuccess", isSuccess);
                intent.putExtra("id", id);
                setResult(RESULT_OK, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        selectedIndex = -1;

    }


}
