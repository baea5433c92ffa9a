/*
 * Shows NakshatraInfo entries as single-line text rows in a RecyclerView. The holder caches the
 * text_item_title view from the inflated item_text layout, bind writes the item's name into it,
 * and each row click calls the shared listener with the bound item.
 */
package com.selrodor.ammancalendar.menu.zodiac;

import nakshatra.NakshatraInfo;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public class TextItemAdapter extends RecyclerView.Adapter<TextItemAdapter.TextItemViewHolder> {

    public interface OnItemClickListener { void onItemClick(NakshatraInfo item); }

    public static class TextItemViewHolder extends RecyclerView.ViewHolder {
        protected MaterialTextView title;
        public TextItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(ResourceIds.text_item_title);
        }
        public void bind(NakshatraInfo item, OnItemClickListener listener) {
            title.setText(item.getName());
            // Each bind replaces the click listener, so a recycled row always reports its current
            // item.
            itemView.setOnClickListener(v -> listener.onItemClick(item));
        }
    }

    private final ArrayList items;
    private final OnItemClickListener listener;

    public TextItemAdapter(Context context, ArrayList items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public TextItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_text, parent, false);
        return new TextItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TextItemViewHolder holder, int position) {
        // The raw list must hold NakshatraInfo objects; any other element fails this cast when its
        // row is bound.
        holder.bind((NakshatraInfo) items.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
