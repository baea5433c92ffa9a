/*
 * Shows one weekday's rows as a plain ListView of two-line items, read once when the view is
 * created. The day and language travel in the arguments bundle rather than in fields, so the same
 * values are found again when the system rebuilds the tab through the empty constructor.
 * Tab1Fragment to Tab7Fragment only fix the day.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.calendar3.CalendarDao;

import java.util.ArrayList;

import lizardnoise.LizardNoiseItem;

/**
 * One weekday tab of the lizard noise screen: the direction of the sound and its meaning, for each
 * lizard_noise row of that weekday (enDay "Sunday".."Saturday").
 */
public class LizardNoiseDayFragment extends Fragment {

    /** For the system, which rebuilds a tab from its arguments. */
    public LizardNoiseDayFragment() {}

    /**
     * Putting both values in the arguments, not in fields, is what lets a rebuilt fragment read
     * them again in onCreateView.
     */
    public LizardNoiseDayFragment(String enDay, String lang) {
        Bundle arguments = new Bundle();
        arguments.putString("enDay", enDay);
        arguments.putString("lang", lang);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws when no bundle was ever set; getString gives null for a missing
        // key, which is passed on to the query.
        String enDay = requireArguments().getString("enDay");
        String lang = requireArguments().getString("lang");
        // The DAO is opened, read and closed before any view exists, so the rows are fixed for
        // this view's life and no cursor stays open.
        CalendarDao calendarDao = new CalendarDao(requireContext());
        calendarDao.openReadable();
        ArrayList<LizardNoiseItem> noises = calendarDao.getLizardNoises(enDay, lang);
        calendarDao.close();

        ListView listView = new ListView(requireContext());
        // Passing text1 as the text view id lets ArrayAdapter inflate and recycle
        // simple_list_item_2 rows; getView then overwrites the text it put in text1 with the
        // direction and fills text2 with the meaning.
        listView.setAdapter(new ArrayAdapter<LizardNoiseItem>(requireContext(), android.R.layout.simple_list_item_2, android.R.id.text1, noises) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getDirection());
                ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getBenefit());
                return view;
            }
        });
        return listView;
    }
}
