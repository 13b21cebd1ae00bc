/*
 * Binds a list of FAQ entries to rows, one question and answer per row, in list order.
 */
package app.galtarex.topgames.dailyrewards.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.galtarex.topgames.dailyrewards.Model.XX_FAQListItem;
import app.galtarex.topgames.dailyrewards.R;

import java.util.List;

/**
 * Shows the support FAQ: each question with its answer below, on the title and description row.
 */
public class XX_FAQ_Adapter extends RecyclerView.Adapter<XX_FAQ_Adapter.MyViewHolder> {
    /**
     * Held as given; getItemCount and binding read it directly, so changes to the list show only
     * after the adapter is notified.
     */
    public final List<XX_FAQListItem> items;

    public XX_FAQ_Adapter(List<XX_FAQListItem> itemList) {
        this.items = itemList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        // Reuses the refer suggestion row layout; its title view holds the question and its
        // description view holds the answer.
        return new MyViewHolder(LayoutInflater.from(parentView.getContext()).inflate(R.layout.two_x_row_refer_suggestion, parentView, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.questionView.setText(items.get(position).getQuestion());
        holder.answerView.setText(items.get(position).getAnswer());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public final TextView questionView;
        public final TextView answerView;

        public MyViewHolder(View view) {
            super(view);
            questionView = view.findViewById(R.id.txtReferTitle);
            answerView = view.findViewById(R.id.txtReferDec);
        }
    }
}
