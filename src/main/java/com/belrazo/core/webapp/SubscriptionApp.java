/*
 * Wraps one GroupBinder as a subscription app, exposing its name, times, cover and last feed, and
 * tracks read state through ReadStateStore. The read state is the update time of the last feed,
 * saved as a user tag keyed by binder id. hasUnreadArticles compares the current last feed against
 * that time, and markAsRead writes it. Equality uses the wrapped binder or its id, and the hash
 * uses the binder.
 */
package com.belrazo.core.webapp;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.GroupBinder;
import com.belrazo.binder.model.interactor.MxTag;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.util.Log;

public class SubscriptionApp {
    private static final String TAG = "SubscriptionApp";

    public interface DownloadCallback {
        void onProgress(long downloaded, long total);
        void onSuccess();
        void onFailure(int code);
    }

    // Keeps the last read time of a subscription in a user tag
    public static class ReadStateStore {
        private final MyProfileInteractor interactor;
        private final String tagKey;

        public ReadStateStore(MyProfileInteractor interactor, String binderId) {
            this.interactor = interactor;
            tagKey = buildTagKey(binderId);
        }

        private static String buildTagKey(String binderId) {
            return "subscription_" + binderId;
        }

        /**
         * Scans every user tag linearly on each call and returns null when no tag has this key.
         */
        private MxTag findTag() {
            for (MxTag tag : interactor.getTags()) {
                if (tagKey.equals(tag.getKey())) {
                    return tag;
                }
            }
            return null;
        }

        /**
         * Returns 0 when the tag is missing or its value doesn't parse as a long, so any feed
         * updated after time 0 counts as unread.
         */
        public long getLastReadTime() {
            MxTag tag = findTag();
            if (tag != null) {
                try {
                    return Long.valueOf(tag.getValue());
                } catch (Exception e) {
                    Log.w(TAG, "Illegal last read time: " + tag.getKey());
                    e.printStackTrace();
                }
            }
            return 0;
        }

        /**
         * Creates the tag on first use and updates it afterwards; the time is stored as decimal
         * text, so 1500 becomes "1500".
         */
        public void setLastReadTime(long time) {
            MxTag tag = findTag();
            if (tag == null) {
                interactor.createUserTag(tagKey, String.valueOf(time), null);
            } else {
                interactor.updateUserTag(tag, String.valueOf(time), null);
            }
        }
    }

    private final GroupBinder binder;
    private final ReadStateStore readStateStore;
    /**
     * Binder id, fetched on the first getId call and reused after that.
     */
    private String cachedId = null;

    public SubscriptionApp(GroupBinder groupBinder, MyProfileInteractor binderSdk) {
        binder = groupBinder;
        readStateStore = new ReadStateStore(binderSdk, binder.getBinderId());
    }

    /**
     * With a null callback the download still starts, only with a null listener passed to the
     * binder.
     */
    public void downloadCover(final DownloadCallback callback) {
        Log.d(TAG, "downloadCover({})...", getId());
        EntityBase.OnDownloadListener listener = null;
        if (callback != null) {
            listener = new EntityBase.OnDownloadListener() {
                @Override
                public void onComplete(String id, String path) {
                    Log.d(TAG, "downloadCover({}) complete, path={}, getCover()={}",
                            getId(), path, getCoverPath());
                    callback.onSuccess();
                }

                @Override
                public void onError(String id, int code, String message) {
                    Log.d(TAG, "downloadCover({}) failed", getId());
                    callback.onFailure(code);
                }

                @Override
                public void onProgressUpdate(String id, long downloaded, long total) {
                    callback.onProgress(downloaded, total);
                }
            };
        }
        binder.downloadCover(listener);
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        if (this == object) {
            return true;
        }

        if (!(object instanceof SubscriptionApp)) {
            return false;
        }

        SubscriptionApp other = (SubscriptionApp)object;
        // Two wrappers match when they share the same binder object or the same binder id,
        // regardless of their other state.
        return binder == other.binder || getId().equals(other.getId());
    }

    public String getCoverPath() {
        return binder.getCoverPath();
    }

    public long getCreatedTime() {
        return binder.getCreatedTime();
    }

    public String getId() {
        if (cachedId == null) {
            cachedId = binder.getBinderId();
        }
        return cachedId;
    }

    /**
     * Builds a new SubscriptionArticle on every call, or returns null when the binder has no last
     * feed.
     */
    public SubscriptionArticle getLastArticle() {
        BinderFeed feed = binder.getLastFeed();
        return feed == null? null : new SubscriptionArticle(feed);
    }

    public long getLastUpdateTime() {
        return binder.getLastUpdatedTime();
    }

    public String getName() {
        return binder.getName();
    }

    public long getUpdatedTime() {
        return binder.getUpdatedTime();
    }

    public boolean hasCover() {
        return binder.hasCover();
    }

    /**
     * Unread means the last feed was updated after the stored read time: feed time 2000 against
     * stored 1500 gives true, and equal times give false.
     */
    public boolean hasUnreadArticles() {
        BinderFeed feed = binder.getLastFeed();
        return feed != null && feed.getUpdatedTime() > readStateStore.getLastReadTime();
    }

    @Override
    public int hashCode() {
        return binder.hashCode();
    }

    /**
     * Stores the feed's update time rather than the current time, so a later feed update makes the
     * app unread again.
     */
    public void markAsRead() {
        BinderFeed feed = binder.getLastFeed();
        if (feed != null) {
            readStateStore.setLastReadTime(feed.getUpdatedTime());
        } else {
            Log.d(TAG, "Unable to mark as read: no feed found");
        }
    }

    @Override
    public String toString() {
        return TAG + "{id="+ getId() + "}";
    }
}
