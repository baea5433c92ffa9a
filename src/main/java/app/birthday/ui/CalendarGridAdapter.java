/*
 * Adapter that turns a list of FestivalItem into GridView cells, one per list entry, with the
 * position used as the item id. getView fills a cell's texts, sets or clears the badge and
 * festival icons, hides cells whose date is empty, and highlights the cell whose date equals today
 * in dd-MM-yyyy form. Blank cells and today's cell are tagged and never reused, while other cells
 * are recycled through convertView.
 */
package app.birthday.ui;

import app.resources.ids.AttrIds;
import app.resources.ids.ColorIds;
import app.resources2.ColorRes;
import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.google.android.material.textview.MaterialTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CalendarGridAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * The list passed in, held as is; positions from the grid index it directly.
	 */
	private final ArrayList< FestivalItem > items;

	public CalendarGridAdapter(
			final Context context,
			final ArrayList< FestivalItem > festiveList
	) {
		this.context = context;
		this.items = festiveList;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position serves as the id, so ids stay stable only while the list is unchanged.
		return position;
	}

	@Override
	public View getView(
			final int position,
			View convertView,
			final ViewGroup parent
	) {
		// Today is recomputed for every cell, in dd-MM-yyyy with the default locale. For example,
		// 5 March 2024 gives "05-03-2024", and only a date string equal to that, ignoring case, is
		// highlighted below.
		final Calendar currentCal = Calendar.getInstance(Locale.getDefault());
		final SimpleDateFormat fullDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
		final String currentDate = fullDateFormat.format(currentCal.getTime());

		// Views are reused, so anything set below stays on the view for whichever cell reuses it
		// next unless it is reset. A view that a blank or today's cell marked with its date as tag
		// is not reused, as those changes are never reset.
		if (convertView == null || convertView.getTag() != null) convertView = LayoutInflater.from(context).inflate(LayoutRes.calendar_grid_item, parent, false);
		CardView cardView = convertView.findViewById(ResourceIds.cal_item_card);
		TextView dayTextView = convertView.findViewById(ResourceIds.cal_item_day);
		TextView detailTextView = convertView.findViewById(ResourceIds.cal_item_work_detail);
		TextView noteTextView = convertView.findViewById(ResourceIds.cal_item_note);
		AppCompatImageView festivalIconView = convertView.findViewById(ResourceIds.cal_item_festival_type_icon);
		AppCompatImageView badgeIconView = convertView.findViewById(ResourceIds.cal_item_badge_icon);

		// Title, detail and note are set on every call, overwriting whatever a recycled view
		// showed.
		dayTextView.setText(items.get(position).getTitle());
		detailTextView.setText(items.get(position).getDetail());
		noteTextView.setText(items.get(position).getNote());

		try {
			// getBadge must be non-null. A non-empty badge shows the badge icon and sets the card
			// background from the theme's colorCardBackground; an empty one clears the icon with
			// resource 0.
			if (!items.get(position).getBadge().isEmpty() ){
				badgeIconView.setImageResource(DrawableRes.ic_badge);
				final TypedArray rgb = context.getTheme().obtainStyledAttributes(ColorIds.calendarStyle, new int[]{AttrIds.colorCardBackground});
				// getColor falls back to 0, a fully transparent colour, when the attribute is not
				// defined. The TypedArray is recycled right after reading.
				int rgb_color = rgb.getColor(0, 0);
				rgb.recycle();
				cardView.setCardBackgroundColor(rgb_color);
			}else{
				badgeIconView.setImageResource(0);
			}
		}catch(Exception e){
			throw new RuntimeException( e.toString());
		}

		try{
			final String festivalType = items.get(position).getFestivalType();

			// festivalType must be non-null. Matching is exact and case-sensitive, so "Pradosam"
			// matches no case and the default clears the icon.
			if (!festivalType.isEmpty()){

				switch (festivalType) {
					case "chaturthi":
						festivalIconView.setImageResource(DrawableRes.ic_chaturthi);
						break;
					case "sangadahara":
						festivalIconView.setImageResource(DrawableRes.ic_sangadahara);
						break;
					case "chandra":
						festivalIconView.setImageResource(DrawableRes.ic_chandra);
						break;
					case "amavasya":
						festivalIconView.setImageResource(DrawableRes.ic_amavasya);
						break;
					case "sivarathiri":
						festivalIconView.setImageResource(DrawableRes.ic_sivarathiri);
						break;
					case "shasti":
						festivalIconView.setImageResource(DrawableRes.ic_shasti);
						break;
					case "pradosam":
						festivalIconView.setImageResource(DrawableRes.ic_pradosam);
						break;
					case "ekadasi":
						festivalIconView.setImageResource(DrawableRes.ic_ekadasi);
						break;
					case "thiruvonam":
						festivalIconView.setImageResource(DrawableRes.ic_thiruvonam);
						break;
					case "pournami":
						festivalIconView.setImageResource(DrawableRes.ic_pournami);
						break;
					case "karthikai":
						festivalIconView.setImageResource(DrawableRes.ic_karthikai);
						break;
					default:
						festivalIconView.setImageResource(0);
						break;

				}
			}else{
				festivalIconView.setImageResource(0);
			}
		}catch (Exception e){
			throw new RuntimeException( e.toString());
		}

		final String festiveDate = items.get(position).getDate();
		// getDate must be non-null. An empty date marks a filler cell: GONE removes it from
		// layout, it is made inert, and it is tagged with the empty string, which is non-null and
		// so keeps the view out of reuse.
		if (festiveDate.isEmpty()){
			convertView.setClickable(false);
			convertView.setFocusable(false);
			convertView.setBackground(null);
			convertView.setVisibility(View.GONE);
			convertView.setTag(festiveDate);
			dayTextView.setText(null);
			detailTextView.setText(null);
		}

		// currentDate is never empty, so a filler cell can never also match here. A match paints
		// the card with the theme highlight, turns the texts white, tints both icons and tags the
		// view with its date, which keeps it out of reuse in the same way.
		if (currentDate.equalsIgnoreCase(festiveDate)){
			final TypedArray rgb = context.getTheme().obtainStyledAttributes(ColorIds.calendarStyle, new int[]{AttrIds.colorHighlight});
			int rgb_color = rgb.getColor(0, 0);
			rgb.recycle();
			cardView.setCardBackgroundColor(rgb_color);
			dayTextView.setTextColor(Color.parseColor("#FFFFFF"));
			detailTextView.setTextColor(Color.parseColor("#FFFFFF"));
			noteTextView.setTextColor(Color.parseColor("#FFFFFF"));
			badgeIconView.setColorFilter(context.getResources().getColor(ColorRes.today_icon_tint));
			festivalIconView.setColorFilter(context.getResources().getColor(ColorRes.today_icon_tint));
			convertView.setTag(festiveDate);
		}

	return convertView;
	}
}
