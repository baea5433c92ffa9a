/*
 * Shows BirthdayCard objects in a RecyclerView, inflating one card layout per row and passing row
 * taps to an OnCardClickListener. The list is stored untyped, so onBindViewHolder casts each
 * element to BirthdayCard, and any other element type fails with a ClassCastException at bind
 * time. The caller's list reference is kept as given, so getItemCount reads that list directly.
 */
package app.birthday.ui;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public class BirthdayCardAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final ArrayList cards;
    private final OnCardClickListener clickListener;

    /**
     * This is the callback each row calls with the card it is currently bound to.
     */
    public interface OnCardClickListener {
        void onCardClick(BirthdayCard item);
    }

    public BirthdayCardAdapter(Context context, ArrayList cards, OnCardClickListener clickListener) {
        this.context = context;
        this.cards = cards;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.birthdayCardItem, parent, false);
        return new CardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns CardViewHolder.
        CardViewHolder cardHolder = (CardViewHolder) holder;

        // Bind the data to the holder
        cardHolder.bind((BirthdayCard) cards.get(position), clickListener);
    }


    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Static, so it holds no adapter reference. Its views are looked up once when the holder is
     * created and reused on every bind.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        protected MaterialTextView titleText;
        protected MaterialTextView subtitleText;
        protected AppCompatImageView cardImage;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(ResourceIds.cardTitle);
            subtitleText = itemView.findViewById(ResourceIds.cardSubtitle);
            cardImage = itemView.findViewById(ResourceIds.cardImage);
        }

        /**
         * Runs on every bind, including for recycled holders, so the texts, the image and the
         * click listener are all overwritten with this item's values.
         */
        public void bind(final BirthdayCard item, final OnCardClickListener listener) {

            // Bind the data to the views
            titleText.setText(item.getTitle());
            subtitleText.setText(item.getSubtitle());
            cardImage.setImageBitmap(item.getImage());

            // Set click listener on the root view of the ViewHolder
            itemView.setOnClickListener(view -> listener.onCardClick(item));
        }
    }
}
