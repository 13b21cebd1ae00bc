/*
 * Binds a RecyclerView of daily-bonus rows, one per XX_Daily_Bonus_Item, and styles each row by
 * comparing its day id, parsed as an int, with claimedDay, status and claimLocked. Rows with a day
 * id at or below claimedDay get the done icon, the success image and the done backgrounds. The row
 * whose id is claimedDay + 1 (or position 0 while claimedDay is 0) plays the light animation and
 * gets the enabled backgrounds while status is not 1, and later rows show the lock. Taps go back
 * through ClickListener with the row's layout position, and the fields are read only while
 * binding, so changes show once rows are rebound.
 */
package app.galtarex.topgames.dailyrewards.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Activity.XX_DailyLogin_Activity;
import app.galtarex.topgames.dailyrewards.Model.XX_Daily_Bonus_Item;
import app.galtarex.topgames.dailyrewards.R;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

public class XX_DailyClaimAdapter extends RecyclerView.Adapter {
    /**
     * Highest day id counted as reached: ids at or below it render as done, and claimedDay + 1
     * marks the target row.
     */
    public int claimedDay;
    /**
     * Only the value 1 is tested; it turns off the light animation, the enabled backgrounds and
     * the first-branch trophy for the claimedDay + 1 row.
     */
    public int status;
    public final XX_DailyClaimAdapter.ClickListener clickListener;
    public final Context context;
    /**
     * When true, the target row keeps its disabled backgrounds instead of the enabled ones; the
     * lock and trophy icons are not affected.
     */
    public boolean claimLocked = false;
    /**
     * Each element is cast to XX_Daily_Bonus_Item while binding, and a day id that is not a
     * decimal integer makes Integer.parseInt throw.
     */
    public final List items;

    public interface ClickListener {
        void onItemClick(int idx);
    }

