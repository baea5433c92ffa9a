/*
 * Feeds a ListView from a list of note maps, each row showing a fixed note icon, the heading, the
 * summary and the date and time. Count, item and id all read the held list at call time, and
 * getView reuses a recycled row when one is offered, so only its texts change.
 */
package notes;

import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;

import java.util.HashMap;
import java.util.List;

/**
 * Rows of the note reminder list: one HashMap per row, keyed "get_gen_*" as
 * CalendarDao.getNoteReminders builds them. The list is held as given, so removing from it and
 * calling notifyDataSetChanged updates the rows.
 */
public class NoteAdapter extends BaseAdapter {
    private final List<HashMap> notes;

    /**
     * The context is not kept; rows are inflated with the parent's context instead.
     */
    public NoteAdapter(Context context, List<HashMap> notes) {
        this.notes = notes;
    }

    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public Object getItem(int position) {
        return notes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when an earlier row is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // attachToRoot false lets the ListView add the row itself while the parent still supplies
        // layout parameters.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(LayoutRes.reminder_row, parent, false);
        // The map is raw, so heading and summary are cast to String and throw ClassCastException
        // for other types; date and time are concatenated with two spaces, for example "20-01-2025
        // 10:00 AM", and a missing key shows as "null".
        HashMap note = notes.get(position);
        ((AppCompatImageView) row.findViewById(ResourceIds.reminderRowIcon)).setImageResource(DrawableRes.note_icon);
        ((MaterialTextView) row.findViewById(ResourceIds.reminderRowTitle)).setText((String) note.get("get_gen_heading"));
        ((MaterialTextView) row.findViewById(ResourceIds.reminderRowSubtitle)).setText((String) note.get("get_gen_summary"));
        ((MaterialTextView) row.findViewById(ResourceIds.reminderRowDetail)).setText(note.get("get_gen_date") + "  " + note.get("get_gen_time"));
        return row;
    }
}
