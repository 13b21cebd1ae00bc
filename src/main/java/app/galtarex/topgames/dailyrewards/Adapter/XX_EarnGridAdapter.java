/*
 * Binds grid tiles from XX_Home_Data_Item objects, picking one image source per tile and drawing
 * it either as a Lottie animation or as a Glide-loaded image. getJsonImage wins over getImage; a
 * source containing ".json" goes to XX_CommonMethods.setLottieAnimation, any other goes to Glide,
 * and a tile with neither has all three views hidden. Every bind sets the visibility of the icon,
 * the Lottie view and the progress bar, so recycled holders do not keep the previous tile's state.
 * Taps report the layout position to ClickListener.
 */
package app.galtarex.topgames.dailyrewards.Adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Model.XX_Home_Data_Item;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class XX_EarnGridAdapter extends RecyclerView.Adapter {

    public final List items;
    public final XX_EarnGridAdapter.ClickListener clickListener;
    /**
     * Glide requests are bound to this activity's lifecycle through Glide.with.
     */
    public final Activity activity;

    /**
     * The list is stored as given, and each element is cast to XX_Home_Data_Item while binding.
     */
    public XX_EarnGridAdapter(Activity activity, List items, XX_EarnGridAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
        this.activity = activity;
        this.items = items;
    }

    public interface ClickListener {
        void onItemClick(int idx);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.two_x_row_earn_grid, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView iconView;
        public final ProgressBar progressBar;
        public final LottieAnimationView lottieIcon;

        public ViewHolder(View view) {
            super(view);
            lottieIcon = view.findViewById(R.id.ivLottie);
            iconView = view.findViewById(R.id.ivIcon);
            progressBar = view.findViewById(R.id.progressBar);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the position in the current layout, which can lag behind the adapter position
            // while updates are pending.
            clickListener.onItemClick(getLayoutPosition());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        XX_EarnGridAdapter.ViewHolder tileHolder = (XX_EarnGridAdapter.ViewHolder) holder;
        // The progress bar is shown first, and each branch below decides when to hide it.
        tileHolder.progressBar.setVisibility(View.VISIBLE);
        String imgURL = null;
        // Example: if the helper flags jsonImage but not image "a.png", imgURL becomes "a.png" and
        // the Glide path runs; an unflagged jsonImage "b.json" is used whatever image holds.
        if (!XX_CommonMethods.isStringNullOrEmpty(((XX_Home_Data_Item) items.get(position)).getJsonImage())) {
            imgURL = ((XX_Home_Data_Item) items.get(position)).getJsonImage();
        } else if (!XX_CommonMethods.isStringNullOrEmpty(((XX_Home_Data_Item) items.get(position)).getImage())) {
            imgURL = ((XX_Home_Data_Item) items.get(position)).getImage();
        }

        if (imgURL != null) {
            // This is a substring test, so a source such as "x/anim.json?v=2" also takes the
            // Lottie path.
            if (imgURL.contains(".json")) {
                tileHolder.iconView.setVisibility(View.GONE);
                tileHolder.lottieIcon.setVisibility(View.VISIBLE);

                XX_CommonMethods.setLottieAnimation(tileHolder.lottieIcon, imgURL);
                // A repeat count of INFINITE makes the animation loop forever.
                tileHolder.lottieIcon.setRepeatCount(LottieDrawable.INFINITE);
                // The Lottie path hides the progress bar right after handing off the source,
                // without waiting for the animation to load.
                tileHolder.progressBar.setVisibility(View.GONE);
            } else {
                tileHolder.iconView.setVisibility(View.VISIBLE);
                tileHolder.lottieIcon.setVisibility(View.GONE);

                // Both callbacks return false, so Glide still delivers the drawable or the error
                // to iconView itself; the ready callback also hides the progress bar.
                Glide.with(activity).load(imgURL).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        tileHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(tileHolder.iconView);
            }
        } else {
            // With no usable source, the tile shows nothing, including the spinner.
            tileHolder.iconView.setVisibility(View.GONE);
            tileHolder.lottieIcon.setVisibility(View.GONE);
            tileHolder.progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
