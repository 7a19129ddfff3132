package com.zensarix.business.ui.explorecity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a plain list. A new list replaces the old one and the rows are
 * updated from the difference the item callback works out; the item click listener gets the
 * position and the item.
 */
public abstract class ItemListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface ItemClickListener {
        void onItemClick(int position, Object data);
    }

    private final DiffUtil.ItemCallback<T> diffCallback;
    private List<T> items = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public ItemListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    @NonNull
    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> newItems) {
        final List<T> oldItems = items;
        final List<T> updated = newItems == null ? new ArrayList<>() : new ArrayList<>(newItems);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return updated.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return diffCallback.areItemsTheSame(oldItems.get(oldPosition), updated.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return diffCallback.areContentsTheSame(oldItems.get(oldPosition), updated.get(newPosition));
            }
        });
        items = updated;
        result.dispatchUpdatesTo(this);
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Tells the click listener, if any, that the row at [position] was tapped. */
    protected void notifyItemClick(int position) {
        if (itemClickListener != null && position >= 0 && position < items.size()) {
            itemClickListener.onItemClick(position, items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
