package app.galtarex.topgames.dailyrewards.Activity;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Shows the Lottie view (0 is View.VISIBLE) and then starts it.
 */
class MainActivity$14 implements Runnable {

    final LottieAnimationView lottieView;

    MainActivity$14(LottieAnimationView view) {

        lottieView = view;
    }

    public final void run() {

        lottieView.setVisibility(0);
        lottieView.playAnimation();
    }
}
