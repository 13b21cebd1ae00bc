/*
 * Fills a RecyclerView with gift-code rows, each built from an XX_Home_Data_Item in the list
 * passed in: a coupon code, title, description, an optional action button, and either a Lottie
 * animation or a Glide-loaded picture. onCreateViewHolder inflates one row layout,
 * onBindViewHolder fills it, and CodeHolder sends taps on the row, the copy button and the action
 * button to the ClickListener given to the constructor. The list is kept by reference, so
 * getItemCount reports whatever the caller's list holds at that moment.
 */
package app.galtarex.topgames.dailyrewards.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Activity.XX_GiveAway_Activity;
import app.galtarex.topgames.dailyrewards.Model.XX_Home_Data_Item;
import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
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
import com.google.gson.Gson;
import com.valmenex.TextUtils;

import java.util.List;

public class XX_GiveCodeList_Adapter extends RecyclerView.Adapter {
    public final ClickListener listener;
    public final Context context;
    /**
     * Raw list whose elements are cast to XX_Home_Data_Item on every bind; any other element type
     * throws ClassCastException inside onBindViewHolder.
     */
    public final List items;

    /**
     * The activity is stored only as a Context, used later for inflating rows, reading dimensions
     * and starting Glide requests.
     */
    public XX_GiveCodeList_Adapter(XX_GiveAway_Activity context, List items, ClickListener listener) {
        RequestOptions roundedOptions = new RequestOptions();
        this.items = items;
        this.context = context;
        this.listener = listener;
        XX_MainResponseModel homeData = TextUtils.parseJsonPref("HomeData", new Gson(), XX_MainResponseModel.class);

        roundedOptions.transform(new CenterCrop(), new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.dim_5)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving RecyclerView to attach the view itself.
        return new CodeHolder(LayoutInflater.from(this.context).inflate(R.layout.two_x_item_giveaway_gift_code, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        // Stays null when both jsonImage and icon are null or empty; then neither image branch
        // runs and the icon, Lottie view and progress bar keep whatever state this recycled holder
        // last had.
        String image = null;
        CodeHolder holder = (CodeHolder) viewHolder;
        Context context = this.context;
        List list = this.items;
        // Any exception in this block, such as a failed cast or a null element, prints the trace
        // and returns, so coupon code, name and description are not set for that row.
        try {
            // The button is shown only for a non-empty button name; GONE, not INVISIBLE, so an
            // empty name leaves no blank space in the row.
            if (!XX_CommonMethods.isStringNullOrEmpty(((XX_Home_Data_Item) list.get(pos)).getBtnName())) {
                holder.completeButton.setVisibility(View.VISIBLE);
                holder.completeButton.setText(((XX_Home_Data_Item) list.get(pos)).getBtnName());
            } else {
                holder.completeButton.setVisibility(View.GONE);
            }
            // jsonImage wins over icon; with jsonImage "" and icon "a.png", image becomes "a.png"
            // and goes to the Glide branch.
            if (!XX_CommonMethods.isStringNullOrEmpty(((XX_Home_Data_Item) list.get(pos)).getJsonImage())) {
                image = ((XX_Home_Data_Item) list.get(pos)).getJsonImage();
            } else if (!XX_CommonMethods.isStringNullOrEmpty(((XX_Home_Data_Item) list.get(pos)).getIcon())) {
                image = ((XX_Home_Data_Item) list.get(pos)).getIcon();
            }
            if (image != null) {
                // JSON files are Lottie animations, anything else is loaded as a picture
                if (image.contains(".json")) {
                    holder.icon.setVisibility(View.GONE);
                    holder.lottieView.setVisibility(View.VISIBLE);
                    XX_CommonMethods.setLottieAnimation(holder.lottieView, image);
                    // INFINITE makes the animation loop with no end.
                    holder.lottieView.setRepeatCount(LottieDrawable.INFINITE);
                    // The Lottie branch has no load callback, so the progress bar is hidden at
                    // once.
                    holder.progressBar.setVisibility(View.GONE);
                } else {
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.lottieView.setVisibility(View.GONE);
                    // The picture is decoded at a dim_56 by dim_56 pixel size; the listener exists
                    // only to hide the progress bar once the image arrives.
                    Glide.with(context).load(image).override(context.getResources().getDimensionPixelSize(R.dimen.dim_56), context.getResources().getDimensionPixelSize(R.dimen.dim_56)).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false keeps Glide's default failure handling; the progress
                            // bar stays visible when loading fails.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide still put the drawable into holder.icon
                            // itself.
                            return false;
                        }
                    }).into(holder.icon);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A separate try, so a failure while setting the texts is only logged and does not undo
        // the button and image already bound.
        try {
            holder.couponCode.setText(((XX_Home_Data_Item) list.get(pos)).getCouponCode());
            holder.name.setText(((XX_Home_Data_Item) list.get(pos)).getTitle());
            holder.description.setText(((XX_Home_Data_Item) list.get(pos)).getDescription());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Copy and complete callbacks receive getAdapterPosition(), which is RecyclerView.NO_POSITION
     * (-1) when the holder's position is not known, for example while its item is being removed.
     */
    public interface ClickListener {
        void onItemClick();

        void onCopyClick(int i);

        void onCompleteClick(int i);
    }

    public class CodeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final LottieAnimationView lottieView;
        public final ImageView icon;
        public final ProgressBar progressBar;
        public final TextView couponCode;
        public final TextView name;
        public final TextView description;
        public final TextView completeButton;


        public CodeHolder(View itemView) {
            super(itemView);
            completeButton = itemView.findViewById(R.id.btnCompleteTask);
            couponCode = itemView.findViewById(R.id.tvCouponCode);
            FrameLayout nativeSmallTemplate = itemView.findViewById(R.id.fl_adplaceholder);
            lottieView = itemView.findViewById(R.id.ivLottie);
            name = itemView.findViewById(R.id.tvName);
            LinearLayout copyButton = itemView.findViewById(R.id.btnCopy);
            description = itemView.findViewById(R.id.tvDescription);
            icon = itemView.findViewById(R.id.ivIcon);
            progressBar = itemView.findViewById(R.id.probr);
            itemView.setOnClickListener(this);

            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not at bind time, so it follows inserts
                    // and removals made after this row was bound.
                    listener.onCopyClick(getAdapterPosition());
                }
            });

            completeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCompleteClick(getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View v) {
            // onItemClick() takes no index, so row taps say nothing about which item was tapped.
            XX_GiveCodeList_Adapter.this.listener.onItemClick();
        }
    }
}
