/*
 * Keeps the whole list of chat feeds, oldest first, and shows only a window at its newest end in
 * the parent ChatListViewAdapter, growing that window toward older feeds 30 at a time. setFeeds
 * adopts a list, optionally inserts the shared unread marker, and rebuilds the window.
 * loadMoreHistory, loadUntilPosition and the find and index methods prepend older items, while
 * addFeeds and appendItem add new ones at the bottom. loadedFeedCount tracks how many feeds from
 * the end have been examined and decides when history is exhausted. Feeds that are hidden or older
 * than the board history cutoff are skipped; the cutoff raises a listener event, and the chat
 * creation feed is then pinned at the top.
 */
package com.belrazo.binder.ui.chat;

import android.content.Context;
import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.sdk.chat.controller.ChatConfig;

import java.util.ArrayList;
import java.util.List;

public class ChatFeedAdapter extends ChatListViewAdapter {

    /**
     * A shared sentinel compared by identity: insertMarker puts it into feeds at the unread
     * boundary, and wrapFeed gives it view type 16. Because it is static, the same object serves
     * every adapter instance.
     */
    public static BinderFeed markerFeed = new BinderFeed();
    /**
     * The full feed list, with the oldest at index 0; the displayed items are a window at its end.
     * setFeeds replaces it with the caller's list by reference, so marker insertion and appends
     * change that list.
     */
    private List<BinderFeed> feeds = new ArrayList<>();
    /**
     * When it reaches feeds.size(), loadMoreHistory treats history as exhausted.
     */
    private long loadedFeedCount = 0; // not only items; skipped items are counted, too
    private BinderMemberPrivileges memberPrivileges;
    /**
     * Set after the first history-limit notification from rebuildItems; nothing here resets it, so
     * later rebuilds never notify again.
     */
    private boolean historyLimitNotified=false;
    public ChatFeedAdapter(Context context, BinderChatProvider binderChatProvider) {
        super(context, binderChatProvider);
    }

    private DecoratedFeed wrapFeed(BinderFeed feed) {
        DecoratedFeed d;
        // Identity check: only the sentinel object itself gets view type 16.
        if(feed == markerFeed) {
            d = DecoratedFeed.withViewType(markerFeed, 16);
        } else {
            d = DecoratedFeed.create(feed);
        }
        return d;
    }

    /**
     * Resets the display to at most the newest 30 feeds, so older items loaded earlier are dropped
     * and loadedFeedCount restarts at 0. For 100 feeds it examines indices 70 to 99 and ends with
     * loadedFeedCount at 30.
     */
    private void rebuildItems() {
        super.clearItems();
        loadedFeedCount = 0;
        super.updateDateSeparators();
        long size = feeds.size();
        // get permission for relative history settings
        long historyMax = UserCapUtil.getBoardHistoryMax();
        // With at most 30 feeds every one is examined, so loadedFeedCount ends equal to size and
        // the creation-feed step below is skipped.
        if(0 < size && size < 30+1) {
            for(BinderFeed feed: feeds) {
                loadedFeedCount++;
                if(isHidden(feed)) continue;
                if(isBeyondHistoryLimit(feed, historyMax)) {
                    //need convert to absolute history settings
                    long originalHistoryTime = UserCapUtil.getOriginalBoardHistoryMaxValue();
                    if(!historyLimitNotified) {
                        //notify history limit exceed only once
                        if(chatController != null && chatController.getOnMessageHistoryBeyondPermissionEventListener() != null) {
                            // Divides seconds by 86400 to give days; for example, 604800 s becomes
                            // 7.
                            chatController.getOnMessageHistoryBeyondPermissionEventListener().onEvent(originalHistoryTime/(24*60*60));
                        }
                        if(MXUICustomizer.getUserActionExceededCallback() != null) {
                            MXUICustomizer.getUserActionExceededCallback().onChatHistoryExceeded(originalHistoryTime);
                        }
                        historyLimitNotified=true;
                    }
                    // Feeds past the cutoff are not shown but are still counted in
                    // loadedFeedCount.
                    continue;
                }
                super.addItem(wrapFeed(feed));
            }

        }else if(size > 30) {
            for(long i=size-30; i<size;i++) {
                loadedFeedCount++;
                BinderFeed feed = feeds.get((int) i);
                if(isHidden(feed)) continue;
                if(isBeyondHistoryLimit(feed, historyMax)) {
                    //need convert to absolute history settings
                    long originalHistoryTime = UserCapUtil.getOriginalBoardHistoryMaxValue();
                    if(!historyLimitNotified) {
                        //notify history limit exceed only once
                        if(chatController != null && chatController.getOnMessageHistoryBeyondPermissionEventListener() != null) {
                            chatController.getOnMessageHistoryBeyondPermissionEventListener().onEvent(originalHistoryTime/(24*60*60));
                        }
                        if(MXUICustomizer.getUserActionExceededCallback() != null) {
                            MXUICustomizer.getUserActionExceededCallback().onChatHistoryExceeded(originalHistoryTime);
                        }
                        historyLimitNotified=true;
                    }
                    continue;
                }
                super.addItem(wrapFeed(feed));
            }
        }
        //if exceed history limit and loadedFeedCount smaller than size, add binder creation from top
        if(historyLimitNotified && loadedFeedCount<size){
            // Index 0 is the oldest feed, and it is pinned at position 0 only if its type is 100,
            // the creation feed.
            BinderFeed feed = feeds.get(0);
            if (feed.getType() == 100) {
                super.addItemAt(wrapFeed(feed),0);
            }
            // Marking every feed as examined stops loadMoreHistory from fetching further. Since
            // historyLimitNotified is never cleared, this step also runs on later rebuilds of more
            // than 30 feeds.
            loadedFeedCount = feeds.size();
        }

        // Called a second time after the items are in place; the first call ran on the cleared
        // list.
        super.updateDateSeparators();
    }

