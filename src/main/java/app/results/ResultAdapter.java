/*
 * Turns a list of ResultItem objects into RecyclerView rows. onCreateViewHolder inflates the row
 * layout and wraps it in a ResultViewHolder, which finds its five text views once.
 * onBindViewHolder casts the holder and copies one item's title, summary, author, date and source
 * into those views. The list is stored as passed, not copied, so the item count follows the
 * caller's list.
 */
package app.results;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // region Data Fields

    private final Context context;
    private final ArrayList<ResultItem> items;

    // endregion

    // region Constructor

    public ResultAdapter(Context context, ArrayList<ResultItem> items) {
        this.context = context;
        this.items = items;
    }

    // endregion

    // region Adapter overrides

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ResultViewHolder instances,
        // whatever viewType is.
        bindItem((ResultViewHolder) holder, position);
    }

    public void bindItem(ResultViewHolder ResultViewHolder, int position) {
        ResultViewHolder.bind(this.items.get(position));
    }

    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        var inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params resolve.
        var view = inflater.inflate(LayoutRes.resultItem, parent, false);

        return new ResultViewHolder(view);
    }

    // endregion

    // region V i e w H o l d e r

    public static class ResultViewHolder extends RecyclerView.ViewHolder {
        protected MaterialTextView titleView;
        protected MaterialTextView summaryView;
        protected MaterialTextView authorView;
        protected MaterialTextView dateView;
        protected MaterialTextView sourceView;

        public ResultViewHolder(View itemView) {
            super(itemView);

            // The lookups happen once per holder, so bind reuses these views for every item
            // recycled into this row.
            this.titleView = itemView.findViewById(ResourceIds.resultTitle);
            this.summaryView = itemView.findViewById(ResourceIds.resultSummary);
            this.authorView = itemView.findViewById(ResourceIds.resultAuthor);
            this.dateView = itemView.findViewById(ResourceIds.resultDate);
            this.sourceView = itemView.findViewById(ResourceIds.resultSource);
        }

        public void bind(ResultItem item) {
            // Every field is set on each bind, so a recycled row never keeps text from its
            // previous item; a null value leaves the view empty.
            titleView.setText(item.getTitle());
            summaryView.setText(item.getSummary());

            authorView.setText(item.getAuthor());
            dateView.setText(item.getDate());
            sourceView.setText(item.getSource());
        }
    }

    // endregion
}
