/*
 * Binds XX_Home_Data_Item objects to offer rows that show one image: a Lottie animation when the
 * chosen URL contains ".json", otherwise a picture loaded with Glide. jsonImage is preferred over
 * image, and a progress bar shown at the start of each bind is hidden once the Lottie view is set
 * up or the Glide image is ready. When an item has neither URL, the row's icon, animation and
 * progress views are all hidden. Row taps go to the ClickListener with the row's layout position.
 */
package app.galtarex.topgames.dailyrewards.Adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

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

public class XX_HomeOfferAdapter extends RecyclerView.Adapter {
    public final ClickListener listener;
    public final Activity activity;
    public final List items;

    public XX_HomeOfferAdapter(Activity activity, List items, ClickListener listener) {
        this.listener = listener;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.earn_item_home_offer, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        String url = null;
        ViewHolder holder = (ViewHolder) viewHolder;
        // Shown at the start of every bind so a recycled row shows loading again until its new
        // image is in place.
        holder.progressBar.setVisibility(View.VISIBLE);
        List list = this.items;
        // Empty strings count as missing: jsonImage "" with image "b.png" picks "b.png".
        if (!XX_CommonMethods.isStringNullOrEmpty(((XX_Home_Data_Item) list.get(pos)).getJsonImage())) {
            url = ((XX_Home_Data_Item) list.get(pos)).getJsonImage();
        } else if (!XX_CommonMethods.isStringNullOrEmpty(((XX_Home_Data_Item) list.get(pos)).getImage())) {
            url = ((XX_Home_Data_Item) list.get(pos)).getImage();
        }
        View progress = holder.progressBar;
        ImageView iv = holder.icon;
        LottieAnimationView lottieView = holder.lottieView;
        if (url != null) {
            // A substring test anywhere in the URL, so "x.json?v=2" also takes the Lottie path.
            if (url.contains(".json")) {
                iv.setVisibility(View.GONE);
                lottieView.setVisibility(View.VISIBLE);
                XX_CommonMethods.setLottieAnimation(lottieView, url);
                lottieView.setRepeatCount(LottieDrawable.INFINITE);
                progress.setVisibility(View.GONE);
                // Returning here skips the Glide path and the final hide-all step below.
                return;
            }
            iv.setVisibility(View.VISIBLE);
            lottieView.setVisibility(View.GONE);
            // No size override is given, so Glide sizes the picture from the ImageView's own
            // bounds.
            Glide.with(this.activity).load(url).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Failure returns false without touching the progress bar, so it stays visible
                    // for a failed load.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(iv);
            return;
        }
        // Reached only when both URLs are null or empty; hiding all three views leaves the row
        // with no image and no spinner.
        iv.setVisibility(View.GONE);
        lottieView.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public interface ClickListener {
        void onItemClick(int i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final LottieAnimationView lottieView;
        public final ImageView icon;
        public final ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            lottieView = itemView.findViewById(R.id.ivLottie);
            icon = itemView.findViewById(R.id.ivIcon);
            progressBar = itemView.findViewById(R.id.progressBar);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Layout position, which can briefly differ from the adapter position after a data
            // change before the next layout pass.
            XX_HomeOfferAdapter.this.listener.onItemClick(getLayoutPosition());
        }
    }
}
