/*
 * Shows a list of Item objects in a RecyclerView, one row per list element. onCreateViewHolder
 * inflates the item_list layout, and ItemViewHolder looks up its five text views once.
 * onBindViewHolder then casts the holder and passes it the element at that position, whose five
 * fields are copied into the views. The constructor stores the list reference as given, so that
 * list's size and order decide what is shown.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

import app.resources2.R;

public class ItemAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Raw list read by position; each element must be an Item, or bindItem throws
     * ClassCastException.
     */
    private final ArrayList items;

    public ItemAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        protected MaterialTextView titleView, subtitleView, extraView, summaryView, footerView;

        /**
         * Resolves the views once per holder, so binding a recycled row needs no further lookups.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_title_list);
            subtitleView = itemView.findViewById(R.id.item_subtitle_list);
            extraView = itemView.findViewById(R.id.item_extra_list);
            summaryView = itemView.findViewById(R.id.item_summary_list);
            footerView = itemView.findViewById(R.id.item_footer_list);
        }

        /**
         * A null field reaches setText as null, which a TextView shows as empty text.
         */
        public void bind(Item item) {
            titleView.setText(item.getTitle());
            subtitleView.setText(item.getSubtitle());
            extraView.setText(item.getExtra());
            summaryView.setText(item.getSummary());
            footerView.setText(item.getFooter());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
        bindItem((ItemViewHolder) viewHolder, position);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        holder.bind((Item) items.get(position));
    }

    @Override
    public ItemAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches rows itself; parent is still passed
        // so the row's layout params resolve against it.
        View itemView = inflater.inflate(R.layout.item_list, parent, false);
        ItemViewHolder holder = new ItemViewHolder(itemView);
        return holder;
    }

}
