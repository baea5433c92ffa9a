/*
 * Feeds a RecyclerView from a list of birthday items. onCreateViewHolder inflates a row, and its
 * holder looks up the photo and three text views once. onBindViewHolder copies one item's image,
 * name, date and summary into them, and getItemCount sizes the list from that same list. A row tap
 * goes to the listener given at construction.
 */
package adapter;

import birthday.BirthdayItem;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

/**
 * Rows of the birthday reminder list. The list is held as given, so a removal from it followed by
 * notifyDataSetChanged updates the rows. A tap reports the row's item and adapter position.
 */
public class BirthdayAdapter extends RecyclerView.Adapter<BirthdayAdapter.BirthdayViewHolder> {
    /**
     * Kept by reference and never replaced, so the caller's later edits decide what getItemCount
     * and onBindViewHolder see.
     */
    private final ArrayList<BirthdayItem> birthdays;
    private final OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onRecyclerViewItemClick(BirthdayItem item, int position);
    }

    public BirthdayAdapter(ArrayList<BirthdayItem> birthdays, OnItemClickListener clickListener) {
        this.birthdays = birthdays;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public BirthdayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params come from it.
        View row = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.reminder_row, parent, false);
        return new BirthdayViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull BirthdayViewHolder holder, int position) {
        BirthdayItem item = birthdays.get(position);
        holder.photo.setImageBitmap(item.getImage());
        holder.name.setText(item.getName());
        holder.date.setText(item.getDate());
        holder.note.setText(item.getSummary());
        // The listener is set again on every bind, so a recycled row reports its current item. The
        // position is read at tap time, not captured, so it can differ from the bound index after
        // changes, and it is NO_POSITION (-1) once the row has left the adapter.
        holder.itemView.setOnClickListener(v -> clickListener.onRecyclerViewItemClick(item, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return birthdays.size();
    }

    /**
     * Keeps the view lookups, so findViewById runs once per inflated row rather than on every
     * bind.
     */
    static class BirthdayViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView photo;
        final MaterialTextView name, date, note;

        BirthdayViewHolder(@NonNull View itemView) {
            super(itemView);
            photo = itemView.findViewById(ResourceIds.reminderRowIcon);
            name = itemView.findViewById(ResourceIds.reminderRowTitle);
            date = itemView.findViewById(ResourceIds.reminderRowSubtitle);
            note = itemView.findViewById(ResourceIds.reminderRowDetail);
        }
    }
}
