/*
 * Base adapter for auto-complete suggestions. Its filter calls the subclass's searchItems for each
 * typed constraint and stores the returned list in items, which getItem and getCount then read.
 * The filtering stage replaces items, and the publishing stage only tells the view whether the
 * data changed or became invalid.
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
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                if (constraint != null) {
                    // The list is swapped here, before publishResults runs, so getCount and
                    // getItem reflect the new search as soon as searchItems returns.
                    items = searchItems(constraint);
                    if (items != null) {
                        results.values = items;
                        results.count = items.size();
                    }
                }
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // A null constraint or a null search result leaves count at zero, which
                // invalidates the data set instead of refreshing it.
                if(results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}
