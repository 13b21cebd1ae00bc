/*
 * Binds point history rows with one view type. Each item is cast to XX_WalletListItem at bind
 * time. Text, the singular or plural label and the icon all come from that item, and the flag
 * passed in at construction decides whether row icons are loaded or the coin is shown.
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
 * Binds point history rows (XX_WalletListItem): title, date, comment and points. Rows look the same
 * for every history type; with showIcon off (refer income) every row shows the coin.
 */
public class XX_PointHistory_Adapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * A raw list; any element that is not an XX_WalletListItem fails with a ClassCastException
     * when its row is bound.
     */
    public final List items;
    public final boolean showIcon;

    public XX_PointHistory_Adapter(Activity activity, ArrayList items, String type, boolean showIcon) {
        this.activity = activity;
        this.items = items;
        this.showIcon = showIcon;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.two_x_item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        XX_WalletListItem item = (XX_WalletListItem) items.get(position);
        holder.title.setText(item.getTitle());
        // Empty or null dates show as blank rather than going through the server date formatter.
        holder.date.setText(XX_CommonMethods.isStringNullOrEmpty(item.getEntryDate()) ? "" : XX_CommonMethods.formatServerDate(item.getEntryDate()));
        // The note row is hidden when there is no comment, so rows without one take no space for
        // it.
        holder.note.setVisibility(XX_CommonMethods.isStringNullOrEmpty(item.getComment()) ? View.GONE : View.VISIBLE);
        holder.note.setText(item.getComment());
        holder.points.setText(item.getPoints());
        try {
            // The label is singular unless the points parse above 1: "1" and "0" give "Point", "5"
            // gives "Points", and unparsable text such as "" or "12.5" lands in the catch and
            // gives "Points".
            holder.pointsLabel.setText(Integer.parseInt(item.getPoints()) > 1 ? "Points" : "Point");
        } catch (Exception e) {
            holder.pointsLabel.setText("Points");
        }
        // The row's own icon is used only when showIcon is on and the URL is non-empty; every
        // other case sets the coin drawable, which also clears an image left by a recycled row.
        if (showIcon && !XX_CommonMethods.isStringNullOrEmpty(item.getIcon())) {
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
        public final TextView note;
        public final TextView points;
        public final TextView pointsLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivIcon);
            title = itemView.findViewById(R.id.txtTitle);
            date = itemView.findViewById(R.id.txtDate);
            note = itemView.findViewById(R.id.txtNote);
            points = itemView.findViewById(R.id.txtPoint);
            pointsLabel = itemView.findViewById(R.id.lblPoints);
        }
    }
}
