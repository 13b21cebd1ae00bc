package app.galtarex.topgames.dailyrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.galtarex.topgames.dailyrewards.Activity.MainActivity;
import app.galtarex.topgames.dailyrewards.Activity.XX_OnBoarding_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_SignIn_Activity;

import org.junit.Test;

/** Jobs 1 and 2: the launch, the onboarding. */
public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchShowsOnboardingThenSignIn() {
        int served = backend.requestCount("getHomeData");
        XX_OnBoarding_Activity onBoarding = launch(XX_OnBoarding_Activity.class);
        assertEquals(served + 1, backend.requestCount("getHomeData"));
        assertTrue(prefs().getString("HomeData").contains("homeDataList"));
        assertEquals(1, prefs().getInt("totalOpen"));
        onBoarding.findViewById(R.id.btnContinue).performClick();
        onBoarding.findViewById(R.id.btnContinue).performClick();
        onBoarding.findViewById(R.id.btnLetsStart).performClick();
        assertTrue(prefs().getBoolean("isUserConsentAccepted"));
        follow(XX_SignIn_Activity.class);
    }

    @Test
    public void signInOpensHome() {
        MainActivity home = signIn("launch@example.com", "");
        assertTrue(prefs().getBoolean("isLogin"));
        assertTrue(texts(home.getWindow().getDecorView()).size() > 0);
    }
}
