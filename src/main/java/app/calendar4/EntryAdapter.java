/*
 * Binds a list of CalendarEntry objects to card rows in a RecyclerView and reports row clicks to a
 * listener the caller supplies. onCreateViewHolder inflates a row and gives its holder the
 * adapter's context. onBindViewHolder casts the list item at that position to CalendarEntry. The
 * holder then fills the text, picks either the today colors or the normal colors from the theme,
 * and attaches a click handler for that entry.
 */
package app.calendar4;

import app.resources2.LayoutRes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.resources.ids.AttrIds;
import app.resources.ids.ColorIds;
import app.resources2.ColorRes;
import app.resources2.ResourceIds;

public class EntryAdapter extends RecyclerView.Adapter {
    /**
     * Each adapter keeps its own context and hands it to the holders it creates, so theme colors
     * are read from the context this adapter was given.
     */
    private final Context appContext;
    /**
     * Held by reference, not copied; getItemCount reads its size on every call.
     */
    private final ArrayList items;
    private final OnEntryClickListener listener;

    public EntryAdapter(Context context, ArrayList items, OnEntryClickListener listener) {
        appContext = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public EntryAdapter.EntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself, while
        // parent still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.entryItem, parent, false);
        EntryViewHolder holder = new EntryViewHolder(view);
        holder.appContext = appContext;
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        bindItem((EntryViewHolder) holder, position);
    }

    public void bindItem(EntryViewHolder holder, int position) {
        // A list element that is not a CalendarEntry throws ClassCastException here.
        holder.bind((CalendarEntry) items.get(position), listener);
    }

    public interface OnEntryClickListener {
        void onEntryClick(CalendarEntry entry);
    }

    /**
     * Looks up its child views once in the constructor, so bind only sets text, colors and the
     * click handler.
     */
    public static class EntryViewHolder extends RecyclerView.ViewHolder {
        protected CardView cardView;
        protected MaterialTextView titleView;
        protected MaterialTextView subtitleView;
        protected MaterialTextView dateView;
        protected MaterialTextView detailView;
        protected AppCompatImageView iconView;
        private Context appContext;

        /**
         * Starts with the row view's context; onCreateViewHolder then replaces it with the
         * adapter's.
         */
        public EntryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.appContext = itemView.getContext();
            this.cardView = itemView.findViewById(ResourceIds.entryCard);
            this.titleView = itemView.findViewById(ResourceIds.entryTitle);
            this.subtitleView = itemView.findViewById(ResourceIds.entrySubtitle);
            this.dateView = itemView.findViewById(ResourceIds.entryDescription);
            this.detailView = itemView.findViewById(ResourceIds.entryDetail);
            this.iconView = itemView.findViewById(ResourceIds.entryIcon);
        }

        private static void dispatchClick(OnEntryClickListener listener,
                                          CalendarEntry entry, View v) {
            listener.onEntryClick(entry);
        }

        public void bind(CalendarEntry entry,
                         OnEntryClickListener listener) {

            // Today's date is rebuilt on every bind, so rows bound after midnight compare against
            // the new day.
            Calendar today = Calendar.getInstance(Locale.getDefault());
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            String dateToday = sdf1.format(today.getTime());

            titleView.setText(entry.getTitle());
            subtitleView.setText(entry.getSubtitle());
            dateView.setText(entry.getDescription());
            detailView.setText(entry.getDetail());

            // To highlight a row this must equal today's dd-MM-yyyy text, ignoring case. On 5
            // March 2024 only "05-03-2024" matches, not "5-3-2024", and a null date never matches.
            String items = entry.getDate();

            // getColor falls back to 0, fully transparent, when the attribute has no color, and
            // recycle hands the TypedArray back for reuse.
            TypedArray primaryAttrs = appContext.getTheme().obtainStyledAttributes(
                    ColorIds.entryStyle, new int[]{AttrIds.primaryColor});
            int colorPrimary = primaryAttrs.getColor(0, 0);
            primaryAttrs.recycle();

            // Entries dated today are highlighted.
            if (dateToday.equalsIgnoreCase(items)) {
                // Both branches set all five colors because holders are recycled; skipping one
                // would leave a reused row with the other branch's colors.
                cardView.setCardBackgroundColor(colorPrimary);
                titleView.setTextColor(Color.parseColor("#FFFFFF"));
                subtitleView.setTextColor(Color.parseColor("#FFFFFF"));
                dateView.setTextColor(Color.parseColor("#FFFFFF"));
                detailView.setTextColor(Color.parseColor("#FFFFFF"));
                iconView.setColorFilter(ContextCompat.getColor(appContext, ColorRes.todayIconColor), PorterDuff.Mode.MULTIPLY);
            } else {
                TypedArray secondaryAttrs = appContext.getTheme().obtainStyledAttributes(
                        ColorIds.entryStyle, new int[]{AttrIds.secondaryColor});
                int colorSecondary = secondaryAttrs.getColor(0, 0);
                secondaryAttrs.recycle();

                cardView.setCardBackgroundColor(colorSecondary);
                titleView.setTextColor(Color.parseColor("#000000"));
                // On rows not dated today, the primary color moves from the card background to the
                // subtitle text and the icon tint.
                subtitleView.setTextColor(colorPrimary);
                dateView.setTextColor(Color.parseColor("#000000"));
                detailView.setTextColor(Color.parseColor("#000000"));
                iconView.setColorFilter(colorPrimary, PorterDuff.Mode.MULTIPLY);
            }

            // Replaced on each bind so a recycled row reports the entry it now shows, not an
            // earlier one.
            itemView.setOnClickListener(v ->
                    dispatchClick(listener, entry, v));
        }
    }
}
