package adapters;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

import lizardfall.LizardFallInfo;

/**
 * ListView adapter for lizard_fall rows: the body part, then what a fall on its right and on its
 * left side means.
 */
public class BenefitListAdapter extends BaseAdapter {

    private final ArrayList<LizardFallInfo> items;

    /** Rows are inflated from the list's own context, which carries the activity theme. */
    public BenefitListAdapter(Context context, ArrayList<LizardFallInfo> items) {
        this.items = items;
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
        if (convertView == null) convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.benefit_item, parent, false);
        LizardFallInfo item = items.get(position);
        ((MaterialTextView) convertView.findViewById(ResourceIds.benefit_title)).setText(item.getOrgans());
        ((MaterialTextView) convertView.findViewById(ResourceIds.benefit_right)).setText(item.getRightSide());
        ((MaterialTextView) convertView.findViewById(ResourceIds.benefit_left)).setText(item.getLeftSide());
        return convertView;
    }
}
