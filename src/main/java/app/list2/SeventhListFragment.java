/*
 * Shows one vertical list of Item rows loaded through CalendarDao.getPeriods, with this fragment's
 * title string and the category given to its constructor as the query arguments. onCreateView
 * inflates the layout and sets title. It then calls populateList, which opens the database, reads
 * the rows, closes it, and hands the rows to ItemAdapter. The category is kept across recreation
 * in the saved-state bundle.
 */
package app.list2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.calendar3.CalendarDao;
import app.resources2.ResourceIds;
import app.resources2.StringRes;
import app.ui.binding.RecyclerListBinding;

public class SeventhListFragment extends Fragment {

    private RecyclerListBinding binding;
    private String category;
    private String title;

    public SeventhListFragment() {}

    public SeventhListFragment(String category) {this.category = category;}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system rebuilds the fragment through the no-argument constructor, which leaves
        // category null, so it is read back from the bundle that onSaveInstanceState wrote. A
        // category set by the other constructor is never overwritten.
        if (category == null && savedInstanceState != null) {
            category = savedInstanceState.getString("category");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("category", category);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = RecyclerListBinding.inflate(inflater, container, false);
        LinearLayoutCompat view = binding.getRoot();

        // This must run before populateList, which passes title to the query; until this line
        // title is null.
        title = getString(StringRes.seventhTitle);
        populateList(view);

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    protected void populateList(View view) {
        CalendarDao dao = new CalendarDao(getContext());
        dao.openReadable();
        // The list is untyped, but ItemAdapter casts each element to Item, so every entry returned
        // must be an Item. The DAO is closed before any view setup.
        ArrayList itemList = dao.getPeriods(title, category);
        dao.close();

        RecyclerView recyclerView = view.findViewById(ResourceIds.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);

        ItemAdapter adapter = new ItemAdapter(requireContext(), itemList);
        recyclerView.setAdapter(adapter);

    }

}
