package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import items.Item;
import items.ItemBindable;

import java.util.List;

/**
 * The adapter of every list: each item's row layout is its view type, and the inflated row binds
 * the item through ItemBindable.
 */
public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<? extends Item> items;

    public ItemAdapter(List<? extends Item> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).getLayout();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemBindable) holder.itemView).bind(this.items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
