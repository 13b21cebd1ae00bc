package app.galtarex.topgames.dailyrewards.Activity;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Shows the Lottie view (0 is View.VISIBLE) and then starts it.
 */
class MainActivity$LottieStartRunnable implements Runnable {

    final LottieAnimationView lottieView;

    MainActivity$LottieStartRunnable(LottieAnimationView view) {

        lottieView = view;
    }

    public final void run() {

        lottieView.setVisibility(0);
        lottieView.playAnimation();
    }
}
