/*
 * Feeds a ListView from one month's fasting reminder maps, each row showing a fixed reminder icon,
 * the title, the date with its weekday and the time. Count, item and id read the held list at call
 * time, so later changes show once the list view is told the data changed.
 */
package reminderadapter;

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
 * Rows of one month's fasting reminders: one HashMap per row, keyed "get_rem_aus_*" as
 * CalendarDao.getFastingReminders builds them. The list is held as given.
 */
public class ReminderListAdapter extends BaseAdapter {
    private final List<HashMap> reminders;

    /**
     * The context is not kept; rows are inflated with the parent's context.
     */
    public ReminderListAdapter(Context context, List<HashMap> reminders) {
        this.reminders = reminders;
    }

    @Override
    public int getCount() {
        return reminders.size();
    }

    @Override
    public Object getItem(int position) {
        return reminders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow a reminder when rows before it are
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and only its icon and texts are reset; attachToRoot false
        // leaves adding the row to the ListView.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(LayoutRes.reminder_row, parent, false);
        // Title and time are cast to String and throw for other types; date and day are joined
        // with two spaces, e.g. "03-01-2025  Friday", and a missing key prints "null".
        HashMap reminder = reminders.get(position);
        ((AppCompatImageView) row.findViewById(ResourceIds.reminderRowIcon)).setImageResource(DrawableRes.reminder_icon);
        ((MaterialTextView) row.findViewById(ResourceIds.reminderRowTitle)).setText((String) reminder.get("get_rem_aus_title"));
        ((MaterialTextView) row.findViewById(ResourceIds.reminderRowSubtitle)).setText(reminder.get("get_rem_aus_date") + "  " + reminder.get("get_rem_aus_day"));
        ((MaterialTextView) row.findViewById(ResourceIds.reminderRowDetail)).setText((String) reminder.get("get_rem_aus_time"));
        return row;
    }
}
