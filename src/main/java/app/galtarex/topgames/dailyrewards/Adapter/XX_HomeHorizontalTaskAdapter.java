/*
 * Binds a list of XX_Home_Data_Item objects to rows that show an icon, a points text, a title and
 * a "new" label with badge. onBindViewHolder sets every view on every call, clearing or hiding
 * what an item lacks, so recycled rows carry nothing over from earlier items. Taps on a row are
 * passed to the ClickListener as the row's layout position.
 */
package app.galtarex.topgames.dailyrewards.Adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Model.XX_Home_Data_Item;
import app.galtarex.topgames.dailyrewards.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class XX_HomeHorizontalTaskAdapter extends RecyclerView.Adapter {
    public final ClickListener listener;
    public final Activity activity;
    /**
     * Raw caller-owned list; each element is cast to XX_Home_Data_Item when bound.
     */
    public final List items;

    public XX_HomeHorizontalTaskAdapter(Activity activity, List items, ClickListener listener) {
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
        List list = this.items;
        // The label and badge appear only when getIsNewLable is exactly "1": matches tests the
        // whole string as a regex, so "1" shows them while "10", " 1" or null hide them.
        if (((XX_Home_Data_Item) list.get(position)).getIsNewLable() != null) {
            if (((XX_Home_Data_Item) list.get(position)).getIsNewLable().matches("1")) {
                holder.label.setVisibility(View.VISIBLE);
                holder.newBadge.setVisibility(View.VISIBLE);
            } else {
                holder.label.setVisibility(View.GONE);
                holder.newBadge.setVisibility(View.GONE);
            }
        } else {
            holder.label.setVisibility(View.GONE);
            holder.newBadge.setVisibility(View.GONE);
        }
        // Only null is checked here; a null icon clears holder.icon through Glide, which also
        // drops any request still pending from this holder's previous item.
        if (((XX_Home_Data_Item) list.get(position)).getIcon() != null) {
            // Both callbacks return false, so Glide's default handling sets the image or the error
            // state.
            Glide.with(this.activity).load(((XX_Home_Data_Item) list.get(position)).getIcon()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(holder.icon);
        } else {
            Glide.with(this.activity).clear(holder.icon);
        }
        // A null points value writes an empty string instead of leaving the previous row's text.
        if (((XX_Home_Data_Item) list.get(position)).getPoints() != null) {
            holder.points.setText(((XX_Home_Data_Item) list.get(position)).getPoints());
        } else {
            holder.points.setText("");
        }
        if (((XX_Home_Data_Item) list.get(position)).getTitle() != null) {
            holder.title.setText(((XX_Home_Data_Item) list.get(position)).getTitle());
        } else {
            holder.title.setText("");
        }
        // If the layout gives the title marquee ellipsizing, it scrolls only while the view is
        // selected, so this is set on each bind.
        holder.title.setSelected(true);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public interface ClickListener {
        void onItemClick(int i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final TextView points;
        public final TextView title;
        public final TextView label;
        public final LinearLayout newBadge;


        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivSmallIcon);
            points = itemView.findViewById(R.id.txtRuppes);
            title = itemView.findViewById(R.id.txtTitle);
            RelativeLayout relStory = itemView.findViewById(R.id.relStory);
            label = itemView.findViewById(R.id.txtLable);
            newBadge = itemView.findViewById(R.id.lNew);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition is the position in the last layout pass; right after a data change
            // and before relayout it can differ from the adapter position.
            listener.onItemClick(getLayoutPosition());
        }
    }
}
