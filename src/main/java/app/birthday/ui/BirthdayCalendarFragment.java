package app.birthday.ui;

import app.resources2.ResourceIds;
import app.resources2.StringRes;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar2.DayDetailSheet;

import com.selrodor.ammancalendar.menu.reminder.birthday.Birthday;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.calendar3.CalendarDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.ui.binding.FragmentYearBinding;
import app.ui.dialogs.ReminderDialog;

/**
 * Year overview screen: a month grid and several event lists for the shown year, plus a birthday
 * list that does not depend on the year.
 */
public class BirthdayCalendarFragment extends Fragment {

    private Calendar c, shownCalendar;
    private CalendarDao db;
    private String language;
    private SimpleDateFormat yearFormat;
    private MaterialButton next, previous;
    private DayDetailSheet reminderHelper;
    private FragmentYearBinding binding;

    /**
     * c is not moved after construction and seeds the first load. shownCalendar is a separate
     * clone, so year navigation never shifts c.
     */
    public BirthdayCalendarFragment() {
        // Calendar in the device's default locale
        c = Calendar.getInstance(Locale.getDefault());
        shownCalendar = (Calendar) c.clone();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = FragmentYearBinding.inflate(inflater, viewGroup, false);
        View rootView = binding.getRoot();

        // Initialize views
        language = getString(StringRes.language);
        // Year checks in the navigation methods compare this formatter's output with four-digit
        // strings, so its pattern must stay "yyyy".
        yearFormat = new SimpleDateFormat("yyyy", Locale.US);
        shownCalendar = (Calendar) c.clone();
        String year = String.valueOf(c.get(Calendar.YEAR));

        // The buttons must be looked up before setupNavigationButtons, which attaches listeners to
        // these fields.
        next = rootView.findViewById(ResourceIds.next_year_button);
        previous = rootView.findViewById(ResourceIds.previous_year_button);
        if (c.get(Calendar.YEAR) >= 2025) {
            next.setVisibility(View.INVISIBLE);
        }
        setupNavigationButtons(rootView);
        loadYearGrid(rootView, year);
        // The grid is built before this helper exists. That only works because the grid listeners
        // read reminderHelper on click, not while building.
        reminderHelper = new DayDetailSheet(requireContext());

        // Fill the reminder lists
        setupBirthdayList(rootView);
        // Only the lists from here on follow the year. The birthday list above is loaded once and
        // is not reloaded when the year changes.
        setupEntryList(rootView, year);
        setupFourthCategoryList(rootView, year);
        setupThirdCategoryList(rootView, year);
        setupFirstCategoryList(rootView, year);
        setupFifthCategoryList(rootView, year);
        return rootView;
    }


    /**
     * Rebuilds the title and grid for the given year. Each call opens and closes its own
     * CalendarDao, and the month query is fully read into dates before the close.
     */
    private void loadYearGrid(View rootView, String year) {
        String text = year + "\n" + getString(StringRes.yearCalendarTitle);
        MaterialTextView yearText = rootView.findViewById(ResourceIds.yearTitleText);
        yearText.setText(String.format("%s", text));

        GridView gridView = rootView.findViewById(ResourceIds.yearGrid);
        CalendarDao monthDb = new CalendarDao(requireContext());
        monthDb.openReadable();
        ArrayList<FestivalItem> dates = monthDb.getMonth(year, "4");
        monthDb.close();
        CalendarGridAdapter gridAdapter = new CalendarGridAdapter(requireContext(), dates);
        gridView.setAdapter(gridAdapter);
        gridView.setLongClickable(true);
        // Click positions index into the same dates list given to the adapter, so that list must
        // not change after this point.
        gridView.setOnItemClickListener((parent, v, position, id) -> {
            String dayYear = dates.get(position).getKey();
            String day = dates.get(position).getDate();
            reminderHelper.showDay(day, dayYear, "ta");
        });
        gridView.setOnItemLongClickListener((parent, v, position, arg) -> {
            String day = dates.get(position).getDate();
            showReminder(day);
            // Returning true reports the long click as consumed.
            return true;
        });
    }

    private void setupNavigationButtons(View rootView) {
        next.setOnClickListener(v -> goToNextYear(rootView));
        previous.setOnClickListener(v -> goToPreviousYear(rootView));
    }