    /**
     * A null list is ignored and the current feeds stay. clearFeeds empties the previous list
     * object before the new one is adopted. A positive timestamp inserts the unread marker before
     * the rebuild, so the marker is part of the window.
     */
    public void setFeeds(List feeds, long markeredTimestamp) {
        if(feeds == null) return;
        clearFeeds();
        this.feeds = feeds;
        if(markeredTimestamp > 0) {
            insertMarker(markeredTimestamp);
        }
        rebuildItems();
    }

    /**
     * Searches only the displayed items, so a feed not yet loaded into the window yields -1.
     */
    public int indexOfFeedId(String binderFeedId) {
        for(int i = 0; i < getCount(); ++i) {
            EntityBase base = ((DecoratedFeed) getItem(i)).getFeed();
            if(base != null && TextUtils.equals(base.getId(), binderFeedId)) {
                return i;
            }
        }
        return -1;
    }

    public boolean containsFeed(BinderFeed feed) {
        if(feeds != null) {
            return feeds.contains(feed);
        }
        return false;
    }

    /**
     * Returns the feed's adapter position, loading older history until it appears; null gives the
     * last position. If the feed is not displayed, its index i in feeds sets how many feeds to
     * load: total - shown - i, in rounds of 30. For example, 100 feeds with 30 shown and i = 25
     * gives 45, which means two loadMoreHistory calls.
     */
    public int findFeedPosition(BinderFeed feed) {
        int total = feeds.size();
        int result = getCount() - 1;
        if (feed == null) {
            return result;
        }
        for(int i = 0; i < getCount(); ++i) {
            DecoratedFeed item = (DecoratedFeed) getItem(i);
            if(TextUtils.equals(feed.getId(),item.getFeed().getId())) {
                result = i;
                return result;
            }
        }
        // If the feed is absent from feeds, result keeps getCount() - 1.
        for(int i = 0; i < total; ++i) {
            BinderFeed f = feeds.get(i);
            if(TextUtils.equals(feed.getId(), f.getId())) {
                result = i;
                break;
            }
        }
        int currentCount = super.getCount();
        int requiredAdditionalLoadCount = total - currentCount - result;
        int loadCycles = (int)Math.ceil(requiredAdditionalLoadCount / 30.0);
        for(int i = 0; i < loadCycles; ++i) {
            loadMoreHistory();
        }
        notifyDataSetChanged();
        for(int i = 0; i < getCount(); ++i) {
            DecoratedFeed item = (DecoratedFeed) getItem(i);
            if(TextUtils.equals(feed.getId(),item.getFeed().getId())) {
                return i;
            }
        }
        // If the feed is still not displayed, this returns either its index in feeds or the old
        // last position, which is not necessarily a position in the adapter.
        return result;
    }

