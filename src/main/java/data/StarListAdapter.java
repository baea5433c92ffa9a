package data;

import app.resources2.LayoutRes;
import app.resources2.ResourceArrays;
import app.resources2.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

import marriage.MarriageMatch;

/**
 * ListView adapter for the matching stars of one star. Each row shows the star name that the
 * match's 1-based star number picks from the stars array.
 */
public class StarListAdapter extends BaseAdapter {

    private final ArrayList<MarriageMatch> items;
    private final String[] stars;

    /** Rows are inflated from the list's own context, which carries the activity theme. */
    public StarListAdapter(Context context, ArrayList<MarriageMatch> items) {
        this.items = items;
        this.stars = context.getResources().getStringArray(ResourceArrays.stars);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.star_list_item, parent, false);
        int star = Integer.parseInt(items.get(position).getName());
        ((MaterialTextView) convertView.findViewById(ResourceIds.star_list_name)).setText(stars[star - 1]);
        return convertView;
    }
}
