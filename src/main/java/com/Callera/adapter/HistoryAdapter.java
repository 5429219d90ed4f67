package com.Callera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Callera.R;

import java.util.List;

/**
 * Shows each HistoryItem's number, status, amount and date in an item_history row.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    private final Context context;
    private final List<HistoryItem> items;

    /**
     * Keeps the caller's list itself, not a copy, so the row count follows that list's size.
     */
    public HistoryAdapter(Context context, List<HistoryItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the list adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HistoryItem item = items.get(position);
        // All four values are Strings and are shown as given, with no number or date formatting
        // here.
        holder.noText.setText(item.getNo());
        holder.statusText.setText(item.getStatus());
        holder.amtText.setText(item.getAmt());
        holder.dateText.setText(item.getDate());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView noText;
        final TextView statusText;
        final TextView amtText;
        final TextView dateText;

        ViewHolder(View itemView) {
            super(itemView);
            noText = (TextView) itemView.findViewById(R.id.tvNo);
            statusText = (TextView) itemView.findViewById(R.id.tvStatus);
            amtText = (TextView) itemView.findViewById(R.id.tvAmt);
            dateText = (TextView) itemView.findViewById(R.id.tvDate);
        }
    }
}
