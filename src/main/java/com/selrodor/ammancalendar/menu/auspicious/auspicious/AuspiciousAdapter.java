/*
 * Binds each list item to a row showing its title and a type-based icon, and forwards taps on the
 * row's button to the listener given at construction. onCreateViewHolder inflates the row layout
 * and wraps it in an ItemViewHolder, which looks up its three views once. onBindViewHolder then
 * passes the item at that position to the holder's bind, which sets the title, picks the icon and
 * attaches the click listener.
 */
package com.selrodor.ammancalendar.menu.auspicious.auspicious;

import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

import app.model.AuspiciousItem;

public class AuspiciousAdapter extends RecyclerView.Adapter {

    /**
     * Raw list kept as given rather than copied; bindItem casts each element to AuspiciousItem, so
     * an element of any other type fails there.
     */
    private final ArrayList items;
    private final OnItemClickListener listener;

    public AuspiciousAdapter(Context ct, ArrayList list, OnItemClickListener recyclerViewItemClickListener) {
        items = list;
        listener = recyclerViewItemClickListener;
    }
    public interface OnItemClickListener { void onItemClick(AuspiciousItem auspiciousItem); }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        protected AppCompatImageView icon;
        protected MaterialTextView title;
        protected MaterialButton button;

        public ItemViewHolder(View itemView){
            super(itemView);
            icon = itemView.findViewById(ResourceIds.item_icon);
            title = itemView.findViewById(ResourceIds.item_title);
            button = itemView.findViewById(ResourceIds.item_button);
        }

        /**
         * Only the button reports taps, not the whole row. Rebinding a recycled holder replaces
         * its click listener, so a tap always reports the item currently shown.
         */
        public void bind(AuspiciousItem item, OnItemClickListener listener){
            title.setText(item.getTitle());
            try {
                // Unlike the activity's sheet, there is no Ekadasi case here; that type reaches
                // the same drawable through default, as does any unknown type.
                int logo = switch (item.getType()) {
                    case "Pradosam" -> DrawableRes.pradosam;
                    case "Pournami" -> DrawableRes.pournami;
                    case "Sangadahara", "Chaturthi" -> DrawableRes.chaturthi;
                    case "Shasti" -> DrawableRes.shasti;
                    case "Sivarathiri" -> DrawableRes.sivarathiri;
                    case "Amavasya" -> DrawableRes.amavasya;
                    case "Thiruvonam" -> DrawableRes.thiruvonam;
                    case "Chandra" -> DrawableRes.chandra;
                    case "Karthikai" -> DrawableRes.karthikai;
                    default -> DrawableRes.ekadasi;
                };
                icon.setImageResource(logo);
            } catch (Exception e){
                throw new RuntimeException(e) ;
            }
            button.setOnClickListener(view -> listener.onItemClick(item));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder instances.
        bindItem((ItemViewHolder)holder,position);
    }

    @Override
    public @NonNull ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved.
        View adapterLayout = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.auspicious_item, parent, false);
        return new ItemViewHolder(adapterLayout);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        holder.bind((AuspiciousItem) items.get(position),listener);
    }

}
