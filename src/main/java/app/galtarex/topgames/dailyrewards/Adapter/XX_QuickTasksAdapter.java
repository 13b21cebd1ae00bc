/*
 * Binds the home quick task items to rows and reports taps by position through ClickListener. The
 * caller keeps the list and resolves the tapped item from it.
 */
package app.galtarex.topgames.dailyrewards.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Model.XX_Home_Data_Item;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Binds the home quick task rows: icon, title, description and points. A tap reports the row.
 */
public class XX_QuickTasksAdapter extends RecyclerView.Adapter<XX_QuickTasksAdapter.ViewHolder> {
    public final List<XX_Home_Data_Item> itemList;
    public final Activity activity;
    public final ClickListener clickListener;

    public interface ClickListener {
        void onItemClick(int position);
    }

    public XX_QuickTasksAdapter(List<XX_Home_Data_Item> itemList, Activity activity, ClickListener clickListener) {
        this.itemList = itemList;
        this.activity = activity;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the activity's inflater, so rows take the activity's theme.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.two_x_item_quick_tasks, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        XX_Home_Data_Item item = itemList.get(position);
        holder.title.setText(item.getTitle());
        holder.description.setText(item.getDescription());
        holder.points.setText(item.getPoints());
        // An empty icon skips Glide and leaves whatever image the view already holds.
        if (!XX_CommonMethods.isStringNullOrEmpty(item.getIcon())) {
            Glide.with(activity).load(item.getIcon()).into(holder.icon);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final TextView title;
        public final TextView description;
        public final TextView points;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivIcon);
            title = itemView.findViewById(R.id.tvTitle);
            description = itemView.findViewById(R.id.tvDescription);
            points = itemView.findViewById(R.id.tvPoints);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Uses the layout position, meaning the row as currently drawn on screen, which can
            // lag behind the adapter data until the next layout pass.
            clickListener.onItemClick(getLayoutPosition());
        }
    }
}
