/*
 * Binds a list of XX_IconListItem rows, each with an icon, a title and an optional blinking
 * effect, and reports taps through ClickListener by layout position. An icon containing ".json"
 * plays as a looping Lottie animation. Any other icon the helper does not flag is loaded by Glide
 * at dim_54 by dim_54 pixels, and the progress bar is hidden whether the load succeeds or fails. A
 * row whose getIsBlink returns "1" pulses its whole view with an alpha animation, and other rows
 * have any running animation cleared.
 */
package app.galtarex.topgames.dailyrewards.Adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Activity.XX_GiveAway_Activity;
import app.galtarex.topgames.dailyrewards.Model.XX_IconListItem;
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

public class XX_GiveAwaySocial_Adapter extends RecyclerView.Adapter {
    public final List items;
    public final XX_GiveAwaySocial_Adapter.ClickListener clickListener;
    public final Activity activity;

    /**
     * The constructor accepts only XX_GiveAway_Activity but stores it as a plain Activity, which
     * is used for Glide and for dimension lookups.
     */
    public XX_GiveAwaySocial_Adapter(XX_GiveAway_Activity activity, List items, XX_GiveAwaySocial_Adapter.ClickListener clickListener) {
        this.clickListener = clickListener;
        this.activity = activity;
        this.items = items;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.two_x_item_giveaway_app_icons, parent, false);

        return new XX_GiveAwaySocial_Adapter.ViewHolder(itemView);


    }

    public interface ClickListener {
        void onItemClick(int idx);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView iconView;
        public final TextView titleView;
        public final ProgressBar progressBar;
        public final LottieAnimationView lottieIcon;

        public ViewHolder(View view) {
            super(view);
            lottieIcon = view.findViewById(R.id.ivLottie);
            iconView = view.findViewById(R.id.ivIcon);
            progressBar = view.findViewById(R.id.probr);
            titleView = view.findViewById(R.id.txtTitleStory);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            clickListener.onItemClick(getLayoutPosition());
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        XX_GiveAwaySocial_Adapter.ViewHolder iconHolder = (XX_GiveAwaySocial_Adapter.ViewHolder) holder;
        // The spinner is shown at the start of each bind; each icon branch below hides it in its
        // own time.
        iconHolder.progressBar.setVisibility(View.VISIBLE);
        if (!XX_CommonMethods.isStringNullOrEmpty(((XX_IconListItem) items.get(position)).getIcon())) {
            // This is a substring test, so any icon string containing ".json" anywhere goes to the
            // Lottie view instead of Glide.
            if (((XX_IconListItem) items.get(position)).getIcon().contains(".json")) {
                iconHolder.iconView.setVisibility(View.GONE);
                iconHolder.lottieIcon.setVisibility(View.VISIBLE);

                XX_CommonMethods.setLottieAnimation(iconHolder.lottieIcon, ((XX_IconListItem) items.get(position)).getIcon());
                // A repeat count of INFINITE makes the animation loop forever.
                iconHolder.lottieIcon.setRepeatCount(LottieDrawable.INFINITE);
                // On the Lottie path the spinner is hidden at once, not after the animation loads.
                iconHolder.progressBar.setVisibility(View.GONE);
            } else {
                iconHolder.iconView.setVisibility(View.VISIBLE);
                iconHolder.lottieIcon.setVisibility(View.GONE);

                // The dim_54 dimension is read twice, for width and height, so Glide is asked for
                // a square of that many pixels whatever the source size.
                Glide.with(activity).load(((XX_IconListItem) items.get(position)).getIcon()).override(activity.getResources().getDimensionPixelSize(R.dimen.dim_54), activity.getResources().getDimensionPixelSize(R.dimen.dim_54)).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure.
                        iconHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false here lets Glide set the drawable into iconView after the
                        // spinner is hidden.
                        iconHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(iconHolder.iconView);
            }
        } else {
            // When there is no icon, all three views are hidden, but the title and blink handling
            // below still run.
            iconHolder.progressBar.setVisibility(View.GONE);
            iconHolder.iconView.setVisibility(View.GONE);
            iconHolder.lottieIcon.setVisibility(View.GONE);
        }

        String title = ((XX_IconListItem) items.get(position)).getTitle();
        // The title is set on every path, including rows without an icon.
        iconHolder.titleView.setText(title);
        // The animation is cleared on every bind so a recycled row that blinked for an earlier
        // item stops unless this item also blinks.
        iconHolder.itemView.clearAnimation();
        // The null check comes first, so a missing flag means no blink instead of a
        // NullPointerException; only the exact string "1" turns blinking on.
        if (((XX_IconListItem) items.get(position)).getIsBlink() != null && ((XX_IconListItem) items.get(position)).getIsBlink().equals("1")) {
            // The alpha animation fades from 0.3 to full opacity over 500 ms, then reverses
            // without end, on the whole row.
            Animation anim = new AlphaAnimation(0.3F, 1.0F);
            anim.setDuration(500L);
            // A 20 ms delay comes before the first fade begins.
            anim.setStartOffset(20L);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            iconHolder.itemView.startAnimation(anim);
        }
    }

    @Override
    public int getItemCount() {

        return items.size();

    }
}
