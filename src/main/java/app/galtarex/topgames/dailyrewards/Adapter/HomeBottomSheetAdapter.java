/*
 * Binds BottomGrid items into grid cells. Each cell holds a Lottie view, a GIF view and a static
 * image view, and only one of them is shown. onBindViewHolder picks the view from the item's image
 * string: ".json" goes to Lottie, ".gif" goes to Glide in the GIF view, and anything else goes to
 * Glide in the static view. A spinner covers the cell until the animation starts or Glide reports
 * success or failure. Taps go from the holder to ClickListener with the tapped layout position.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Model.BottomGrid;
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

public class HomeBottomSheetAdapter extends RecyclerView.Adapter {
    /**
     * Untyped list. Every element is cast to BottomGrid at bind time, so an element of any other
     * type throws ClassCastException.
     */
    public final List items;
    /**
     * Used as Glide's context, which ties the image requests to this activity's lifecycle.
     */
    public final Activity activity;
    public final ClickListener clickListener;

    /**
     * Called from MyViewHolder.onClick with the holder's layout position at the time of the tap.
     */
    public interface ClickListener {
        void onItemClick(int position);
    }

    public HomeBottomSheetAdapter(Activity adapterActivity, List adapterList, ClickListener listener) {
        this.items = adapterList;
        this.activity = adapterActivity;
        this.clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself; the
        // parent is passed only so the layout params resolve against it.
        View bottomGridView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.two_x_home_bottom_grid, parentView, false);
        return new MyViewHolder(bottomGridView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // Holders are recycled, so the spinner is turned back on at every bind. It is hidden only
        // once the animation starts or Glide delivers the drawable or fails to load it.
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        // With a null image none of the three views changes visibility. A recycled cell then keeps
        // the previous item's views, and the spinner stays shown.
        if (((BottomGrid) items.get(position)).getImage() != null) {
            // ".json" is tested first, so a string containing both ".json" and ".gif" is played as
            // Lottie. "promo.json" lands here, "spin.gif" in the next branch and "banner.png" in
            // the last.
            if (((BottomGrid) items.get(position)).getImage().contains(".json")) {
                // Each branch sets the visibility of all three views because a recycled holder may
                // have last shown a different kind of media.
                viewHolder.gifView.setVisibility(View.GONE);
                viewHolder.thumbnailView.setVisibility(View.GONE);
                viewHolder.lottieView.setVisibility(View.VISIBLE);
                XX_CommonMethods.setLottieAnimation(viewHolder.lottieView, ((BottomGrid) items.get(position)).getImage());
                // A repeat count of INFINITE makes the animation loop without end.
                viewHolder.lottieView.setRepeatCount(LottieDrawable.INFINITE);
                // The only use of this listener is to hide the spinner when playback starts; the
                // one a recycled holder got at its last bind is dropped first.
                viewHolder.lottieView.removeAllAnimatorListeners();
                viewHolder.lottieView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        if (viewHolder.progressBar != null) {
                            viewHolder.progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            } else if (((BottomGrid) items.get(position)).getImage().contains(".gif")) {
                viewHolder.gifView.setVisibility(View.VISIBLE);
                viewHolder.lottieView.setVisibility(View.GONE);
                viewHolder.thumbnailView.setVisibility(View.GONE);
                // Returning false from both callbacks lets Glide continue its default handling, so
                // the drawable is still set into gifView and a failure is handled as usual.
                Glide.with(activity).load(((BottomGrid) items.get(position)).getImage()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (viewHolder.progressBar != null) {
                            viewHolder.progressBar.setVisibility(View.GONE);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (viewHolder.progressBar != null) {
                            viewHolder.progressBar.setVisibility(View.GONE);
                        }
                        return false;
                    }
                }).into(viewHolder.gifView);
            } else {
                viewHolder.gifView.setVisibility(View.GONE);
                viewHolder.lottieView.setVisibility(View.GONE);
                viewHolder.thumbnailView.setVisibility(View.VISIBLE);
                // Same request as the GIF branch, but loaded into thumbnailView for static images.
                Glide.with(activity).load(((BottomGrid) items.get(position)).getImage()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (viewHolder.progressBar != null) {
                            viewHolder.progressBar.setVisibility(View.GONE);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (viewHolder.progressBar != null) {
                            viewHolder.progressBar.setVisibility(View.GONE);
                        }
                        return false;
                    }
                }).into(viewHolder.thumbnailView);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One cell per list element. The list is read directly, so after changing it the caller
        // has to notify the adapter for RecyclerView to pick up the change.
        return items.size();
    }

    /**
     * Non-static so that onClick can reach the adapter's clickListener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView thumbnailView;
        public final ProgressBar progressBar;
        public final LottieAnimationView lottieView;
        public final ImageView gifView;

        public MyViewHolder(View view) {
            super(view);
            thumbnailView = view.findViewById(R.id.ivBanner);
            progressBar = view.findViewById(R.id.probr);
            lottieView = view.findViewById(R.id.ivLottieView);
            gifView = view.findViewById(R.id.ivGIF);
            LinearLayout contentLayout = view.findViewById(R.id.layoutContent);
            LinearLayout cardLayout = view.findViewById(R.id.cardContent);
            // The whole cell is the tap target.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition is read at tap time, so it reflects where the cell currently sits
            // even if items moved after it was bound.
            clickListener.onItemClick(getLayoutPosition());
        }
    }
}
