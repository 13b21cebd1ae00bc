/*
 * Binds the referred-users rows. Each item is cast to XX_WalletListItem, the entry date goes
 * through the server date formatter, and each row shows the user's icon, or the coin when there is
 * no icon.
 */
package app.galtarex.topgames.dailyrewards.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Model.XX_WalletListItem;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the referred-users rows (XX_WalletListItem from getData): the user's picture and name,
 * the joining date and the points earned from them.
 */
public class XX_ReferUserHistory_Adapter extends RecyclerView.Adapter {
    /**
     * Raw list; each element is cast when its row is bound.
     */
    public final List items;
    public final Activity activity;

    public XX_ReferUserHistory_Adapter(ArrayList items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.two_x_item_refer_user_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        XX_WalletListItem item = (XX_WalletListItem) items.get(position);
        holder.title.setText(item.getTitle());
        // A null or empty entry date shows blank instead of being formatted.
        holder.date.setText(XX_CommonMethods.isStringNullOrEmpty(item.getEntryDate()) ? "" : XX_CommonMethods.formatServerDate(item.getEntryDate()));
        holder.points.setText(item.getPoints());
        // With no icon URL the coin is set, which also replaces an image left by a recycled row.
        if (!XX_CommonMethods.isStringNullOrEmpty(item.getIcon())) {
            Glide.with(activity).load(item.getIcon()).into(holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.ic_coin);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView date;
        public final TextView points;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivIcon);
            title = itemView.findViewById(R.id.txtTitle);
            date = itemView.findViewById(R.id.txtDate);
            points = itemView.findViewById(R.id.txtPoint);
        }
    }
}
