/*
 * Binds home-feed items into a RecyclerView row, showing each item's picture as a Lottie
 * animation, a GIF or a static image, with an optional label. onCreateViewHolder picks one of two
 * row layouts by isGridLayout, ViewHolder looks up the child views once, and onBindViewHolder
 * fills them for each position by branching on the same flag. Row taps pass through the holder's
 * onClick to the ClickListener given at construction. The list passed to the constructor is stored
 * as is, so its current size decides the row count at each getItemCount call.
 */
package app.galtarex.topgames.dailyrewards.Adapter;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Model.XX_Home_Data_Item;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class XX_HomeSingleSliderAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Raw List: each element is cast to XX_Home_Data_Item at bind time, so an element of any other
     * type throws ClassCastException in onBindViewHolder.
     */
    public final List items;
    /**
     * onCreateViewHolder and onBindViewHolder must read the same value, so that the views being
     * bound match the layout that was inflated.
     */
    public final boolean isGridLayout;
    public final ClickListener clickListener;

    public XX_HomeSingleSliderAdapter(Activity activity, List items, ClickListener clickListener) {
        this.activity = activity;
        this.items = items;
        // With false, rows inflate two_x_row_home_single_slider and binding goes through
        // loadImageOrAnimation and getLable.
        this.isGridLayout = false;
        this.clickListener = clickListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder sliderHolder = (ViewHolder) holder;
        // The spinner is shown at the start of every bind because a recycled holder may have
        // hidden it for an earlier item; the load callbacks below hide it again.
        sliderHolder.progressBar.setVisibility(View.VISIBLE);
        if (isGridLayout) {
            // A null icon skips all image handling, leaving the three image views and the spinner
            // as the recycled holder last had them.
            if (((XX_Home_Data_Item) items.get(position)).getIcon() != null) {
                // The renderer is chosen by substring, not by extension: a string containing
                // ".json" goes to Lottie, else one containing ".gif" goes to gifView, else banner;
                // e.g. "x.json.gif" matches ".json" first and plays as Lottie.
                if (((XX_Home_Data_Item) items.get(position)).getIcon().contains(".json")) {
                    sliderHolder.gifView.setVisibility(View.GONE);
                    sliderHolder.banner.setVisibility(View.GONE);
                    sliderHolder.lottieView.setVisibility(View.VISIBLE);
                    XX_CommonMethods.setLottieAnimation(sliderHolder.lottieView, ((XX_Home_Data_Item) items.get(position)).getIcon());
                    sliderHolder.lottieView.setRepeatCount(LottieDrawable.INFINITE);
                    // The spinner is hidden when playback starts, not when the file is fetched.
                    sliderHolder.lottieView.addAnimatorListener(new Animator.AnimatorListener() {

                        public final void onAnimationCancel(@NonNull Animator animation) {
                        }

                        public final void onAnimationRepeat(@NonNull Animator animation) {
                        }

                        @Override
                        public final void onAnimationStart(@NonNull Animator animation) {
                            if (sliderHolder.progressBar != null) {
                                sliderHolder.progressBar.setVisibility(View.GONE);
                            }
                        }

                        public final void onAnimationEnd(@NonNull Animator animation) {
                        }
                    });
                } else if (((XX_Home_Data_Item) items.get(position)).getIcon().contains(".gif")) {
                    sliderHolder.gifView.setVisibility(View.VISIBLE);
                    sliderHolder.lottieView.setVisibility(View.GONE);
                    sliderHolder.banner.setVisibility(View.GONE);
                    Glide.with(activity).load(((XX_Home_Data_Item) items.get(position)).getIcon())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public final boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false lets Glide apply its own error handling; the
                                    // spinner is left as it is.
                                    return false;
                                }

                                @Override
                                public final boolean onResourceReady(@NonNull Drawable resource, Object model, Target<Drawable> target, @NonNull com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                    if (sliderHolder.progressBar != null) {
                                        sliderHolder.progressBar.setVisibility(View.GONE);
                                    }
                                    // Returning false lets Glide put the drawable into the target
                                    // itself after the spinner is hidden.
                                    return false;
                                }
                            })
                            .into(sliderHolder.gifView);
                } else {
                    sliderHolder.gifView.setVisibility(View.GONE);
                    sliderHolder.lottieView.setVisibility(View.GONE);
                    sliderHolder.banner.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(((XX_Home_Data_Item) items.get(position)).getIcon())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public final boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public final boolean onResourceReady(@NonNull Drawable resource, Object model, Target<Drawable> target, @NonNull com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                    if (sliderHolder.progressBar != null) {
                                        sliderHolder.progressBar.setVisibility(View.GONE);
                                    }
                                    return false;
                                }
                            })
                            .into(sliderHolder.banner);
                }
            }

            // Label and points are shown only when they are non-null and non-empty, and are hidden
            // otherwise, so a recycled row does not keep the previous item's text.
            if (((XX_Home_Data_Item) items.get(position)).getTitle() != null && ((XX_Home_Data_Item) items.get(position)).getTitle().length() > 0) {
                sliderHolder.label.setVisibility(View.VISIBLE);
                sliderHolder.label.setText(((XX_Home_Data_Item) items.get(position)).getTitle());
            } else {
                sliderHolder.label.setVisibility(View.GONE);
            }
            if (((XX_Home_Data_Item) items.get(position)).getPoints() != null && ((XX_Home_Data_Item) items.get(position)).getPoints().length() > 0) {
                sliderHolder.points.setVisibility(View.VISIBLE);
                sliderHolder.points.setText(((XX_Home_Data_Item) items.get(position)).getPoints());
            } else {
                sliderHolder.points.setVisibility(View.GONE);
            }
        } else {
            // The slider path reads getJsonImage and getImage instead of getIcon, and passes all
            // three image views plus the spinner to XX_CommonMethods.loadImageOrAnimation.
            XX_CommonMethods.loadImageOrAnimation(this.activity, ((XX_Home_Data_Item) this.items.get(position)).getJsonImage(), ((XX_Home_Data_Item) this.items.get(position)).getImage(), sliderHolder.lottieView, sliderHolder.banner, sliderHolder.gifView, sliderHolder.progressBar);

            // The slider row shows getLable rather than getTitle and does not touch the points
            // view.
            if (((XX_Home_Data_Item) items.get(position)).getLable() != null && ((XX_Home_Data_Item) items.get(position)).getLable().length() > 0) {
                sliderHolder.label.setVisibility(View.VISIBLE);
                sliderHolder.label.setText(((XX_Home_Data_Item) items.get(position)).getLable());
            } else {
                sliderHolder.label.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        if (isGridLayout) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.two_x_row_home_two_grid, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.two_x_row_home_single_slider, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Receives the position of the tapped row; it is called on every row click.
     */
    public interface ClickListener {
        void onItemClick(int position);
    }

    /**
     * Non-static inner class so that onClick can reach the adapter's clickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ProgressBar progressBar;
        public final ImageView banner, gifView;
        public final LottieAnimationView lottieView;
        public final TextView label, points;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.ivBanner);
            progressBar = itemView.findViewById(R.id.progressBar);
            lottieView = itemView.findViewById(R.id.ivLottieView);
            label = itemView.findViewById(R.id.txtLable);
            points = itemView.findViewById(R.id.txtPoints);
            gifView = itemView.findViewById(R.id.ivGIF);
            RelativeLayout relStory = itemView.findViewById(R.id.relStory);
            LinearLayout layoutContent = itemView.findViewById(R.id.layoutContent);
            CardView cardContent = itemView.findViewById(R.id.cardContent);

            // The whole row is the click target.
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // getLayoutPosition gives the position as currently laid out, which can differ from
            // the adapter position while updates are pending; clickListener must be non-null or a
            // tap throws.
            clickListener.onItemClick(getLayoutPosition());
        }
    }
}
