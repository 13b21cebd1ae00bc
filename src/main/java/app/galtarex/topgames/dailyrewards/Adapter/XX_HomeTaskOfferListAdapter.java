/*
 * Binds task/offer items into RecyclerView rows, each with an icon or Lottie animation, a title, a
 * description, points and a wrapping set of colored tag chips. The constructor builds one Glide
 * RequestOptions (center crop plus rounded corners) that every icon load reuses.
 * onCreateViewHolder inflates a row, OfferHolder caches its views and forwards taps to the
 * ClickListener, and onBindViewHolder picks an image source, loads it, fills the texts and
 * rebuilds the chips. Binding is wrapped in try/catch, so an exception from a bad item prints a
 * stack trace instead of propagating out of onBindViewHolder.
 */
package app.galtarex.topgames.dailyrewards.Adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Model.XX_Home_Data_Item;
import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.valmenex.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class XX_HomeTaskOfferListAdapter extends RecyclerView.Adapter {
    /**
     * Raw List: elements are cast to XX_Home_Data_Item on every access during binding.
     */
    public final List items;
    public final Context context;
    public final ClickListener clickListener;
    /**
     * Built once so that every bind applies the same transform; the corner radius comes from
     * dim_5.
     */
    public final RequestOptions requestOptions;

    public XX_HomeTaskOfferListAdapter(List items, Context context, ClickListener clickListener) {
        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
        requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.dim_5)));

        XX_MainResponseModel responseModel = TextUtils.parseJsonPref("HomeData", new Gson(), XX_MainResponseModel.class);

    }


    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int holderPosition) {

        final OfferHolder offerHolder = (OfferHolder) holder;
        try {


            // Source priority is getJsonImage if non-empty, else getIcon, else null; e.g.
            // jsonImage "" and icon "a.png" gives "a.png".
            final String imgUrlLink;
            if (!XX_CommonMethods.isStringNullOrEmpty(((XX_Home_Data_Item) items.get(holderPosition)).getJsonImage())) {
                imgUrlLink = ((XX_Home_Data_Item) items.get(holderPosition)).getJsonImage();
            } else if (!XX_CommonMethods.isStringNullOrEmpty(((XX_Home_Data_Item) items.get(holderPosition)).getIcon())) {
                imgUrlLink = ((XX_Home_Data_Item) items.get(holderPosition)).getIcon();
            } else {
                imgUrlLink = null;
            }
            try {
                // With no source, the icon, Lottie view and spinner keep their recycled state.
                if (imgUrlLink != null) {
                    // A source containing ".json" goes to Lottie; anything else is loaded by Glide
                    // into icon.
                    if (!imgUrlLink.contains(".json")) {
                        offerHolder.icon.setVisibility(View.VISIBLE);
                        offerHolder.lottieView.setVisibility(View.GONE);
                        // override asks Glide for a dim_56 by dim_56 image, so the decoded size
                        // follows that dimension rather than the source size.
                        Glide.with(context).load(imgUrlLink).apply(requestOptions)
                                .override(context.getResources().getDimensionPixelSize(R.dimen.dim_56), context.getResources().getDimensionPixelSize(R.dimen.dim_56))
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public final boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                                        // Returning false keeps Glide's default error handling.
                                        offerHolder.progressBar.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public final boolean onResourceReady(@NonNull Drawable resource, Object model, Target<Drawable> target, @NonNull com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                        offerHolder.progressBar.setVisibility(View.GONE);
                                        // Returning false lets Glide set the drawable into icon
                                        // itself.
                                        return false;
                                    }
                                }).into(offerHolder.icon);
                    } else {
                        offerHolder.icon.setVisibility(View.GONE);
                        offerHolder.lottieView.setVisibility(View.VISIBLE);
                        XX_CommonMethods.setLottieAnimation(offerHolder.lottieView, imgUrlLink);
                        offerHolder.lottieView.setRepeatCount(LottieDrawable.INFINITE);
                        // For Lottie the spinner is hidden at once rather than after loading.
                        offerHolder.progressBar.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                // A failure while starting the image load returns from the whole bind, so the row
                // keeps the texts and chips of its previous item.
                return;
            }

            // Texts are set without null checks; each bind overwrites whatever the recycled holder
            // showed.
            offerHolder.name.setText(((XX_Home_Data_Item) this.items.get(holderPosition)).getTitle());
            offerHolder.description.setText(((XX_Home_Data_Item) this.items.get(holderPosition)).getDescription());
            offerHolder.pointsView.setText(((XX_Home_Data_Item) this.items.get(holderPosition)).getPoints());

            if (((XX_Home_Data_Item) this.items.get(holderPosition)).getTagList() != null && !((XX_Home_Data_Item) this.items.get(holderPosition)).getTagList().isEmpty()) {

                // Splits on commas with any whitespace around them, e.g. "New, Hot ,Easy" gives
                // [New, Hot, Easy]; String.split drops trailing empty strings, so a trailing comma
                // adds no empty chip.
                List<String> listTag = Arrays.asList(((XX_Home_Data_Item) this.items.get(holderPosition)).getTagList().split("\\s*,\\s*"));
                // recycled holders may still carry the chips of an earlier item
                offerHolder.tagsLayout.removeAllViews();
                for (int j = 0; j < listTag.size(); j++) {

                    Drawable background = ContextCompat.getDrawable(context, R.drawable.two_x_bg_task_tagd);
                    int[] androidColors = context.getResources().getIntArray(R.array.androidcolors);
                    // Each chip's color is a random pick from the androidcolors array, drawn again
                    // on every bind, so a row's chip colors change when it is rebound.
                    int randomColor = androidColors[new Random().nextInt(androidColors.length)];

                    // SRC_IN keeps the background's shape and alpha and fills it with the picked
                    // color.
                    background.setColorFilter(new PorterDuffColorFilter(randomColor, PorterDuff.Mode.SRC_IN));

                    // Gives each chip margins of dim_2 on the left, right and bottom and none on
                    // top.
                    ViewGroup.MarginLayoutParams chipParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    chipParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.dim_2), 0, context.getResources().getDimensionPixelSize(R.dimen.dim_2), context.getResources().getDimensionPixelSize(R.dimen.dim_2));

                    TextView tv = new TextView(context);
                    tv.setLayoutParams(chipParams);
                    tv.setText(listTag.get(j));
                    tv.setGravity(Gravity.CENTER);
                    tv.setPadding(context.getResources().getDimensionPixelSize(R.dimen.dim_5), context.getResources().getDimensionPixelSize(R.dimen.dim_2), context.getResources().getDimensionPixelSize(R.dimen.dim_5), context.getResources().getDimensionPixelSize(R.dimen.dim_2));

                    tv.setTextIsSelectable(false);
                    // The plain setTextSize(float) overload uses sp units.
                    tv.setTextSize(10);

                    tv.setIncludeFontPadding(false);
                    tv.setTypeface(tv.getTypeface(), Typeface.NORMAL);
                    tv.setTextColor(context.getColor(R.color.white));
                    tv.setBackground(background);
                    offerHolder.tagsLayout.addView(tv);

                }
                // The tag area is shown only when the tag string is non-null and non-empty.
                offerHolder.tagsLayout.setVisibility(View.VISIBLE);
            } else {
                offerHolder.tagsLayout.setVisibility(View.GONE);
            }


        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View itemView = LayoutInflater.from(context).inflate(R.layout.two_x_item_home_task_offer_list, parent, false);

        return new OfferHolder(itemView);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public interface ClickListener {
        void onItemClick(int holderPosition);
    }

    /**
     * Non-static inner class so that onClick can reach the adapter's clickListener.
     */
    public class OfferHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final LottieAnimationView lottieView;
        public final TextView name;
        public final FlexboxLayout tagsLayout;
        public final TextView description;
        public final ImageView icon;
        public final TextView pointsView;
        public final ProgressBar progressBar;

        public OfferHolder(@NonNull View itemView) {
            super(itemView);
            lottieView = itemView.findViewById(R.id.ivLottie);
            name = itemView.findViewById(R.id.tvName);
            tagsLayout = itemView.findViewById(R.id.layoutTags);
            description = itemView.findViewById(R.id.tvDescription);
            icon = itemView.findViewById(R.id.ivIcon);
            pointsView = itemView.findViewById(R.id.tvPoints);
            progressBar = itemView.findViewById(R.id.probr);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // Reports the laid-out position, which can lag the adapter position during pending
            // updates; clickListener must be non-null or a tap throws.
            clickListener.onItemClick(getLayoutPosition());
        }
    }
}
