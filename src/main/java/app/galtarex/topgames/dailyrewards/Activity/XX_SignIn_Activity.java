/*
 * Shows a sign-in screen where the user must tick a consent checkbox before either signing in with
 * a Google account or skipping sign-in. A Google result comes back through signInLauncher, which
 * exchanges the account's ID token for a Firebase credential. SignInCompleteListener then copies
 * the Firebase user's email, photo and name, plus the typed referral code, into the shared
 * requestModel and hands it to XX_SignIn_Async. Two clickable spans open privacy and terms pages
 * in XX_Web_Activity, using URLs parsed from the stored "HomeData" JSON. The checkbox state and a
 * referral code are kept in XX_SharedPrefs between visits.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.galtarex.topgames.dailyrewards.Async.XX_SignIn_Async;
import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
import app.galtarex.topgames.dailyrewards.Model.XX_Request_Model;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.gson.Gson;
import com.valmenex.TextUtils;

import java.util.Objects;

/**
 * Fields are public so the static nested helpers, which each hold a reference to this activity,
 * can reach the Google client, Firebase auth, request model and referral field.
 */
public class XX_SignIn_Activity extends AppCompatActivity {

    public GoogleSignInClient googleSignInClient;
    public FirebaseAuth firebaseAuth;
    /**
     * Created fresh in each onCreate, filled by SignInCompleteListener and then passed to
     * XX_SignIn_Async.
     */
    public XX_Request_Model requestModel;

    public static final int NONE = 0;

    public TextView termsText;
    public CheckBox agreeCheckBox;
    public EditText referralCode;

