/*
 * Reads its slides straight from the pager's public sliderItems list, so items added there show
 * nothing until the pager calls notifyDataSetChanged through refresh. Each row inflates the layout
 * given to the constructor, and that layout must contain an ImageView with id ivBanner. Taps go
 * back through the pager's listener field, which is read at tap time, so it can be set after the
 * adapter exists.
 */
package app.galtarex.topgames.dailyrewards.Pager.Recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.R;

import com.bumptech.glide.Glide;

/**
 * Binds the slides of a slider: the item's image, and a tap reported to the slider's listener.
 */
public class XX_PagerAdapter extends RecyclerView.Adapter<XX_PagerAdapter.ViewHolder> {
    public final XX_RecyclerViewPager pager;
    public final int layout;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public XX_PagerAdapter(XX_RecyclerViewPager pager, int layout) {
        this.pager = pager;
        this.layout = layout;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(holder.itemView).load(pager.sliderItems.get(position).getImage()).into(holder.banner);
    }

    @Override
    public int getItemCount() {
        return pager.sliderItems.size();
    }

    /**
     * Inner, non-static class, so it can reach pager for the listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView banner;

        public ViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.ivBanner);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition is -1 (NO_POSITION) when the row is not laid out, e.g. during a
            // data change, so such taps are dropped.
            if (pager.listener != null && getLayoutPosition() >= 0) {
                pager.listener.onItemClick(getLayoutPosition());
            }
        }
    }
}
