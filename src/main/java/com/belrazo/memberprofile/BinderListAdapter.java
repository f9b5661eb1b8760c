/*
 * Shows UserBinder items in a searchable list whose rows show a cover, a display title and an
 * accessory icon. newView builds each row once and stores a ViewHolder in its tag. bindView then
 * fills the row from the binder at its position, and getItemViewType separates conversations from
 * other binders. BinderFilter snapshots the full list on first use and keeps only the binders that
 * matchesFilter accepts; isMatched exposes the same test to the base adapter. A comparator orders
 * binders with the selected one first, then by most recent activity.
 */
package com.belrazo.memberprofile;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.FilterableArrayAdapter;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.widget.BinderCoverContainer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class BinderListAdapter extends FilterableArrayAdapter {

    private boolean conversationMode = false;
    /**
     * When non-empty, the binder with this ID sorts ahead of all others in binderComparator.
     */
    private String selectedBinderId;
    /** While the list flings, rows are bound without loading covers; the list is redrawn when it stops. */
    private boolean scrolling;

    public BinderListAdapter(Context context) {
        super(context);
    }

    @Override
    public View newView(Context context, int position, ViewGroup parent, int type) {
        // Child views are looked up once per inflated row and kept in the tag, so bindView only
        // reads the tag.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_select_binder,null);
        ViewHolder holder = new ViewHolder();
        holder.cover = (BinderCoverContainer) convertView.findViewById(R.id.layout_cover);
        holder.title = (TextView) convertView.findViewById(R.id.title);
        holder.accessory = (ImageView) convertView.findViewById(R.id.accessory);
        // Now let's associate the created holder with this view tree
        convertView.setTag(holder);
        ImageRecycler.addAdapterView(this, convertView);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // This must agree with getItemViewType, which returns 1 for conversations and 0 for
        // everything else, including missing items.
        return 2;
    }

    @Override
    public void bindView(View convertView, Context context, int position) {
        UserBinder binder = (UserBinder) super.getItem(position);
        // A missing item leaves the recycled row as it was.
        if (binder == null) {
            return;
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        String title = BinderUtil.getDisplayTitle(binder);
        // A null title is normalized to empty text.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        holder.title.setText(title);
        if (!scrolling) {
            holder.cover.showCover(binder);
        }

        holder.accessory.setVisibility(View.VISIBLE);
    }

    @Override
    public Filter getFilter() {
        // The filter is created once and reused for later queries.
        if (mFilter == null) {
            mFilter = new BinderFilter();
        }

        return mFilter;
    }

    @Override
    public int getItemViewType(int position) {
        UserBinder binder = (UserBinder) super.getItem(position);
        if (binder == null) {
            return 0;
        }

        return binder.isConversation() ? 1 : 0;
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    public void setConversationMode(boolean conversationMode) {
        this.conversationMode = conversationMode;
    }

    private boolean matchesSelectedId(UserBinder binder) {
        // A null or empty selection matches no binder, so in that case the comparator pins nothing
        // first.
        if (TextUtils.isEmpty(selectedBinderId)) {
            return false;
        }
        return TextUtils.equals(selectedBinderId, binder.getBinderId());
    }

    public boolean matchesFilter(UserBinder binder) {
        // A binder without a display title never matches, even when no filter is set. Otherwise an
        // empty filter accepts everything, and a non-empty one is a case-insensitive substring
        // test using English lowercasing; for example, "Project Plan" matches "plan".
        String title = BinderUtil.getDisplayTitle(binder);
        if (TextUtils.isEmpty(title)) {
            return false;
        }

        if (TextUtils.isEmpty(mFilterString)) {
            return true;
        }

        return title.toLowerCase(Locale.ENGLISH).indexOf(
                mFilterString.toString().toLowerCase(Locale.ENGLISH)) != -1;
    }

    private Comparator<UserBinder> binderComparator = new Comparator<UserBinder>() {

        @Override
        public int compare(UserBinder lhs, UserBinder rhs) {
            if (matchesSelectedId(lhs)) {
                return -1;
            } else if (matchesSelectedId(rhs)) {
                return 1;
            }
            long feedTimestamp1 = lhs.getLastFeedTimestamp();
            long lastDate1 = feedTimestamp1 > 0 ? feedTimestamp1 : lhs.getUpdatedTime();
            long feedTimestamp2 = rhs.getLastFeedTimestamp();
            long lastDate2 = feedTimestamp2 > 0 ? feedTimestamp2 : rhs.getUpdatedTime();
            if (lastDate1 > lastDate2) {
                return -1;
            } else if (lastDate1 < lastDate2) {
                return 1;
            } else {
                String title1 = BinderUtil.getDisplayTitle(lhs);
                String title2 = BinderUtil.getDisplayTitle(rhs);
                if (title1 == null || title2 == null) {
                    return 0;
                }

                return title1.compareToIgnoreCase(title2);
            }
        }
    };

    public class BinderFilter extends Filter {
        private BinderFilter() {
        }

        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();

            // The first run snapshots the current items as the unfiltered source. Later runs
            // filter that snapshot, not the already-filtered mObjects.
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<Object>(mObjects);
                }
            }

            // An empty or null constraint restores a copy of the full snapshot.
            if (charSequence == null || charSequence.length() == 0) {
                ArrayList<Object> list;
                synchronized (mLock) {
                    list = new ArrayList<Object>(mOriginalValues);
                }
                results.values = list;
                results.count = list.size();
            } else {
                charSequence.toString().toLowerCase();
                ArrayList<Object> values;
                // The snapshot is copied under the lock so that the loop below runs without
                // holding it.
                synchronized (mLock) {
                    values = new ArrayList<Object>(mOriginalValues);
                }

                final int count = values.size();
                ArrayList<Object> newValues = new ArrayList<Object>();
                for (int i = 0; i < count; i++) {
                    UserBinder binder = (UserBinder) values.get(i);
                    // Matching goes through matchesFilter, which reads mFilterString rather than
                    // the constraint passed in.
                    if (matchesFilter(binder)) {
                        newValues.add(binder);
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
            mObjects = (List<Object>) results.values;
            // An empty result invalidates the data set; otherwise observers are told that it
            // changed.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    public class ViewHolder {
        public BinderCoverContainer cover;
        public TextView title;
        public ImageView accessory;
    }

    @Override
    public boolean isMatched(Object object) {
        // The object is cast without a check, so only UserBinder items may be passed.
        return matchesFilter((UserBinder) object);
    }

    /** The binder that sorts ahead of all others (the chooser's source binder); null or empty for none. */
    public void setSourceBoardId(String binderId) {
        selectedBinderId = binderId;
    }

    /** Orders the rows with binderComparator: the source binder first, then the latest activity. */
    public void sort() {
        sort(binderComparator);
    }
}
