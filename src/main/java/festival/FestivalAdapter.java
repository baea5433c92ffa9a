/*
 * Turns a list of Festival entries into RecyclerView rows. onCreateViewHolder inflates the row
 * layout into a FestivalViewHolder, and onBindViewHolder passes the entry at that position to the
 * holder's bind. bind fills four text views and chooses an icon from the entry's type. It colors
 * the row from theme attributes, with a highlight when the entry's date is today, and sends row
 * taps to the adapter's listener. The list and listener are kept for the adapter's lifetime, and
 * positions index straight into the list.
 */
package festival;

import app.resources.ids.AttrIds;
import app.resources.ids.ColorIds;

import app.resources2.ColorRes;
import app.resources2.DrawableRes;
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
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class FestivalAdapter extends RecyclerView.Adapter {
    /**
     * Raw list: each element is cast to Festival at bind time, so any other element type fails
     * there with ClassCastException.
     */
    private final ArrayList festivals;
    private final OnFestivalClickListener clickListener;

    public FestivalAdapter(Context context, ArrayList festivals, OnFestivalClickListener clickListener) {
        this.festivals = festivals;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return festivals.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates FestivalViewHolder
        // instances.
        bindItem((FestivalViewHolder)holder,position);
    }

    public void bindItem(FestivalViewHolder holder,int position)
    {
        Festival festival = (Festival) festivals.get(position);
        holder.bind(festival,clickListener);
    }

    @NonNull
    @Override
    public FestivalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater mInflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself. Parent is still
        // passed so the layout's own layout params apply.
        View view = mInflater.inflate(LayoutRes.festival_item,parent,false);
        return new FestivalViewHolder(view);
    }

    /**
     * Callback for a tapped row; it receives the entry that row showed at its last bind.
     */
    public interface OnFestivalClickListener
    {
        void onClick(Festival festival);
    }

    public static class FestivalViewHolder extends RecyclerView.ViewHolder
    {
        protected AppCompatImageView iconView;
        protected CardView cardView;
        protected MaterialTextView titleView,
                subtitleView,
                detailView,
                noteView;

        protected AppCompatImageView badgeView;

        /**
         * The row's views are looked up once per holder, so each rebind reuses them.
         */
        public FestivalViewHolder(View itemView) {

            super(itemView);
            iconView = itemView.findViewById(ResourceIds.festival_icon);
            cardView = itemView.findViewById(ResourceIds.festival_card);
            titleView = itemView.findViewById(ResourceIds.festival_title);
            subtitleView = itemView.findViewById(ResourceIds.festival_subtitle);
            detailView = itemView.findViewById(ResourceIds.festival_detail);
            noteView = itemView.findViewById(ResourceIds.festival_note);
            badgeView = itemView.findViewById(ResourceIds.festival_badge);
        }

        private static void onItemClick(OnFestivalClickListener aListener, Festival aRecord, View aButton) {
            aListener.onClick(aRecord);
        }

        /**
         * Today is formatted as dd-MM-yyyy with Locale.US digits. A row's date must match that
         * text exactly, ignoring case, or the row is never highlighted.
         */
        public void bind(Festival data, OnFestivalClickListener listener) {

            Context context = itemView.getContext();
            // Today's text is recomputed on every bind, so rows bound after midnight compare
            // against the new date.
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            SimpleDateFormat sdf_today =new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            String date_today = sdf_today.format(cal.getTime());
            titleView.setText(data.getTitle());
            subtitleView.setText(data.getSubtitle());
            detailView.setText(data.getDetail());
            noteView.setText(data.getNote());
            String date = data.getDate();

            try {

                // A null type throws NullPointerException from the switch, and the catch rethrows
                // it as a RuntimeException with no message or cause. Unknown types fall to the
                // default icon, which is the same one ekadasi uses.
                String type = data.getType();
                switch (type) {

                    case "sivarathiri":
                        this.iconView.setImageResource(DrawableRes.ic_sivarathiri);
                        break;

                    case "pradosam":
                        this.iconView.setImageResource(DrawableRes.ic_pradosam);
                        break;

                    case "shasti":
                        this.iconView.setImageResource(DrawableRes.ic_shasti);
                        break;

                    case "sangadahara":
                        this.iconView.setImageResource(DrawableRes.ic_sangadahara);
                        break;

                    case "thiruvonam":
                        this.iconView.setImageResource(DrawableRes.ic_thiruvonam);
                        break;

                    case "karthikai":
                        this.iconView.setImageResource(DrawableRes.ic_karthikai);
                        break;

                    case "pournami":
                        this.iconView.setImageResource(DrawableRes.ic_pournami);
                        break;

                    case "ekadasi":
                        this.iconView.setImageResource(DrawableRes.ic_ekadasi);
                        break;

                    case "amavasya":
                        this.iconView.setImageResource(DrawableRes.ic_amavasya);
                        break;

                    case "chaturthi":
                        this.iconView.setImageResource(DrawableRes.ic_chaturthi);
                        break;

                    case "chandra":
                        this.iconView.setImageResource(DrawableRes.ic_chandra);
                        break;

                    default:
                        this.iconView.setImageResource(DrawableRes.ic_ekadasi);
                        break;
                }
            } catch (Exception e) {
                throw new RuntimeException();
            }

            // Reads the accent color from the app theme style, using the default 0 (fully
            // transparent) if the attribute is not set. recycle must come after getColor, and it
            // hands the array back for reuse.
            final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(ColorIds.app_theme, new int[]{AttrIds.accent_color});
            final int varsity_color = styledAttributes.getColor(0, 0);
            styledAttributes.recycle();

            // Highlight the entry that falls on today
            if (date_today.equalsIgnoreCase(date)) {
                // Both branches set every color on the row because holders are reused. Without
                // this, a row last bound as today would keep its white text and accent background.
                this.cardView.setCardBackgroundColor(varsity_color);
                // Here the icon and the badge both take today_icon_tint; the badge applies it with
                // MULTIPLY over the drawable's own colors.
                this.iconView.setColorFilter(context.getResources().getColor(ColorRes.today_icon_tint));
                this.titleView.setTextColor(Color.parseColor("#FFFFFF"));
                this.subtitleView.setTextColor(Color.parseColor("#FFFFFF"));
                this.detailView.setTextColor(Color.parseColor("#FFFFFF"));
                this.noteView.setTextColor(Color.parseColor("#FFFFFF"));
                this.badgeView.setColorFilter(ContextCompat.getColor(context,ColorRes.today_icon_tint), PorterDuff.Mode.MULTIPLY);
            } else {
                // Card background comes from the theme's card_background attribute, with the same
                // transparent default as the accent read.
                final TypedArray styleAttributes = context.getTheme().obtainStyledAttributes(ColorIds.app_theme, new int[]{AttrIds.card_background});
                final int mainBackground = styleAttributes.getColor(0, 0);
                styleAttributes.recycle();
                this.cardView.setCardBackgroundColor(mainBackground);
                // On days other than today, the accent color moves from the card onto the icon,
                // the badge and the subtitle.
                this.iconView.setColorFilter(varsity_color);
                this.titleView.setTextColor(Color.parseColor("#000000"));
                this.subtitleView.setTextColor(varsity_color);
                this.detailView.setTextColor(Color.parseColor("#000000"));
                this.noteView.setTextColor(Color.parseColor("#000000"));
                this.badgeView.setColorFilter(varsity_color, PorterDuff.Mode.MULTIPLY);
            }
            // The listener is replaced on each bind so a reused row reports the entry it now
            // shows, not the one it was created for.
            itemView.setOnClickListener(vw -> onItemClick(listener,data,vw));
        }
    }
}
