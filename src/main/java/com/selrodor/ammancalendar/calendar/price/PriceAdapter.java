/*
 * RecyclerView adapter that draws PriceModel rows from the list it is given. onCreateViewHolder
 * inflates the item layout and the holder looks up its views once. onBindViewHolder casts to
 * PriceViewHolder, and bind styles the row by its key and rate, then attaches the click listener.
 * A key of "Heading" turns the row into a header that shows only the name. Other keys get an icon
 * chosen by key and a rate arrow chosen by rate.
 */
package com.selrodor.ammancalendar.calendar.price;

import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public class PriceAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * The caller's list is kept by reference. Changes made to it later are not reported to
     * RecyclerView.
     */
    private final ArrayList prices;
    private final OnPriceClickListener clickListener;

    /**
     * Receives the PriceModel of the tapped row.
     */
    public interface OnPriceClickListener {
        void onPriceClick(PriceModel priceModel);
    }

    public class PriceViewHolder extends RecyclerView.ViewHolder {
        protected AppCompatImageView iconView;
        protected MaterialTextView nameView;
        protected MaterialTextView priceView;
        protected AppCompatImageView rateIcon;
        protected MaterialTextView valueView;
        protected MaterialCardView cardView;
        protected MaterialCardView detailCardView;
        protected LinearLayoutCompat detailsLayout;

        /**
         * Static helper so the click lambda captures only the listener and the item. The view
         * argument is ignored.
         */
        private static void notifyClick(OnPriceClickListener listener, PriceModel item, View v) {
            listener.onPriceClick(item);
        }

        /**
         * Holders are recycled, so both branches set every visibility and color again. For
         * example, a holder last used for a heading must get its icon and detail views back. Key
         * and rate must not be null, because bind calls methods on both.
         */
        public void bind(PriceModel item, OnPriceClickListener listener) {
            this.nameView.setText(item.getName());
            this.valueView.setText(item.getValue());
            this.priceView.setText(item.getPrice());
            String key = item.getKey();
            String rate = item.getRate();
            // Reads colorOnPrimary from the Material light theme style. The 0 passed to getColor
            // is returned if the attribute is missing.
            int backgroundColor1 = PriceAdapter.this.context.getTheme().obtainStyledAttributes(R.style.Theme_MaterialComponents_Light, new int[]{R.attr.colorOnPrimary}).getColor(0, 0);
            // Heading rows show only the name.
            if (key.equalsIgnoreCase("Heading")) {
                // A heading row gets a colorPrimary background, and its name uses colorOnPrimary
                // so it stands out against that background.
                int backgroundColor2 = PriceAdapter.this.context.getTheme().obtainStyledAttributes(R.style.Theme_MaterialComponents_Light, new int[]{R.attr.colorPrimary}).getColor(0, 0);
                this.cardView.setCardBackgroundColor(backgroundColor2);
                this.detailCardView.setVisibility(View.GONE);
                this.detailsLayout.setVisibility(View.GONE);
                this.iconView.setVisibility(View.GONE);
                this.priceView.setVisibility(View.GONE);
                this.rateIcon.setVisibility(View.GONE);
                this.valueView.setVisibility(View.GONE);
                this.nameView.setTextColor(backgroundColor1);
            } else {
                // A normal row gets a colorSurface background and shows all its detail views
                // again.
                int backgroundColor3 = PriceAdapter.this.context.getTheme().obtainStyledAttributes(R.style.Theme_MaterialComponents_Light, new int[]{R.attr.colorSurface}).getColor(0, 0);
                this.cardView.setCardBackgroundColor(backgroundColor3);
                this.detailsLayout.setVisibility(View.VISIBLE);
                this.iconView.setVisibility(View.VISIBLE);
                this.detailCardView.setVisibility(View.VISIBLE);
                this.priceView.setVisibility(View.VISIBLE);
                this.rateIcon.setVisibility(View.VISIBLE);
                this.valueView.setVisibility(View.VISIBLE);
                // Resets the name to a fixed text color, replacing the colorOnPrimary a heading
                // may have left on this holder.
                this.nameView.setTextColor(Color.parseColor("#000000"));
                // 65535 is char -1, a value no case assigns, so it means "no key matched". Unlike
                // the heading check, these matches are case-sensitive.
                char keyType = 65535;
                switch (key) {
                    case "Gold":
                        keyType = 0;
                        break;
                    case "Diesel":
                        keyType = 1;
                        break;
                    case "Silver":
                        keyType = 2;
                        break;
                    case "Petrol":
                        keyType = 3;
                        break;
                    case "Steel":
                        keyType = 4;
                        break;
                }
                // For example, "Steel" gives 4 and the steel icon, while an unmatched key such as
                // "Copper" stays 65535 and takes the keyType != 4 branch, showing the gold icon.
                if (keyType == 0) {
                    this.iconView.setImageResource(DrawableRes.gold);
                } else if (keyType == 1) {
                    this.iconView.setImageResource(DrawableRes.diesel);
                } else if (keyType == 2) {
                    this.iconView.setImageResource(DrawableRes.silver);
                } else if (keyType == 3) {
                    this.iconView.setImageResource(DrawableRes.petrol);
                } else if (keyType != 4) {
                    this.iconView.setImageResource(DrawableRes.gold);
                } else {
                    this.iconView.setImageResource(DrawableRes.steel);
                }
            }
            // "-" marks a fall, "=" hides the change, anything else shows a rise.
            char rateType = 65535;
            // A one-character string's hash equals its char code: '+' is 43, '-' is 45 and '=' is
            // 61. The equals calls confirm the match. An empty string hashes to 0 and keeps 65535.
            int hashCode = rate.hashCode();
            if (hashCode != 43) {
                if (hashCode != 45) {
                    if (hashCode == 61 && rate.equals("=")) {
                        rateType = 2;
                    }
                } else if (rate.equals("-")) {
                    rateType = 1;
                }
            } else if (rate.equals("+")) {
                rateType = 0;
            }
            // Only "=" reaches this branch.
            if (rateType == 2) {
                // INVISIBLE keeps the row's layout space, unlike GONE.
                this.rateIcon.setVisibility(View.INVISIBLE);
                this.valueView.setVisibility(View.INVISIBLE);
            } else if (rateType != 1) {
                this.rateIcon.setImageResource(DrawableRes.rateUp);
                this.valueView.setTextColor(Color.parseColor("#ff669900"));
            } else {
                // Only "-" shows the down arrow.
                this.rateIcon.setImageResource(DrawableRes.rateDown);
                this.valueView.setTextColor(Color.parseColor("#ffcc0000"));
            }
            // Replaces the row's click listener on every bind, so a recycled view reports its
            // current item.
            this.itemView.setOnClickListener(view -> notifyClick(listener, item, view));

        }

        /**
         * Looks up all eight views once per holder, so bind does no lookups.
         */
        public PriceViewHolder(View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(ResourceIds.itemIcon);
            this.nameView = itemView.findViewById(ResourceIds.itemName);
            this.priceView = itemView.findViewById(ResourceIds.itemPrice);
            this.rateIcon = itemView.findViewById(ResourceIds.rateIcon);
            this.valueView = itemView.findViewById(ResourceIds.itemValue);
            this.cardView = itemView.findViewById(ResourceIds.itemCard);
            this.detailCardView = itemView.findViewById(ResourceIds.detailCard);
            this.detailsLayout = itemView.findViewById(ResourceIds.detailsLayout);
        }
    }

    public int getItemCount() {
        return this.prices.size();
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates PriceViewHolder instances.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PriceViewHolder) holder, position);
    }

    public void bindItem(PriceViewHolder holder, int position) {
        holder.bind((PriceModel) this.prices.get(position), this.clickListener);
    }

    public PriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new PriceViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.priceItem, parent, false));
    }

    /**
     * Stores the context for theme lookups, plus the caller's list and click listener as given.
     */
    public PriceAdapter(Context ctx, ArrayList prices, OnPriceClickListener onPriceClickListener) {
        this.context = ctx;
        this.prices = prices;
        this.clickListener = onPriceClickListener;
    }
}
