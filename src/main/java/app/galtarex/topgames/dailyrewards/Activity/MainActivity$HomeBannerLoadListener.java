/*
 * Glide request listener that hides the given progress bar once the image resource is ready.
 */
package app.galtarex.topgames.dailyrewards.Activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class MainActivity$HomeBannerLoadListener implements RequestListener<Drawable> {

    final ProgressBar progressBar;

    MainActivity$HomeBannerLoadListener(ProgressBar progressBar) {

        this.progressBar = progressBar;
    }

    /**
     * Returning false lets Glide run its own failure handling on the target. The progress bar is
     * left visible here.
     */
    public final boolean onLoadFailed(GlideException glideException, Object obj, Target<Drawable> target, boolean z) {

        return false;
    }

    public final boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {

        progressBar.setVisibility(View.GONE);
        // False means Glide still sets the drawable on the target; true would tell Glide this
        // listener had already handled it.
        return false;
    }
}
