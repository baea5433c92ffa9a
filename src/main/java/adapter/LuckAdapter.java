/*
 * Feeds a RecyclerView from a list of LuckItem. Each row is inflated once, and its holder looks up
 * the four text views. Each bind then writes one item's width, width outcome, length and length
 * outcome. The item count comes straight from the list, so its size and contents at bind time
 * decide the rows.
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

import model.LuckItem;

/**
 * Binds the Luck rows: width and its outcome, length and its outcome.
 */
public class LuckAdapter extends RecyclerView.Adapter<LuckAdapter.ItemViewHolder> {

    /**
     * Held by reference; the adapter never changes it.
     */
    private final ArrayList<LuckItem> items;

    /** Rows are inflated from the list's own context, which carries the activity theme. */
    public LuckAdapter(Context context, ArrayList<LuckItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row; the parent supplies the
        // layout params.
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.luck_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int i) {
        // All four views are set on every bind, so a recycled row keeps no text from its previous
        // item.
        LuckItem item = items.get(i);
        holder.width.setText(item.getWidth());
        holder.widthOutcome.setText(item.getWidthOutcome());
        holder.length.setText(item.getLength());
        holder.lengthOutcome.setText(item.getLengthOutcome());
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final MaterialTextView width, widthOutcome, length, lengthOutcome;

        public ItemViewHolder(View view) {
            super(view);
            width = view.findViewById(ResourceIds.luck_width);
            widthOutcome = view.findViewById(ResourceIds.luck_width_outcome);
            length = view.findViewById(ResourceIds.luck_length);
            lengthOutcome = view.findViewById(ResourceIds.luck_length_outcome);
        }
    }
}