    /**
     * The activity becomes the inflation context and is what later passes the instanceof check for
     * enabled backgrounds; the list is kept as given, so edits to it need a notify call to show.
     */
    public XX_DailyClaimAdapter(ArrayList items, XX_DailyLogin_Activity activity, int claimedDay, int status, XX_DailyClaimAdapter.ClickListener clickListener) {
        this.items = items;
        this.context = activity;
        this.claimedDay = claimedDay;
        this.status = status;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.two_x_item_daily_login, parent, false);
        return new DayHolder(itemView);
    }

    /**
     * Holds the views that onBindViewHolder toggles, and the whole row acts as the click target.
     */
    public class DayHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView points;
        public final TextView day;
        public final ImageView doneIcon;
        public final ImageView trophyIcon;
        public final LinearLayout contentLayout;
        public final LinearLayout coinLayout;
        public final ImageView lockIcon;
        public final LottieAnimationView lightAnimation;

        public DayHolder(View view) {
            super(view);
            points = view.findViewById(R.id.tvPoints);
            day = view.findViewById(R.id.tvDay);
            RelativeLayout lockLayout = view.findViewById(R.id.ll_lockMain);
            coinLayout = view.findViewById(R.id.coin_layout);
            RelativeLayout days = view.findViewById(R.id.days);
            doneIcon = view.findViewById(R.id.ivDone);
            LottieAnimationView viewTouch = view.findViewById(R.id.viewTouch);
            lightAnimation = view.findViewById(R.id.lottieLight);
            trophyIcon = view.findViewById(R.id.ivTrophy);
            ImageView coinIcon = view.findViewById(R.id.ivCoin);
            contentLayout = view.findViewById(R.id.layoutContent);
            lockIcon = view.findViewById(R.id.ivLock);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the position in the current layout, which can differ from the adapter
            // position while updates are pending.
            clickListener.onItemClick(getLayoutPosition());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        XX_DailyClaimAdapter.DayHolder dayHolder = (XX_DailyClaimAdapter.DayHolder) holder;
        dayHolder.day.setText("Day " + ((XX_Daily_Bonus_Item) this.items.get(position)).getDay_id());
        dayHolder.points.setText(((XX_Daily_Bonus_Item) this.items.get(position)).getDay_points());

        // Worked case with claimedDay 3 and status 0: day 4 at position 3 takes this branch
        // (trophy shown, no lock), day 5 takes the next (lock), and day 2 falls to the else branch
        // (trophy, later switched to the success image). Position 0 never takes either of the
        // first two branches.
        if (this.status != 1 && Integer.parseInt(((XX_Daily_Bonus_Item) this.items.get(position)).getDay_id()) == claimedDay + 1 &&
                position > 0) {
            dayHolder.lockIcon.setVisibility(View.GONE);
            dayHolder.trophyIcon.setVisibility(View.VISIBLE);

        } else if (Integer.parseInt(((XX_Daily_Bonus_Item) this.items.get(position)).getDay_id()) > claimedDay && position > 0) {
            dayHolder.lockIcon.setVisibility(View.VISIBLE);
            dayHolder.trophyIcon.setVisibility(View.GONE);

        } else {
            dayHolder.trophyIcon.setVisibility(View.VISIBLE);
            dayHolder.lockIcon.setVisibility(View.GONE);

        }

        // This is the same target-row test the enabled-background block uses below; position 0
        // also qualifies while claimedDay is 0, whatever its day id.
        if ((Integer.parseInt(((XX_Daily_Bonus_Item) this.items.get(position)).getDay_id()) == claimedDay + 1) ||
                (claimedDay == 0 && position == 0)) {
            if (status != 1) {
                dayHolder.lightAnimation.setVisibility(View.VISIBLE);
                dayHolder.lightAnimation.playAnimation();
            } else {
                dayHolder.lightAnimation.setVisibility(View.GONE);
                dayHolder.lightAnimation.clearAnimation();
            }
        } else {
            // All other rows hide and clear the animation, which resets a recycled holder that
            // last showed the target row.
            dayHolder.lightAnimation.setVisibility(View.GONE);
            dayHolder.lightAnimation.clearAnimation();
        }


        // The done icon, the trophy image and both backgrounds all follow the same split on day id
        // <= claimedDay.
        dayHolder.doneIcon.setVisibility(Integer.parseInt(((XX_Daily_Bonus_Item) this.items.get(position)).getDay_id()) <= claimedDay ? View.VISIBLE :
                View.GONE);

        dayHolder.trophyIcon.setImageResource(Integer.parseInt(((XX_Daily_Bonus_Item) this.items.get(position)).getDay_id()) <= claimedDay ? R.drawable.ic_success :
                R.drawable.two_x_trophy);
        dayHolder.contentLayout.setBackgroundDrawable(context.getDrawable(Integer.parseInt(((XX_Daily_Bonus_Item) this.items.get(position)).getDay_id()) <= claimedDay ? R.drawable.two_x_bg_claim_enable_done :
                R.drawable.two_x_bg_claim_dissable));
        dayHolder.coinLayout.setBackgroundDrawable(context.getDrawable(Integer.parseInt(((XX_Daily_Bonus_Item) this.items.get(position)).getDay_id()) <= claimedDay ? R.drawable.two_x_bg_daily_login_bottom_done :
                R.drawable.two_x_bg_daily_login_bottom_dissable));
        // This block runs after the done/disabled backgrounds are set so it can overwrite them for
        // the target row; placed earlier, those lines would win.
        if ((Integer.parseInt(((XX_Daily_Bonus_Item) this.items.get(position)).getDay_id()) == claimedDay + 1) ||
                (claimedDay == 0 && position == 0)) {
            if (status != 1 && !claimLocked) {
                if (context instanceof XX_DailyLogin_Activity) {
                    dayHolder.contentLayout.setBackgroundDrawable(context.getDrawable(R.drawable.two_x_bg_claim_enable)
                    );
                    dayHolder.coinLayout.setBackgroundDrawable(context.getDrawable(R.drawable.two_x_bg_daily_login_bottom_enable));
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
