/*
 * Shows withdrawal options in a RecyclerView: each element is an XX_WithdrawType, and one whose
 * type is null becomes a native ad slot instead of a tappable card. getItemViewType picks the row
 * kind and onCreateViewHolder inflates the matching layout. onBindViewHolder fills only card rows,
 * choosing between a Glide image and a Lottie animation from the background string. Taps on a card
 * go back through ClickListener with the row's position.
 */
package app.galtarex.topgames.dailyrewards.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Activity.XX_WithdrawTypes_Activity;
import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
import app.galtarex.topgames.dailyrewards.Model.XX_WithdrawType;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.valmenex.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class XX_WithdrawType_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied. Every element must be an XX_WithdrawType, because
     * getItemViewType and onBindViewHolder cast each one.
     */
    public final List items;
    public final ClickListener clickListener;
    /**
     * The hosting activity, used as the Glide request context so image loads follow that
     * activity's lifecycle.
     */
    public final Context context;

    public XX_WithdrawType_Adapter(ArrayList items, XX_WithdrawTypes_Activity withdrawTypesActivity, ClickListener clickListener) {
        this.items = items;
        this.context = withdrawTypesActivity;
        this.clickListener = clickListener;
        XX_MainResponseModel homeData = TextUtils.parseJsonPref("HomeData",new Gson(),XX_MainResponseModel.class);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // getItemViewType yields only 0 for a card and 2 for an ad slot, so these are the two
        // layouts this adapter creates.
        if (viewType == 0) {
            View v =
                    LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.two_x_item_withdraw_types, viewGroup, false);
            return new TypeHolder(v);
        } else if (viewType == 2) {
            View v =
                    LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.two_x_inflate_native, viewGroup, false);
            return new AdHolder(v);
        } else
            return null;

    }

    @Override
    public int getItemViewType(int position) {
        // Items without a type are shown as native ad slots
        if (((XX_WithdrawType) items.get(position)).getType() == null)
            return 2;
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {

            // Ad slots (type 2) get no binding here; their holder only wraps the inflated
            // native-ad layout.
            if (getItemViewType(position) == 0) {
                TypeHolder typeHolder = (TypeHolder) holder;

                // A null or empty background stops binding early, so a recycled holder keeps
                // whatever image, animation or progress bar state it showed before.
                if (XX_CommonMethods.isStringNullOrEmpty(((XX_WithdrawType) items.get(position)).getBackground()))
                    return;

                // The suffix decides the renderer: "promo.json" goes to the Lottie branch, while
                // any other string is loaded as a bitmap by Glide.
                if (!((XX_WithdrawType) items.get(position)).getBackground().endsWith(".json")) {
                    typeHolder.banner.setVisibility(View.VISIBLE);
                    typeHolder.lottieView
                            .setVisibility(View.GONE);

                    // The progress bar is hidden when the bitmap arrives or the load fails;
                    // returning false lets Glide run its default failure handling.
                    Glide.with(context)
                            .asBitmap()
                            .load(((XX_WithdrawType) items.get(position)).getBackground())
                            .listener(new RequestListener<Bitmap>() {

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                    typeHolder.progressBar.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                    typeHolder.progressBar.setVisibility(View.GONE);
                                    return false;
                                }
                            }).into(typeHolder.banner);

                } else {
                    typeHolder.banner
                            .setVisibility(View.GONE);
                    typeHolder.lottieView
                            .setVisibility(View.VISIBLE);

                    // The background string is handed over as the animation source and the
                    // infinite repeat keeps it looping. No load progress is tracked here, so the
                    // spinner is hidden at once.
                    XX_CommonMethods.setLottieAnimation(typeHolder.lottieView, ((XX_WithdrawType) items.get(position)).getBackground());
                    typeHolder.lottieView.setRepeatCount(LottieDrawable.INFINITE);
                    typeHolder.progressBar.setVisibility(View.GONE);

                }

            }
        } catch (Exception e) {
            // Any failure during binding, such as a ClassCastException from an element of another
            // type, is logged and that row is left as it was.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts ad slots and cards alike, since both live in the same list.
        return items.size();
    }

    /**
     * Implemented by the caller to react to a tapped card; pos indexes the same list as items,
     * with ad slots included.
     */
    public interface ClickListener {
        void onItemClick(int pos);
    }


    public class AdHolder extends RecyclerView.ViewHolder {
        public AdHolder(View v) {
            super(v);
            FrameLayout adLayout = v.findViewById(R.id.adLayoutLovinMain);
            CardView cardView = v.findViewById(R.id.cardNativeMain);

        }
    }


    /**
     * Card row holder; it registers itself as the click handler for the whole row view.
     */
    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView banner;
        public final ProgressBar progressBar;
        public final LottieAnimationView smallIconAnimation;
        public final LottieAnimationView lottieView;

        public TypeHolder(View v) {
            super(v);
            TextView tvTitle, tvDescription;
            ImageView ivSmallIcon;
            progressBar = v.findViewById(R.id.progressBar);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvDescription = v.findViewById(R.id.tvDescription);
            ivSmallIcon = v.findViewById(R.id.ivSmallIcon);
            smallIconAnimation = v.findViewById(R.id.ltSmallIcon);
            banner = v.findViewById(R.id.ivBanner);
            lottieView = v.findViewById(R.id.ivLottieView);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The row's current laid-out position is passed as-is to the listener.
            clickListener.onItemClick(getLayoutPosition());
        }
    }
}
