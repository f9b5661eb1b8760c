/*
 * Shows the current user's bookmarked feeds and opens the binder, flow or to-do behind a chosen
 * one. initialize creates the favorites interactor, and onViewCreate calls reload, which
 * subscribes to the favorite feeds and hides any feed already recorded as deleted or whose inner
 * binder is deleted. Opening goes through loadBinder, which keeps one binder interactor at a time;
 * any load failure records the feed in deletedFeeds and alerts the view. preOpenFlow then
 * subscribes to that binder's feeds and finds the bookmark by sequence number. Later changes
 * pushed by the favorites interactor are passed to the view as created, updated or deleted items.
 */
package com.belrazo.bookmarks;

import com.belrazo.binder.model.Constants;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFeedsInteractor;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.FavoritesInteractor;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserFavoritesInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.highlights.bookmark.BookmarksPresenter;
import com.belrazo.binder.ui.highlights.bookmark.BookmarksView;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class BookmarkListPresenter extends MvpPresenterBase<BookmarksView, Void> implements
        BookmarksPresenter, FavoritesInteractor.OnFavoriteFeedCallback {

    private final static String TAG = "a";

    /**
     * Created in initialize and nulled in cleanup; while it is null, reload and removeBookmark
     * skip the interactor call.
     */
    private FavoritesInteractor favoritesInteractor;

    /**
     * At most one is live at a time: loadBinder releases the previous one before creating a new
     * one, and every failure path releases it.
     */
    private BinderInteractor binderInteractor;

    /**
     * Feeds whose binder or flow could not be opened; reload filters them out by equals, so they
     * vanish from the list on the next load.
     */
    private List<BinderFeed> deletedFeeds = new ArrayList<>();

    @Override
    public void initialize(Void param) {
        MyProfileInteractor myProfileInteractor = MyProfileInteractorImpl.getInstance();
        favoritesInteractor = new UserFavoritesInteractorImpl();
        // Registering this presenter as the callback routes later favorite changes into the
        // onFavoriteFeeds methods.
        favoritesInteractor.init(myProfileInteractor.getCurrentUser(), this);
    }

    @Override
    public void cleanup() {
        super.cleanup();
        if (favoritesInteractor != null) {
            favoritesInteractor.cleanup();
            favoritesInteractor = null;
        }
        if (deletedFeeds != null) {
            deletedFeeds.clear();
            deletedFeeds = null;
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

    @Override
    public void onViewCreate(BookmarksView view) {
        super.onViewCreate(view);
        reload();
    }

    @Override
    public void reload() {
        // Builds the visible list by dropping feeds recorded as deleted and feeds whose inner
        // binder reports deleted, keeping the rest in their delivered order.
        final Interactor.Callback<List<BinderFeed>> callback = new Interactor.Callback<List<BinderFeed>>() {
            @Override
            public void onCompleted(List<BinderFeed> feeds) {
                List<BinderFeed> result = new ArrayList<BinderFeed>();
                for (BinderFeed feed : feeds) {
                    if (deletedFeeds != null && deletedFeeds.contains(feed)) {
                        Log.i(TAG, "feed {} is delete.", feed);
                        continue;
                    }

                    if (feed.getInnerBinder().isDeleted()) {
                        Log.i(TAG, "feed's binder {} is delete.", feed);
                        continue;
                    }
                    result.add(feed);
                }
                // The view may have been detached by the time the subscription answers, so every
                // view call is guarded.
                if (mView != null) {
                    mView.setListData(result);
                    mView.hideRefreshIndicator();
                    mView.hideProgress();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (mView != null) {
                    mView.hideRefreshIndicator();
                    mView.hideProgress();
                }
            }
        };

        // Progress is shown before subscribing; the callback hides it on both completion and
        // error.
        if (mView != null) {
            mView.showProgress();
        }
        if (favoritesInteractor != null) {
            favoritesInteractor.subscribe(callback);
        }
    }

    @Override
    public void preOpenBinder(final BinderFeed feed) {
        Log.i(TAG, "preOpenBinder feed = {}", feed);

        // Only the binder id from loadBinder is used, so the binder interactor is released on both
        // outcomes once the view has been asked to open the binder.
        loadBinder(feed, new Interactor.Callback<String>() {
            @Override
            public void onCompleted(String binderId) {
                BinderObject binder = new BinderObject();
                binder.setObjectId(binderId);
                UserBinder userBinder = binder.getUserBinder();
                if (userBinder != null) {
                    if (mView != null) {
                        mView.openBinder(userBinder, feed);
                    } else {
                        Log.e(TAG, "Open binder from bookmark list: userBinder is null");
                    }
                }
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
        Log.i(TAG, "preOpenFlow feed = {}", feed);

        // The binder interactor stays alive while loadFeeds runs; here it is released only if the
        // binder itself fails to load.
        loadBinder(feed, new Interactor.Callback<String>() {
            @Override
            public void onCompleted(String binderId) {
                loadFeeds(feed, binderId);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                cleanupBinderInteractor();
            }
        });
    }

    @Override
    public void removeBookmark(BinderFeed feed) {
        // The row is removed from the view right away without waiting for the unfavorite result;
        // this call passes true, whereas onFavoriteFeedsDeleted passes false.
        if (mView != null) {
            mView.notifyItemsDeleted(Arrays.asList(feed), true);
        }
        if (favoritesInteractor != null) {
            // The completion handler forwards to an empty method, so nothing further happens when
            // the unfavorite finishes; on error the list is loaded again, which brings the row back.
            favoritesInteractor.unfavoriteFeed(feed, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void aVoid) {
                    onUnfavorited(aVoid);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "errorCode={}, message={}", errorCode, errorMessage);
                    reload();
                }

                public void onUnfavorited(Void v) {

                }
            });
        }
    }

    @Override
    public void onFavoriteFeedsCreated(List<BinderFeed> feeds) {
        if (mView != null) {
            mView.notifyItemsCreated(feeds);
        }
    }

    @Override
    public void onFavoriteFeedsUpdated(List<BinderFeed> feeds) {
        if (mView != null) {
            mView.notifyItemsUpdated(feeds);
        }
    }

    @Override
    public void onFavoriteFeedsDeleted(List<BinderFeed> feeds) {
        if (mView != null) {
            mView.notifyItemsDeleted(feeds, false);
        }
    }

    @Override
    public void onViewDestroy() {
        super.onViewDestroy();
    }

    /**
     * Shows progress, replaces any earlier binder interactor, then loads the feed's binder. A
     * successful load (loaded true) or an up-to-date result hands the binder id to
     * loadBinderCallback and hides progress. A load error, failure or up-to-date failure releases
     * the interactor, hides progress and records the feed as deleted. When loaded is false nothing
     * happens here.
     */
    private void loadBinder(final BinderFeed feed, final Interactor.Callback loadBinderCallback) {
        Log.i(TAG, "loadBinder feed = {}", feed);

        showProgress();
        // Releasing first means a second open request replaces the first, so a late callback from
        // the earlier binder does not reach this presenter.
        cleanupBinderInteractor();
        final String binderId = feed.getBinderId();
        binderInteractor = new BinderInteractorImpl();
        binderInteractor.init(new BinderInteractor.OnBinderCallback() {
            @Override
            public void onBinderLoadSuccess(boolean loaded) {
                if (loaded) {
                    if (loadBinderCallback != null) {
                        loadBinderCallback.onCompleted(binderId);
                    }
                    hideProgress();
                }
            }

            @Override
            public void onBinderLoadError(int errorCode, String errorMessage) {
                binderInteractor.cleanup();
                hideProgress();
                addDeletedFeed(feed);
            }

            @Override
            public void onBinderLoadFailed(int errorCode, String errorMessage) {
                binderInteractor.cleanup();
                hideProgress();
                addDeletedFeed(feed);
            }

            @Override
            public void onBinderUpToDate() {
                if (loadBinderCallback != null) {
                    loadBinderCallback.onCompleted(binderId);
                }
                hideProgress();
            }

            @Override
            public void onBinderUpToDateFailed(int errorCode, String errorMessage) {
                binderInteractor.cleanup();
                hideProgress();
                addDeletedFeed(feed);
            }

            @Override
            public void onBinderUpdated() {

            }

            @Override
            public void onBinderThumbnailUpdated() {

            }

            @Override
            public void onBinderMembersCreated(List<BinderMember> binderMembers) {

            }

            @Override
            public void onBinderMembersUpdated(List<BinderMember> binderMembers) {

            }

            @Override
            public void onBinderMembersDeleted(List<BinderMember> binderMembers) {

            }

            @Override
            public void onBinderDeleted() {

            }

            @Override
            public void onBinderMemberTyping(BinderMember member, long timeout) {

            }

            @Override
            public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {

            }
        });
        // An error from the state load also marks the feed deleted; the completion handler
        // forwards to an empty method.
        binderInteractor.load(binderId, new Interactor.Callback<Constants.BinderState>() {

            @Override
            public void onCompleted(Constants.BinderState object) {
                onBinderStateLoaded(object);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                hideProgress();
                addDeletedFeed(feed);
            }

            public void onBinderStateLoaded(Constants.BinderState state) {

            }
        });
    }

    /**
     * Uses its own feeds interactor, bound to a binder object with this id, and subscribes to all
     * of the binder's feeds. The bookmark is matched by sequence number, and the interactor is
     * released after the first result or error.
     */
    private void loadFeeds(final BinderFeed feed, final String binderId) {
        Log.i(TAG, "loadFeeds feed = {} binderId = {}", feed, binderId);

        final BinderFeedsInteractor feedsInteractor = new BinderFeedsInteractorImpl();
        BinderObject binderObject = new BinderObject();
        binderObject.setObjectId(binderId);
        feedsInteractor.init(binderObject, null);
        feedsInteractor.subscribeAllFeeds(new Interactor.Callback<Collection<BinderFeed>>() {

            @Override
            public void onCompleted(Collection<BinderFeed> feeds) {
                onFeedsSubscribed(feeds);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                hideProgress();
                feedsInteractor.cleanup();
                cleanupBinderInteractor();
            }

            public void onFeedsSubscribed(Collection<BinderFeed> feeds) {
                BinderFeed target = null;
                for (BinderFeed item : feeds) {
                    // The bookmarked feed and the binder's copy share a sequence number, so the
                    // sequence is the key used to find the live item.
                    if (item.getSequence() == feed.getSequence()) {
                        //find the target in binder
                        target = item;
                        break;
                    }
                }

                // A feed with a flow opens the flow, a to-do feed opens the to-do detail, and a
                // feed with neither, or no match at all, is recorded as deleted.
                if (target != null) {
                    BinderFlow flow = target.getFlow();
                    if (flow != null) {
                        if (mView != null) {
                            mView.openFlow(flow);
                        }
                    } else if (target.isTodoFeed()) {
                        if (mView != null) {
                            mView.openTodoDetail(target.getTodo());
                        }
                    } else {
                        //target flow is null
                        Log.e(TAG, "Flow is null when open flow in bookmark list");
                        addDeletedFeed(feed);
                    }
                } else {
                    addDeletedFeed(feed);
                }
                hideProgress();
                feedsInteractor.cleanup();
            }
        });
    }

    /**
     * Alerts the view, records the feed so reload hides it, and releases the current binder
     * interactor, leaving the field null for the next loadBinder.
     */
    private void addDeletedFeed(BinderFeed feed) {
        if (mView != null) {
            mView.showFeedDeletedAlert(feed, true);
        }
        if (deletedFeeds != null) {
            deletedFeeds.add(feed);
        }
        cleanupBinderInteractor();
    }
}
