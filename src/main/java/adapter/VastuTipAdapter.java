/*
 * Feeds a RecyclerView from a list of VastuTip, with two text views per row. The holder finds the
 * views once at inflation, and each bind writes the tip at that position. The row count is the
 * list's current size.
 */
package adapter;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

import model.VastuTip;

/**
 * Binds the Wall rows: a wall height and what it brings.
 */
public class VastuTipAdapter extends RecyclerView.Adapter<VastuTipAdapter.ItemViewHolder> {

    /**
     * Held by reference, not copied, so outside changes show after the next notify.
     */
    private final ArrayList<VastuTip> items;

    /** Rows are inflated from the list's own context, which carries the activity theme. */
    public VastuTipAdapter(Context context, ArrayList<VastuTip> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.vastu_tip_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int i) {
        // Both views are set on every bind, so a recycled row shows only the new tip's text.
        holder.height.setText(items.get(i).getHeight());
        holder.outcome.setText(items.get(i).getOutcome());
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final MaterialTextView height, outcome;

        public ItemViewHolder(View view) {
            super(view);
            // Looked up once here, so binding does no view search.
            height = view.findViewById(ResourceIds.vastu_tip_height);
            outcome = view.findViewById(ResourceIds.vastu_tip_outcome);
        }
    }
}
