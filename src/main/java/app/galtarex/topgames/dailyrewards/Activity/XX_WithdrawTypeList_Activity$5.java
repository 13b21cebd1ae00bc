package app.galtarex.topgames.dailyrewards.Activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the exit-dialog banner progress bar once its image loads.
 */
class XX_WithdrawTypeList_Activity$5 implements RequestListener<Drawable> {
    public final ProgressBar probrBanner;


    public XX_WithdrawTypeList_Activity$5(ProgressBar progressBar) {
        this.probrBanner = progressBar;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // On failure it returns false without hiding the bar, so the spinner keeps showing.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false after hiding keeps Glide setting the drawable itself.
        this.probrBanner.setVisibility(View.GONE);
        return false;
    }
}
