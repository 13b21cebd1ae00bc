/*
 * Fills RecyclerView rows from a list of task offers, each row showing either a normal offer
 * layout or a full banner, with images drawn as Lottie animations when the address contains
 * ".json" and loaded through Glide otherwise. Every row inflates the same layout, TaskHolder looks
 * up its views once, and onBindViewHolder sets text, visibility, colour filters and tag chips from
 * the item at that position. Taps on a row's main frame reach the ClickListener given to the
 * constructor as a position. The list passed in is kept as the same object, so caller and adapter
 * share it.
 */
package app.galtarex.topgames.dailyrewards.Adapter;

import android.content.Context;
import android.graphics.Color;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
import app.galtarex.topgames.dailyrewards.Model.XX_TaskOffer;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valmenex.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XX_TaskOfferList_Adapter extends RecyclerView.Adapter {
    /**
     * Same list object the caller passed in; getItemCount reads its size and binding reads it by
     * position, so changes made by the caller show up here.
     */
    public final List<XX_TaskOffer> items;
    public final Context context;
    /**
     * Called from TaskHolder.onClick on every tap, so it must not be null or the tap throws.
     */
    public final ClickListener listener;

    public XX_TaskOfferList_Adapter(
            ArrayList<XX_TaskOffer> taskOffers,
            Context _context,
            ClickListener listener) {
        RequestOptions requestOptions = new RequestOptions();
        items = taskOffers;
        context = _context;
        this.listener = listener;
        XX_MainResponseModel homeData = TextUtils.parseJsonPref("HomeData", new Gson(), XX_MainResponseModel.class);

        requestOptions = requestOptions.transform(new CenterCrop(), new RoundedCorners(_context.getResources().getDimensionPixelSize(R.dimen.dim_5)));
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false lets the layout's own size params apply while
        // RecyclerView does the attaching.
        View v = LayoutInflater.from(context).inflate(R.layout.two_x_item_tasks, parent, false);
        return new TaskHolder(v);

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i) {
        TaskHolder holder = (TaskHolder) viewholder;
        // Everything below sits in one try. An exception anywhere, such as a colour string
        // Color.parseColor cannot read, ends binding for this row, so later fields keep what the
        // recycled holder showed before.
        try {
            // With no icon the icon, Lottie and progress views keep whatever a recycled row left
            // in them.
            if (items.get(i).getIcon() != null) {

                // Match is anywhere in the string, so an address such as "x.json?v=2" also goes to
                // Lottie.
                if (items.get(i).getIcon().contains(".json")){

                    holder.ivIcon.setVisibility(View.GONE);
                    holder.ivLottie.setVisibility(View.VISIBLE);
                    XX_CommonMethods.setLottieAnimation(holder.ivLottie, items.get(i).getIcon());
                    // Loops the animation forever once it has been set.
                    holder.ivLottie.setRepeatCount(LottieDrawable.INFINITE);
                    // Lottie gets no load listener here, so the progress bar is hidden straight
                    // away.
                    holder.probr.setVisibility(View.GONE);

                }else{

                    holder.ivIcon.setVisibility(View.VISIBLE);
                    holder.ivLottie.setVisibility(View.GONE);

                    // override decodes the icon at a dim_54 square in pixels instead of its full
                    // size.
                    Glide.with(context)
                            .load(items.get(i).getIcon())
                            .override(context.getResources().getDimensionPixelSize(R.dimen.dim_54), context.getResources().getDimensionPixelSize(R.dimen.dim_54))

                            .listener(new RequestListener<Drawable>() {
                                // Hides the progress bar on failure too; returning false leaves
                                // Glide's own failure handling in place.
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    holder.probr.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Returning false lets Glide still put the resource into the
                                    // target.
                                    holder.probr.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .into(holder.ivIcon);


                }
            }

            if (items.get(i).getTitle() != null) {
                // A null title leaves the text a recycled row last showed.
                holder.tvTitle.setText(items.get(i).getTitle());
            }

            if (items.get(i).getDescription() != null) {
                holder.tvDescription.setText(items.get(i).getDescription());
                // Selecting the view is what lets a marquee ellipsize scroll, if the layout sets
                // one.
                holder.tvDescription.setSelected(true);
            }

            // Only the exact string "1" shows the banner layout in place of the normal row. Any
            // other value, or none, shows the normal row.
            if (!"1".equals(items.get(i).getIsShowBanner())) {
                holder.layoutParent.setVisibility(View.VISIBLE);
                holder.layoutBanner.setVisibility(View.GONE);

            } else {
                holder.layoutParent.setVisibility(View.GONE);
                holder.layoutBanner.setVisibility(View.VISIBLE);

                // No null check here: a banner item without a display image throws, which the
                // catch below absorbs, leaving the rest of the row unbound.
                if (items.get(i).getDisplayImage().contains(".json")){

                    holder.bannerImage.setVisibility(View.GONE);
                    holder.bannerLottie.setVisibility(View.VISIBLE);
                    XX_CommonMethods.setLottieAnimation(holder.bannerLottie, items.get(i).getDisplayImage());
                    holder.bannerLottie.setRepeatCount(LottieDrawable.INFINITE);
                    // Same progress bar the normal row uses, hidden because Lottie needs no wait
                    // indicator.
                    holder.probr.setVisibility(View.GONE);

                }else{

                    holder.bannerImage.setVisibility(View.VISIBLE);
                    holder.bannerLottie.setVisibility(View.GONE);

                    // Unlike the icon, no override, so Glide sizes the banner from the target
                    // view.
                    Glide.with(context)
                            .load(items.get(i).getDisplayImage())

                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Either outcome ends the wait, so both callbacks hide the bar
                                    // and return false.
                                    holder.probr.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    holder.probr.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .into(holder.bannerImage);


                }
            }


            // matches needs the whole string to be "0", so "00" or "0.0" still shows the points
            // block. No points hides it too.
            if (items.get(i).getPoints() == null || items.get(i).getPoints().matches("0")) {
                holder.layoutPoints.setVisibility(View.GONE);
            } else {
                // Any points text other than exactly "0", such as "25", shows the block with that
                // text.
                holder.layoutPoints.setVisibility(View.VISIBLE);

                if (items.get(i).getPoints() != null) {
                    holder.tvPoints.setText(items.get(i).getPoints());
                }
            }


            // Only a non-empty value equal to "1" marks a share task.
            if (!XX_CommonMethods.isStringNullOrEmpty(items.get(i).getIsShareTask()) && items.get(i).getIsShareTask().equals("1")) {
                holder.layoutReferTaskPoints.setVisibility(View.VISIBLE);
                // Points are joined as text, so "50" shows as "50 / Offer Referral".
                holder.tvReferTaskPoints.setText(items.get(i).getShareTaskPoint() + " / Offer Referral");
            } else {
                holder.layoutReferTaskPoints.setVisibility(View.GONE);
            }


            // A white background in any letter case, such as "#FFFFFF", counts as no background
            // and falls through to the button colour.
            if (!XX_CommonMethods.isStringNullOrEmpty(items.get(i).getBgColor()) && !items.get(i).getBgColor().equalsIgnoreCase("#ffffff")) {
                // SRC_IN keeps the drawable's shape and replaces its colours with this one.
                holder.cardView.getBackground().setColorFilter(new PorterDuffColorFilter(Color.parseColor(items.get(i).getBgColor()), PorterDuff.Mode.SRC_IN));
            } else if (!XX_CommonMethods.isStringNullOrEmpty(items.get(i).getBtnColor())) {
                // the button colour with an alpha byte prefixed
                holder.cardView.getBackground().setColorFilter(new PorterDuffColorFilter(Color.parseColor(items.get(i).getBtnColor().replace("#", "#0D")), PorterDuff.Mode.SRC_IN));
                // This call comes after the one above on the same background, so the filter left in
                // place is the "#1A" one. For "#336699" that is "#1A336699".
                holder.cardView.getBackground().setColorFilter(new PorterDuffColorFilter(Color.parseColor(items.get(i).getBtnColor().replace("#", "#1A")), PorterDuff.Mode.SRC_IN));

            } else {
                // Clearing the filter stops a recycled row from keeping an earlier item's tint.
                holder.cardView.getBackground().setColorFilter(null);
            }

            if (null != items.get(i).getBtnColor() && items.get(i).getBtnColor().length() > 0) {
                // The points block takes the button colour at full strength, while the card above
                // gets it faded by the "#1A" alpha prefix.
                holder.layoutPoints.getBackground().setColorFilter(new PorterDuffColorFilter(Color.parseColor(items.get(i).getBtnColor()), PorterDuff.Mode.SRC_IN));
                ContextCompat.getDrawable(context, R.drawable.ic_btn_rounded_corner).setColorFilter(new PorterDuffColorFilter(Color.parseColor(items.get(i).getBtnColor()), PorterDuff.Mode.SRC_IN));
                ContextCompat.getDrawable(context, R.drawable.ic_btn_gradient_rounded_corner_rect_new1).setColorFilter(new PorterDuffColorFilter(Color.parseColor(items.get(i).getBtnColor().replace("#", "#0D")), PorterDuff.Mode.SRC_IN));
            } else {
                // Reset for recycled rows, as with the card background.
                holder.layoutPoints.getBackground().setColorFilter(null);
            }

            if (null != items.get(i).getTagList() && !items.get(i).getTagList().isEmpty()) {
                // recycled holders may still carry the tags of an earlier item
                holder.layoutTags.removeAllViews();
                // The pattern swallows spaces around commas, so "New , Hot,Top" gives "New", "Hot"
                // and "Top".
                List<String> list = Arrays.asList(items.get(i).getTagList().split("\\s*,\\s*"));
                for (int j = 0; j < list.size(); j++) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Right and bottom margins space the chips apart as they wrap in the flex
                    // layout.
                    params.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.dim_10), context.getResources().getDimensionPixelSize(R.dimen.dim_5));
                    TextView tagView = new TextView(context);
                    tagView.setLayoutParams(params);
                    tagView.setText(list.get(j));
                    tagView.setGravity(Gravity.CENTER);
                    tagView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.dim_8), context.getResources().getDimensionPixelSize(R.dimen.dim_5), context.getResources().getDimensionPixelSize(R.dimen.dim_8), context.getResources().getDimensionPixelSize(R.dimen.dim_5));
                    tagView.setTextIsSelectable(false);
                    // The plain float overload takes scaled pixels, so this is 10sp.
                    tagView.setTextSize(10);
                    tagView.setIncludeFontPadding(false);
                    // Keeps the current typeface and only adds bold.
                    tagView.setTypeface(tagView.getTypeface(), Typeface.BOLD);
                    tagView.setTextColor(context.getColor(R.color.white));
                    tagView.setBackgroundResource(R.drawable.tagshape);
                    holder.layoutTags.addView(tagView);

                }
                // Shown only after all chips are added, so the layout sees the full set.
                holder.layoutTags.setVisibility(View.VISIBLE);

            } else {
                // Old chips are not removed here, only hidden; they are cleared the next time this
                // holder binds an item with tags.
                holder.layoutTags.setVisibility(View.GONE);
            }
        }catch (Exception e){
            // Errors are only printed, never rethrown, so one bad item cannot stop the list from
            // drawing.
            e.printStackTrace();
        }
    }


    @Override
    public final int getItemCount() {
        // Tracks the shared list, so the count changes as soon as the caller edits it.
        return items.size();
    }


    /*viewholder declaration ,each field belongs to something graphical of individual items*/
    public class TaskHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView tvTitle, tvDescription, tvPoints ,tvReferTaskPoints;
        public final RoundedImageView ivIcon;
        public final ImageView bannerImage;
        public final LottieAnimationView ivLottie ,bannerLottie;
        public final LinearLayout layoutParent;
        public final RelativeLayout layoutBanner;
        public final LinearLayout layoutReferTaskPoints;
        public final RelativeLayout layoutPoints;
        public final FlexboxLayout layoutTags;
        public final ProgressBar probr;
        public final LinearLayout cardView;

        /**
         * Looks up every view once per holder so binding does no further lookups.
         */
        public TaskHolder(View itemView) {
            super(itemView);
            FrameLayout adplaceholder = itemView.findViewById(R.id.fl_adplaceholder);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            bannerImage = itemView.findViewById(R.id.ivShowBanner);
            bannerLottie = itemView.findViewById(R.id.ivLottieBanner);
            layoutBanner = itemView.findViewById(R.id.rlBanner);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            ivLottie = itemView.findViewById(R.id.ivLottie);
            layoutTags = itemView.findViewById(R.id.layoutTags);
            tvPoints = itemView.findViewById(R.id.tvPoints);
            layoutPoints = itemView.findViewById(R.id.layoutPoints);
            cardView =  itemView.findViewById(R.id.layoutContent);
            layoutParent = itemView.findViewById(R.id.layoutParent);
            probr = itemView.findViewById(R.id.probr);

             // Outer frame of the row; it is the only view given a click listener.
             FrameLayout flOfferContainer = itemView.findViewById(R.id.layoutMain);

            tvReferTaskPoints = itemView.findViewById(R.id.tvReferTaskPoints);
            layoutReferTaskPoints = itemView.findViewById(R.id.layoutReferTaskPoints);

            // The holder itself is the listener, which lets onClick read its own position.
            flOfferContainer.setOnClickListener(this);

        }

        @Override
        public final void onClick(final View view) {
            // getLayoutPosition gives the row's place in the latest layout; the caller maps it
            // back to an item in its own list.
            listener.onItemClick(getLayoutPosition());
        }

    }

    /**
     * Reports taps by position only, so the receiver indexes the list it shares with the adapter.
     */
    public interface ClickListener {
        void onItemClick(int position);
    }


}
