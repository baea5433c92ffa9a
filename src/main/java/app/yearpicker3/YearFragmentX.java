/*
 * Lists the entries CalendarDao returns for one year and one category label, with next and
 * previous buttons that step the year. cursor is the state shared by the click path: a step
 * changes it, updates both buttons' visibility, and then showYear rewrites the header, queries the
 * DAO and attaches a new adapter to the list. A tapped entry's date and the shown year go to a
 * DayDetailSheet. onCreateView sets yearFormat, headerLabel, the buttons and store, and it must
 * run before any step or tap.
 */
package app.yearpicker3;

import app.resources2.StringRes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar2.DayDetailSheet;

import app.resources2.ResourceIds;

import app.ui.binding.ConstraintRecyclerButtonsBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.calendar3.CalendarDao;

import app.calendar4.EntryAdapter;
import app.calendar4.CalendarEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class YearFragmentX extends Fragment {

    final Calendar today = Calendar.getInstance(Locale.getDefault());
    final Calendar calendar = today;

    // Vy
    private SimpleDateFormat yearFormat;
    private String headerLabel;
    /**
     * Cloned from today, so stepping never changes it, and kept across view rebuilds.
     */
    private final Calendar cursor = (Calendar) calendar.clone();

    // Bindning
    private ConstraintRecyclerButtonsBinding binding;

    // Navigering
    private MaterialButton nextButton;
    private MaterialButton previousButton;
    // Val av datum
    private DayDetailSheet store;

    // Val av händelse/visning
    private void saveSelection(String year, CalendarEntry info) {
        String date = info.getDate();

        // The year is the one the adapter was built with, so it matches the tapped entry's list.
        store.showDay(date, year, "ta");
    }

    // Nästa och tidigare år
    private void onNextClicked(View root, View v) {
        advanceYear(root);
    }

    private void onPreviousClicked(View root, View v) {
        retreatYear(root);
    }

    private void bindButtons(View root) {
        // The captured root receives every later redraw.
        nextButton.setOnClickListener(v -> onNextClicked(root, v));
        previousButton.setOnClickListener(v -> onPreviousClicked(root, v));
    }

    // Visa nästa år
    private void advanceYear(View root) {
        try {
            cursor.add(Calendar.YEAR, +1);
            int date = cursor.get(Calendar.YEAR);

            // Begränsning
            if (yearFormat.format(cursor.getTime()).equals("2025")) {
                // Reached only when the new year formats as exactly "2025", as in 2024 to 2025.
                nextButton.setVisibility(View.INVISIBLE);
            }
            // Any year but 2024 shows previous, restoring it after the year leaves 2024.
            if (!yearFormat.format(cursor.getTime()).equals("2024")) {
                previousButton.setVisibility(View.VISIBLE);
            }
            showYear(root, String.valueOf(date));

        } catch (Exception e) {
            // Any failure is rethrown unchecked with only the original text, so the click still
            // fails.
            throw new RuntimeException(e.toString());
        }
    }

    // Visa föregående år
    private void retreatYear(View root) {
        try {
            cursor.add(Calendar.YEAR, -1);
            // Mirror of advanceYear: next is shown for any year before 2025, and previous is
            // hidden at 2024.
            int date = cursor.get(Calendar.YEAR);

            // Begränsning
            if (date < 2025) {
                // Worked case: stepping 2025 back to 2024 shows next and hides previous, while
                // 2026 back to 2025 leaves both unchanged.
                nextButton.setVisibility(View.VISIBLE);
            }
            if (yearFormat.format(cursor.getTime()).equals("2024")) {
                previousButton.setVisibility(View.INVISIBLE);
            }
            showYear(root, String.valueOf(date));

        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = ConstraintRecyclerButtonsBinding
                .inflate(inflater, container, false);
        View root = binding.getRoot();

        // Vy
        headerLabel = getString(StringRes.categoryX);
        // A fixed locale keeps Western digits, so the "2024" and "2025" string checks can match on
        // any device language.
        yearFormat = new SimpleDateFormat("yyyy", Locale.ROOT);

        // The first year comes from cursor, so a rebuilt view shows the year already stepped to.
        String date = String.valueOf(cursor.get(Calendar.YEAR));

        // Navigering
        nextButton = root.findViewById(ResourceIds.recyclerButtonsSecondary);
        previousButton = root.findViewById(ResourceIds.recyclerButtonsPrimary);
        // Nothing is made visible here; next is hidden for a start from 2025 upward.
        if (cursor.get(Calendar.YEAR) >= 2025) {
            nextButton.setVisibility(View.INVISIBLE);
        }
        // Previous is hidden for a start at or below 2024. From 2023, a step to 2024 keeps it
        // hidden, and it shows at 2025.
        if (cursor.get(Calendar.YEAR) <= 2024) {
            previousButton.setVisibility(View.INVISIBLE);
        }

        // Initial vy
        showYear(root, date);
        // Byte av vy
        bindButtons(root);

        // Val av datum
        store = new DayDetailSheet(requireContext());

        // store is set before the view is returned, so taps find it.
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the binding is dropped; cursor stays for the next onCreateView.
        binding = null;
    }

    // Vy
    protected void showYear(View root, String aYear) {

        // Textvy
        MaterialTextView upperView = root
                .findViewById(ResourceIds.upper_view);
        upperView.setText(aYear + "\n" + getString(StringRes.subtitleX));

        // Databas
        CalendarDao dao = new CalendarDao(getContext());

        // A new DAO for each call, closed after its one query so nothing stays open.
        dao.openReadable();

        // Keyed by the year string, headerLabel and "ta"; headerLabel must already be set.
        ArrayList<CalendarEntry> infoList = dao
                .getIslamicFestivalEntries(aYear, headerLabel, "ta");

        dao.close();

        // Visa listan
        RecyclerView recycler = root.findViewById(ResourceIds.recycler);
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        recycler.setHasFixedSize(true);

        MaterialTextView lowerView = root.findViewById(ResourceIds.lower_view);

        // On an empty result the list is hidden and the lower text shows the year, headerLabel
        // and, on a new line, the no-entries string.
        if (infoList.isEmpty()) {
            recycler.setVisibility(View.INVISIBLE);
            lowerView.setVisibility(View.VISIBLE);
            lowerView.setText(aYear + " " + headerLabel + "\n"
                    + getString(StringRes.noEntries));
        } else {
            recycler.setVisibility(View.VISIBLE);
            lowerView.setVisibility(View.INVISIBLE);
        }

        // Adaptern
        EntryAdapter adapter = new EntryAdapter(
                requireContext(), infoList, event -> saveSelection(aYear, event));
        // The adapter is set even for an empty list, and the callback reports aYear, the year this
        // list was loaded for.
        recycler.setAdapter(adapter);
    }
}