    /**
     * Removal uses equals on feeds, and the rebuild shrinks the view back to the newest 30 feeds.
     */
    public void removeFeed(BinderFeed feed) {
        if (feed == null) {
            return;
        }
        feeds.remove(feed);
        rebuildItems();
    }

    /**
     * Displays a feed that is already in feeds but not shown, mapping its index onto the window.
     * With 100 feeds and 30 shown, index 90 becomes 90 - (100 - 31) = 21. A feed not in feeds is
     * ignored.
     */
    public void reinsertFeed(BinderFeed feed) {
        int position = feeds.indexOf(feed);
        if(position < 0) return;
        position -= feeds.size() - (getCount() + 1);
        addItemAt(wrapFeed(feed), position);
        super.updateDateSeparators();
    }

    /**
     * Returns a copy, so the caller can change it without touching feeds.
     */
    public List getFeedsWithoutMarker() {
        List list = new ArrayList();
        list.addAll(feeds);
        if(list.contains(markerFeed)) {
            list.remove(markerFeed);
        }
        return list;
    }

    public int indexOfMarker() {
        for(int i = 0; i < getCount(); ++i) {
            DecoratedFeed d = (DecoratedFeed) getItem(i);
            if(d.getFeed() == markerFeed) {
                return i;
            }
        }
        return -1;
    }

    /**
     * If the marker is not in feeds, position stays -1 and the load count becomes total - shown +
     * 1, so all remaining history is loaded. The return value may still be -1.
     */
    public int ensureMarkerVisible() {
        int position;
        position = indexOfMarker();
        if (position != -1) {
            return position;
        }
        int total = feeds.size();
        for(int i = 0; i < total; ++i) {
            BinderFeed feed = feeds.get(i);
            if(feed == markerFeed) {
                position = i;
            }
        }
        int currentCount = super.getCount();
        int requiredAdditionalLoadCount = total - currentCount - position;
        int loadCycles = (int)Math.ceil(requiredAdditionalLoadCount / 30.0);
        for(int i = 0; i < loadCycles; ++i) {
            loadMoreHistory();
        }
        notifyDataSetChanged();
        position = indexOfMarker();
        return position;
    }

    /**
     * Counts the feeds newer than the marker: 50 feeds with the marker at index 45 gives 4.
     * Returns -1 when there is no marker.
     */
    public int getMarkerOffsetFromEnd() {
        int result = feeds.indexOf(markerFeed);
        if(result < 0) {
            return result;
        }
        int total = feeds.size();
        result = total - feeds.indexOf(markerFeed) - 1;
        return result;
    }

    /**
     * Clears the list in place, so a list passed to setFeeds is emptied too.
     */
    public void clearFeeds() {
        loadedFeedCount = 0;
        if(feeds != null) {
            feeds.clear();
        }
        super.clearItems();
        super.updateDateSeparators();
    }

