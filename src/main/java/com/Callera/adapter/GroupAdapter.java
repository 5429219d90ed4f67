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
 * Shows each GroupItem's heading and message in an item_group row.
 */
public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.ViewHolder> {

    private final Context context;
    private final List<GroupItem> items;

    /**
     * Keeps the caller's list itself, not a copy, so the row count follows that list's size.
     */
    public GroupAdapter(Context context, List<GroupItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the list adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position must be below getItemCount.
        GroupItem item = items.get(position);
        holder.headingText.setText(item.getHeading());
        holder.messageText.setText(item.getMessage());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView headingText;
        final TextView messageText;

        ViewHolder(View itemView) {
            super(itemView);
            headingText = (TextView) itemView.findViewById(R.id.tvHeading);
            messageText = (TextView) itemView.findViewById(R.id.tvMessage);
        }
    }
}