    /**
     * Runs the default back handling first, then ends the whole process when
     * TextUtils.hasStoredValue reports neither "isLogin" nor "isSkippedLogin".
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!TextUtils.hasStoredValue("isLogin") && !TextUtils.hasStoredValue("isSkippedLogin"))
            System.exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Locks the screen to portrait and colours the status and navigation bars; the
        // light-navigation flag gives dark navigation icons over the white bar.
        Window window = getWindow();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.splash1));
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setContentView(R.layout.activity_xx_sign_in);


        termsText = findViewById(R.id.clickable);
        agreeCheckBox = findViewById(R.id.cbAgree);
        String sourceString = getString(R.string.i_agree_terms);
        SpannableString spannableString = new SpannableString(sourceString);
        // Restores the saved consent state before the listener is attached in the next step, so
        // this restore does not write the same value back to prefs.
        agreeCheckBox.setChecked(XX_SharedPrefs.getInstance().getBoolean("CHECKED"));

        agreeCheckBox.setOnCheckedChangeListener(new AgreeCheckListener());


        PrivacyPolicySpan clickableSpanPrivacyPolicy = new PrivacyPolicySpan(this);
        TermsSpan clickableSpanTerms = new TermsSpan(this);
            // The offsets are character positions in the i_agree_terms string, end exclusive: 6 to
            // 19 link the privacy policy and 25 to 42 the terms. If the string's wording changes
            // they must change too, or the links cover the wrong words, and setSpan throws if the
            // text becomes shorter than 43 characters.
            spannableString.setSpan(clickableSpanPrivacyPolicy, 6, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpanTerms, 25, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            termsText.setText(spannableString);
            // Without LinkMovementMethod, taps on the TextView are not routed to the
            // ClickableSpans.
            termsText.setMovementMethod(LinkMovementMethod.getInstance());


        referralCode = findViewById(R.id.etReferralCode);

        // Add TextWatcher to apply letter spacing
        referralCode.addTextChangedListener(new ReferralWatcher(this));

        // Pre-fills the field with a stored referral code when "ReferData" is non-empty; a failure
        // while setting the text is only printed.
        if(!XX_SharedPrefs.getInstance().getString("ReferData").isEmpty() && XX_SharedPrefs.getInstance().getString("ReferData").length() > 0)
        {
            try
            {
                referralCode.setText(XX_SharedPrefs.getInstance().getString("ReferData"));
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        firebaseAuth = FirebaseAuth.getInstance();
        // Clears any Firebase session left from an earlier visit, so every attempt on this screen
        // starts signed out.
        firebaseAuth.signOut();
        requestModel = new XX_Request_Model();
        // Requesting an ID token for the web client ID is what lets the returned Google account be
        // turned into a Firebase credential later.
        GoogleSignInOptions.Builder gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().requestIdToken(getString(R.string.default_web_client_id));
        GoogleSignInOptions googleSignInOptions = gso.build();
        googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);
        findViewById(R.id.layoutLogin).setOnClickListener(v -> {

                // Sign-in proceeds only with consent given; otherwise a snackbar shows the
                // agreeTermsError message.
                if(agreeCheckBox.isChecked())
                {
                    signInLauncher.launch(new Intent(googleSignInClient.getSignInIntent()));
                }
                else
                {
                    String shortMessage = getString(R.string.agreeTermsError);
                    XX_CommonMethods.showSnackBar(shortMessage, XX_SignIn_Activity.this);
                }

        });

        findViewById(R.id.btnSkip).setOnClickListener(v -> {
            if (agreeCheckBox.isChecked())
            {
                // Records the skip so onBackPressed no longer exits the process once this flag is
                // stored.
                XX_SharedPrefs.getInstance().putBoolean("isSkippedLogin", true);
                startActivity(new Intent(XX_SignIn_Activity.this, MainActivity.class));
                finish();
            } else
            {
                String shortMessage = getString(R.string.agreeTermsError);
                XX_CommonMethods.showSnackBar(shortMessage, XX_SignIn_Activity.this);
            }
        });

    }

    /**
     * Registered as a field initializer, so registration happens while the activity is
     * constructed, before it starts, as the Activity Result API requires.
     */
    public final ActivityResultLauncher<Intent> signInLauncher =
            registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>()
                {
                    @Override
                    public void onActivityResult(ActivityResult result)
                    {
                        Objects.toString(result);
                        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
                        try {
                            // getResult throws ApiException when the Google sign-in failed or was
                            // cancelled; the catch below handles that like any other error.
                            GoogleSignInAccount googleAccount = task.getResult(ApiException.class);
                            // Only the ID token is used; the access token argument is null.
                            AuthCredential firebaseCredential = GoogleAuthProvider.getCredential(googleAccount.getIdToken(), null);
                            // Binding the listener to the activity lets Play Services drop it when
                            // the activity stops.
                            firebaseAuth.signInWithCredential(firebaseCredential).addOnCompleteListener(XX_SignIn_Activity.this, new SignInCompleteListener(XX_SignIn_Activity.this));
                            // The loader is shown after the Firebase request starts and is
                            // dismissed in SignInCompleteListener on both success and failure.
                            XX_CommonMethods.showProgressLoader(XX_SignIn_Activity.this);
                        } catch (Exception e) {
                            e.toString();
                            e.printStackTrace();
                            // On any error the loader is closed and both Firebase and the Google
                            // client are signed out, so the next tap starts a fresh sign-in.
                            XX_CommonMethods.dismissProgressLoader();
                            FirebaseAuth.getInstance().signOut();
                            googleSignInClient.signOut();
                        }
                    }
                });

    /**
     * Persists every consent change under "CHECKED", which onCreate reads back on the next visit.
     */
    static class AgreeCheckListener implements CompoundButton.OnCheckedChangeListener
    {
        public AgreeCheckListener() {
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            XX_SharedPrefs.getInstance().putBoolean("CHECKED", isChecked);
        }
    }

    /**
     * Clickable privacy-policy link that opens XX_Web_Activity with the URL taken from the stored
     * home data.
     */
    static class PrivacyPolicySpan extends ClickableSpan
    {

        @Override
        public void onClick(@NonNull View view)
        {
            try
            {
                Intent intent = new Intent(activity, XX_Web_Activity.class);
                // Parses the stored "HomeData" JSON on every click; any failure while parsing or
                // launching is caught and printed, and the link then does nothing.
                XX_MainResponseModel mModel = new Gson().fromJson(XX_SharedPrefs.getInstance().getString("HomeData"), XX_MainResponseModel.class);
                String url = (mModel.getPrivacyPolicy());

                intent.putExtra("URL", url);
                intent.putExtra("Title", activity.getResources().getString(R.string.privacy_policy));
                // XX_Web_Activity receives the page through the "URL", "Title" and "Source"
                // extras.
                intent.putExtra("Source", "UserConsent");
                activity.startActivity(intent);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds)
        {
            super.updateDrawState(ds);
            // Draws the link yellow and underlined in place of the default link colour.
            ds.setColor(activity.getResources().getColor(R.color.yellow));
            ds.setUnderlineText(true);
        }

        public PrivacyPolicySpan(XX_SignIn_Activity signInActivity) {
            this.activity = signInActivity;
        }
        public final XX_SignIn_Activity activity;
    }

    /**
     * Same flow as PrivacyPolicySpan, but with the terms URL from the home data and the app_terms
     * title.
     */
    static class TermsSpan extends ClickableSpan
    {
        @Override
        public void onClick(@NonNull View widget)
        {
            String url;
            try {
                Intent browserIntent = new Intent(activity, XX_Web_Activity.class);

                XX_MainResponseModel mModel = new Gson().fromJson(XX_SharedPrefs.getInstance().getString("HomeData"), XX_MainResponseModel.class);
                url = (mModel.getTermsConditionUrl());


                browserIntent.putExtra("URL", url);
                browserIntent.putExtra("Title",  activity.getResources().getString(R.string.app_terms));
                browserIntent.putExtra("Source", "UserConsent");
                activity.startActivity(browserIntent);
            } catch (Exception e) {
                e.getMessage();
                e.printStackTrace();
            }

        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds)
        {
            super.updateDrawState(ds);
            ds.setColor(activity.getResources().getColor(R.color.yellow));
            ds.setUnderlineText(true);
        }

        public TermsSpan(XX_SignIn_Activity signInActivity) {
            this.activity = signInActivity;
        }
        public final XX_SignIn_Activity activity;
    }

    /**
     * Adjusts the referral field's letter spacing after each edit by posting SpacingTask to the
     * field's message queue.
     */
    static class ReferralWatcher implements TextWatcher
    {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            // Runs after the pending edit has been applied
            activity.referralCode.post(new SpacingTask(this));
        }

        public ReferralWatcher(XX_SignIn_Activity signInActivity) {
            this.activity = signInActivity;
        }
        public final XX_SignIn_Activity activity;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {
        }

        /**
         * Reads the field through watcher.activity when it runs, so it sees the text as it is
         * after the edit.
         */
        static class SpacingTask implements Runnable
        {
            @Override
            public final void run()
            {
                // Letter spacing only while the field holds text
                EditText referralCode = watcher.activity.referralCode;
                // For example, "AB12" gets spacing of 0.2 em, and clearing the field back to empty
                // resets it to 0.
                referralCode.setLetterSpacing(referralCode.getText().toString().length() > 0 ? 0.2f : 0f);
            }

            public SpacingTask(ReferralWatcher listener)
            {
                watcher = listener;
            }
            public final ReferralWatcher watcher;
        }
    }

    /**
     * Handles the outcome of the Firebase credential sign-in and, on success, builds and submits
     * the sign-in request.
     */
    static class SignInCompleteListener implements OnCompleteListener<AuthResult>
    {

        @Override
        public void onComplete(@NonNull Task<AuthResult> task)
        {
            try {
                task.isSuccessful();
                task.toString();
                if (task.isSuccessful()) {
                    // The user is read before signing out, because getCurrentUser returns null
                    // after signOut; the local reference stays usable.
                    FirebaseUser user = activity.firebaseAuth.getCurrentUser();
                    FirebaseAuth.getInstance().signOut();
                    activity.googleSignInClient.signOut();
                    user.getEmail();
                    if (user.getEmail() != null)
                        activity.requestModel.setEmailId(user.getEmail());
                    if (user.getPhotoUrl() != null)
                        activity.requestModel.setProfileImage(user.getPhotoUrl().toString().trim().replace("96", "256"));

                    // Splits on runs of whitespace and keeps only the first two words. "Ada King
                    // Lovelace" gives first name "Ada" and last name "King"; a single word "Ada"
                    // gives "Ada" and an empty last name.
                    if (user.getDisplayName().trim().contains(" ")) {
                        String[] arr = user.getDisplayName().trim().split("\\s+");
                        activity.requestModel.setFirstName(arr[0]);
                        activity.requestModel.setLastName(arr[1]);
                    } else {
                        activity.requestModel.setFirstName(user.getDisplayName());
                        activity.requestModel.setLastName("");
                    }
                    XX_CommonMethods.dismissProgressLoader();
                    activity.requestModel.setCaptchaToken("");
                    // Uses the referral text as it stands when Firebase completes, not when the
                    // login button was tapped.
                    activity.requestModel.setReferralCode(activity.referralCode.getText().toString());
                    activity.requestModel.toString();
                    // The request is handed over only through the XX_SignIn_Async constructor;
                    // nothing else here uses the instance.
                    new XX_SignIn_Async(activity, activity.requestModel);
                } else {
                    // On a failed Firebase sign-in the loader is closed and both sessions are
                    // cleared, as in the launcher's error path.
                    Objects.toString(task.getException());
                    XX_CommonMethods.dismissProgressLoader();
                    FirebaseAuth.getInstance().signOut();
                    activity.googleSignInClient.signOut();
                }
            } catch (Exception e) {
                // Any exception in this block is caught and printed, and in that case no request
                // is built or sent.
                e.printStackTrace();
                e.getMessage();
            }
        }

        public SignInCompleteListener(XX_SignIn_Activity signInActivity) {
            this.activity = signInActivity;
        }
        public final XX_SignIn_Activity activity;
    }
}