    /**
     * Prepends the next older feeds above the displayed window, at most 30 per call. Each kept
     * feed goes into the next slot counting from 0, so older items stay above newer ones. The
     * window start is taken from the displayed count, not from loadedFeedCount.
     */
    public void loadMoreHistory() {
        int currentCount = super.getCount();
        int total = feeds.size();
        boolean history = false;
        // get permission for relative history settings
        long historyMax = UserCapUtil.getBoardHistoryMax();
        // When nothing is left to examine, this only re-reports the limit. It does so once per
        // call, and only when there are at least two feeds and the oldest one is older than the
        // cutoff.
        if(total <= loadedFeedCount) {
            //actual value in second, convert to day
            if(total>1) {
                BinderFeed binderFeed = feeds.get(0);
                if(isBeforeTimestamp(binderFeed, historyMax)) {
                    history=true;
                }
            }
            long originalHistoryTime = UserCapUtil.getOriginalBoardHistoryMaxValue();
            if(history) {
                //notify history limit exceed
                if(chatController != null && chatController.getOnMessageHistoryBeyondPermissionEventListener() != null) {
                    chatController.getOnMessageHistoryBeyondPermissionEventListener().onEvent(originalHistoryTime/(24*60*60));
                }
                if(MXUICustomizer.getUserActionExceededCallback() != null) {
                    MXUICustomizer.getUserActionExceededCallback().onChatHistoryExceeded(originalHistoryTime);
                }
            }
            return;
        } else if((currentCount + 30) > total) {
            //fewer than 30 older feeds remain, load all of them
            int no=0;

            // Reads feeds 0 to total - shown - 1; with 50 feeds and 30 shown, indices 0 to 19 go
            // to positions 0 to 19.
            for(int i = 0; i < total - currentCount; ++i) {
                //every examined feed is counted, hidden ones included
                loadedFeedCount++;

                BinderFeed feed = feeds.get(i);
                if(isHidden(feed)) continue;
                if(isBeyondHistoryLimit(feed, historyMax)) {
                    // The local flag limits the event to once per call; the historyLimitNotified
                    // field is not consulted here.
                    if(!history) {
                        long originalHistoryTime = UserCapUtil.getOriginalBoardHistoryMaxValue();
                        if(chatController != null && chatController.getOnMessageHistoryBeyondPermissionEventListener() != null) {
                            chatController.getOnMessageHistoryBeyondPermissionEventListener().onEvent(originalHistoryTime/(24*60*60));
                        }
                        if(MXUICustomizer.getUserActionExceededCallback() != null) {
                            MXUICustomizer.getUserActionExceededCallback().onChatHistoryExceeded(originalHistoryTime);
                        }
                        history = true;
                    }
                } else {
                    super.addItemAt(wrapFeed(feed), no);
                    no++;
                }
            }
        } else {
            int no=0;
            for(int i = 0; i < 30; ++i) {
                //every examined feed is counted, hidden ones included
                loadedFeedCount++;
                // With 100 feeds and 30 shown, i from 0 to 29 reads indices 40 to 69.
                BinderFeed feed = feeds.get(total - currentCount - 30 + i);
                if(isHidden(feed)) continue;
                if(isBeyondHistoryLimit(feed, historyMax)) {
                    long originalHistoryTime = UserCapUtil.getOriginalBoardHistoryMaxValue();
                    if(!history) {
                        if(chatController != null && chatController.getOnMessageHistoryBeyondPermissionEventListener() != null) {
                            chatController.getOnMessageHistoryBeyondPermissionEventListener().onEvent(originalHistoryTime/(24*60*60));
                        }
                        if(MXUICustomizer.getUserActionExceededCallback() != null) {
                            MXUICustomizer.getUserActionExceededCallback().onChatHistoryExceeded(originalHistoryTime);
                        }
                        history = true;
                    }
                } else {
                    super.addItemAt(wrapFeed(feed), no);
                    no++;
                }
            }
        }
        //if exceed history limit and loadedFeedCount smaller than size, add binder creation from top
        if(history && loadedFeedCount<total) {
            BinderFeed feed = feeds.get(0);
            if (feed.getType() == 100) {
                super.addItemAt(wrapFeed(feed),0);
            }
            // Marks every feed as examined, so the next call takes the exhausted branch.
            loadedFeedCount = feeds.size();
        }
        super.updateDateSeparators();
    }

    /**
     * Adds position - shown older feeds directly above the window in one pass; -1, or a position
     * not above the displayed count, adds nothing. With 100 feeds, 30 shown and position 50,
     * indices 50 to 69 are read.
     */
    public void loadUntilPosition(int position) {
        if(position == -1) return;
        int currentCount = super.getCount();
        int total = feeds.size();
        int ten = position - currentCount;
        boolean needBinderCreateFeed=false;
        // get permission for relative history settings
        long historyMax = UserCapUtil.getBoardHistoryMax();
        int no=0;
        for(int i = 0; i < ten; ++i) {
            //every examined feed is counted, hidden ones included
            loadedFeedCount++;
            BinderFeed binderFeed = feeds.get(total - currentCount - ten + i);
            // The feed is wrapped before the hidden check, so an inserted marker keeps view type
            // 16.
            DecoratedFeed feed = wrapFeed(binderFeed);
            if (isHidden(feed.getFeed())) continue;
            if(isBeyondHistoryLimit(feed.getFeed(), historyMax)) {
                long originalHistoryTime = UserCapUtil.getOriginalBoardHistoryMaxValue();
                if(!needBinderCreateFeed) {
                    if(chatController != null && chatController.getOnMessageHistoryBeyondPermissionEventListener() != null) {
                        chatController.getOnMessageHistoryBeyondPermissionEventListener().onEvent(originalHistoryTime/(24*60*60));
                    }
                    if(MXUICustomizer.getUserActionExceededCallback() != null) {
                        MXUICustomizer.getUserActionExceededCallback().onChatHistoryExceeded(originalHistoryTime);
                    }
                    needBinderCreateFeed = true;
                }
            } else {
                super.addItemAt(feed, no);
                no++;
            }
        }
        //if exceed history limit and loadedFeedCount smaller than size, add binder creation from top
        if(needBinderCreateFeed && loadedFeedCount<total) {
            BinderFeed feed = feeds.get(0);
            if (feed.getType() == 100) {
                super.addItemAt(wrapFeed(feed),0);
            }
            loadedFeedCount = feeds.size();
        }
        super.updateDateSeparators();
    }

