/*
 * Binds AyurvedicObject items to rows that show each item's title and report taps through
 * OnItemClickListener. onCreateViewHolder inflates a row, and onBindViewHolder passes the item at
 * that position and the listener to the holder's bind. The constructor stores the given list
 * reference, which is then used directly for counts and lookups.
 */
package com.selrodor.ammancalendar.menu.ayurvedic;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public class AyurvedicAdapter extends RecyclerView.Adapter<AyurvedicAdapter.AyurvedicViewHolder> {
    private final Context context;
    private final ArrayList<AyurvedicObject> items;
    private final OnItemClickListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(AyurvedicViewHolder holder, int position) {
        holder.bind(items.get(position), listener);
    }

    @Override
    public AyurvedicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.ayurvedicItem, parent, false);
        return new AyurvedicViewHolder(itemView);
    }

    public AyurvedicAdapter(Context Context, ArrayList<AyurvedicObject> items, OnItemClickListener listener) {
        this.context = Context;
        this.items = items;
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(AyurvedicObject item);
    }

    public static class AyurvedicViewHolder extends RecyclerView.ViewHolder {
        protected MaterialTextView TextView1;

        public AyurvedicViewHolder(View panchangangam_entry) {
            super(panchangangam_entry);
            TextView1 = panchangangam_entry.findViewById(ResourceIds.ayurvedicItemTitle);
        }

        public void bind(AyurvedicObject item, OnItemClickListener listener) {
            TextView1.setText(item.getTitle());
            // The click listener is set again on each bind, so a recycled row reports the item it
            // currently shows.
            itemView.setOnClickListener(v -> listener.onItemClick(item));
        }
    }
}
