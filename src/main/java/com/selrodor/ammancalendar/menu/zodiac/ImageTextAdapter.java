/*
 * Shows a list of ZodiacImageItem rows in a RecyclerView, each with a title and an icon chosen
 * from the item's type string. onCreateViewHolder inflates item_image_text, and the holder caches
 * its icon and title views. onBindViewHolder casts the entry at the position from the raw list and
 * hands it, with the shared listener, to bind. bind fills the views and wires the row click back
 * to the listener with that item.
 */
package com.selrodor.ammancalendar.menu.zodiac;

import model.ZodiacImageItem;

import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Objects;

public class ImageTextAdapter extends RecyclerView.Adapter<ImageTextAdapter.ImageTextViewHolder> {

    public interface OnItemClickListener { void onItemClick(ZodiacImageItem item); }

    /**
     * Holds one inflated row. The constructor needs the layout to contain the image_item_icon and
     * image_item_title ids; otherwise the fields are null and bind fails.
     */
    public static class ImageTextViewHolder extends RecyclerView.ViewHolder {
        protected AppCompatImageView icon;
        protected MaterialTextView title;
        public ImageTextViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(ResourceIds.image_item_icon);
            title = itemView.findViewById(ResourceIds.image_item_title);
        }
        public void bind(ZodiacImageItem item, OnItemClickListener listener) {
            title.setText(item.getTitle());
            String type = item.getType();
            try {
                Objects.requireNonNull(type);
                // The default label shares the Daily branch, so any unmatched type, such as
                // "Horoscope", gets ic_daily. Matching is exact and case-sensitive, so "daily"
                // also falls to the default.
                switch (type) {
                    default:
                    case "Daily":
                        icon.setImageResource(DrawableRes.ic_daily);
                        break;
                    case "Weekly":
                        icon.setImageResource(DrawableRes.ic_weekly);
                        break;
                    case "Monthly":
                        icon.setImageResource(DrawableRes.ic_monthly);
                        break;
                    case "Yearly":
                        icon.setImageResource(DrawableRes.ic_yearly);
                        break;
                    case "General":
                        icon.setImageResource(DrawableRes.ic_general);
                        break;
                    case "Stars":
                        icon.setImageResource(DrawableRes.ic_stars);
                        break;
                    case "Guru":
                        icon.setImageResource(DrawableRes.ic_guru);
                        break;
                    case "Saturn":
                        icon.setImageResource(DrawableRes.ic_saturn);
                        break;
                    case "Rahu":
                        icon.setImageResource(DrawableRes.ic_rahu);
                        break;
                }
            } catch (Exception e) {
                // A null type fails requireNonNull and reaches this point, where it is rethrown as
                // a RuntimeException that carries only the original exception's text.
                throw new RuntimeException(e.toString());
            }
            // The click listener is set again on every bind, so a recycled row reports the item it
            // now shows, not the one it held first.
            itemView.setOnClickListener(v -> listener.onItemClick(item));
        }
    }

    private final ArrayList items;
    private final OnItemClickListener listener;

    public ImageTextAdapter(Context context, ArrayList items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ImageTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_image_text, parent, false);
        return new ImageTextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageTextViewHolder holder, int position) {
        // Entries must be ZodiacImageItem; any other element fails this cast when its row is
        // bound.
        holder.bind((ZodiacImageItem) items.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
