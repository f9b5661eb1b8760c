/*
 * Backs the bookmarks RecyclerView with a list of decorated feeds sorted newest bookmark first. It
 * maps each feed's numeric type to a view type and creates the matching BookmarksViewHolder
 * subclass, which reads its feed back through getItem when bound. A non-empty list gets one footer
 * row after the last item. Separately, an id-to-feed map filled by cacheFeeds answers
 * containsFeed, independent of what is displayed. setItems, sortItems and clearItems notify a full
 * refresh, while removeFeed only changes the data.
 */
package com.belrazo.binder.ui.highlights.bookmark;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.highlights.HighlightsEmptyViewHolder;
import com.belrazo.util.Log;
import com.belrazo.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Adapter for Bookmark list RecyclerView.
 */

public class BookmarksAdapter extends RecyclerView.Adapter {
    private static final String TAG = "a";

    /**
     * Values 2 and 6 are not used as view types here.
     */
    static final int ITEM_VIEW_TYPE_INVALID = -1;
    static final int ITEM_VIEW_TYPE_COMMENT = 0;
    static final int ITEM_VIEW_TYPE_PAGE = 1;
    static final int ITEM_VIEW_TYPE_TODO = 3;
    static final int ITEM_VIEW_TYPE_SESSION = 4;
    static final int ITEM_VIEW_TYPE_SIGNATURE = 5;
    static final int ITEM_VIEW_TYPE_FOOTER = 7;

    // the context
    private Context context;
    // binder feeds
    private List<DecoratedFeed> items = new ArrayList<>();
    // whether has footer view holder.
    private boolean hasFooter = true;
    /**
     * Copied into each holder when it is created.
     */
    private BookmarksViewHolder.OnActionListener actionListener;
    // <feed id, feed> map
    private Map<String, BinderFeed> feedsById = new HashMap<>();
    // The Comparator to sort feeds by favorite timestamp, newest first
    private Comparator<DecoratedFeed> favoriteComparator = new Comparator<DecoratedFeed>() {
        @Override
        public int compare(DecoratedFeed feed1, DecoratedFeed feed2) {
            return compareByFavoriteTimestamp(feed1, feed2);
        }

        private int compareByFavoriteTimestamp(DecoratedFeed feed1, DecoratedFeed feed2) {
            long feedTimestamp1 = feed1.getFeed().getFavoriteTimestamp();
            long feedTimestamp2 = feed2.getFeed().getFavoriteTimestamp();
            // The reversed comparison sorts in descending order. Timestamps 100 and 200 compare as
            // 1, so the feed bookmarked at 200 comes first. Using < and > instead of subtraction
            // avoids overflowing long to int.
            if (feedTimestamp1 < feedTimestamp2) {
                return 1;
            } else if (feedTimestamp1 > feedTimestamp2) {
                return -1;
            }
            return 0;
        }
    };

