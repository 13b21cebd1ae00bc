/*
 * Shows a user's withdrawal history as RecyclerView rows, one per XX_WalletListItem in the list
 * given to the constructor. onCreateViewHolder inflates a row, and HistoryHolder looks up its
 * views once and wires the see-details, copy-code and raise-ticket buttons to the ClickListener
 * with the row's position. onBindViewHolder then fills the row from the item: the icon as a Glide
 * image or a Lottie animation, then title, coupon, transaction id, UPI block, dates, points,
 * delivery status and note. Most optional sections are hidden when their field is null or empty,
 * so a recycled row does not keep showing the previous item's section.
 */
package app.galtarex.topgames.dailyrewards.Adapter;

import android.app.Activity;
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

import app.galtarex.topgames.dailyrewards.Model.XX_MainResponseModel;
import app.galtarex.topgames.dailyrewards.Model.XX_WalletListItem;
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

import java.util.ArrayList;
import java.util.List;

public class XX_WithdrawPointHistory_Adapter extends RecyclerView.Adapter {
    /**
     * A raw list whose elements are cast to XX_WalletListItem at each use. The constructor stores
     * the caller's reference without copying it, so changes the caller makes show once the adapter
     * is notified.
     */
    public final List items;
    public final Activity activity;
    /**
     * Receives every button tap from the holders, so it must be non-null before any row can be
     * clicked.
     */
    public final ClickListener clickListener;

    /**
     * Each indexed callback gets the adapter position of the tapped row, and the host looks up the
     * item in its own list. onItemClick carries no position.
     */
    public interface ClickListener {
        void onSeeDetailsClick(int index);
        void onCopyCodeClick(int index);
        void onItemClick();
        void onRaiseTicketClick(int index);
    }

    /**
     * The activity is kept for inflation, Glide loads, and the drawable, color and dimension
     * lookups made while binding.
     */
    public XX_WithdrawPointHistory_Adapter(ArrayList items, Activity activity, ClickListener clickListener) {
        RequestOptions option = new RequestOptions();
        this.items = items;
        this.activity = activity;
        this.clickListener = clickListener;

        option = option.transform(new CenterCrop(), new RoundedCorners(activity.getResources().getDimensionPixelSize(R.dimen.dim_5)));
        XX_MainResponseModel homeData = TextUtils.parseJsonPref("HomeData", new Gson(), XX_MainResponseModel.class);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity rather than the parent's context. attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.two_x_item_withdraw_points_history, parent, false);
        return new HistoryHolder(view);
    }

