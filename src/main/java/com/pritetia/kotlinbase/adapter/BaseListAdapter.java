/*
 * Subclasses give a row layout and bind each item in the three-argument onBindViewHolder. The
 * framework's bind sets the click handler, then passes list.get(position) on. refresh swaps in a
 * new list reference and redraws every row.
 */
package com.pritetia.kotlinbase.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter over (list, layoutId): each row is the layout bound by onBindViewHolder(holder, item, position).
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<ListViewHolder> {
    private List<T> list;
    private final int layoutId;
    private AdapterView.OnItemClickListener listener;

    public BaseListAdapter(List<T> list, int layoutId) {
        this.list = list;
        this.layoutId = layoutId;
    }

    public abstract void onBindViewHolder(ListViewHolder holder, T item, int position);

    public void refresh(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        // The lambda reads listener at click time, so a listener set after binding still fires. It
        // gets a null parent, the row view, the holder's current adapter position, and the
        // bind-time position as the id.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(null, v, holder.getAdapterPosition(), position);
        });
        onBindViewHolder(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
