/*
 * Lists withdrawal options as RecyclerView rows, mixing option cards and native ad slots in one
 * list of XX_WithdrawList entries. getItemViewType returns 0 for entries with a non-null type and
 * 2 for entries without one, and onCreateViewHolder inflates the matching option or ad layout.
 * onBindViewHolder fills only option rows: the icon as a Glide bitmap or a Lottie animation, then
 * the title, minimum points and amount. Tapping an option card sends its position to
 * ClickListener.onTypeClick.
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

import app.galtarex.topgames.dailyrewards.Activity.XX_WithdrawTypeList_Activity;
import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
import app.galtarex.topgames.dailyrewards.Model.XX_WithdrawList;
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

public class XX_WithdrawTypeList_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ClickListener clickListener;
    /**
     * The activity, held as a Context for Glide loads and dimension lookups during binding.
     */
    public final Context context;
    /**
     * A raw list of XX_WithdrawList entries that holds both options and ad placeholders. Positions
     * sent to onTypeClick index into it directly, counting ad entries.
     */
    public final List items;

    public XX_WithdrawTypeList_Adapter(ArrayList items, XX_WithdrawTypeList_Activity activity, ClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
        this.context = activity;
        XX_MainResponseModel homeData = TextUtils.parseJsonPref("HomeData", new Gson(), XX_MainResponseModel.class);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Matches the two codes that getItemViewType returns. 0 inflates an option card and 2
        // inflates the native ad layout, both from the parent's context.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.two_x_item_withdraw_types_list, parent, false);
            return new OptionHolder(itemView);
        } else if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.two_x_inflate_native, parent, false);
            return new AdHolder(itemView);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Ad rows (type 2) get no binding. Checking the type first keeps an AdHolder away from
            // the OptionHolder casts below.
            if (getItemViewType(position) == 0) {
                // A background path ending in ".json" is loaded into the small Lottie view, and
                // the spinner is hidden. The icon step runs afterwards and can override it. With
                // bgImage "bg.json" and icon "coin.png", the Lottie view is made invisible and
                // Glide shows the coin. With icon "coin.json", the icon animation replaces the
                // background one.
                if (!XX_CommonMethods.isStringNullOrEmpty(((XX_WithdrawList) items.get(position)).getBgImage()) && ((XX_WithdrawList) items.get(position)).getBgImage().endsWith(".json") ) {
                    XX_CommonMethods.setLottieAnimation(((OptionHolder) holder).smallLottieIconView, ((XX_WithdrawList) items.get(position)).getBgImage());
                    ((OptionHolder) holder).smallLottieIconView.setRepeatCount(LottieDrawable.INFINITE);
                    ((OptionHolder) holder).progressBar.setVisibility(View.GONE);
                }

                // Icons ending in ".json" go to Lottie, and any other non-empty path goes to
                // Glide. INVISIBLE rather than GONE keeps the hidden view's space, so the card
                // layout does not shift between the two kinds.
                if (!XX_CommonMethods.isStringNullOrEmpty(((XX_WithdrawList) items.get(position)).getIcon())) {
                    if (!((XX_WithdrawList) items.get(position)).getIcon().endsWith(".json")) {
                        ((OptionHolder) holder).smallIconView.setVisibility(View.VISIBLE);
                        ((OptionHolder) holder).smallLottieIconView.setVisibility(View.INVISIBLE);
                        // The image is requested at a fixed 50dp size on both sides. The progress
                        // bar is hidden once the image arrives or fails to load.
                        Glide.with(context)
                                .asBitmap()
                                .load(((XX_WithdrawList) items.get(position)).getIcon())
                                .override(context.getResources().getDimensionPixelSize(R.dimen.dim_50), context.getResources().getDimensionPixelSize(R.dimen.dim_50))
                                .listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        ((OptionHolder) holder).progressBar.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        ((OptionHolder) holder).progressBar.setVisibility(View.GONE);
                                        return false;
                                    }
                                })
                                .into(((OptionHolder) holder).smallIconView);
                    } else {
                        ((OptionHolder) holder).smallIconView.setVisibility(View.INVISIBLE);
                        ((OptionHolder) holder).smallLottieIconView.setVisibility(View.VISIBLE);
                        // Loops forever, like the background animation above.
                        XX_CommonMethods.setLottieAnimation(((OptionHolder) holder).smallLottieIconView, ((XX_WithdrawList) items.get(position)).getIcon());
                        ((OptionHolder) holder).smallLottieIconView.setRepeatCount(LottieDrawable.INFINITE);
                    }
                }
                ((OptionHolder) holder).titleView.setText(((XX_WithdrawList) items.get(position)).getTitle());
                ((OptionHolder) holder).pointsView.setText(((XX_WithdrawList) items.get(position)).getMinPoint());
                ((OptionHolder) holder).amountView.setText(((XX_WithdrawList) items.get(position)).getAmount());
            }
        } catch (Exception ex) {
            // Exceptions are only printed, so a malformed entry leaves its card partly filled and
            // the list does not stop.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts ad entries as well, since they take positions in the same list.
        return items.size();
    }

    /**
     * The index is the card's layout position in the full list, with ad rows counted.
     */
    public interface ClickListener {
        void onTypeClick(int index);
    }

    @Override
    public int getItemViewType(int position) {
        // Only null matters here. Any non-null type, whatever its value, makes an option row, and
        // a null type marks an ad slot.
        if (((XX_WithdrawList) items.get(position)).getType() == null) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Caches the card's views. The whole card is the click target, through the holder's own
     * onClick.
     */
    public class OptionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView titleView;
        public final TextView pointsView;
        public final TextView amountView;
        public final ImageView smallIconView;
        public final LottieAnimationView smallLottieIconView;
        public final ProgressBar progressBar;

        public OptionHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
            titleView = view.findViewById(R.id.tvTitle);
            pointsView = view.findViewById(R.id.tvPoints);
            amountView = view.findViewById(R.id.tvAmount);
            smallIconView = view.findViewById(R.id.ivSmallIcon);
            smallLottieIconView = view.findViewById(R.id.ltSmallIcon);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the position from the last layout pass, which can differ
            // from the adapter position while an update is pending.
            clickListener.onTypeClick(getLayoutPosition());
        }
    }



    /**
     * Wraps the native ad layout. This adapter sets nothing in it during binding.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        public AdHolder(View view) {
            super(view);
            FrameLayout adLayout = view.findViewById(R.id.adLayoutLovinMain);
            CardView cardView = view.findViewById(R.id.cardNativeMain);
        }
    }
}
