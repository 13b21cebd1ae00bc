/*
 * Lists task offers in a strip and hands each tap back as a position through ClickListener. The
 * caller owns the list and looks the offer up itself, and Glide loads each icon within the
 * activity's lifecycle.
 */
package app.galtarex.topgames.dailyrewards.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Model.XX_TaskOffer;
import app.galtarex.topgames.dailyrewards.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The task list's horizontal strip: icon, title and points of each task; a tap reports the
 * position.
 */
public class XX_HorizontalTaskList_Adapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final ArrayList<XX_TaskOffer> items;
    /**
     * Receives the tapped position; the adapter does nothing else on a tap.
     */
    public final ClickListener listener;

    public interface ClickListener {
        void onItemClick(int i);
    }

    public XX_HorizontalTaskList_Adapter(Activity activity, ArrayList<XX_TaskOffer> items, ClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.two_x_row_home_horizontal_task, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        XX_TaskOffer item = items.get(position);
        holder.title.setText(item.getTitle());
        // Selecting the title lets it scroll as a marquee when its view is set to ellipsize that
        // way.
        holder.title.setSelected(true);
        holder.points.setText(item.getPoints());
        // The icon is loaded only when present; a null icon skips the Glide call.
        if (item.getIcon() != null) {
            Glide.with(activity).load(item.getIcon()).into(holder.icon);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView points;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivSmallIcon);
            title = itemView.findViewById(R.id.txtTitle);
            points = itemView.findViewById(R.id.txtRuppes);
            // The position is read at tap time, so it follows inserts and removes; during a layout
            // change it can be RecyclerView.NO_POSITION (-1), which is passed on unchanged.
            itemView.setOnClickListener(v -> listener.onItemClick(getAdapterPosition()));
        }
    }
}