    public BookmarksAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer is created before inflation because it has its own layout.
        if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            return createFooterViewHolder(parent);
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_bookmark_list_item_common, parent, false);
        BookmarksViewHolder bookmarksViewHolder;
        switch (viewType) {
            case ITEM_VIEW_TYPE_INVALID:
                Log.i(TAG, "onCreateViewHolder: ITEM_VIEW_TYPE_INVALID");
                // An invalid type gets a bare View, so it shows nothing, and bindItemViewHolder
                // never binds it.
                View v = new View(context);
                bookmarksViewHolder = new BookmarksViewHolder(context, v, this);
                break;
            case ITEM_VIEW_TYPE_COMMENT:
                Log.i(TAG, "onCreateViewHolder: ITEM_VIEW_TYPE_COMMENT");
                bookmarksViewHolder = new BookmarkCommentViewHolder(context, itemView, this);
                break;
            case ITEM_VIEW_TYPE_PAGE:
                Log.i(TAG, "onCreateViewHolder: ITEM_VIEW_TYPE_PAGE");
                bookmarksViewHolder = new BookmarkFileViewHolder(context, itemView, this);
                break;
            case ITEM_VIEW_TYPE_TODO:
                Log.i(TAG, "onCreateViewHolder: ITEM_VIEW_TYPE_TODO");
                bookmarksViewHolder = new TodoBookmarkViewHolder(context, itemView, this);
                break;
            case ITEM_VIEW_TYPE_SESSION:
                Log.i(TAG, "onCreateViewHolder: ITEM_VIEW_TYPE_SESSION");
                bookmarksViewHolder = new BookmarkMeetViewHolder(context, itemView, this);
                break;
            case ITEM_VIEW_TYPE_SIGNATURE:
                Log.i(TAG, "onCreateViewHolder: ITEM_VIEW_TYPE_SIGNATURE");
                bookmarksViewHolder = new BookmarkSignatureViewHolder(context, itemView, this);
                break;
            default:
                bookmarksViewHolder = new BookmarksViewHolder(context, itemView, this);
                break;
        }

        // The listener is copied when the holder is made, so setActionListener must run before
        // holders are created for it to reach them.
        bookmarksViewHolder.setOnActionListener(this.actionListener);

        return bookmarksViewHolder;
    }

    public void setItems(List<DecoratedFeed> items) {
        // The caller's list is kept, not copied, and Collections.sort reorders it in place, so the
        // caller sees the new order too.
        this.items = items;
        sortItems();
    }

    @Override
    public int getItemCount() {
        // With 5 items and a footer the count is 6, and position 5 is the footer. With no items
        // the footer is dropped and the count is 0.
        int itemCount = items.size();
        if (itemCount == 0) {
            return itemCount;
        }
        return hasFooter ? itemCount + 1 : itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // The footer is found by position, one past the last item. For 5 items, position 5 is the
        // footer and positions 0 to 4 are mapped by feed type.
        if (hasFooter && position == getItemCount() - 1) {
            viewType = ITEM_VIEW_TYPE_FOOTER;
        } else {
            DecoratedFeed decoratedFeed = getItem(position);
            // Feed type codes are grouped into view types, and any code not listed here falls to
            // INVALID.
            int itemType = decoratedFeed.getFeed().getType();
            switch (itemType) {
                case 102:
                case 260:
                case 605:
                    viewType = ITEM_VIEW_TYPE_COMMENT;
                    break;
                case 200:
                case 201:
                case 230:
                case 240:
                case 300:
                    //files screen files
                    viewType = ITEM_VIEW_TYPE_PAGE;
                    break;
                case 600:
                case 601:
                case 602:
                case 604:
                case 606:
                case 608:
                case 609:
                case 610:
                    //todo items
                    viewType = ITEM_VIEW_TYPE_TODO;
                    break;
                case 800:
                case 801:
                case 802:
                case 803:
                case 804:
                case 805:
                case 806:
                    //meet card
                    viewType = ITEM_VIEW_TYPE_SESSION;
                    break;
                case 1200:
                    //Signature request
                    viewType = ITEM_VIEW_TYPE_SIGNATURE;
                    break;
                default:
                    viewType = ITEM_VIEW_TYPE_INVALID;
                    break;
            }
        }
        return viewType;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates is a BaseViewHolder, so the cast holds.
        bindItemViewHolder((BaseViewHolder)holder, position);
    }

    public BaseViewHolder createFooterViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_highlights_footer, parent, false);
        return new HighlightsEmptyViewHolder(view, null, 3);
    }

    public void removeFeed(BinderFeed feed) {
        // The feed is dropped from the id cache first, so containsFeed returns false afterwards
        // even if the feed was never displayed.
        if (feed != null && feedsById != null) {
            feedsById.remove(feed.getId());
        }

        if (items == null) {
            items = new ArrayList<>();
        }

        if (items != null && !items.isEmpty() && feed != null) {
            Iterator<DecoratedFeed> iterator = items.iterator();
            while (iterator.hasNext()) {
                DecoratedFeed decoratedFeed = iterator.next();
                // Matches by reference or by id and removes only the first match. Nothing is
                // notified, so the caller must refresh the view.
                if (decoratedFeed.getFeed() == feed || decoratedFeed.getFeed().getId().equals(feed.getId())) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    public DecoratedFeed getItem(int position) {
        // Returns null at the footer position, and other positions index straight into items.
        if (hasFooter && position == getItemCount() - 1) {
            return null;
        }

        return items.get(position);
    }


    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        // The footer is bound with its position, invalid rows are left unbound, and every other
        // holder binds itself.
        if (getItemViewType(position) == ITEM_VIEW_TYPE_FOOTER) {
            ((HighlightsEmptyViewHolder)holder).bind(position);
            return;
        }

        if (getItemViewType(position) == ITEM_VIEW_TYPE_INVALID) {
            return;
        }

        holder.bind(position);
    }

    public void setActionListener(BookmarksViewHolder.OnActionListener listener) {
        this.actionListener = listener;
    }

    public int indexOf(DecoratedFeed feed) {
        int index = -1;
        // Locks on the current list object. The search compares references, so an equal but
        // distinct DecoratedFeed gives -1, as does null.
        synchronized (items) {
            for (int i = 0; i < items.size(); i++) {
                if (feed != null && feed == items.get(i)) {
                    index = i;
                    break;
                }
            }
        }

        return index;
    }

    public void sortItems() {
        // Collections.sort is stable, so feeds with equal timestamps keep their previous relative
        // order. Every row is then redrawn.
        Collections.sort(items, favoriteComparator);
        super.notifyDataSetChanged();
    }

    /**
     * Only fills the id map and never changes the displayed items. A later feed with the same id
     * replaces the earlier one, and null feeds are skipped.
     */
    public void cacheFeeds(List<BinderFeed> feeds) {
        if (feeds != null) {
            Iterator<BinderFeed> iterator = feeds.iterator();
            while (iterator.hasNext()) {
                BinderFeed feed = iterator.next();
                if (feed != null) {
                    feedsById.put(feed.getId(), feed);
                }
            }
        }
    }

    public void clearItems() {
        // Clears the list in place, which also empties a list passed to setItems. The id cache is
        // left as it is.
        items.clear();
        super.notifyDataSetChanged();
    }

    /**
     * Answers from the id cache, not from the displayed items. A null feed gives false.
     */
    public boolean containsFeed(BinderFeed feed) {
        boolean contains = false;
        if (feed != null) {
            contains = feedsById.containsKey(feed.getId());
        }
        return contains;
    }
}
