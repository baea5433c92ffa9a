/*
 * Lists one year's holidays-category calendar entries and steps that year with next and previous
 * buttons. The year on screen lives in shownDate. onCreateView sets it from the creation-time
 * calendar, the step methods move it by one year, and on_textview_layout reloads the title, the
 * entry list or the no-data text for it. Tapping an entry hands its date and the listed year to
 * DayDetailSheet.
 */
package app.calendar;

import app.resources2.ResourceIds;
import app.resources2.StringRes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar2.DayDetailSheet;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.calendar3.CalendarDao;

import app.ui.binding.ConstraintRecyclerButtonsBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.calendar4.CalendarEntry;
import app.calendar4.EntryAdapter;

public class YearHolidaysFragment extends Fragment
{
	private DayDetailSheet eventStore;
	private SimpleDateFormat yearFormatter;
	private String category;
	/**
	 * Wrapper for rootView
	 */
	private ConstraintRecyclerButtonsBinding binding;
	/**
	 * Shared by onCreateView and both step methods. Each call rebuilds the title, the query
	 * result, the layout manager and the adapter from scratch.
	 */
	protected void on_textview_layout(View v,String val)
	{
		MaterialTextView textview;
		//title
		textview =v.findViewById(ResourceIds.yearTitle);
		textview.setText(val+"\n"+getString(StringRes.holidaysTitle));
		//recyclerview data
		CalendarDao db = new CalendarDao(getContext());
		ArrayList<CalendarEntry> list;
		db.openReadable();
		list = db.getHolidayEntries(val,category,"ta");
		db.close();

		RecyclerView recyclerView = v.findViewById(ResourceIds.yearRecycler);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext());
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(true);

		//no data
		MaterialTextView text_nodata = v.findViewById(ResourceIds.noDataText);


		// When no rows come back, the list becomes INVISIBLE and keeps its space. The message
		// reads val, a space, category, then the no-data text on a new line.
		if (list.isEmpty()) {
			recyclerView.setVisibility(View.INVISIBLE);
			text_nodata.setVisibility(View.VISIBLE);
			text_nodata.setText(val+" "+category+"\n"+getString(StringRes.noDataMessage));
		}
		else
		{
			recyclerView.setVisibility(View.VISIBLE);
			text_nodata.setVisibility(View.INVISIBLE);
		}

		// val is captured, so a tap reports the year this list was built for. eventStore is looked
		// up only when the tap happens.
		EntryAdapter adapter = new EntryAdapter(this.requireContext(),list,evt ->{
			String ourTitle = evt.getDate();
			eventStore.showDay(ourTitle, val, "ta");
		});
		recyclerView.setAdapter(adapter);

	}
	final Calendar currentDate = Calendar.getInstance(Locale.getDefault());
	final Calendar calendar = currentDate;
	private final Calendar shownDate = (Calendar) calendar.clone();
	private MaterialButton nextButton, previousButton;

	private void onNextClicked(View v, View view) {
		advanceYear(v);
	}

	private void onPreviousClicked(View v, View view) {
		rewindYear(v);
	}

	private void setUpButtons(View v) {
		nextButton.setOnClickListener(view -> onNextClicked(v, view));
		previousButton.setOnClickListener(view -> onPreviousClicked(v, view));
	}

	/**
	 * Trace: from 2024, adding one year gives 2025, which hides next and, since "2025" is not
	 * "2024", shows previous.
	 */
	private void advanceYear(View v) {
		try {
			shownDate.add(Calendar.YEAR, 1);
			int year = shownDate.get(Calendar.YEAR);

			if (year >= 2025) {
				nextButton.setVisibility(View.INVISIBLE);}

			if (!yearFormatter.format(shownDate.getTime()).equals("2024")) {
				previousButton.setVisibility(View.VISIBLE);
			}


			on_textview_layout(v, String.valueOf(year));

		} catch(Exception e) {
			// Any exception is rethrown unchecked, carrying the original's toString text rather
			// than the original as its cause.
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * Trace: from 2025, subtracting one year gives 2024, which shows next and, matching "2024",
	 * hides previous.
	 */
	private void rewindYear(View v) {
		try {
			shownDate.add(Calendar.YEAR, -1);
			int year = shownDate.get(Calendar.YEAR);

			if (year < 2025) {
				nextButton.setVisibility(View.VISIBLE);}

			if (yearFormatter.format(shownDate.getTime()).equals("2024")) {
				previousButton.setVisibility(View.INVISIBLE);
			}
			on_textview_layout(v, String.valueOf(year));
		} catch(Exception e) {
			throw new RuntimeException(e.toString());
		}
	}
	public YearHolidaysFragment(){}

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState
	) {
		binding = ConstraintRecyclerButtonsBinding.inflate(inflater, container, false);
		View v = binding.getRoot();


		category = getString(StringRes.holidaysCategory);
		yearFormatter=new SimpleDateFormat("yyyy", Locale.US);
		String mValue = String.valueOf(calendar.get(Calendar.YEAR));
		shownDate.setTime(calendar.getTime());

		nextButton = v.findViewById(ResourceIds.recyclerButtonsSecondary);
		previousButton = v.findViewById(ResourceIds.recyclerButtonsPrimary);
		// The start year is checked against 2025 here; for example, a start year of 2026 hides
		// next at once.
		if (calendar.get(Calendar.YEAR) >= 2025) nextButton.setVisibility(View.INVISIBLE);

		on_textview_layout(v,mValue);
		setUpButtons(v);

		// Created after the first refresh; the adapter handler needs it only once an entry is
		// tapped.
		eventStore = new DayDetailSheet(this.requireContext());

		return v;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Consider not storing the binding instance in a field,
		// if not needed.
		binding = null;
	}

}
