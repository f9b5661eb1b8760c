/*
 * Base adapter for auto-complete suggestions. Its filter calls the subclass's searchItems for each
 * typed constraint and stores the returned list in items, which getItem and getCount then read.
 * The filtering stage runs the search, and the publishing stage replaces items and tells the view
 * whether the data changed or became invalid.
 */
package com.belrazo.location;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;

public abstract class SearchAutoCompleteAdapter extends ArrayAdapter<SearchAutoCompleteAdapter.Suggestion> {
    public ArrayList<Suggestion> items;
    public String prefix = "";

    /**
     * Inner, not static, so a Suggestion can only be created through an adapter instance.
     */
    public class Suggestion {
        public CharSequence primaryText;
        public CharSequence secondaryText;

        public Suggestion(CharSequence primaryText, CharSequence secondaryText) {
            this.primaryText = primaryText;
            this.secondaryText = secondaryText;
        }

        /**
         * The auto-complete view turns a chosen result into text through toString by default, so
         * picking a suggestion inserts its secondary text, not its primary text.
         */
        @Override
        public String toString() {
            return secondaryText.toString();
        }
    }

    public SearchAutoCompleteAdapter(Context context, int resource) {
        super(context, resource);
    }

    public abstract ArrayList<Suggestion> searchItems(CharSequence inputString);

    @Override
    public Suggestion getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                if (constraint != null) {
                    // The search runs here; the list is swapped in publishResults, so getCount
                    // and getItem reflect the new search once it is published.
                    ArrayList<Suggestion> found = searchItems(constraint);
                    if (found != null) {
                        results.values = found;
                        results.count = found.size();
                    }
                }
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // A null constraint or a null search result leaves count at zero, which
                // invalidates the data set instead of refreshing it.
                if (constraint != null && results != null) {
                    items = (ArrayList<Suggestion>) results.values;
                }
                if(results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}