    private boolean isHidden(BinderFeed feed) {
        if(feed == null) return true;
        // The local viewType holds feed.getType(), not the decorated view type that is checked
        // first.
        int viewType = feed.getType();
        //feeds without a supported view type are hidden
        if((DecoratedFeed.create(feed)).getViewType() == -1) {
            return true;
        }
        // Type 100 is hidden only when a ChatConfig disables the creation feed, so it stays
        // visible when there is no controller or config. Type 804 is hidden when the
        // meet-recording flag is off. Types 800 to 806 are hidden when the other-meet flag is off,
        // unless the feed is a pending meet invite.
        if((viewType == 100) || viewType == 804
                || (viewType >= 800 && viewType <= 806)) {
            boolean needShow = true;
            if(chatController != null) {
                ChatConfig chatConfig = chatController.getChatConfig();
                if(chatConfig != null) {
                    needShow = chatConfig.isChatCreationFeedEnabled();
                }
            }
            if(!needShow && viewType == 100) {
                return true;
            }
            if (!Flaggr.getInstance().isEnabled(R.bool.enable_meet_recording_feed)) {
                if (viewType == 804) {
                    return true;
                }
            }
            if (!Flaggr.getInstance().isEnabled(R.bool.enable_other_meet_feeds)) {
                if (viewType >= 800 && viewType <= 806 && !DecoratedFeed.isPendingMeetInvite(feed)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Appends new feeds at the bottom, skipping hidden ones and ones already in feeds by equals;
     * appendItem also adds each feed to feeds. Unlike the loading paths, these feeds are not
     * checked against the history cutoff.
     */
    public void addFeeds(List newFeeds) {
        if(newFeeds == null) return;
        for(Object o: newFeeds) {
            BinderFeed feed = (BinderFeed)o;
            if(isHidden(feed)) continue;
            if(containsFeed(feed)) continue;
            appendItem(DecoratedFeed.create(feed));
            loadedFeedCount++;
        }
    }

    public int indexOfTodo(BinderTodo todo) {
        int total = feeds.size();
        int result = getCount() - 1;
        if (todo == null) {
            return result;
        }
        for(int i = 0; i < getCount(); ++i) {
            DecoratedFeed item = (DecoratedFeed) getItem(i);
            BinderFeed feed = item.getFeed();
            if(feed != null && feed.getTodo() != null && TextUtils.equals(todo.getId(), feed.getTodo().getId())) {
                result = i;
                return result;
            }
        }
        for(int i = 0; i < total; ++i) {
            BinderFeed f = feeds.get(i);
            if(f.getTodo() != null && TextUtils.equals(todo.getId(), f.getTodo().getId())) {
                result = i;
                break;
            }
        }
        int currentCount = super.getCount();
        int requiredAdditionalLoadCount = total - currentCount - result;
        int loadCycles = (int)Math.ceil(requiredAdditionalLoadCount / 30.0);
        for(int i = 0; i < loadCycles; ++i) {
            loadMoreHistory();
        }
        notifyDataSetChanged();
        for(int i = 0; i < getCount(); ++i) {
            DecoratedFeed item = (DecoratedFeed) getItem(i);
            BinderFeed feed = item.getFeed();
            if(feed != null && feed.getTodo() != null && TextUtils.equals(todo.getId(), feed.getTodo().getId())) {
                return i;
            }
        }
        return result;
    }

    /**
     * verify if the feed is beyond history setting period; the chat creation feed never is
     */
    private boolean isBeyondHistoryLimit(BinderFeed feedItem, long historyMax) {
        return isBeforeTimestamp(feedItem, historyMax) && feedItem.getType() != 100;
    }

    /**
     * Only the displayed item is removed; feeds keeps the feed, so a rebuild shows it again unless
     * it is hidden.
     */
    public void removeItemAndRefresh(DecoratedFeed item){
        removeItem(item);
        notifyDataSetChanged();
    }

    /**
     * Adds the item to both feeds and the display, keeping the two in step for the later window
     * arithmetic.
     */
    public void appendItem(DecoratedFeed item){
        if (item != null) {
            feeds.add(item.getFeed());
        }
        super.addItem(item);
        super.updateDateSeparators();
    }

    /**
     * Same as indexOfTodo, but matches on flow id.
     */
    public int indexOfFlow(BinderFlow flow) {
        int total = feeds.size();
        int result = getCount() - 1;
        if (flow == null) {
            return result;
        }
        for(int i = 0; i < getCount(); ++i) {
            DecoratedFeed item = (DecoratedFeed) getItem(i);
            BinderFeed feed = item.getFeed();
            if(feed != null && feed.getFlow() != null && TextUtils.equals(flow.getId(), feed.getFlow().getId())) {
                result = i;
                return result;
            }
        }
        for(int i = 0; i < total; ++i) {
            BinderFeed f = feeds.get(i);
            if(f.getFlow() != null && TextUtils.equals(flow.getId(), f.getFlow().getId())) {
                result = i;
                break;
            }
        }
        int currentCount = super.getCount();
        int requiredAdditionalLoadCount = total - currentCount - result;
        int loadCycles = (int)Math.ceil(requiredAdditionalLoadCount / 30.0);
        for(int i = 0; i < loadCycles; ++i) {
            loadMoreHistory();
        }
        notifyDataSetChanged();
        for(int i = 0; i < getCount(); ++i) {
            DecoratedFeed item = (DecoratedFeed) getItem(i);
            BinderFeed feed = item.getFeed();
            if(feed != null && feed.getFlow() != null && TextUtils.equals(flow.getId(), feed.getFlow().getId())) {
                return i;
            }
        }
        return result;
    }

    /**
     * Only strictly earlier feeds count; null, the marker, and a timestamp of 0 or below never do.
     */
    private boolean isBeforeTimestamp(BinderFeed feed, long timestamp){
        boolean ret = false;
        if((feed == null) || (feed == markerFeed)) return ret;
        if((feed.getTimestamp() > 0) && (feed.getTimestamp() <timestamp))
            ret = true;
        return ret;
    }

    /**
     * Places the marker after the newest feed that is older than the unread time. That time is
     * first raised to the history cutoff, so the marker never sits before feeds past the cutoff.
     */
    private void insertMarker(long unreadTimeStamp)
    {
        if(unreadTimeStamp==0) {
            return;
        }
        // get permission for relative history settings
        long historyMax = UserCapUtil.getBoardHistoryMax();
        if(historyMax > unreadTimeStamp)
        {
            unreadTimeStamp=historyMax;
        }
        int insertIndex=-1;
        // The scan starts from the newest feed: timestamps 10, 20, 30, 40 with an unread time of
        // 25 stop at index 1, so the marker goes to index 2. A null feed also stops the scan.
        for(int i=feeds.size()-1; i>=0;i--){
            BinderFeed feed = feeds.get(i);
            if(feed == null || feed.getTimestamp() < unreadTimeStamp){
                insertIndex=i;
                break;
            }

        }
        // No marker is added when the newest feed is older than the unread time, or when feeds is
        // empty (both indices are -1). If no feed is older, insertIndex is -1 and the marker goes
        // to index 0.
        if(insertIndex < feeds.size()-1) {
            feeds.add(insertIndex + 1, markerFeed);
        }
    }

    public void setMemberPrivileges(BinderMemberPrivileges binderMemberPrivileges) {
        this.memberPrivileges = binderMemberPrivileges;
        if(this.memberPrivileges != null){
            this.memberPrivileges.canHistoryFromJoinTime();
        }
    }

}
