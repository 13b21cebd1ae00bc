/*
 * Steps through paired heading and description strings by the page index. Continue increments page
 * and redraws. On the last page Continue is hidden and the start button shown. Start and Skip both
 * call accept, which sets the "isUserConsentAccepted" preference and opens sign-in in a cleared
 * task.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

/**
 * First-run pages. Accepting (Get Started or Skip) stores the user's consent and moves on to
 * sign-in; the splash skips this screen once consent is stored.
 */
public class XX_OnBoarding_Activity extends AppCompatActivity {

    /**
     * HEADINGS and DESCRIPTIONS are read with the same page index, so they must keep the same
     * length.
     */
    private static final int[] HEADINGS = {R.string.OnBoardingHeading_one, R.string.OnBoardingHeading_two, R.string.OnBoardingHeading_three};
    private static final int[] DESCRIPTIONS = {R.string.OnBoardingDesc_one, R.string.OnBoardingDesc_two, R.string.OnBoardingDesc_three};

    public int page = 0;
    public TextView titleText;
    public TextView descriptionText;
    public View continueButton;
    public View startButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        XX_CommonMethods.setupWindow(this);
        setContentView(R.layout.activity_xx_on_boarding);
        titleText = findViewById(R.id.tvTitle);
        descriptionText = findViewById(R.id.tvDescription);
        continueButton = findViewById(R.id.btnContinue);
        startButton = findViewById(R.id.btnLetsStart);
        showPage();
        continueButton.setOnClickListener(v -> {
            page++;
            showPage();
        });
        startButton.setOnClickListener(v -> accept());
        findViewById(R.id.btnSkip).setOnClickListener(v -> accept());
    }

    public final void showPage() {
        titleText.setText(HEADINGS[page]);
        descriptionText.setText(DESCRIPTIONS[page]);
        // With three headings page 2 is last: pages 0 and 1 show Continue, page 2 only the start
        // button, so Continue can never move page past 2.
        boolean last = page == HEADINGS.length - 1;
        continueButton.setVisibility(last ? View.GONE : View.VISIBLE);
        startButton.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    public final void accept() {
        XX_SharedPrefs.getInstance().putBoolean("isUserConsentAccepted", true);
        // NEW_TASK with CLEAR_TASK removes this screen and everything under it, so back from
        // sign-in cannot return here.
        startActivity(new Intent(this, XX_SignIn_Activity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
