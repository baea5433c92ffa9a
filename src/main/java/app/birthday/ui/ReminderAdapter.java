/*
 * RecyclerView adapter for ReminderItem rows, used by the fragment's year lists.
 * onCreateViewHolder inflates one row and wraps it in ReminderViewHolder, which caches the row's
 * views. onBindViewHolder hands each position to bindReminder along with the listener given at
 * construction. bindReminder writes the texts, picks colours by comparing the item's date with
 * today, and sets a click that passes the item back.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Declared with the raw adapter type, so onBindViewHolder receives a plain ViewHolder and must
 * cast it.
 */
public class ReminderAdapter extends RecyclerView.Adapter {
	private final ItemClickListener listener;
	private final Context context;
	private final ArrayList<ReminderItem> items;

	public interface ItemClickListener {
		void onItemClick(ReminderItem item);
	}

	public ReminderAdapter(Context c, ArrayList<ReminderItem> items, ItemClickListener l) {
		this.context = c;
		this.items = items;
		this.listener = l;
	}

	@Override
	public ReminderViewHolder onCreateViewHolder(ViewGroup p, int i) {
		View v = LayoutInflater.from(p.getContext()).inflate(LayoutRes.reminder_item, p, false);
		return new ReminderViewHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because every holder comes from onCreateViewHolder above.
		bindItem((ReminderViewHolder) holder, position);
	}

	public void bindItem(ReminderViewHolder h, int position) {
		h.bindReminder(items.get(position), listener);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public class ReminderViewHolder extends RecyclerView.ViewHolder {
		protected LinearLayoutCompat cardLayout;
		protected MaterialTextView titleView;
		protected MaterialTextView dateView;
		protected MaterialTextView detailView;
		protected AppCompatImageView iconView;

		public ReminderViewHolder(View view) {
			super(view);
			cardLayout = view.findViewById(ResourceIds.reminder_item_card_layout);
			titleView = view.findViewById(ResourceIds.reminder_item_title);
			dateView = view.findViewById(ResourceIds.reminder_item_date_view);
			detailView = view.findViewById(ResourceIds.reminder_item_speech);
			iconView = view.findViewById(ResourceIds.reminder_item_speech_icon);
		}

		public void bindReminder(ReminderItem r, ItemClickListener l) {
			// Today as dd-MM-yyyy in the default locale, computed on each bind; an item counts as
			// today's only if its date equals this string, ignoring case.
			final Calendar currentCal = Calendar.getInstance(Locale.getDefault());
			final SimpleDateFormat fullDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
			final String currentDate = fullDateFormat.format(currentCal.getTime());
			final String festiveDate = r.getDate();

			titleView.setText(r.getTitle());
			dateView.setText(r.getSubtitle());
			detailView.setText(r.getNote());

			// The highlight colour is read on every bind because both branches use it: as the card
			// background for today, otherwise for the date text and the icon tint.
			final TypedArray rgb = context.getTheme().obtainStyledAttributes(ColorIds.calendarStyle, new int[]{AttrIds.colorHighlight});
			int rgb_color = rgb.getColor(0, 0);
			rgb.recycle();

			// Both branches set the background, all three text colours and the icon filter, so a
			// recycled row never keeps a previous item's highlight.
			if (currentDate.equalsIgnoreCase(festiveDate)) {
				cardLayout.setBackgroundColor(rgb_color);
				titleView.setTextColor(Color.parseColor("#FFFFFF"));
				dateView.setTextColor(Color.parseColor("#FFFFFF"));
				detailView.setTextColor(Color.parseColor("#FFFFFF"));
				iconView.setColorFilter(ContextCompat.getColor(context, ColorRes.today_icon_tint), android.graphics.PorterDuff.Mode.MULTIPLY);
			} else {
				final TypedArray xtypedArray_text_break = context.getTheme().obtainStyledAttributes(ColorIds.calendarStyle, new int[]{AttrIds.colorCardBackground});
				int xcolor = xtypedArray_text_break.getColor(0, 0);
				xtypedArray_text_break.recycle();
				cardLayout.setBackgroundColor(xcolor);
				titleView.setTextColor(Color.parseColor("#000000"));
				dateView.setTextColor(rgb_color);
				detailView.setTextColor(Color.parseColor("#000000"));
				iconView.setColorFilter(rgb_color, android.graphics.PorterDuff.Mode.MULTIPLY);
			}

			// The listener is replaced on each bind, so a recycled row reports its current item.
			// The ItemClickListener must be non-null for the click to work.
			itemView.setOnClickListener(view -> l.onItemClick(r));
		}
	}
}
