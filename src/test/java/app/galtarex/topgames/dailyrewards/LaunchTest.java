package app.galtarex.topgames.dailyrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.widget.EditText;

import app.galtarex.topgames.dailyrewards.Activity.MainActivity;
import app.galtarex.topgames.dailyrewards.Activity.XX_OnBoarding_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_SignIn_Activity;
import app.galtarex.topgames.dailyrewards.Activity.XX_SplashScreen_Activity;
import app.galtarex.topgames.dailyrewards.Api.XX_ApiClient;
import app.galtarex.topgames.dailyrewards.Utils.XX_Cipher;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.valmenex.ValmeNex;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Jobs 1 and 2: the launch, the onboarding. */
public class LaunchTest extends AppTest {

    @Test
    public void replyDecryptCutsOnlyTheTrailingZeroPadding() throws Exception {
        Cipher aes = Cipher.getInstance("AES/CBC/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(ValmeNex.getInstance().getKey().getBytes(), "AES"), new IvParameterSpec(ValmeNex.getInstance().getMIV().getBytes()));
        byte[] reply = aes.doFinal(Arrays.copyOf("a\u0000b".getBytes(), 16));
        assertEquals("a\u0000b", new String(new XX_Cipher().decrypt(XX_Cipher.bytesToHex(reply))));
    }

    @Test
    public void firstLaunchReadsReferrerShowsOnboardingThenSignIn() {
        installPlayStore("utm_source=app_referral&utm_content=FRIEND42");
        int served = backend.requestCount("getHomeData");
        XX_OnBoarding_Activity onBoarding = launch(XX_OnBoarding_Activity.class);
        assertEquals(served + 1, backend.requestCount("getHomeData"));
        assertTrue(prefs().getString("HomeData").contains("homeDataList"));
        assertEquals("FRIEND42", prefs().getString("ReferData"));
        assertEquals(1, prefs().getInt("totalOpen"));
        assertEquals(1, prefs().getInt("todayOpen"));
        onBoarding.findViewById(R.id.btnContinue).performClick();
        onBoarding.findViewById(R.id.btnContinue).performClick();
        onBoarding.findViewById(R.id.btnLetsStart).performClick();
        assertTrue(prefs().getBoolean("isUserConsentAccepted"));
        XX_SignIn_Activity signIn = follow(XX_SignIn_Activity.class);
        assertEquals("FRIEND42", ((EditText) signIn.findViewById(R.id.etReferralCode)).getText().toString());

        launch(XX_SignIn_Activity.class);
        assertEquals(served + 2, backend.requestCount("getHomeData"));
        assertEquals(1, prefs().getInt("totalOpen"));
        assertEquals(2, prefs().getInt("todayOpen"));
    }

    @Test
    public void referrerOfAnotherSourceOrMalformedIsIgnored() {
        installPlayStore("utm_source=google-play&utm_content=FRIEND42");
        launch(XX_OnBoarding_Activity.class);
        assertEquals("", prefs().getString("ReferData"));

        prefs().putBoolean("isReferralChecked", false);
        installPlayStore("FRIEND42");
        launch(XX_OnBoarding_Activity.class);
        assertEquals("", prefs().getString("ReferData"));
    }

    @Test
    public void aNewDayRestartsTodaysOpens() {
        prefs().putString("appOpenDate", "01-01-2000");
        prefs().setInt("todayOpen", 7);
        prefs().setInt("totalOpen", 3);
        launch(XX_OnBoarding_Activity.class);
        assertEquals(1, prefs().getInt("todayOpen"));
        assertEquals(4, prefs().getInt("totalOpen"));
    }

    @Test
    public void signedInOrSkippedLaunchGoesHomeAndAnEndedSessionToSignIn() {
        signIn("launch@example.com", "");
        launch(MainActivity.class);

        prefs().putString("userToken", "ended-session");
        launch(XX_SignIn_Activity.class);
        assertFalse(prefs().getBoolean("isLogin"));

        prefs().putBoolean("isSkippedLogin", true);
        launch(MainActivity.class);
    }

    @Test
    public void anUnreachableServerShowsItsMessageAndTheLaunchStops() {
        System.setProperty("dailyrewards.backend.url", "http://localhost:1/");
        XX_ApiClient.retrofit = null;
        start(XX_SplashScreen_Activity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("check your internet connection"));
        assertNull(nextScreen());
    }

    @Test
    public void anErrorReplyShowsTheFailureMessageAndTheLaunchStops() {
        backend.failNext("getHomeData", 500);
        XX_SplashScreen_Activity splash = start(XX_SplashScreen_Activity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("check your internet connection"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(splash.isFinishing());
        assertNull(nextScreen());
    }

    /** The Play Store with its install-referrer service, answering with this referrer. */
    private static void installPlayStore(String referrer) {
        String store = "com.android.vending";
        ComponentName name = new ComponentName(store, "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo info = new PackageInfo();
        info.packageName = store;
        info.versionCode = 80837300;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = store;
        ServiceInfo service = new ServiceInfo();
        service.packageName = store;
        service.name = name.getClassName();
        service.applicationInfo = info.applicationInfo;
        info.services = new ServiceInfo[] {service};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        IGetInstallReferrerService.Stub binder = new IGetInstallReferrerService.Stub() {
            {
                attachInterface(this, IGetInstallReferrerService.class.getName());
            }

            @Override
            public Bundle c(Bundle request) {
                Bundle answer = new Bundle();
                answer.putString("install_referrer", referrer);
                return answer;
            }
        };
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(name), name, binder);
    }
}
