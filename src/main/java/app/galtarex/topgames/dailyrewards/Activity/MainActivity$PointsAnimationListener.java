/*
 * Animator listener tied to a text view, a message and a Lottie view. When the animation starts,
 * it runs XX_CommonMethods.animatePoints on the text view with the stored message; when it ends,
 * it hides the Lottie view.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import com.airbnb.lottie.LottieAnimationView;

class MainActivity$PointsAnimationListener extends AnimatorListenerAdapter {

    final TextView textView;

    final String message;

    final LottieAnimationView lottieView;

    MainActivity$PointsAnimationListener(TextView view, String message, LottieAnimationView animation) {

        textView = view;
        this.message = message;
        lottieView = animation;
    }

    public final void onAnimationEnd(Animator animator) {

        super.onAnimationEnd(animator);
        // Hidden with GONE, so the finished animation takes no layout space.
        lottieView.setVisibility(View.GONE);
    }

    /**
     * Only this two-argument start overload triggers the points animation; the one-argument
     * overload below just calls super.
     */
    public final void onAnimationStart(Animator animator, boolean z) {

        super.onAnimationStart(animator, z);
        XX_CommonMethods.animatePoints(textView, message);
    }

    public final void onAnimationStart(Animator animator) {

        super.onAnimationStart(animator);
    }
}