    @Override
    public int getItemCount() {
        // There is only one view type, so each entry becomes exactly one history row.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The icon step has three cases. A null icon hides the image, the Lottie view and the
        // spinner. A path without ".json", such as "coin.png", goes to Glide. Any path containing
        // ".json" goes to Lottie, including "a.json.png", because the test is contains and not
        // endsWith. The whole bind sits in one try, so a throwing cast or parse stops every later
        // section.
        try {
//icon
            if (((XX_WalletListItem) items.get(position)).getIcon() == null) {
                ((HistoryHolder) holder).progressBar.setVisibility(View.GONE);
                ((HistoryHolder) holder).iconView.setVisibility(View.GONE);
                ((HistoryHolder) holder).lottieIconView.setVisibility(View.GONE);
            } else if (!((XX_WalletListItem) items.get(position)).getIcon().contains(".json")){
                ((HistoryHolder) holder).iconView.setVisibility(View.VISIBLE);
                ((HistoryHolder) holder).lottieIconView.setVisibility(View.GONE);

                // For a non-Lottie icon, the listener hides the progress bar when the image is
                // ready or fails to load. It returns false, so Glide still handles the failure.
                Glide.with(activity)
                        .load(((XX_WalletListItem) items.get(position)).getIcon())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                ((HistoryHolder) holder).progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                ((HistoryHolder) holder).progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(((HistoryHolder) holder).iconView);
            } else {
                ((HistoryHolder) holder).iconView.setVisibility(View.GONE);
                ((HistoryHolder) holder).lottieIconView.setVisibility(View.VISIBLE);
                // The animation loops forever. The spinner is hidden right away because no Glide
                // callback runs on this path to hide it.
                XX_CommonMethods.setLottieAnimation(((HistoryHolder) holder).lottieIconView, ((XX_WalletListItem) items.get(position)).getIcon());
                ((HistoryHolder) holder).lottieIconView.setRepeatCount(LottieDrawable.INFINITE);
                ((HistoryHolder) holder).progressBar.setVisibility(View.GONE);
            }

//title
            if (((XX_WalletListItem) items.get(position)).getTitle() != null) ((HistoryHolder) holder).titleView.setText(((XX_WalletListItem) items.get(position)).getTitle());
            else ((HistoryHolder) holder).titleView.setText("");

//coupon code
            if (!XX_CommonMethods.isStringNullOrEmpty(((XX_WalletListItem) items.get(position)).getCouponeCode())) {
                ((HistoryHolder) holder).couponLayout.setVisibility(View.VISIBLE);
                ((HistoryHolder) holder).couponView.setText(((XX_WalletListItem) items.get(position)).getCouponeCode());
            } else {
                ((HistoryHolder) holder).couponLayout.setVisibility(View.GONE);
            }

//txn id
            if (!XX_CommonMethods.isStringNullOrEmpty(((XX_WalletListItem) items.get(position)).getTxnID())) {
                ((HistoryHolder) holder).transactionLayout.setVisibility(View.VISIBLE);
                ((HistoryHolder) holder).transactionIdView.setText(((XX_WalletListItem) items.get(position)).getTxnID());
            } else {
                ((HistoryHolder) holder).transactionLayout.setVisibility(View.GONE);
            }

//upi
            if (!XX_CommonMethods.isStringNullOrEmpty(((XX_WalletListItem) items.get(position)).getMobileNo()) && "10".equals(((XX_WalletListItem) items.get(position)).getWithdraw_type())) {
                ((HistoryHolder) holder).upiLayout.setVisibility(View.VISIBLE);
                ((HistoryHolder) holder).raiseTicketView.setVisibility(View.VISIBLE);
                ((HistoryHolder) holder).scanButtonsLayout.setVisibility(View.VISIBLE);

                // This block is reached only when a mobile number is present and the withdraw type
                // string is exactly "10". An empty ticket id or "0" counts as no ticket, so "0"
                // gives "Raise a Ticket" and "57" gives "Check Ticket Status". Either label sends
                // the same onRaiseTicketClick callback.
                if (XX_CommonMethods.isStringNullOrEmpty(((XX_WalletListItem) items.get(position)).getRaisedTicketId()) || ((XX_WalletListItem) items.get(position)).getRaisedTicketId().equals("0")) {
                    ((HistoryHolder) holder).raiseTicketView.setText("Raise a Ticket");
                } else {
                    ((HistoryHolder) holder).raiseTicketView.setText("Check Ticket Status");
                }

                ((HistoryHolder) holder).upiView.setText(((XX_WalletListItem) items.get(position)).getMobileNo());
            } else {
                ((HistoryHolder) holder).scanButtonsLayout.setVisibility(View.GONE);
                ((HistoryHolder) holder).upiLayout.setVisibility(View.GONE);
            }

//date
            if (!XX_CommonMethods.isStringNullOrEmpty(((XX_WalletListItem) items.get(position)).getEntryDate())) ((HistoryHolder) holder).dateView.setText(XX_CommonMethods.formatServerDate(((XX_WalletListItem) items.get(position)).getEntryDate()));
            else ((HistoryHolder) holder).dateView.setText("");

//delivery date
            if (!XX_CommonMethods.isStringNullOrEmpty(((XX_WalletListItem) items.get(position)).getDeliveryDate())) {
                ((HistoryHolder) holder).deliveryLayout.setVisibility(View.VISIBLE);
                ((HistoryHolder) holder).deliveryDateView.setText(XX_CommonMethods.formatServerDate(((XX_WalletListItem) items.get(position)).getDeliveryDate()));
            } else {
                ((HistoryHolder) holder).deliveryLayout.setVisibility(View.GONE);
            }

            // Points must parse as a number, or parseDouble throws and the catch skips the rest of
            // this row. The label is singular for 1 or less, so "1" gives "Point" and "5" gives
            // "Points".
            if (!XX_CommonMethods.isStringNullOrEmpty(((XX_WalletListItem) items.get(position)).getPoints())) {
                ((HistoryHolder) holder).pointsView.setText(((XX_WalletListItem) items.get(position)).getPoints());
                ((HistoryHolder) holder).pointsLabelView.setText(Double.parseDouble(((XX_WalletListItem) items.get(position)).getPoints()) > 1 ? "Points" : "Point");
            }

//status
            if (!XX_CommonMethods.isStringNullOrEmpty(((XX_WalletListItem) items.get(position)).getIsDeliverd())) {
                ((HistoryHolder) holder).statusIconView.setPadding(0, 0, 0, 0);
                // Delivery status codes are "1" for success, "0" for pending, "2" for refund and
                // "3" for cancel. Padding is reset to zero first so only the success icon gets
                // inset. Text color is not reset for unknown codes, so a recycled row can keep
                // the color of its earlier item.
                if (((XX_WalletListItem) items.get(position)).getIsDeliverd().matches("1")) {
                    ((HistoryHolder) holder).statusIconView.setImageDrawable(activity.getDrawable(R.drawable.ic_verified));
                    ((HistoryHolder) holder).statusIconView.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.dim_2), activity.getResources().getDimensionPixelSize(R.dimen.dim_2), activity.getResources().getDimensionPixelSize(R.dimen.dim_2), activity.getResources().getDimensionPixelSize(R.dimen.dim_2));
                    ((HistoryHolder) holder).statusTextView.setText("Success");
                    ((HistoryHolder) holder).statusTextView.setTextColor(activity.getColor(R.color.green));
                } else if (((XX_WalletListItem) items.get(position)).getIsDeliverd().matches("0")) {
                    ((HistoryHolder) holder).statusIconView.setImageDrawable(activity.getDrawable(R.drawable.ic_pending));
                    ((HistoryHolder) holder).statusTextView.setText("Pending");
                    ((HistoryHolder) holder).statusTextView.setTextColor(activity.getColor(R.color.text_yellow));
                } else if (((XX_WalletListItem) items.get(position)).getIsDeliverd().matches("2")) {
                    ((HistoryHolder) holder).statusIconView.setImageDrawable(activity.getDrawable(R.drawable.ic_refund));
                    ((HistoryHolder) holder).statusTextView.setText("Refund");
                    ((HistoryHolder) holder).statusTextView.setTextColor(activity.getColor(R.color.red));
                } else if (((XX_WalletListItem) items.get(position)).getIsDeliverd().matches("3")) {
                    ((HistoryHolder) holder).statusIconView.setImageDrawable(activity.getDrawable(R.drawable.ic_cancel));
                    ((HistoryHolder) holder).statusTextView.setText("Cancel");
                    ((HistoryHolder) holder).statusTextView.setTextColor(activity.getColor(R.color.red));
                }
            }

//comment
            if (!XX_CommonMethods.isStringNullOrEmpty(((XX_WalletListItem) items.get(position)).getComment())) {
                ((HistoryHolder) holder).noteView.setVisibility(View.VISIBLE);
                ((HistoryHolder) holder).noteView.setText(((XX_WalletListItem) items.get(position)).getComment());
            } else {
                ((HistoryHolder) holder).noteView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            // Exceptions are only printed. A malformed item leaves its row partly bound, with
            // later fields still holding what the holder's earlier binding set, and the list does
            // not crash.
            ex.printStackTrace();
        }
    }

    /**
     * Each view is looked up once when the holder is created and kept in a final field, so binding
     * does no findViewById calls. The three button listeners are set here rather than in
     * onBindViewHolder. They are attached once per holder and read the position when tapped.
     */
    public class HistoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView iconView;
        public final TextView titleView;
        /**
         * Shown instead of iconView when the icon path contains ".json". After binding a non-null
         * icon, only one of the two is visible.
         */
        public final LottieAnimationView lottieIconView;
        /**
         * Made visible only when the item has a non-empty coupon code.
         */
        public final LinearLayout couponLayout;
        public final TextView pointsView;
        public final TextView pointsLabelView;
        public final TextView noteView;
        public final TextView dateView;
        /**
         * A spinner over the icon. The Glide listener hides it when loading ends, the Lottie
         * branch hides it at once, and it is hidden with the icons when the icon is null.
         */
        public final ProgressBar progressBar;
        public final TextView couponView;
        public final LinearLayout transactionLayout;
        public final TextView transactionIdView;
        public final LinearLayout upiLayout;
        public final TextView upiView;
        /**
         * The status icon and text are set together from the delivery code. The status step in
         * onBindViewHolder lists the codes.
         */
        public final ImageView statusIconView;
        public final TextView statusTextView;
        public final LinearLayout deliveryLayout;
        public final TextView deliveryDateView;
        /**
         * Its label switches between raising a ticket and checking its status. Binding sets its
         * visibility only in the UPI branch.
         */
        public final TextView raiseTicketView;
        /**
         * Shown and hidden together with upiLayout in the UPI step of binding.
         */
        public final LinearLayout scanButtonsLayout;

        /**
         * Every id must exist in two_x_item_withdraw_points_history. The fields are used without
         * null checks, both here when listeners are set and later in binding.
         */
        public HistoryHolder(View itemView) {
            super(itemView);

            FrameLayout ad_container = itemView.findViewById(R.id.fl_adplaceholder);

            iconView = itemView.findViewById(R.id.ivIcon);
            titleView = itemView.findViewById(R.id.txtTitle);
            lottieIconView = itemView.findViewById(R.id.ivLottieView);
            couponLayout = itemView.findViewById(R.id.layoutCouponCode);
            pointsView = itemView.findViewById(R.id.txtPoint);
            pointsLabelView = itemView.findViewById(R.id.lblPoints);
            noteView = itemView.findViewById(R.id.txtNote);
            dateView = itemView.findViewById(R.id.txtDate);
            progressBar = itemView.findViewById(R.id.probr);
            couponView = itemView.findViewById(R.id.txtCoupon);
            // Kept local because only its click listener is needed after setup.
            LinearLayout copyCodeLayout = itemView.findViewById(R.id.layoutCopyCode);
            transactionLayout = itemView.findViewById(R.id.layoutTransaction);
            transactionIdView = itemView.findViewById(R.id.txtTxn);
            upiLayout = itemView.findViewById(R.id.layoutUpi);
            upiView = itemView.findViewById(R.id.txtUpi);
            statusIconView = itemView.findViewById(R.id.ivStatus);
            statusTextView = itemView.findViewById(R.id.txtStatus);
            deliveryLayout = itemView.findViewById(R.id.layoutDeliveryDate);
            deliveryDateView = itemView.findViewById(R.id.txtDeliveryDate);
            raiseTicketView = itemView.findViewById(R.id.tvRaiseATicket);
            scanButtonsLayout = itemView.findViewById(R.id.layoutScanDetailsButtons);

            TextView seeDetailsView = itemView.findViewById(R.id.tvSeeDetails);
            seeDetailsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read when tapped, so a row moved after binding reports
                    // its current index. While the item's removal is still pending, it returns
                    // RecyclerView.NO_POSITION (-1), and that value is passed on as is.
                    clickListener.onSeeDetailsClick(getAdapterPosition());
                }
            });

            copyCodeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the index is passed, not the coupon text, so the receiver reads the
                    // code from the list entry at that index.
                    clickListener.onCopyCodeClick(getAdapterPosition());
                }
            });

            raiseTicketView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the index reaches the listener, not which label the view was showing.
                    clickListener.onRaiseTicketClick(getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View v) {
            clickListener.onItemClick();
        }
    }
}
