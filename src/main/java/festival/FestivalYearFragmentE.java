/*
 * Displays the entries of one year for a language read from a string resource, loaded with
 * CalendarDao and shown with FestivalAdapter. yearCalendar tracks the year on screen, and the next
 * and previous buttons change it by one and reload the list. Selecting a row opens DayDetailSheet
 * with that entry's date and its listed year. The step methods need dateFormat, lang and the
 * buttons, which are only set in onCreateView.
 */
package festival;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.ui.binding.RecyclerViewBinding;

public class FestivalYearFragmentE extends Fragment {

    /**
     * Runs at creation and after each step. It puts the year above the resource title and replaces
     * the list's layout manager and adapter.
     */
    private void showYear(View aView, String current_year) {
        MaterialTextView year = aView.findViewById(ResourceIds.year_title);
        year.setText(current_year + "\n" + getString(StringRes.festival_e_title));
        CalendarDao calendarDao = new CalendarDao(getContext());
        calendarDao.openReadable();
        // The year text matches the title, and "ta" is the fixed last argument whatever lang is.
        ArrayList<Festival> newData = calendarDao.getFastingItems(current_year,lang, "ta");
        calendarDao.close();

        RecyclerView recyclerView = aView.findViewById(ResourceIds.festival_list);
        LinearLayoutManager lManager = new LinearLayoutManager(requireContext());
        lManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lManager);
        recyclerView.setHasFixedSize(true);
        // current_year is captured here, so taps report the year this adapter was built for.
        recyclerView.setAdapter(new FestivalAdapter(requireContext(),newData,festival -> openFestival(current_year, festival)));
    }

    private void openFestival(String year, Festival festival) {
        String details = festival.getDate();
        detailsLauncher.showDay(details, year,"ta");
    }

    private void onNextClick(View aView, View aButton) {
        goToNextYear(aView);
    }

    private void onPreviousClick(View aView, View aButton) {
        goToPreviousYear(aView);
    }

    private DayDetailSheet detailsLauncher;
    private void setupButtons(View aView) {
        nextButton.setOnClickListener(nxt -> onNextClick(aView, nxt));
        previousButton.setOnClickListener(prv -> onPreviousClick(aView, prv));
    }

    private void goToNextYear(View aView) {
        try {
            // Moves the year only; February 29 turns into February 28 in a non-leap year.
            yearCalendar.add(Calendar.YEAR,1);
            int current_year = yearCalendar.get(Calendar.YEAR);
            // Checks US-locale "yyyy" text. From 2024, a step gives "2025", which hides next, and
            // previous is shown for every year except 2024.
            if(dateFormat.format(yearCalendar.getTime()).equals("2025")) {
                nextButton.setVisibility(View.INVISIBLE);
            }
            if(!dateFormat.format(yearCalendar.getTime()).equals("2024")) {
                previousButton.setVisibility(View.VISIBLE);
            }
            showYear(aView, String.valueOf(current_year));
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Steps one year back. Next shows again for any year before 2025, and previous hides at "2024".
     */
    private void goToPreviousYear(View aView) {
        try {
            yearCalendar.add(Calendar.YEAR, -1);
            int current_year = yearCalendar.get(Calendar.YEAR);
            if(current_year < 2025) {
                nextButton.setVisibility(View.VISIBLE);
            }
            if(dateFormat.format(yearCalendar.getTime()).equals("2024")) {
                previousButton.setVisibility(View.INVISIBLE);
            }
            showYear(aView,  String.valueOf(current_year));
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    private RecyclerViewBinding v;
    private SimpleDateFormat dateFormat;
    private MaterialButton nextButton,previousButton;
    /**
     * Fixed at construction. Each onCreateView resets yearCalendar to it, so a rebuilt view opens
     * at this year rather than the last one viewed.
     */
    final Calendar currentCalendar = Calendar.getInstance(Locale.getDefault());
    private final Calendar yearCalendar = (Calendar) currentCalendar.clone();
    private String lang;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = RecyclerViewBinding.inflateAttached(inflater,container,false);
        View view = v.getRoot();
        lang = getString(StringRes.festival_e_lang);
        // The US locale keeps the year in ASCII digits for the string comparisons.
        dateFormat = new SimpleDateFormat("yyyy", Locale.US);
        yearCalendar.setTime(currentCalendar.getTime());
        String current_year = String.valueOf(currentCalendar.get(Calendar.YEAR));
        nextButton = view.findViewById(ResourceIds.recycler_view_secondary_button);
        previousButton = view.findViewById(ResourceIds.recycler_view_primary_button);
        // Next is hidden at start for 2025 and later years; previous is left to the layout.
        if(currentCalendar.get(Calendar.YEAR) >= 2025) {
            nextButton.setVisibility(View.INVISIBLE);
        }
        showYear(view, current_year);
        setupButtons(view);
        // Set after the listeners, but only used when a row is tapped, after onCreateView returns.
        detailsLauncher = new DayDetailSheet(requireContext());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        v = null;
    }
}
