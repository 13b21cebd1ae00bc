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
 * Hides the icon progress bar once Glide delivers the image.
 */
class XX_WithdrawTypeList_Activity$4 implements RequestListener<Drawable> {
    public final ProgressBar probrBanner;

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide run its normal failure handling. The progress bar stays
        // visible on failure.
        return false;
    }

    public XX_WithdrawTypeList_Activity$4(ProgressBar progressBar) {
        this.probrBanner = progressBar;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.probrBanner.setVisibility(View.GONE);
        // Returning false lets Glide still set the image on the target.
        return false;
    }
}
