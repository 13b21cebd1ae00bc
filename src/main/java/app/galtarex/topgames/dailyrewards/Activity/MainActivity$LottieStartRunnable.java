/*
 * Captures a single Lottie view at construction and touches it only inside run(). Because run()
 * changes view state, it must execute on the UI thread.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Shows the Lottie view and then starts it.
 */
class MainActivity$LottieStartRunnable implements Runnable {

    final LottieAnimationView lottieView;

    MainActivity$LottieStartRunnable(LottieAnimationView view) {

        lottieView = view;
    }

    public final void run() {

        lottieView.setVisibility(View.VISIBLE);
        lottieView.playAnimation();
    }
}
