package app.galtarex.topgames.dailyrewards.Activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.google.gson.Gson;

/**
 * Link over the privacy policy words. It opens the in-app web screen with the URL taken from the
 * cached "HomeData" JSON.
 */
class XX_SignIn_Activity$PrivacyPolicySpan extends ClickableSpan
{

    @Override
    public void onClick(@NonNull View view)
    {
        try
        {
            Intent intent = new Intent(activity, XX_Web_Activity.class);
            // If "HomeData" is empty or does not parse, mModel can be null. The catch absorbs
            // that, and the tap then does nothing.
            XX_MainResponseModel mModel = new Gson().fromJson(XX_SharedPrefs.getInstance().getString("HomeData"), XX_MainResponseModel.class);
            String url = (mModel.getPrivacyPolicy());

            intent.putExtra("URL", url);
            intent.putExtra("Title", activity.getResources().getString(R.string.privacy_policy));
            // "Source" tells XX_Web_Activity the page was opened from the consent text.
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
        // Yellow and underlined, so the link stands out from the surrounding sentence.
        ds.setColor(activity.getResources().getColor(R.color.yellow));
        ds.setUnderlineText(true);
    }

    public XX_SignIn_Activity$PrivacyPolicySpan(XX_SignIn_Activity this$0) {
        this.activity = this$0;
    }
    public final XX_SignIn_Activity activity;
}
