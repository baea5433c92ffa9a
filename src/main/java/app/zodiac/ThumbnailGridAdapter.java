/*
 * Fills a RecyclerView grid with thumbnail cells, one per ImageItem, each showing a title and a
 * bitmap, and reports a tapped cell's item to the caller's listener. It follows the same steps as
 * ImageItemAdapter but inflates the thumbnail layout and its ids: onCreateViewHolder inflates a
 * cell, then onBindViewHolder goes through bindItem to ThumbnailViewHolder.bind.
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

public class ThumbnailGridAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list itself, with no copy; each element is cast to ImageItem, so any
     * other type fails at bind or getItemId.
     */
    private final ArrayList items;

    public interface OnThumbnailClickListener {
        void onClick(ImageItem item);
    }

    private final OnThumbnailClickListener listener;

    public ThumbnailGridAdapter(@NonNull ArrayList items,
                                @NonNull OnThumbnailClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The item's own id, not its position, so a cell keeps its identity when items move,
        // provided stable ids are on.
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
        // Safe cast because onCreateViewHolder builds only ThumbnailViewHolder, with a single view
        // type.
        bindItem((ThumbnailGridAdapter.ThumbnailViewHolder) holder, index);
    }

    public void bindItem(@NonNull ThumbnailViewHolder holder,
                         int position) {
        final int index = position;
        holder.bind((ImageItem) items.get(index), listener);
    }

    @NonNull
    @Override
    public ThumbnailViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.thumbnail_view, parent, false);
        return new ThumbnailViewHolder(view);
    }

    public static class ThumbnailViewHolder
            extends RecyclerView.ViewHolder {

        AppCompatTextView titleView;
        AppCompatImageView imageView;

        public ThumbnailViewHolder(@NonNull View view) {
            super(view);

            titleView = view.findViewById(ResourceIds.thumbnail_title_textview);
            imageView = view.findViewById(ResourceIds.thumbnail_view);
        }

        private static void notifyClick(OnThumbnailClickListener listener, ImageItem item, View view) {
            listener.onClick(item);
        }

        public void bind(ImageItem info, OnThumbnailClickListener listener) {
            titleView.setText(info.getTitle());
            imageView.setImageBitmap(info.getImage());

            // Rebinding replaces the earlier click listener, so a reused cell reports the item it
            // now shows.
            itemView.setOnClickListener(view -> notifyClick(listener, info, view));
        }
    }

}
