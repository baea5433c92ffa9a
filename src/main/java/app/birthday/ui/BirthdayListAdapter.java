/*
 * Shows BirthdayEntry objects as rows of name, relation, age and photo, and passes taps to an
 * OnBirthdayClickListener. On each bind it formats today's date as dd-MM-yyyy and compares it with
 * the entry's date text. A matching row gets the theme's highlight colour with white text and a
 * tinted photo. Any other row gets the theme's surface colour with black name and age, while the
 * relation and photo use the highlight colour. The list is stored untyped and cast to
 * BirthdayEntry for each row.
 */
package app.birthday.ui;

import app.resources.ids.AttrIds;
import app.resources.ids.ColorIds;
import app.resources2.ColorRes;
import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class BirthdayListAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final ArrayList entries;
    private final OnBirthdayClickListener clickListener;

    public interface OnBirthdayClickListener {
        void onEntryClick(BirthdayEntry entry);
    }

    public BirthdayListAdapter(Context context, ArrayList entries, OnBirthdayClickListener clickListener) {
        this.context = context;
        this.entries = entries;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public BirthdayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.birthdayEntryItem, parent, false);
        return new BirthdayViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns BirthdayViewHolder.
        BirthdayViewHolder entryHolder = (BirthdayViewHolder) holder;

        // Bind the data to the holder
        entryHolder.bind((BirthdayEntry) entries.get(position), clickListener);
    }


    @Override
    public int getItemCount() {
        return entries.size();
    }

    /**
     * Not static, because bind reads the adapter's context to resolve theme attributes and
     * colours.
     */
    public class BirthdayViewHolder extends RecyclerView.ViewHolder {
        protected MaterialTextView nameText, relationText, ageText;
        protected AppCompatImageView photo;
        protected LinearLayoutCompat container;

        public BirthdayViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(ResourceIds.entryContainer);
            nameText = itemView.findViewById(ResourceIds.entryName);
            relationText = itemView.findViewById(ResourceIds.entryRelation);
            ageText = itemView.findViewById(ResourceIds.entryAge);
            photo = itemView.findViewById(ResourceIds.entryPhoto);
        }

        public void bind(final BirthdayEntry entry, final OnBirthdayClickListener listener) {

            // Get the current date as dd-MM-yyyy
            Calendar c = Calendar.getInstance(Locale.getDefault());
            // Today's date is formatted again on every bind, so rows bound after midnight compare
            // against the new day. For example, on 5 March 2025 this gives "05-03-2025", which
            // matches an entry dated "05-03-2025" but not one dated "5-3-2025".
            SimpleDateFormat simpleDateFormats = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            String currentDate = simpleDateFormats.format(c.getTime());
            String eventDate = entry.getDate();

            // Bind the data to the views
            nameText.setText(entry.getName());
            relationText.setText(entry.getRelation());
            ageText.setText(entry.getAge());

            // Highlight color from the theme
            TypedArray highlightAttrs = context
                    .getTheme().obtainStyledAttributes(ColorIds.themeStyle,
                    new int[]{
                            AttrIds.highlightColor
                    });
            // Index 0 is the only attribute requested; if the theme does not define it, the colour
            // falls back to 0, which is fully transparent. The array is recycled right after and
            // must not be read again.
            int ColorPrimary = highlightAttrs.getColor(0, 0);
            highlightAttrs.recycle();


            // Both branches set every colour because holders are recycled, so a row that was
            // highlighted is reset when it is rebound to an entry with another date.
            if (currentDate.equalsIgnoreCase(eventDate)) {
                container.setBackgroundColor(ColorPrimary);
                nameText.setTextColor(Color.parseColor("#FFFFFF"));
                relationText.setTextColor(Color.parseColor("#FFFFFF"));
                ageText.setTextColor(Color.parseColor("#FFFFFF"));
                photo.setColorFilter(ContextCompat
                        .getColor(context,  ColorRes.todayIconColor),
                        PorterDuff.Mode.MULTIPLY);

            } else {
                // The surface colour is resolved only for rows that are not today, following the
                // same obtain-read-recycle steps as the highlight colour.
                TypedArray surfaceAttrs = context
                        .getTheme().obtainStyledAttributes(ColorIds.themeStyle,
                        new int[]{
                                AttrIds.surfaceColor
                        });
                int ColorSurfaceContainer = surfaceAttrs.getColor(0, 0);
                surfaceAttrs.recycle();

                container.setBackgroundColor(ColorSurfaceContainer);
                nameText.setTextColor(Color.parseColor("#000000"));
                relationText.setTextColor(ColorPrimary);
                ageText.setTextColor(Color.parseColor("#000000"));
                // The photo is tinted with the same highlight colour that today's row uses as its
                // background.
                photo.setColorFilter(ColorPrimary, PorterDuff.Mode.MULTIPLY);
            }

            // Set click listener on the root view of the ViewHolder
            itemView.setOnClickListener(view -> listener.onEntryClick(entry));
        }
    }
}