    /**
     * Moves shownCalendar back one year, then redraws everything tied to the year. Example: going
     * back from 2025 lands on 2024, so next becomes visible and previous is hidden.
     */
    private void goToPreviousYear(View rootView) {
        try {
            shownCalendar.add(Calendar.YEAR, -1);

            int year = shownCalendar.get(Calendar.YEAR);

            // Next is shown for any year before 2025, and previous is hidden only on landing on
            // 2024.
            if (year < 2025) {
                next.setVisibility(View.VISIBLE);
            }

            if (yearFormat.format(shownCalendar.getTime()).equals("2024")) {
                previous.setVisibility(View.INVISIBLE);
            }

            // Queries use the numeric Calendar.YEAR value, not the formatted string.
            loadYearGrid(rootView, String.valueOf(year));
            setupEntryList(rootView, String.valueOf(year));
            setupFourthCategoryList(rootView, String.valueOf(year));
            setupThirdCategoryList(rootView, String.valueOf(year));
            setupFirstCategoryList(rootView, String.valueOf(year));
            setupFifthCategoryList(rootView, String.valueOf(year));

        } catch (Exception e) {

            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Mirror of goToPreviousYear. Example: 2024 to 2025 hides next and shows previous.
     */
    private void goToNextYear(View rootView) {
        try {
            shownCalendar.add(Calendar.YEAR, 1);

            int year = shownCalendar.get(Calendar.YEAR);

            if (year >= 2025) {
                next.setVisibility(View.INVISIBLE);
            }

            if (!yearFormat.format(shownCalendar.getTime()).equals("2024")) {
                previous.setVisibility(View.VISIBLE);
            }

            loadYearGrid(rootView, String.valueOf(year));
            setupEntryList(rootView, String.valueOf(year));
            setupFourthCategoryList(rootView, String.valueOf(year));
            setupThirdCategoryList(rootView, String.valueOf(year));
            setupFirstCategoryList(rootView, String.valueOf(year));
            setupFifthCategoryList(rootView, String.valueOf(year));

        } catch (Exception e) {

            throw new RuntimeException(e.toString());
        }
    }

    /**
     * All per-year lists follow one pattern: load through a fresh CalendarDao kept in db, close
     * it, then bind. An empty result hides the list with INVISIBLE, keeping its space, and shows
     * year, language and the category message.
     */
    private void setupFifthCategoryList(View rootView, String year) {
        db = new CalendarDao(requireContext());
        db.openReadable();
        ArrayList<ReminderItem> izIzItems = db.getIslamicFestivals(year, language, "ta");
        db.close();
        RecyclerView rzIzRecyclerView = rootView.findViewById(ResourceIds.fifthCategoryRecyclerView);
        LinearLayoutManager izRecyclerLayoutManager = new LinearLayoutManager(requireContext());

        izRecyclerLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rzIzRecyclerView.setLayoutManager(izRecyclerLayoutManager);
        rzIzRecyclerView.setHasFixedSize(true);
        if (rzIzRecyclerView.getItemDecorationCount() == 0)
            rzIzRecyclerView.addItemDecoration(new DividerItemDecoration(rzIzRecyclerView.getContext(),
                    izRecyclerLayoutManager.getOrientation()));

        MaterialTextView izNoListText = rootView.findViewById(ResourceIds.fifthCategoryEmptyText);

        if (izIzItems.isEmpty()) {
            rzIzRecyclerView.setVisibility(View.INVISIBLE);
            izNoListText.setVisibility(View.VISIBLE);
            izNoListText.setText(year + " " + language + "\n" + getString(StringRes.fifthCategoryEmpty));
        } else {
            rzIzRecyclerView.setVisibility(View.VISIBLE);
            izNoListText.setVisibility(View.INVISIBLE);
        }

        // The adapter is set even for an empty result, replacing whatever the previous year left
        // behind.
        rzIzRecyclerView.setAdapter(new ReminderAdapter(requireContext(), izIzItems,
                item -> onFourthCategoryClick(year, item)));
    }

    private void setupFirstCategoryList(View rootView, String year) {
        db = new CalendarDao(requireContext());
        db.openReadable();
        ArrayList<ReminderItem> cnCnItems = db.getChristianFestivals(year, language, "ta");
        db.close();
        RecyclerView rltCnRecyclerView = rootView.findViewById(ResourceIds.firstCategoryRecyclerView);
        LinearLayoutManager cnRecyclerLayoutManager = new LinearLayoutManager(requireContext());

        cnRecyclerLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rltCnRecyclerView.setLayoutManager(cnRecyclerLayoutManager);
        rltCnRecyclerView.setHasFixedSize(true);
        if (rltCnRecyclerView.getItemDecorationCount() == 0)
            rltCnRecyclerView.addItemDecoration(new DividerItemDecoration(rltCnRecyclerView.getContext(),
                    cnRecyclerLayoutManager.getOrientation()));

        MaterialTextView cnNoListText = rootView.findViewById(ResourceIds.firstCategoryEmptyText);

        if (cnCnItems.isEmpty()) {
            rltCnRecyclerView.setVisibility(View.INVISIBLE);
            cnNoListText.setVisibility(View.VISIBLE);
            cnNoListText.setText(year + " " + language + "\n" + getString(StringRes.firstCategoryEmpty));
        } else {
            rltCnRecyclerView.setVisibility(View.VISIBLE);
            cnNoListText.setVisibility(View.INVISIBLE);
        }

        rltCnRecyclerView.setAdapter(new ReminderAdapter(requireContext(), cnCnItems,
                item -> onFirstCategoryClick(year, item)));

    }


    private void setupFourthCategoryList(View rootView, String year) {
        db = new CalendarDao(requireContext());
        db.openReadable();
        ArrayList<ReminderItem> cnCnItems = db.getHolidays(year, language, "ta");
        db.close();
        RecyclerView rltCnRecyclerView = rootView.findViewById(ResourceIds.fourthCategoryRecyclerView);
        LinearLayoutManager cnRecyclerLayoutManager = new LinearLayoutManager(requireContext());

        cnRecyclerLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rltCnRecyclerView.setLayoutManager(cnRecyclerLayoutManager);
        rltCnRecyclerView.setHasFixedSize(true);
        if (rltCnRecyclerView.getItemDecorationCount() == 0)
            rltCnRecyclerView.addItemDecoration(new DividerItemDecoration(rltCnRecyclerView.getContext(),
                    cnRecyclerLayoutManager.getOrientation()));

        MaterialTextView cnNoListText = rootView.findViewById(ResourceIds.fourthCategoryEmptyText);

        if (cnCnItems.isEmpty()) {
            rltCnRecyclerView.setVisibility(View.INVISIBLE);
            cnNoListText.setVisibility(View.VISIBLE);
            cnNoListText.setText(year + " " + language + "\n" + getString(StringRes.fourthCategoryEmpty));
        } else {
            rltCnRecyclerView.setVisibility(View.VISIBLE);
            cnNoListText.setVisibility(View.INVISIBLE);
        }

        rltCnRecyclerView.setAdapter(new ReminderAdapter(requireContext(), cnCnItems,
                item -> onThirdCategoryClick(year, item)));
    }

    private void setupThirdCategoryList(View rootView, String year) {
        db = new CalendarDao(requireContext());
        db.openReadable();
        ArrayList<ReminderItem> hnHnItems = db.getHinduFestivals(year, language, "ta");
        db.close();
        RecyclerView rltHnRecyclerView = rootView.findViewById(ResourceIds.thirdCategoryRecyclerView);
        LinearLayoutManager hnRecyclerLayoutManager = new LinearLayoutManager(requireContext());

        hnRecyclerLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rltHnRecyclerView.setLayoutManager(hnRecyclerLayoutManager);
        rltHnRecyclerView.setHasFixedSize(true);
        if (rltHnRecyclerView.getItemDecorationCount() == 0)
            rltHnRecyclerView.addItemDecoration(new DividerItemDecoration(rltHnRecyclerView.getContext(),
                    hnRecyclerLayoutManager.getOrientation()));

        MaterialTextView hnNoListText = rootView.findViewById(ResourceIds.thirdCategoryEmptyText);

        if (hnHnItems.isEmpty()) {
            rltHnRecyclerView.setVisibility(View.INVISIBLE);
            hnNoListText.setVisibility(View.VISIBLE);
            hnNoListText.setText(year + " " + language + "\n" + getString(StringRes.thirdCategoryEmpty));
        } else {
            rltHnRecyclerView.setVisibility(View.VISIBLE);
            hnNoListText.setVisibility(View.INVISIBLE);
        }

        rltHnRecyclerView.setAdapter(new ReminderAdapter(requireContext(), hnHnItems,
                item -> onSecondCategoryClick(year, item)));
    }

    private void setupEntryList(View rootView, String year) {
        db = new CalendarDao(requireContext());
        db.openReadable();
        ArrayList<BirthdayEntry> ekadasiItems = db.getFastingBriefs(year, language, "ta");
        db.close();
        RecyclerView rltEkadasiRecyclerView = rootView.findViewById(ResourceIds.entryRecyclerView);
        LinearLayoutManager ekadasiRecyclerLayoutManager = new LinearLayoutManager(requireContext());

        ekadasiRecyclerLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rltEkadasiRecyclerView.setLayoutManager(ekadasiRecyclerLayoutManager);
        rltEkadasiRecyclerView.setHasFixedSize(true);
        if (rltEkadasiRecyclerView.getItemDecorationCount() == 0)
            rltEkadasiRecyclerView.addItemDecoration(new DividerItemDecoration(rltEkadasiRecyclerView.getContext(),
                    ekadasiRecyclerLayoutManager.getOrientation()));

        MaterialTextView ekadasiNoListText = rootView.findViewById(ResourceIds.entryEmptyText);

        if (ekadasiItems.isEmpty()) {
            rltEkadasiRecyclerView.setVisibility(View.INVISIBLE);
            ekadasiNoListText.setVisibility(View.VISIBLE);
            ekadasiNoListText.setText(year + " " + language + "\n" + getString(StringRes.entryListEmpty));
        } else {
            rltEkadasiRecyclerView.setVisibility(View.VISIBLE);
            ekadasiNoListText.setVisibility(View.INVISIBLE);
        }

        rltEkadasiRecyclerView.setAdapter(new BirthdayListAdapter(requireContext(), ekadasiItems,
                item -> onEntryClick(year, item)));
    }

    /**
     * Birthday cards are queried by language only. Unlike the per-year lists, the empty message
     * here carries no year.
     */
    private void setupBirthdayList(View rootView) {
        db = new CalendarDao(requireContext());
        db.openReadable();
        ArrayList<BirthdayCard> birthdayItems = db.getBirthdaysInMonth(language);
        db.close();

        RecyclerView rltBirthdayRecyclerView = rootView.findViewById(ResourceIds.birthdayRecyclerView);
        LinearLayoutManager birthdayRecyclerLayoutManager = new LinearLayoutManager(requireContext());

        birthdayRecyclerLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rltBirthdayRecyclerView.setLayoutManager(birthdayRecyclerLayoutManager);

        rltBirthdayRecyclerView.setHasFixedSize(true);
        rltBirthdayRecyclerView.addItemDecoration(new DividerItemDecoration(rltBirthdayRecyclerView.getContext(),
                birthdayRecyclerLayoutManager.getOrientation()));

        MaterialTextView birthdayNoListText = rootView.findViewById(ResourceIds.birthdayEmptyText);

        if (birthdayItems.isEmpty()) {
            rltBirthdayRecyclerView.setVisibility(View.INVISIBLE);
            birthdayNoListText.setVisibility(View.VISIBLE);
            birthdayNoListText.setText(getString(StringRes.noBirthdays));
        } else {
            rltBirthdayRecyclerView.setVisibility(View.VISIBLE);
            birthdayNoListText.setVisibility(View.INVISIBLE);
        }

        rltBirthdayRecyclerView.setAdapter(new BirthdayCardAdapter(requireContext(), birthdayItems,
                item -> onCardClick(item)));
    }

    /**
     * Every category and entry handler does the same thing: it opens the day sheet for the item's
     * date in the year the list was built for, passed as id. Which numbered handler a list uses
     * therefore changes nothing.
     */
    private void onFirstCategoryClick(String id, ReminderItem item) {
        String day = item.getDate();
        reminderHelper.showDay(day, id, "ta");
    }

    private void onSecondCategoryClick(String id, ReminderItem item) {
        String day = item.getDate();
        reminderHelper.showDay(day, id, "ta");
    }

    private void onThirdCategoryClick(String id, ReminderItem item) {

        String day = item.getDate();
        reminderHelper.showDay(day, id, "ta");
    }

    private void onFourthCategoryClick(String id, ReminderItem item) {

        String day = item.getDate();
        reminderHelper.showDay(day, id, "ta");
    }


    private void onEntryClick(String id, BirthdayEntry item) {

        String day = item.getDate();
        reminderHelper.showDay(day, id, "ta");
    }

    private void showReminder(String day) {
        ReminderDialog dialog = new ReminderDialog(requireActivity(), requireContext());
        dialog.show(day);
    }

    /**
     * The clicked card is ignored; every card opens the same Birthday screen.
     */
    private void onCardClick(BirthdayCard card) {
        startActivity(new Intent(getContext(), Birthday.class));
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not held; the fragment can outlive
        // its view.
        binding = null;
    }
}
