package app.galtarex.topgames.dailyrewards.Activity;

import androidx.annotation.NonNull;

import app.galtarex.topgames.dailyrewards.Async.XX_SignIn_Async;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Objects;

/**
 * Handles the Firebase credential sign-in result. On success it fills requestModel from the Google
 * profile and starts the sign-in request.
 */
class XX_SignIn_Activity$SignInCompleteListener implements OnCompleteListener<AuthResult>
{

    @Override
    public void onComplete(@NonNull Task<AuthResult> task)
    {
        try {
            task.isSuccessful();
            task.toString();
            if (task.isSuccessful()) {
                // The user is read before both sign-outs below. The local reference keeps the
                // profile fields after signing out.
                FirebaseUser user = activity.firebaseAuth.getCurrentUser();
                FirebaseAuth.getInstance().signOut();
                activity.googleSignInClient.signOut();
                user.getEmail();
                if (user.getEmail() != null)
                    activity.requestModel.setEmailId(user.getEmail());
                if (user.getPhotoUrl() != null)
                    activity.requestModel.setProfileImage(user.getPhotoUrl().toString().trim().replace("96", "256"));

                // Example: "Ann Lee" gives first name "Ann" and last name "Lee". Only the first
                // two words are kept. A single word gives an empty last name.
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
                activity.requestModel.setReferralCode(activity.referralCode.getText().toString());
                activity.requestModel.toString();
                // Constructing XX_SignIn_Async is what sends the request. The instance is not
                // kept.
                new XX_SignIn_Async(activity, activity.requestModel);
            } else {
                Objects.toString(task.getException());
                XX_CommonMethods.dismissProgressLoader();
                // On failure both sessions are cleared, so a retry starts with the account
                // chooser.
                FirebaseAuth.getInstance().signOut();
                activity.googleSignInClient.signOut();
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    public XX_SignIn_Activity$SignInCompleteListener(XX_SignIn_Activity this$0) {
        this.activity = this$0;
    }
    public final XX_SignIn_Activity activity;
}
