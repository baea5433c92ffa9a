/*
 * Shows one list of entries in a vertical RecyclerView, loaded from CalendarDao using the men
 * string as title and an optional query. The query comes from the constructor or, after recreation
 * through the no-argument constructor, from saved state under "query", which onSaveInstanceState
 * writes back. onCreateView sets the title and then calls populateList, which reads every row
 * synchronously before building the adapter.
 */
package app.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.resources2.R;
import app.calendar3.CalendarDao;
import app.ui.binding.LinearRecyclerBinding;

public class ItemListFragment2 extends Fragment {

    private LinearRecyclerBinding binding;

    private String title;
    private String query;

    //constructor
    public ItemListFragment2() {}

    public ItemListFragment2(String query) {
        this.query = query;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is read only when the constructor gave no query; on a first creation through
        // the no-argument constructor, query stays null.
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
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = LinearRecyclerBinding.inflate(inflater, container, false);
        LinearLayoutCompat root = binding.getRootView();

        // Title must be set before populateList, which passes it to getAlmanacs.
        title = getString(R.string.men);
        populateList(root);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    protected void populateList(View root) {

        CalendarDao dao = new CalendarDao(requireContext());
        // The DAO is opened, queried and closed before any view work, so the adapter holds only
        // the returned list.
        dao.openReadable();
        ArrayList items = dao.getAlmanacs(title, query);
        dao.close();

        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        // 1 is LinearLayoutManager's vertical orientation.
        layoutManager.setOrientation(1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        ItemAdapter adapter = new ItemAdapter(requireContext(), items);
        recyclerView.setAdapter(adapter);
    }

}
