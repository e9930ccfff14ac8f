package e.n.a.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter over (list, layoutId): each row is the layout bound by onBindViewHolder(holder, item, position).
 */
public abstract class a<T> extends RecyclerView.Adapter<c_2> {
    private List<T> list;
    private final int layoutId;
    private AdapterView.OnItemClickListener listener;

    public a(List<T> list, int layoutId) {
        this.list = list;
        this.layoutId = layoutId;
    }

    public abstract void onBindViewHolder(c_2 holder, T item, int position);

    public void refresh(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public c_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new c_2(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(c_2 holder, int position) {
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
