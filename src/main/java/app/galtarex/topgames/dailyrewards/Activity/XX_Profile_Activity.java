/*
 * Profile screen that shows account rows or a login row depending on the stored "isLogin" flag,
 * and sends each row to another screen or to the shared logout and delete-account actions.
 * onCreate parses the stored "HomeData" JSON into homeData, which supplies the privacy-policy URL
 * and the delete-account switch. When the flag is set, onCreate also starts
 * XX_GetUserProfile_Async with this activity. bindProfile takes a profile model and fills the
 * name, email and picture, plus an optional HTML note. userDetails is written both by onResume,
 * from stored JSON, and by bindProfile, so whichever runs last decides its value.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.galtarex.topgames.dailyrewards.Async.XX_GetUserProfile_Async;
import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
import app.galtarex.topgames.dailyrewards.Model.XX_UserProfileModel;
import app.galtarex.topgames.dailyrewards.Model.XX_Users_Details;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valmenex.TextUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class XX_Profile_Activity extends AppCompatActivity {

    /**
     * These rows are shown or hidden together by the login check at the end of onCreate.
     */
    public LinearLayout profileLayout, walletLayout, inviteLayout, logoutLayout, loginLayout, deleteAccountLayout;
    public View divider1, divider2, divider3, divider4;
    public TextView nameText, emailText;
    public CircleImageView profileImage;
    /**
     * Read when the privacy-policy row is tapped, and by the delete-option check in onCreate.
     */
    public XX_MainResponseModel homeData;
    public XX_UserProfileModel userProfile;
    public XX_Users_Details userDetails;
    public ImageView backIcon;

    @Override
    public final void onResume() {
        super.onResume();
        // Re-read on every resume, so details saved by another screen are picked up. A parse
        // failure is only printed and leaves the previous value.
        try {
            userDetails = new Gson().fromJson(XX_SharedPrefs.getInstance().getString("User_Details"), XX_Users_Details.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Window window = getWindow();
        // A light navigation bar draws dark icons, so they stay visible on the white bar colour
        // set next.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        window.setNavigationBarColor(getColor(R.color.white));
        window.setStatusBarColor(getColor(R.color.colorPrimary));
        // Without this flag the status and navigation bar colours set above are not drawn.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_xx_profile);

        divider1 = findViewById(R.id.view);
        divider2 = findViewById(R.id.view2);
        divider3 = findViewById(R.id.view3);
        divider4 = findViewById(R.id.view4);

        walletLayout = findViewById(R.id.layoutWallet);
        profileLayout = findViewById(R.id.layoutProfile1);
        loginLayout = findViewById(R.id.layoutLogin);
        profileImage = findViewById(R.id.ivProfilePic);
        nameText = findViewById(R.id.tvName);
        emailText = findViewById(R.id.tvEmail);
        backIcon = findViewById(R.id.ivBack);

        logoutLayout = findViewById(R.id.layoutLogout);
        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    XX_CommonMethods.logout(XX_Profile_Activity.this, null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The task object is not kept. It is only created when the stored login flag is true.
        if (XX_SharedPrefs.getInstance().getBoolean("isLogin")) {
            new XX_GetUserProfile_Async(this);
        }

        // Parsed before the click listeners and the visibility block that read homeData.
        homeData = TextUtils.parseJsonPref("HomeData", new Gson(), XX_MainResponseModel.class);

        // One try covers all wiring and the visibility setup. An exception at any step skips every
        // step after it.
        try {
            inviteLayout = findViewById(R.id.layoutInvite);
            inviteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(XX_Profile_Activity.this, XX_ReferUser_Activity.class));
                }
            });

            findViewById(R.id.privacy_policy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(XX_Profile_Activity.this, XX_Web_Activity.class);
                        // The URL is read at tap time from homeData, not copied when the listener
                        // is set.
                        intent.putExtra("URL", homeData.getPrivacyPolicy());
                        intent.putExtra("Title", "Privacy Policy");
                        startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            walletLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(XX_Profile_Activity.this, XX_Wallet_Activity.class));
                }
            });

            findViewById(R.id.layoutFeedback).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(XX_Profile_Activity.this, XX_ContactSupport_Activity.class).putExtra("title", "Give Feedback"));
                }
            });

            findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        startActivity(new Intent(XX_Profile_Activity.this, XX_SignIn_Activity.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            deleteAccountLayout = findViewById(R.id.layoutDeleteAccount);
            deleteAccountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        XX_CommonMethods.deleteAccount(XX_Profile_Activity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            XX_SharedPrefs.getInstance().getBoolean("isLogin");
            // Logged in: show the account rows and dividers, and hide the login row.
            if (XX_SharedPrefs.getInstance().getBoolean("isLogin")) {
                logoutLayout.setVisibility(View.VISIBLE);
                walletLayout.setVisibility(View.VISIBLE);
                profileLayout.setVisibility(View.VISIBLE);
                inviteLayout.setVisibility(View.VISIBLE);
                logoutLayout.setVisibility(View.VISIBLE);
                divider1.setVisibility(View.VISIBLE);
                divider2.setVisibility(View.VISIBLE);
                divider3.setVisibility(View.VISIBLE);
                divider4.setVisibility(View.VISIBLE);

                loginLayout.setVisibility(View.GONE);

                // The delete row is shown only when the flag string is exactly "1". For example,
                // "0" or an empty value leaves its visibility as the layout set it.
                if (!XX_CommonMethods.isStringNullOrEmpty(homeData.getIsShowAccountDeleteOption()) && homeData.getIsShowAccountDeleteOption().equals("1")) {
                    deleteAccountLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Logged out: hide every account row, including delete, and show the login row
                // instead.
                walletLayout.setVisibility(View.GONE);
                inviteLayout.setVisibility(View.GONE);
                profileLayout.setVisibility(View.GONE);
                logoutLayout.setVisibility(View.GONE);
                deleteAccountLayout.setVisibility(View.GONE);

                divider1.setVisibility(View.GONE);
                divider2.setVisibility(View.GONE);
                divider3.setVisibility(View.GONE);
                divider4.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the model, takes the user details from it, shows the HTML note if there is one, then
     * fills in the email, full name and picture.
     */
    public final void bindProfile(XX_UserProfileModel userProfileModel) {
        userProfile = userProfileModel;
        // This line is outside the try, so a null argument throws to the caller.
        userDetails = userProfile.getUserDetails();
        try {
            // The note WebView is made visible only when the note text is non-empty. Otherwise it
            // keeps its layout visibility.
            if (this.userProfile != null && !XX_CommonMethods.isStringNullOrEmpty(this.userProfile.getHomeNote())) {
                try {
                    WebView webView = findViewById(R.id.webNote);
                    WebSettings settings = webView.getSettings();
                    // Set before loading, so any script in the note HTML runs.
                    settings.setJavaScriptEnabled(true);
                    webView.setVisibility(View.VISIBLE);
                    // The null base URL loads the note string itself as UTF-8 HTML, not a page
                    // from the network.
                    webView.loadDataWithBaseURL(null, this.userProfile.getHomeNote(), "text/html", "UTF-8", null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            emailText.setText(userDetails.getEmailId());
            // The parts are joined with one space, so "Ann" and "Lee" give "Ann Lee". A null part
            // prints as the text "null".
            nameText.setText(userDetails.getFirstName() + " " + userDetails.getLastName());
            if (userDetails.getProfileImage() != null) {
                // The image is loaded at a square of dim_80 pixels. When the image value is null,
                // nothing is loaded and the view keeps its current image.
                Glide.with(this).load(userDetails.getProfileImage()).override(getResources().getDimensionPixelSize(R.dimen.dim_80), getResources().getDimensionPixelSize(R.dimen.dim_80)).into(profileImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
