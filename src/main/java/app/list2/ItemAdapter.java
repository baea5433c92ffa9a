/*
 * Turns an untyped list of Item objects into RecyclerView rows. onCreateViewHolder inflates one
 * row layout and wraps it in an ItemViewHolder, which looks up its six text views once.
 * onBindViewHolder then casts the holder back and copies the Item at that position into those
 * views. The list is stored as given, not copied, and its size is the row count.
 */
package app.list2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

public class ItemAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final ArrayList items;

    public ItemAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder, int position
    ) {
        // The cast holds because onCreateViewHolder creates nothing but ItemViewHolder instances.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        bindItem(itemHolder, position);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        // Each element must be an Item, or this cast throws ClassCastException. RecyclerView
        // supplies a position from 0 to getItemCount() minus one.
        Item item = (Item) items.get(position);
        holder.bind(item);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType
    ) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = LayoutRes.itemLayout;
        // Passing false for attachToRoot lets RecyclerView, not the inflater, add the row to
        // parent. Parent is still passed so that the row's layout params are resolved against it.
        View view = inflater.inflate(layout, parent, false);
        return new ItemViewHolder(view);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        protected MaterialTextView titleView;
        protected MaterialTextView subtitleView;
        protected MaterialTextView dateView;
        protected MaterialTextView authorView;
        protected MaterialTextView summaryView;
        protected MaterialTextView categoryView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            // These lookups run once per holder, so binding a recycled row only needs the setText
            // calls in bind.
            titleView = itemView.findViewById(ResourceIds.titleView);
            subtitleView = itemView.findViewById(ResourceIds.subtitleView);
            dateView = itemView.findViewById(ResourceIds.dateView);
            authorView = itemView.findViewById(ResourceIds.authorView);
            summaryView = itemView.findViewById(ResourceIds.summaryView);
            categoryView = itemView.findViewById(ResourceIds.categoryView);

        }

        public void bind(Item item) {
            titleView.setText(item.getTitle());
            subtitleView.setText(item.getSubtitle());
            dateView.setText(item.getDate());
            authorView.setText(item.getAuthor());
            summaryView.setText(item.getSummary());
            categoryView.setText(item.getCategory());
        }

    }

}
