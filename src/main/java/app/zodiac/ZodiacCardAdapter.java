/*
 * Shows each ZodiacInfo as a card whose image is picked from its sign string and sends a tapped
 * card's ZodiacInfo to the caller's listener. RecyclerView calls onCreateViewHolder to inflate the
 * card layout, then onBindViewHolder, which passes through bindItem to ZodiacCardViewHolder.bind.
 * Bind sets the click listener and then matches the sign against the twelve names to pick a
 * drawable.
 */
package app.zodiac;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;
import app.resources2.DrawableRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

public class ZodiacCardAdapter extends RecyclerView.Adapter {

    private final Context context;

    /**
     * The caller's list, not a copy; every element must be a ZodiacInfo, or the cast in bindItem
     * throws ClassCastException.
     */
    private final ArrayList items;

    public interface OnZodiacClickListener {
        void onClick(ZodiacInfo item);
    }

    private final OnZodiacClickListener listener;

    public ZodiacCardAdapter(@NonNull Context context,
                             @NonNull ArrayList items,
                             @NonNull OnZodiacClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position) {
        int index;
        index = position;
        // Only one view type exists, so this holder always comes from onCreateViewHolder.
        bindItem((ZodiacCardAdapter.ZodiacCardViewHolder) holder, index);
    }

    public void bindItem(@NonNull ZodiacCardViewHolder holder,
                         int position) {
        final int index = position;
        holder.bind((ZodiacInfo) items.get(index), listener);
    }

    @NonNull
    @Override
    public ZodiacCardViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.zodiac_card_view, parent, false);
        return new ZodiacCardViewHolder(view);
    }

    public static class ZodiacCardViewHolder
            extends RecyclerView.ViewHolder {

        AppCompatImageView imageView;

        CardView cardView;

        public ZodiacCardViewHolder(@NonNull View view) {
            super(view);

            imageView = view.findViewById(ResourceIds.zodiac_view);
            cardView = view.findViewById(ResourceIds.zodiac_card_view);
        }

        private static void notifyClick(OnZodiacClickListener listener, ZodiacInfo item, View view) {
            listener.onClick(item);
        }

        public void bind(ZodiacInfo info, OnZodiacClickListener listener) {
            // Set before the image is chosen, so the card is already clickable even if the sign
            // check below throws.
            itemView.setOnClickListener(view -> notifyClick(listener, info, view));

            String sign = info.getSign();
            try {
                // A null sign throws NullPointerException here, before the switch, and the catch
                // below turns it into a RuntimeException.
                Objects.requireNonNull(sign);
                // Matching uses String.equals, so case and exact spelling count: "Leo" shows the
                // leo image, while "leo" or " Leo" fall to default and show the Aries image.
                switch (sign) {
                    case "Aquarius":
                        imageView.setImageResource(DrawableRes.aquarius);
                        break;
                    case "Pisces":
                        imageView.setImageResource(DrawableRes.pisces);
                        break;
                    case "Taurus":
                        imageView.setImageResource(DrawableRes.taurus);
                        break;
                    case "Gemini":
                        imageView.setImageResource(DrawableRes.gemini);
                        break;
                    case "Cancer":
                        imageView.setImageResource(DrawableRes.cancer);
                        break;
                    case "Leo":
                        imageView.setImageResource(DrawableRes.leo);
                        break;
                    case "Virgo":
                        imageView.setImageResource(DrawableRes.virgo);
                        break;
                    case "Libra":
                        imageView.setImageResource(DrawableRes.libra);
                        break;
                    case "Scorpio":
                        imageView.setImageResource(DrawableRes.scorpio);
                        break;
                    case "Sagittarius":
                        imageView.setImageResource(DrawableRes.sagittarius);
                        break;
                    case "Capricorn":
                        imageView.setImageResource(DrawableRes.capricorn);
                        break;
                    // Unknown signs fall back to the Aries image.
                    case "Aries":
                    default:
                        imageView.setImageResource(DrawableRes.aries);
                        break;
                }
            } catch (Exception e) {
                // Only the text of the caught exception goes into the new RuntimeException, not
                // the exception itself as a cause, so the original stack trace is lost.
                throw new RuntimeException(e.toString());
            }
        }
    }

}
