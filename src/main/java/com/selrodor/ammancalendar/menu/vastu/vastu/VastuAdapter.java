/*
 * Turns a raw list of CalendarEntry rows into a vertical list of cards. onCreateViewHolder
 * inflates a row and the holder caches its six views. onBindViewHolder casts the entry and hands
 * it to bindData, which sets the texts, the colors and a click handler. Row taps reach the owner
 * through the OnItemClickListener passed to the constructor. The constructor stores the
 * application context in a static field that bindData uses for theme and color lookups.
 */
package com.selrodor.ammancalendar.menu.vastu.vastu;

import app.resources.ids.AttrIds;
import app.resources.ids.ColorIds;

import app.calendar4.CalendarEntry;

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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Binds CalendarEntry rows into cards. The row whose date equals today in "dd-MM-yyyy" form gets the
 * highlight colors.
 */
public class VastuAdapter extends RecyclerView.Adapter {

    
    /**
     * Static, so every adapter shares it and each constructor overwrites it. The static
     * ItemViewHolder holds no adapter reference, so it reads colors through this field.
     */
    private static Context appContext;
    private final OnItemClickListener listener;
    /**
     * Raw list whose elements are cast to CalendarEntry in bindItem. Any other element type fails
     * with ClassCastException there.
     */
    private final ArrayList items;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Every holder comes from onCreateViewHolder, so the cast to ItemViewHolder holds.
        bindItem((ItemViewHolder) viewHolder, i);
    }

    public void bindItem(ItemViewHolder itemViewHolder, int i) {
        itemViewHolder.bindData((CalendarEntry) this.items.get(i), this.listener);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.vastuListItem, viewGroup, false));
    }

    public VastuAdapter(Context context, ArrayList vasthuInfo, OnItemClickListener onItemClickListener) {
        appContext = context.getApplicationContext();
        // Keeps a reference to the caller's list rather than a copy.
        items = vasthuInfo;
        listener = onItemClickListener;
    }

    
    public interface OnItemClickListener {
        void onItemClick(CalendarEntry vasthuInfo);
    }

    public static class ItemViewHolder
            extends RecyclerView.ViewHolder {
        protected MaterialTextView firstText;
        protected  MaterialTextView secondText;
        protected MaterialTextView thirdText;
        protected MaterialTextView fourthText;
        protected CardView cardView;
        protected AppCompatImageView iconView;

        private static void notifyClick(OnItemClickListener onItemClickListener, CalendarEntry vasthuInfo, View view) {
            onItemClickListener.onItemClick(vasthuInfo);
        }

        public void bindData(CalendarEntry vasthuInfo, OnItemClickListener onItemClickListener) {
            // Today's date is recomputed on every bind in "dd-MM-yyyy" with the default locale.
            // Example: on 5 March 2024 the text is "05-03-2024", and only an entry whose getDate
            // returns that string, ignoring case, is highlighted.
            Calendar today = Calendar.getInstance(Locale.getDefault());
            String todayText = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(today.getTime());

            firstText.setText(vasthuInfo.getTitle());
            secondText.setText(vasthuInfo.getSubtitle());
            thirdText.setText(vasthuInfo.getDescription());
            fourthText.setText(vasthuInfo.getDetail());

            String vasthuDate = vasthuInfo.getDate();

            // Resolve colors
       TypedArray typedArray1 = appContext.getTheme().obtainStyledAttributes(ColorIds.appTheme, new int[]{AttrIds.highlightColor});
            // A theme without the attribute yields 0, a fully transparent color.
            int color1 = typedArray1.getColor(0, 0);
            // Today's entry is highlighted
            if (todayText.equalsIgnoreCase(vasthuDate)) {

                cardView.setCardBackgroundColor(color1);

                firstText.setTextColor(Color.parseColor("#FFFFFF"));
                secondText.setTextColor(Color.parseColor("#FFFFFF"));
                thirdText.setTextColor(Color.parseColor("#FFFFFF"));
                fourthText.setTextColor(Color.parseColor("#FFFFFF"));
                iconView.setColorFilter( ContextCompat.getColor(appContext, ColorRes.todayIconTint), PorterDuff.Mode.MULTIPLY);
            } else {

                // Normal rows use the theme's card background and black text, and the highlight
                // color only for the subtitle and the icon.
                TypedArray typedArray2 = appContext.getTheme().obtainStyledAttributes(ColorIds.appTheme, new int[]{AttrIds.cardBackgroundColor});
                int color2 = typedArray2.getColor(0, 0);
                cardView.setCardBackgroundColor(color2);

                firstText.setTextColor(Color.parseColor("#000000"));
                secondText.setTextColor(color1);
                thirdText.setTextColor(Color.parseColor("#000000"));
                fourthText.setTextColor(Color.parseColor("#000000"));
                iconView.setColorFilter(color1, PorterDuff.Mode.MULTIPLY);
            }
            // Replaced on each bind, so a recycled row reports the entry it currently shows.
            itemView.setOnClickListener(view ->{
                notifyClick(onItemClickListener, vasthuInfo, view);
            });
        }

        /**
         * Looks up the views once per inflated row; bindData relies on all six being present in
         * the row layout.
         */
        public ItemViewHolder(View view) {
            super(view);
            cardView = view.findViewById(ResourceIds.vastuItemCard);
            firstText = view.findViewById(ResourceIds.vastuItemTitle);
            secondText = view.findViewById(ResourceIds.vastuItemSubtitle);
            thirdText = view.findViewById(ResourceIds.vastuItemDescription);
            fourthText = view.findViewById(ResourceIds.vastuItemNote);
            iconView = view.findViewById(ResourceIds.vastuItemIcon);
        }
    }
}
