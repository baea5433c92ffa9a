/*
 * Fragment that lists one year's entries at a time, loaded from CalendarDao, with previous and
 * next buttons that step the displayed year by one. The displayed year starts at the current year
 * whenever the view is created; each step updates button visibility against the 2024 and 2025
 * bounds and then calls showYear, which rebuilds the title, list and empty message. Tapping an
 * entry opens a DayDetailSheet for that entry's date and year.
 */
package app.yearpicker2;

import app.resources2.ResourceIds;
import app.resources2.StringRes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar2.DayDetailSheet;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.calendar3.CalendarDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.ui.binding.ConstraintRecyclerButtonsBinding;
import app.calendar4.EntryAdapter;
import app.calendar4.CalendarEntry;

public class YearPickerAlpha extends Fragment {

	private ConstraintRecyclerButtonsBinding binding;
	final Calendar calendar = Calendar.getInstance(Locale.getDefault());
	/**
	 * today is the same object as calendar, not a copy.
	 */
	final Calendar today = calendar;
	private SimpleDateFormat yearFormat;
	private final Calendar displayed;
	private MaterialButton previousButton;
	private MaterialButton nextButton;
	private DayDetailSheet database;
	private String unitLabel;

	{
		// Runs after the field initializers above, so today is already set; the clone lets year
		// navigation move without changing today.
		displayed = (Calendar) today.clone();
	}

	/**
	 * Passes the tapped entry's date together with the year string that was captured when the list
	 * was built.
	 */
	private void onEntryClicked(String year, CalendarEntry item) {
		String name = item.getDate();
		database.showDay(name, year, "ta");

	}

	private void onNextClicked(View view, View v) {
		showNextYear(view);
	}

	private void onPreviousClicked(View view, View v) {
		showPreviousYear(view);
	}

	private void bindClickListeners(View view) {
		nextButton.setOnClickListener(v -> onNextClicked(view, v));
		previousButton.setOnClickListener(v -> onPreviousClicked(view, v));
	}

	/**
	 * Example: showing 2024, a tap moves to 2025, hides next because the formatted year matches,
	 * and shows previous because the year is not 2024. Any exception is rethrown unchecked,
	 * carrying only its toString text.
	 */
	private void showNextYear(View view) {
		try {
			displayed.add(Calendar.YEAR, 1);
			int value = displayed.get(Calendar.YEAR);
			// Hide the next button on the last year the list covers
			if (yearFormat.format(displayed.getTime()).equals("2025")) {
				nextButton.setVisibility(View.INVISIBLE);
			}

			if (!yearFormat.format(displayed.getTime()).equals("2024")) {
				previousButton.setVisibility(View.VISIBLE);
			}
			showYear(view, String.valueOf(value));
		} catch (Exception e) {
			throw new RuntimeException(e.toString());
		}
	}

	private void showPreviousYear(View view) {
		try {
			displayed.add(Calendar.YEAR, -1);
			int value = displayed.get(Calendar.YEAR);
			// Example: stepping back from 2025 to 2024 makes next visible again, and the check
			// below then hides previous.
			if (value < 2025) {
				nextButton.setVisibility(View.VISIBLE);
			}

			// Hide the previous button on the first year the list covers
			if (yearFormat.format(displayed.getTime()).equals("2024")) {
				previousButton.setVisibility(View.INVISIBLE);
			}

			showYear(view, String.valueOf(value));

		} catch (Exception e) {
			throw new RuntimeException(e.toString());
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = ConstraintRecyclerButtonsBinding.inflate(inflater, container, false);
		View view = binding.getRoot();
		unitLabel = getString(StringRes.year_picker_alpha_label);
		// Locale.US keeps the digits ASCII, so the string comparisons against "2024" and "2025"
		// work whatever the device locale is.
		yearFormat = new SimpleDateFormat("yyyy", Locale.US);
		// Resets the displayed year each time the view is recreated, because the fragment and its
		// displayed calendar can outlive a destroyed view.
		displayed.setTime(today.getTime());
		String value = String.valueOf(today.get(Calendar.YEAR));
		nextButton = view.findViewById(ResourceIds.recyclerButtonsSecondary);
		previousButton = view.findViewById(ResourceIds.recyclerButtonsPrimary);
		// Only the next button is adjusted here; previous keeps its layout visibility until a step
		// changes it.
		if (today.get(Calendar.YEAR) >= 2025) {
			nextButton.setVisibility(View.INVISIBLE);
		}
		showYear(view, value);
		bindClickListeners(view);
		// Created after the listeners are set, which works because the entry-click callbacks read
		// this field only when a tap arrives.
		database = new DayDetailSheet(requireContext());
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Only the binding is released; the button and sheet fields keep their references until
		// the next onCreateView replaces them.
		binding = null;
	}

	protected void showYear(View view, String value) {
		MaterialTextView yearTextView = view.findViewById(ResourceIds.year_title);
		String yearText = value + "\n" + getString(StringRes.year_picker_alpha_title);
		yearTextView.setText(yearText);
		CalendarDao database = new CalendarDao(getContext());
		// The DAO is opened, queried and closed within each call, so no connection stays open
		// between year changes.
		database.openReadable();
		ArrayList<CalendarEntry> entries = database.getHinduFestivalEntries(value, unitLabel, "ta");
		database.close();
		RecyclerView recyclerView = view.findViewById(ResourceIds.entries_list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(true);
		MaterialTextView textView = view.findViewById(ResourceIds.empty_message);
		// With no entries the list is hidden and the message shows the year and unit label, then
		// the no-entries text on a new line.
		if (entries.isEmpty()) {
			recyclerView.setVisibility(View.INVISIBLE);
			textView.setVisibility(View.VISIBLE);
			String text = value + " " + unitLabel + "\n" + getString(StringRes.no_entries_message);
			textView.setText(text);
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			textView.setVisibility(View.INVISIBLE);
		}
		// A new layout manager and adapter are set on every call; the callback captures this
		// call's year string, so taps report the year shown when the list was built.
		EntryAdapter adapter = new EntryAdapter(requireContext(), entries, item -> onEntryClicked(value, item));
		recyclerView.setAdapter(adapter);

	}

}
