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
 * Link over the terms words. It mirrors PrivacyPolicySpan but reads getTermsConditionUrl and uses
 * the app_terms title.
 */
class XX_SignIn_Activity$TermsSpan extends ClickableSpan
{
    @Override
    public void onClick(@NonNull View widget)
    {
        String url;
        try {
            Intent browserIntent = new Intent(activity, XX_Web_Activity.class);

            // Same cache as the privacy link: a missing or unparsable "HomeData" is caught, and
            // nothing opens.
            XX_MainResponseModel mModel = new Gson().fromJson(XX_SharedPrefs.getInstance().getString("HomeData"), XX_MainResponseModel.class);
            url = (mModel.getTermsConditionUrl());


            browserIntent.putExtra("URL", url);
            browserIntent.putExtra("Title",  activity.getResources().getString(R.string.app_terms));
            browserIntent.putExtra("Source", "UserConsent");
            activity.startActivity(browserIntent);
        } catch (Exception e2) {
            e2.getMessage();
            e2.printStackTrace();
        }

    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds)
    {
        super.updateDrawState(ds);
        // Same styling as the privacy link keeps both links looking alike.
        ds.setColor(activity.getResources().getColor(R.color.yellow));
        ds.setUnderlineText(true);
    }

    public XX_SignIn_Activity$TermsSpan(XX_SignIn_Activity this$0) {
        this.activity = this$0;
    }
    public final XX_SignIn_Activity activity;
}
