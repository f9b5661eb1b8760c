package com.belrazo.mention;

import com.belrazo.binder.model.Constants;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFeedsInteractor;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MentionsInteractor;
import com.belrazo.binder.model.interactor.MxTag;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserMentionsInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.highlights.mention.MentionMePresenter;
import com.belrazo.binder.ui.highlights.mention.MentionMeView;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The presenter of displaying mention me list.
 */
public class MentionMeListPresenter extends MvpPresenterBase<MentionMeView, Void> implements MentionMePresenter,
        MentionsInteractor.OnMentionFeedCallback {
    private static final String TAG = MentionMeListPresenter.class.getSimpleName();

    /**
     * Created in initialize and set to null in cleanup, so reload and removeMention check it
     * before use and do nothing after cleanup.
     */
    private MentionsInteractor mentionsInteractor;
    /**
     * At most one binder interactor is live at a time: loadBinderThen releases any previous one
     * before creating a new one, and several paths release it through cleanupBinderInteractor.
     */
    private BinderInteractor binderInteractor;
    /**
     * In-memory access time, starting at 0. checkNewActivities takes the larger of this and the
     * stored tag value, so a time written by updateAccessTime counts before the tag update is
     * reflected in the profile's tags.
     */
    private long lastAccessTime = 0;
    private List<BinderFeed> feeds = new ArrayList<BinderFeed>();
    /**
     * Orders feeds newest first by updated time: compare(5, 9) returns 1, so the feed updated at 9
     * sorts ahead of the one at 5, and equal times keep their relative order under
     * Collections.sort.
     */
    private Comparator<BinderFeed> feedUpdateTimeComparator = new Comparator<BinderFeed>() {
        @Override
        public int compare(BinderFeed feed1, BinderFeed feed2) {
            long time1 = feed1.getUpdatedTime();
            long time2 = feed2.getUpdatedTime();
            if (time1 < time2) {
                return 1;
            } else if (time1 > time2) {
                return -1;
            } else {
                return 0;
            }
        }
    };

    @Override
    public void initialize(Void data) {
        // Called with this presenter before the interactor is built; cleanup makes the matching
        // call on the bus with f.
        BusProvider.getInstance().register(this);

        mentionsInteractor = new UserMentionsInteractorImpl();
        Me user = MyProfileInteractorImpl.getInstance().getCurrentUser();
        // Passing this makes the onMentionFeeds* methods below receive created, updated and
        // deleted mention feeds.
        mentionsInteractor.init(user, this);
    }

    @Override
    public void onViewCreate(MentionMeView view) {
        super.onViewCreate(view);
        // Every newly attached view gets a fresh load.
        reload();
    }

    @Override
    public void cleanup() {
        // The base cleanup runs first, then the owned interactors and list are released; feeds
        // becomes null, which reload's filter guards against.
        super.cleanup();
        BusProvider.getInstance().unregister(this);
        if (mentionsInteractor != null) {
            mentionsInteractor.cleanup();
            mentionsInteractor = null;
        }

        if (feeds != null) {
            feeds.clear();
            feeds = null;
        }

        cleanupBinderInteractor();
    }

    @Override
    public void cleanupBinderInteractor() {
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
    }

    /**
     * @return the TAG
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * Linear search of the profile's tags by key; returns null when the access-time tag has never
     * been created.
     */
    private MxTag findHighlightsTag() {
        List<MxTag> tags = MyProfileInteractorImpl.getInstance().getTags();
        for (MxTag tag : tags) {
            if ("highlights_access_timestamp".equals(tag.getKey())) {
                return tag;
            }
        }
        return null;
    }

    private void checkNewActivities(BinderFeed newestUserFeed) {
        boolean showNew = false;
        MxTag tag = findHighlightsTag();
        if (tag != null) {
            Log.i(TAG, "checkHighLightsTag time = {}, userFlow.getUpdatedTime() = {} ",
                    tag.getValue(), newestUserFeed.getUpdatedTime());
            // The tag value must parse as a long. Example: lastAccessTime 100 and tag 80 give 100;
            // a newest feed updated at 120 then shows the new-activities layout, while one at 100
            // does not.
            long updateTime =
                    lastAccessTime > Long.valueOf(tag.getValue()).longValue() ? lastAccessTime
                            : Long.valueOf(tag.getValue()).longValue();
            if (updateTime < newestUserFeed.getUpdatedTime()) {
                showNew = true;
            }
        } else {
            // With no stored timestamp, every mention counts as new.
            showNew = true;
        }

        if (mView != null) {
            mView.showNewActivitiesLayout(showNew);
        }
    }

    private void updateAccessTime(List<BinderFeed> currentFeeds) {
        if (currentFeeds != null && !currentFeeds.isEmpty()) {
            // Sorts the given list in place, newest first, so index 0 holds the latest update
            // time.
            Collections.sort(currentFeeds, feedUpdateTimeComparator);
            lastAccessTime = currentFeeds.get(0).getUpdatedTime();
            Log.i(TAG, "updateHighlightsAccessTime time = {}", lastAccessTime);
            MxTag tag = findHighlightsTag();
            // The first save creates the tag; later saves overwrite the existing tag's value.
            if (tag == null) {
                MyProfileInteractorImpl.getInstance().createUserTag(
                        "highlights_access_timestamp", String.valueOf(lastAccessTime), null);
            } else {
                MyProfileInteractorImpl.getInstance().updateUserTag(tag,
                        String.valueOf(lastAccessTime), null);
            }
        }
    }

    @Override
    public void reload() {
        if (mView != null) {
            // Progress is hidden in both the success and error paths of the subscription.
            mView.showProgress();
        }
        if (mentionsInteractor != null) {
            mentionsInteractor.subscribe(new Interactor.Callback() {
                @Override
                public void onCompleted(Object result) {
                    // The result is cast to a list of feeds; another type would fail with a
                    // ClassCastException here.
                    onFeedsLoaded((List<BinderFeed>) result);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(getTag(), "errorCode={}, message={}", errorCode, errorMessage);
                    if (mView != null) {
                        mView.hideProgress();
                        mView.hideRefreshIndicator();
                    }
                }

                @SuppressWarnings("unused")
                public void onFeedsLoaded(List<BinderFeed> currentFeeds) {
                    List<BinderFeed> newFeeds = new ArrayList<BinderFeed>();
                    for (BinderFeed current : currentFeeds) {
                        // Uses equals through contains. Example: loaded [A, B, C] with B earlier
                        // marked as failed gives the view [A, C].
                        if (feeds != null && feeds.contains(current)) {
                            continue;
                        }
                        newFeeds.add(current);
                    }
                    if (mView != null) {
                        mView.setListData(newFeeds);
                        mView.hideProgress();
                        mView.hideRefreshIndicator();
                        // The access time and tag are updated only while a view is attached, and
                        // only from the filtered feeds.
                        updateAccessTime(newFeeds);
                    }
                    // Posted after every successful load, whether or not a view is attached.
                    BusProvider.getInstance().post(
                            new ActionEvent(false, 195));
                }
            });
        }
    }

    @Override
    public void removeMention(final BinderFeed feed) {
        // On error only the progress is hidden; the view's list is left unchanged.
        showProgress();

        if (mentionsInteractor != null) {
            mentionsInteractor.removeMention(feed, new Interactor.Callback() {
                @Override
                public void onCompleted(Object result) {
                    onMentionRemoved((Void) result);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(getTag(), "errorCode={}, message={}", errorCode, errorMessage);
                    hideProgress();
                }

                @SuppressWarnings("unused")
                public void onMentionRemoved(Void result) {
                    hideProgress();
                    if (mView != null) {
                        // Removes just this one feed from the view, with the flag true.
                        mView.notifyItemsDeleted(Arrays.asList(feed), true);
                    }
                }
            });
        }
    }

    @Override
    public void preOpenBinder(final BinderFeed feed) {
        loadBinderThen(feed, new Interactor.Callback() {
            @Override
            public void onCompleted(Object result) {
                onBinderIdLoaded((String) result);
            }

            @SuppressWarnings("unused")
            public void onBinderIdLoaded(String binderId) {
                // Check if binder ok.
                BinderObject binderObject = new BinderObject();
                binderObject.setObjectId(binderId);
                // The binder is opened only when a UserBinder is found for the loaded id and a
                // view is attached.
                UserBinder binder = binderObject.getUserBinder();
                if (binder != null) {
                    if (mView != null) {
                        mView.openBinder(binder, feed);
                    } else {
                        Log.e(getTag(), "Open binder from mention me list: userBinder is null");
                    }
                }

                // Releases the binder interactor once the open attempt is done, whether or not a
                // binder was found.
                cleanupBinderInteractor();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                cleanupBinderInteractor();
            }
        });
    }

    @Override
    public void preOpenFlow(final BinderFeed feed) {
        loadBinderThen(feed, new Interactor.Callback() {
            @Override
            public void onCompleted(Object result) {
                onBinderIdLoaded((String) result);
            }

            @SuppressWarnings("unused")
            public void onBinderIdLoaded(String binderId) {
                // Load the flow from the binder
                openFeedFlow(feed, binderId);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                cleanupBinderInteractor();
            }
        });
    }

    /**
     * Shows progress, loads the feed's binder and calls callback.onCompleted with the binder id
     * once it is current. The other binder events are ignored; failures hide progress and route to
     * showDeletedAlertAndAdd.
     */
    private void loadBinderThen(final BinderFeed feed, final Interactor.Callback callback) {
        showProgress();

        // Cleanup binder Interactor first
        cleanupBinderInteractor();

        final String binderId = feed.getBinderId();
        binderInteractor = new BinderInteractorImpl();
        binderInteractor.init(new BinderInteractor.OnBinderCallback() {
            @Override
            public void onBinderUpdated() {

            }

            @Override
            public void onBinderDeleted() {

            }

            @Override
            public void onUserEnterBinder(BinderInteractor.ReadStatus status) {

            }

            @Override
            public void onBinderMembersCreated(List<BinderMember> members) {

            }

            @Override
            public void onBinderMembersUpdated(List<BinderMember> members) {

            }

            @Override
            public void onBinderMembersDeleted(List<BinderMember> members) {

            }

            @Override
            public void onBinderMemberTyping(BinderMember member, long timestamp) {

            }

            @Override
            public void onBinderThumbnailUpdated() {

            }

            @Override
            public void onBinderUpToDate() {
                // Either this event or a completed page load reports success, and both hide
                // progress after the callback.
                if (callback != null) {
                    callback.onCompleted(binderId);
                }
                hideProgress();
            }

            @Override
            public void onBinderUpToDateFailed(int errorCode, String errorMessage) {
                // The field is then cleaned again and set to null by showDeletedAlertAndAdd
                // through cleanupBinderInteractor.
                binderInteractor.cleanup();
                hideProgress();
                showDeletedAlertAndAdd(feed);
            }

            @Override
            public void onBinderLoadSuccess(boolean isPageCompleted) {
                // Partial pages are ignored; only a completed page reports the binder id.
                if (isPageCompleted) {
                    if (callback != null) {
                        callback.onCompleted(binderId);
                    }
                    hideProgress();
                }
            }

            @Override
            public void onBinderLoadError(int errorCode, String errorMessage) {
                binderInteractor.cleanup();
                hideProgress();
                showDeletedAlertAndAdd(feed);
            }

            @Override
            public void onBinderLoadFailed(int errorCode, String errorMessage) {
                binderInteractor.cleanup();
                hideProgress();
                showDeletedAlertAndAdd(feed);
            }
        });
        binderInteractor.load(binderId, new Interactor.Callback() {
            @Override
            public void onCompleted(Object result) {
                onBinderStateLoaded((Constants.BinderState) result);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // A failed load request alerts the view and marks the feed as failed in the same
                // way as the binder callback errors.
                hideProgress();
                showDeletedAlertAndAdd(feed);
            }

            @SuppressWarnings("unused")
            public void onBinderStateLoaded(Constants.BinderState state) {

            }
        });
    }

    private void showDeletedAlertAndAdd(final BinderFeed feed) {
        if (mView != null) {
            mView.showFeedDeletedAlert(feed, true);
        }
        // Recording the feed here makes later reloads drop it from the list.
        if (feeds != null) {
            feeds.add(feed);
        }
        cleanupBinderInteractor();
    }

    private void openFeedFlow(final BinderFeed feed, String binderId) {
        // A separate feeds interactor for this one lookup; it is cleaned up in both the error and
        // completion paths.
        final BinderFeedsInteractor feedsInteractor = new BinderFeedsInteractorImpl();
        final BinderObject binderObject = new BinderObject();
        binderObject.setObjectId(binderId);
        feedsInteractor.init(binderObject, null);
        feedsInteractor.subscribeAllFeeds(new Interactor.Callback() {
            @Override
            public void onCompleted(Object result) {
                onFeedsCollected((Collection<BinderFeed>) result);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                hideProgress();
                feedsInteractor.cleanup();
                cleanupBinderInteractor();
            }

            @SuppressWarnings("unused")
            public void onFeedsCollected(Collection<BinderFeed> flows) {
                BinderFeed targetFeed = null;
                for (BinderFeed current : flows) {
                    // Matches the binder's feeds to the mention by sequence number and stops at
                    // the first match.
                    if (current.getSequence() == feed.getSequence()) {
                        targetFeed = current;
                        break;
                    }
                }
                if (targetFeed != null) {
                    BinderFlow flow = targetFeed.getFlow();
                    if (flow != null) {
                        if (mView != null) {
                            mView.openFlow(flow);
                        }
                    } else {
                        Log.e(getTag(), "Flow is null when open flow in mention list");
                        if (targetFeed.isTodoFeed()) {
                            // A todo feed opens the todo details instead.
                            if (mView != null) {
                                mView.openTodoDetail(targetFeed.getTodo());
                            }
                        } else {
                            Log.e(getTag(), "Flow is null when open flow in bookmark list");
                            showDeletedAlertAndAdd(feed);
                        }
                    }
                } else {
                    showDeletedAlertAndAdd(feed);
                }
                // Runs after every outcome of the lookup, including the alert paths.
                hideProgress();
                feedsInteractor.cleanup();
            }
        });
    }

    @Override
    public void onMentionFeedsCreated(List<BinderFeed> feeds) {
        if (mView != null) {
            mView.notifyItemsCreated(feeds);
        }
        if (feeds != null && !feeds.isEmpty()) {
            // Only the first element is checked against the stored access time to decide whether
            // the new-activities layout is shown.
            BinderFeed newestUserFeed = feeds.get(0);
            checkNewActivities(newestUserFeed);
        }
    }

    @Override
    public void onMentionFeedsUpdated(List<BinderFeed> feeds) {
        if (mView != null) {
            mView.notifyItemsUpdated(feeds);
        }
    }

    @Override
    public void onMentionFeedsDeleted(List<BinderFeed> feeds) {
        if (mView != null) {
            mView.notifyItemsDeleted(feeds, false);
        }
    }

    @Override
    public void onViewDestroy() {
        super.onViewDestroy();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void processEvent(ActionEvent event) {
        // Only event id 194 releases the binder interactor; all other ids are ignored.
        int action = event.getId();
        switch (action) {
            case 194:
                cleanupBinderInteractor();
                break;
            default:
                break;
        }
    }
}
