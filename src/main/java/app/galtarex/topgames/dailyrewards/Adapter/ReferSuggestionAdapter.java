/*
 * Shows a list of XX_HowToWork entries as rows with a title and a description, casting each
 * element of the untyped list at bind time.
 */
package app.galtarex.topgames.dailyrewards.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Model.XX_HowToWork;
import app.galtarex.topgames.dailyrewards.R;
import app.galtarex.topgames.dailyrewards.Utils.XX_CommonMethods;

import java.util.List;

public class ReferSuggestionAdapter extends RecyclerView.Adapter {
    public final List items;

    public ReferSuggestionAdapter(List itemList) {
        this.items = itemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        // Each row is inflated without attaching to the parent; RecyclerView attaches it itself.
        View referSuggestionView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.two_x_row_refer_suggestion, parentView, false);
        return new MyViewHolder(referSuggestionView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // A null or empty title or description leaves that TextView unchanged, so a recycled row
        // keeps the text from its earlier bind.
        if (!XX_CommonMethods.isStringNullOrEmpty(((XX_HowToWork) items.get(position)).getTitle())) {
            viewHolder.titleView.setText(((XX_HowToWork) items.get(position)).getTitle());
        }
        if (!XX_CommonMethods.isStringNullOrEmpty(((XX_HowToWork) items.get(position)).getDescription())) {
            viewHolder.descriptionView.setText(((XX_HowToWork) items.get(position)).getDescription());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static because it needs nothing from the adapter; it only caches the two TextViews found
     * once per inflated row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView descriptionView;
        public MyViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.txtReferTitle);
            descriptionView = view.findViewById(R.id.txtReferDec);
        }
    }
}
