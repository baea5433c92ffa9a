/*
 * Shows a list of ImageItem objects in a RecyclerView, one inflated row per item with its title
 * and bitmap, and passes a tapped item to a listener the caller supplies. RecyclerView calls
 * onCreateViewHolder to inflate rows, then onBindViewHolder, which goes through bindItem to
 * ImageViewHolder.bind for the item at that position.
 */
package app.zodiac;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ImageItemAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is kept as is, not copied, so changes to it appear once the adapter is
     * notified; every element must be an ImageItem, or the casts below throw ClassCastException.
     */
    private final ArrayList items;

    public interface OnImageClickListener {
        void onClick(ImageItem item);
    }

    private final OnImageClickListener listener;

    public ImageItemAdapter(@NonNull ArrayList items,
                            @NonNull OnImageClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Gives the item's own id rather than its position, which RecyclerView uses as the stable
        // id when stable ids are switched on.
        return items != null
                ? ((ImageItem) items.get(position)).getItemId()
                : 0;
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position) {
        int index;
        index = position;
        // Only one view type exists, so every holder comes from onCreateViewHolder and this cast
        // holds.
        bindItem((ImageItemAdapter.ImageViewHolder) holder, index);
    }

    public void bindItem(@NonNull ImageViewHolder holder,
                         int position) {
        final int index = position;
        holder.bind((ImageItem) items.get(index), listener);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.image_item_view, parent, false);
        return new ImageViewHolder(view);
    }

    public static class ImageViewHolder
            extends RecyclerView.ViewHolder {

        AppCompatTextView titleView;
        AppCompatImageView imageView;

        public ImageViewHolder(@NonNull View view) {
            super(view);

            titleView = view.findViewById(ResourceIds.image_title_textview);
            imageView = view.findViewById(ResourceIds.image_view);
        }

        private static void notifyClick(OnImageClickListener listener, ImageItem item, View view) {
            listener.onClick(item);
        }

        public void bind(ImageItem info, OnImageClickListener listener) {
            titleView.setText(info.getTitle());
            imageView.setImageBitmap(info.getImage());

            // Set again on each bind so that a recycled row reports the item it shows now, not the
            // one it held before.
            itemView.setOnClickListener(view -> notifyClick(listener, info, view));
        }
    }

}
