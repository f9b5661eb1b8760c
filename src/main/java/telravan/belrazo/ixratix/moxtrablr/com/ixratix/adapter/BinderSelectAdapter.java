/*
 * Lists UserBinder entries for picking one, with a text filter and an optional sort that puts the
 * selected binder first. isMatched checks whether a binder's display title contains the base
 * class's current filter string. BinderFilter applies that test to a snapshot of the original
 * items taken under the base lock, and publishResults swaps in the visible list. newView builds
 * rows with a BinderViewHolder tag and registers them with ImageRecycler, and bindView fills in
 * the title and cover. sortByFeed orders binders by selection first, then by most recent activity,
 * then by title.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.FilterableArrayAdapter;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.widget.BinderCoverContainer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

public class BinderSelectAdapter extends FilterableArrayAdapter<UserBinder> {

    public boolean dataLoaded = false;
    /**
     * Id of the binder that feedComparator always places first; null or empty means none is
     * selected.
     */
    public String selectedBinderId;

    public BinderSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean isMatched(UserBinder binder) {
        // Binders with no display title never match, even when no filter string is set.
        String displayTitle = BinderUtil.getDisplayTitle(binder);
        if (TextUtils.isEmpty(displayTitle))
            return false;
        if (TextUtils.isEmpty(mFilterString))
            return true;

        // A case-insensitive substring test using English lower-casing, so the filter "ea" matches
        // the title "Team Notes".
        return displayTitle.toLowerCase(Locale.ENGLISH).indexOf(mFilterString.toString().toLowerCase(Locale.ENGLISH)) != -1;
    }

    @Override
    public void bindView(View view, final Context context, int position) {
        final UserBinder binder = super.getItem(position);
        // A null item leaves the recycled row showing whatever it held before.
        if (binder == null)
            return;

        BinderViewHolder viewHolder = (BinderViewHolder) view.getTag();
        String displayTitle = BinderUtil.getDisplayTitle(binder);
        if (TextUtils.isEmpty(displayTitle)) {
            displayTitle = "";
        }
        viewHolder.title.setText(displayTitle);

        viewHolder.coverContainer.showCover(binder);

        viewHolder.accessory.setVisibility(View.VISIBLE);
    }

    @Override
    public View newView(final Context context, int position, final ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout attributes of the root element that need parent
        // layout params are not applied.
        final View view = LayoutInflater.from(context).inflate(R.layout.mep_item_select_binder, null);

        BinderViewHolder viewHolder = new BinderViewHolder();
        viewHolder.coverContainer =  view.findViewById(R.id.layout_cover);
        viewHolder.title =  view.findViewById(R.id.title);
        viewHolder.accessory =  view.findViewById(R.id.accessory);
        view.setTag(viewHolder);

        ImageRecycler.addAdapterView(this, view);

        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let conversation binders and other binders be recycled separately;
        // getItemViewType must return only 0 or 1 to stay within this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        final UserBinder binder = super.getItem(position);
        // A null item is treated as the non-conversation type.
        if (binder == null)
            return 0;
        return binder.isConversation() ? 1 : 0;
    }

    public class BinderViewHolder {
        public ImageView accessory;
        public TextView title;
        public BinderCoverContainer coverContainer;
    }

    /**
     * Calls getBinderId on the binder when an id is selected, so a non-null binder is required in
     * that case.
     */
    public final boolean isSelected(UserBinder binder) {
        if (TextUtils.isEmpty(selectedBinderId))
            return false;

        return TextUtils.equals(selectedBinderId, binder.getBinderId());
    }

    public void sortByFeed() {
        super.sort(feedComparator);
    }

    /**
     * Orders binders by selection first, then newest activity, using the last feed timestamp, or
     * the updated time when the feed timestamp is not positive, then by title ignoring case. For
     * example, feed times 500 and 300 put the 500 binder first, and a binder with feed time 0 and
     * updated time 400 falls between them.
     */
    public Comparator<UserBinder> feedComparator = new Comparator<UserBinder>() {
        @Override
        public int compare(UserBinder lhs, UserBinder rhs) {
            if (isSelected(lhs))
                return -1;
            if (isSelected(rhs))
                return 1;

            long timstampL = (lhs.getLastFeedTimestamp() > 0) ? lhs.getLastFeedTimestamp() : lhs.getUpdatedTime();
            long timstampR = (rhs.getLastFeedTimestamp() > 0) ? rhs.getLastFeedTimestamp() : rhs.getUpdatedTime();
            if (timstampL > timstampR)
                return -1;
            else if (timstampL < timstampR)
                return 1;
            else {
                String displayTitleL = BinderUtil.getDisplayTitle(lhs);
                String displayTitleR = BinderUtil.getDisplayTitle(rhs);
                if (displayTitleL != null && displayTitleR != null) {
                    return displayTitleL.compareToIgnoreCase(displayTitleR);
                } else {
                    // When either title is null the two binders count as equal.
                    return 0;
                }
            }
        }
    };

    @Override
    public Filter getFilter() {
        // Created on first use and reused for every later filter call.
        if (mFilter == null) {
            mFilter = new BinderFilter();
        }
        return mFilter;
    }

    public class BinderFilter extends Filter {

        public BinderFilter() {
        }

        @Override
        public FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // The first filtering run snapshots the current items as the full set, so every later
            // run starts from that full list and not from a previous result.
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<UserBinder>(mObjects);
                }
            }

            // A null or empty prefix gives back a copy of the full original list.
            if (prefix == null || prefix.length() == 0) {
                final ArrayList<UserBinder> temp;
                synchronized (mLock) {
                    temp = new ArrayList<UserBinder>(mOriginalValues);
                }
                results.values = temp;
                results.count = temp.size();
            } else {
                // Each item is tested by isMatched, which compares against mFilterString;
                // prefixString is not passed to it.
                final String prefixString = prefix.toString().toLowerCase();

                final ArrayList<UserBinder> temp;
                synchronized (mLock) {
                    temp = new ArrayList<UserBinder>(mOriginalValues);
                }
                final int count = temp.size();

                final ArrayList<UserBinder> newValues = new ArrayList<UserBinder>();

                for (int i = 0; i < count; i++) {
                    final UserBinder value = temp.get(i);
                    if (isMatched(value)) {
                        newValues.add(value);
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            //noinspection unchecked
            mObjects = (List<UserBinder>) results.values;
            // A non-empty result refreshes the list; an empty one marks the data as invalidated
            // instead.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
