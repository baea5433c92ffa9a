/*
 * Shows a vertical list of results for a stored query. The query is supplied by the one-argument
 * constructor or, after recreation, restored from saved state in onCreate. onCreateView sets the
 * title from a string resource and calls setupRecycler, which runs a synchronous CalendarDao
 * lookup and feeds the results to a ResultAdapter.
 */
package app.results;

import app.resources2.ResourceIds;
import app.resources2.StringRes;
import app.calendar3.CalendarDao;
import app.ui.binding.LinearListBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ProfileListFragment extends Fragment {
    // region UI Fields

    private LinearListBinding binding;

    // endregion

    // region Data Fields

    private String title;
    /**
     * This is null after recreation through the no-argument constructor, so onCreate fills it from
     * the saved bundle.
     */
    private String query;

    // endregion

    // region Constructor

    public ProfileListFragment() {}

    public ProfileListFragment(String query) {
        this.query = query;
    }

    // endregion

    // region Lifecycle methods

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is read only when no constructor value was given and saved state exists.
        if (query == null && savedInstanceState != null) {
            query = savedInstanceState.getString("query");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("query", query);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = LinearListBinding.inflate(inflater, container, false);
        var view = binding.getRootView();
        // The title must be in place before setupRecycler, because the lookup receives it first.
        this.title = getString(StringRes.profiles);

        setupRecycler(view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting the binding to null releases the destroyed views while the fragment instance
        // remains.
        binding = null;
    }

    // endregion

    // region Setup methods

    protected void setupRecycler(View view) {
        var dao = new CalendarDao(getContext());
        dao.openReadable();
        var results = dao.getHorai(title, query);
        dao.close();

        RecyclerView recycler = view.findViewById(ResourceIds.resultList);
        var layout = new LinearLayoutManager(requireContext());
        layout.setOrientation(RecyclerView.VERTICAL);

        recycler.setLayoutManager(layout);
        recycler.setHasFixedSize(true);
        recycler.setAdapter(new ResultAdapter(requireContext(), results));
    }

    // endregion
}
