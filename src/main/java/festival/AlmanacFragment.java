/*
 * Shows a yearly list of almanac entries read through CalendarDao, with prev and next buttons that
 * move a year cursor. onCreateView sets up the year format, the cursor and the buttons, then calls
 * showYear for the current year. Each button click moves the cursor one year, adjusts which
 * buttons are visible and calls showYear again, which rebuilds the list from the database. Tapping
 * a list item opens DayDetailSheet for that item's date and the year the list was built for.
 */
package festival;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.ui.binding.RecyclerViewBinding;
import app.resources2.ResourceIds;

public class AlmanacFragment extends Fragment {
    private RecyclerViewBinding binding;
    private DayDetailSheet store;
    private String title;
    private MaterialButton prevButton;
    private MaterialButton nextButton;
    private SimpleDateFormat yearFormat;
    /**
     * now and today are one Calendar object, so they always hold the same time; cursor below is a
     * clone and moves on its own.
     */
    final Calendar now = Calendar.getInstance(Locale.getDefault());
    final Calendar today = now;
    /**
     * As a field it lives as long as the fragment, across view rebuilds; onCreateView puts it back
     * to today's time each time.
     */
    private final Calendar cursor = (Calendar) today.clone();

    private void showYear(View view, String year) {
        ((MaterialTextView) view.findViewById(ResourceIds.year_title)).setText(year + "\n" + getString(StringRes.almanac_heading));
        // The DAO is opened, queried and closed within this call, so no database handle outlives
        // showYear.
        CalendarDao dao = new CalendarDao(getContext());
        dao.openReadable();
        ArrayList data = dao.getFastingItems(year, title, "ta");
        dao.close();

        RecyclerView rv = view.findViewById(ResourceIds.year_list);
        LinearLayoutManager lm = new LinearLayoutManager(requireContext());
        // 1 is the vertical orientation constant.
        lm.setOrientation(1);
        rv.setLayoutManager(lm);
        rv.setHasFixedSize(true);

        // The lambda captures this year string, so a tap reports the year the list was built for
        // even after the cursor has moved on.
        rv.setAdapter(new FestivalAdapter(requireContext(), data, f -> AlmanacFragment.this.onItemSelected(year, f)));
    }

    private void onItemSelected(String year, Festival f) {
        String date = f.getDate();
        // store is assigned at the end of onCreateView, after the first adapter is set; taps can
        // only arrive once the view is shown, by which time it is set.
        store.showDay(date, year, "ta");
    }

    private void onNextClick(View view, View clicked) {
        advanceYear(view);
    }

    private void onPrevClick(View view, View clicked) {
        retreatYear(view);
    }

    private void bindButtons(View view) {
        nextButton.setOnClickListener(v -> onNextClick(view, v));
        prevButton.setOnClickListener(v -> onPrevClick(view, v));
    }

    /**
     * The cursor moves first, then visibility is set from the new year. INVISIBLE keeps the
     * button's space.
     */
    private void advanceYear(View view) {
        try {
            cursor.add(Calendar.YEAR, 1);
            int year = cursor.get(Calendar.YEAR);

            // browsing is limited to 2024..2025: hide the button at either end
            if (yearFormat.format(cursor.getTime()).equals("2025")) {
                nextButton.setVisibility(View.INVISIBLE);
            }
            // Example: moving from 2024 to 2025 makes next INVISIBLE and prev VISIBLE.
            if (!yearFormat.format(cursor.getTime()).equals("2024")) {
                prevButton.setVisibility(View.VISIBLE);
            }
            showYear(view, String.valueOf(year));
        } catch (Exception e) {
            // Only the text of the caught exception is kept, as the new exception's message.
            throw new RuntimeException(e.toString());
        }
    }

    private void retreatYear(View view) {
        try {
            cursor.add(Calendar.YEAR, -1);
            int year = cursor.get(Calendar.YEAR);

            // Compares the int year here. Example: going back from 2025 to 2024 makes next
            // VISIBLE, then hides prev.
            if (year < 2025) {
                nextButton.setVisibility(View.VISIBLE);
            }
            if (yearFormat.format(cursor.getTime()).equals("2024")) {
                prevButton.setVisibility(View.INVISIBLE);
            }
            showYear(view, String.valueOf(year));
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecyclerViewBinding.inflateAttached(inflater, container, false);

        View view = this.binding.getRoot();
        title = getString(StringRes.almanac_category);
        // Locale.US keeps the formatted year in ASCII digits, so the equals checks against "2025"
        // and "2024" can match.
        yearFormat = new SimpleDateFormat("yyyy", Locale.US);
        // Resets the cursor so a rebuilt view starts again at the current year.
        cursor.setTime(today.getTime());
        String year = String.valueOf(today.get(Calendar.YEAR));

        nextButton = view.findViewById(ResourceIds.recycler_view_secondary_button);
        prevButton = view.findViewById(ResourceIds.recycler_view_primary_button);
        // Only next is hidden at start; prev keeps the layout's visibility until a click changes
        // it.
        if (today.get(Calendar.YEAR) >= 2025) {
            nextButton.setVisibility(View.INVISIBLE);
        }

        showYear(view, year);

        bindButtons(view);

        // Built after the list is shown; only onItemSelected uses it.
        store = new DayDetailSheet(requireContext());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not held through this field.
        binding = null;
    }
}
