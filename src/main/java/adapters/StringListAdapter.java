package adapters;

import android.content.Context;

import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Shows a list of strings in a ListView, one plain text row each.
 */
public class StringListAdapter extends ArrayAdapter<String> {

    public StringListAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
