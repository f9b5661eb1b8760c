/*
 * Holds the list of mention feeds for a RecyclerView, sorted newest first by updated time, with an
 * optional trailing footer row. A second map, feedMap, keyed by feed id, records feeds reported as
 * deleted but still listed. Those rows are not rebound, and the fragment checks this map before
 * acting on a click. removeFeed edits the list without notifying the view, so callers follow it
 * with sortFeeds, which re-sorts and refreshes everything.
 */
package com.belrazo.binder.ui.highlights.mention;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.ui.highlights.TrackingListProvider;
import com.belrazo.highlights.HighlightsEmptyViewHolder;
import com.belrazo.highlights.TrackingListProviderImpl;
import com.belrazo.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MentionMeAdapter extends RecyclerView.Adapter {

    private List feeds = new ArrayList();
    private MentionMeViewHolder.OnActionListener actionListener;
    /**
     * Keyed by feed id. It is filled only by cacheFeeds and pruned by removeFeed, and containsFeed
     * reads it.
     */
    private Map feedMap = new HashMap();
    private boolean showFooter = true;
    /**
     * The order is descending by updated time. For example, feeds updated at 5 and 9 compare as 1
     * for (5, 9), so 9 comes first. Equal times keep their relative order, because
     * Collections.sort is stable.
     */
    private Comparator feedComparator = new Comparator<BinderFeed>() {

        public int compareFeeds(BinderFeed o1, BinderFeed o2) {
            long time1 = o1.getUpdatedTime();
            long time2 = o2.getUpdatedTime();
            if (time1 < time2) {
                return 1;
            } else if (time1 > time2) {
                return -1;
            } else {
                return 0;
            }
        }

        public int compare(BinderFeed o1, BinderFeed o2) {
            return compareFeeds(o1, o2);
        }
    };
    private final TrackingListProvider trackingListProvider = new TrackingListProviderImpl();

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 100 is the footer, and every other type inflates a mention row. Each row
        // holder receives the current action listener, so the listener must be set before rows are
        // created.
        if (viewType == 100) {//footer view
            return createFooterViewHolder(parent);
        }
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.mx_list_item_mention_me, parent, false);
        MentionMeViewHolder holder = new MentionMeViewHolder(itemView, this);
        holder.setActionListener(actionListener);
        return holder;
    }

	public TrackingListProvider getTrackingListProvider() {
		return trackingListProvider;
	}

    public void sortFeeds() {
        Collections.sort(feeds, feedComparator);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list shows no footer. For example, 3 feeds with the footer enabled give a count
        // of 4, and position 3 is the footer.
        int itemCount = feeds.size();
        if (itemCount == 0)
            return 0;
        return showFooter ? (itemCount + 1) : itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer, and only while the footer is enabled. The list is
        // never empty here, because a count of 0 leaves no position to ask about.
        if (showFooter && getItemCount() - 1 == position) {
            return 100;//footer view type
        }
        return 101;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder)holder, position);
    }

    /**
     * The given list is kept by reference, not copied, and is sorted in place before the view is
     * refreshed.
     */
    public void setFeeds(List data) {
        feeds = data;
        sortFeeds();
    }

    public void removeFeed(BinderFeed feed) {

        // Removing the feed's id from the deleted-feed cache means a later click on a re-added
        // feed with the same id is not treated as deleted.
        if (feed != null && feedMap != null) {
            feedMap.remove(feed.getId());
        }
        if (feeds == null) {
            feeds = new ArrayList();
        }
        if (feeds != null && !feeds.isEmpty() && feed != null) {
            for (Iterator iterator = feeds.iterator(); iterator.hasNext(); ) {
                BinderFeed f = (BinderFeed) iterator.next();
                // A match by reference or by id removes only the first occurrence. No change is
                // sent to the view here.
                if (f == feed || f.getId().equals(feed.getId())) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    public void bindItem(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == 100) {
            ((HighlightsEmptyViewHolder)holder).bind(position);
            return;
        }
        BinderFeed feed = getFeed(position);
        // Rows whose feed is cached as deleted are skipped, so the holder keeps whatever it showed
        // before.
        if (!containsFeed(feed)) {
            ((BaseViewHolder)holder).bind(position);
        }
    }

    public void clearFeeds() {
        feeds.clear();
        this.notifyDataSetChanged();
    }

    public BinderFeed getFeed(int pos) {
        // The footer position has no feed and returns null. Every other position must be within
        // the list, or get throws.
        if (showFooter && getItemCount() - 1 == pos)
            return null;
        return (BinderFeed)feeds.get(pos);
    }

    public void setActionListener(MentionMeViewHolder.OnActionListener listener) {
        actionListener = listener;
    }

    public void cacheFeeds(List fs) {
        // A null list is ignored, and so are null entries. A later entry with the same id replaces
        // the earlier one.
        if (fs != null) {
            for (Iterator iterator = fs.iterator(); iterator.hasNext(); ) {
            	BinderFeed feed = (BinderFeed) iterator.next();
                if (feed != null)
                    feedMap.put(feed.getId(), feed);
            }
        }
    }

    public boolean containsFeed(BinderFeed feed) {

        if (feed != null)
            return feedMap.containsKey(feed.getId());

        return false;
    }

    public BaseViewHolder createFooterViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        View footerView =
                LayoutInflater.from(context).inflate(R.layout.layout_highlights_footer, parent, false);
        // The footer holder is created without a listener argument.
        return new HighlightsEmptyViewHolder(footerView, null, 1);
    }
}
