package app.galtarex.topgames.dailyrewards.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.galtarex.topgames.dailyrewards.Model.XX_Request_Model;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.valmenex.TextUtils;

import java.util.Objects;

/**
 * Login screen. Sign-in is only offered once the terms checkbox is ticked, and the tick persists
 * across launches.
 */
public class XX_SignIn_Activity extends AppCompatActivity {

    public GoogleSignInClient googleSignInClient;
    public FirebaseAuth firebaseAuth;
    public XX_Request_Model requestModel;

    public static final int NONE = 0;

    public TextView termsText;
    public CheckBox agreeCheckBox;
    public EditText referralCode;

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
        // Restores the last tick state so the user does not have to agree again on every launch.
        agreeCheckBox.setChecked(XX_SharedPrefs.getInstance().getBoolean("CHECKED"));

        agreeCheckBox.setOnCheckedChangeListener(new XX_SignIn_Activity$AgreeCheckListener());


        XX_SignIn_Activity$PrivacyPolicySpan clickableSpanPrivacyPolicy = new XX_SignIn_Activity$PrivacyPolicySpan(this);
        XX_SignIn_Activity$TermsSpan clickableSpanTerms = new XX_SignIn_Activity$TermsSpan(this);
            // These offsets must fall inside i_agree_terms in every locale. setSpan throws if an
            // end exceeds the text length, and a wrong offset underlines the wrong words.
            spannableString.setSpan(clickableSpanPrivacyPolicy, 6, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpanTerms, 25, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            termsText.setText(spannableString);
            // Without LinkMovementMethod the spans are drawn but taps never reach their onClick.
            termsText.setMovementMethod(LinkMovementMethod.getInstance());


        referralCode = findViewById(R.id.etReferralCode);

        // Add TextWatcher to apply letter spacing
        referralCode.addTextChangedListener(new XX_SignIn_Activity$ReferralWatcher(this));

        // Prefills a referral code kept from earlier, so the user does not retype it.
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

        // Signing out first makes each attempt start from a fresh Firebase session.
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseAuth.signOut();
        requestModel = new XX_Request_Model();
        GoogleSignInOptions.Builder gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().requestIdToken(getString(R.string.default_web_client_id));
        GoogleSignInOptions googleSignInOptions = gso.build();
        googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);
        // Both Google login and skip are gated on the same checkbox and show the same error
        // snackbar.
        findViewById(R.id.layoutLogin).setOnClickListener(v -> {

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
                // This flag lets onBackPressed leave without exiting the process.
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
     * Registered as a field initializer, so registration happens before the activity reaches
     * STARTED, as the result API requires.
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
                        // A cancelled or failed chooser makes getResult throw ApiException, which
                        // lands in the catch below.
                        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
                        try {
                            GoogleSignInAccount account2 = task.getResult(ApiException.class);
                            AuthCredential firebaseCredential = GoogleAuthProvider.getCredential(account2.getIdToken(), null);
                            firebaseAuth.signInWithCredential(firebaseCredential).addOnCompleteListener(XX_SignIn_Activity.this, new XX_SignIn_Activity$SignInCompleteListener(XX_SignIn_Activity.this));
                            // The loader is dismissed by SignInCompleteListener on both success
                            // and failure.
                            XX_CommonMethods.showProgressLoader(XX_SignIn_Activity.this);
                        } catch (Exception e) {
                            e.toString();
                            e.printStackTrace();
                            XX_CommonMethods.dismissProgressLoader();
                            // Signing out of both Firebase and the Google client makes the next
                            // attempt show the account chooser again.
                            FirebaseAuth.getInstance().signOut();
                            googleSignInClient.signOut();
                        }
                    }
                });

}
