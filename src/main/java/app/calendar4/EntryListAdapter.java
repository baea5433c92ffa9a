/*
 * Shows a list of Entry objects in a RecyclerView. onCreateViewHolder inflates one card per
 * holder, the holder keeps its three text views, and onBindViewHolder copies one entry's fields
 * into them. The list is the caller's own object, kept by reference and read by position, so later
 * changes to it appear only after the adapter is notified.
 */
package app.calendar4;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public class EntryListAdapter extends RecyclerView.Adapter {
    private final ArrayList entries;

    private final Context context;

    public EntryListAdapter(Context context, ArrayList entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder arg1, int arg2) {
        // Both the holder and each list element are cast without checks, so the list must hold
        // only Entry objects.
        bindEntry((EntryViewHolder)arg1, arg2);
    }

    public void bindEntry(EntryViewHolder v, int position) {
        final Entry e = (Entry)entries.get(position);
        v.bind(e);
    }

    @Override
    public EntryViewHolder onCreateViewHolder(ViewGroup arg1, int arg2) {
        // The parent is passed for layout parameters but the card is not attached, since
        // RecyclerView attaches it itself.
        final View card = LayoutInflater.from(arg1.getContext()).inflate(LayoutRes.entryItem, arg1, false);
        return new EntryViewHolder(card);
    }

    public static class EntryViewHolder extends RecyclerView.ViewHolder {
        protected MaterialTextView bodyView;

        protected MaterialTextView titleView;

        protected MaterialTextView subtitleView;

        public EntryViewHolder(View v) {
            super(v);
            // The three lookups run once per holder, not on every bind.
            bodyView = v.findViewById(ResourceIds.entryBody);
            titleView = v.findViewById(ResourceIds.entryTitle);
            subtitleView = v.findViewById(ResourceIds.entrySubtitle);
        }

        public void bind(Entry e) {
            bodyView.setText(e.getBody());
            titleView.setText(e.getTitle());
            subtitleView.setText(e.getSubtitle());
        }
    }

}
