/*
 * Presents search for one binder: it counts mentions and favorites, runs text searches, and
 * reports the numbers to a BinderSearchView. initialize must come first; it stores the binder,
 * creates the mentions and favorites interactors with this object as their feed callback, and
 * creates the search interactor. onViewCreate then subscribes both interactors and hides progress
 * once a two-count latch has their first answers, while later feed callbacks move the same counters up or
 * down. search reports result counts per category and also builds a BinderSearchEvent for the bus.
 */
package com.belrazo.search;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.AbsFavoritesInteractor;
import com.belrazo.binder.model.interactor.AbsMentionsInteractor;
import com.belrazo.binder.model.interactor.BinderFavoritesInteractorImpl;
import com.belrazo.binder.model.interactor.BinderMentionsInteractorImpl;
import com.belrazo.binder.model.interactor.BinderSearchInteractor;
import com.belrazo.binder.model.interactor.BinderSearchInteractorImpl;
import com.belrazo.binder.model.interactor.FavoritesInteractor;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MentionsInteractor;
import com.belrazo.binder.ui.eventbus.BinderSearchEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.search.binder.BinderSearchPresenter;
import com.belrazo.binder.ui.search.binder.BinderSearchView;
import com.belrazo.util.Log;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class BinderSearchPresenterImpl implements BinderSearchPresenter,
        MentionsInteractor.OnMentionFeedCallback, FavoritesInteractor.OnFavoriteFeedCallback {

    private static final String TAG = "b";

    private String query;
    private BinderSearchView view;
    private BinderObject binderObject;
    private BinderSearchInteractor searchInteractor;
    /**
     * These counters are set by the initial loads and then added to or subtracted from by the feed
     * callbacks.
     */
    private int mentionsCount;
    private int favoritesCount;
    private AbsMentionsInteractor mentionsInteractor;
    private AbsFavoritesInteractor favoritesInteractor;
    /**
     * Created fresh in each onViewCreate with a count of two, one for each initial load.
     */
    private CountDownLatch loadLatch;

    @Override
    public void onFavoriteFeedsCreated(List feeds) {
        // Adds new feeds to the running total. For example, a total of 5 plus 2 created feeds
        // reports 7.
        if (feeds != null)
            favoritesCount += feeds.size();
        if (view != null)
            view.showStarredItemsCount(favoritesCount);
    }

    @Override
    public void onFavoriteFeedsUpdated(List feeds) {

    }

    @Override
    public void onFavoriteFeedsDeleted(List feeds) {
        // Subtracts the deleted feeds with no lower bound, then reports the new total.
        if (feeds != null)
            favoritesCount -= feeds.size();
        if (view != null)
            view.showStarredItemsCount(favoritesCount);
    }

    @Override
    public void cleanup() {
        // The interactors are cleared after cleanup, so a second call does nothing. The view and
        // the search interactor are kept.
        if (mentionsInteractor != null) {
            mentionsInteractor.cleanup();
            mentionsInteractor = null;
        }

        if (favoritesInteractor != null) {
            favoritesInteractor.cleanup();
            favoritesInteractor = null;
        }
    }

    @Override
    public void onMentionFeedsCreated(List feeds) {
        if (feeds != null)
            mentionsCount += feeds.size();
        if (view != null)
            view.showMentionsCount(mentionsCount);
    }

    @Override
    public void onMentionFeedsUpdated(List feeds) {
    }

    @Override
    public void onMentionFeedsDeleted(List feeds) {
        if (feeds != null)
            mentionsCount -= feeds.size();
        if (view != null)
            view.showMentionsCount(mentionsCount);
    }

    @Override
    public void onViewDestroy() {
        view = null;
    }

    @Override
    public void search(String query) {
        // Passes zero for begin time, end time and type, unchanged, to the full search.
        search(query, 0, 0, 0);
    }

    private void loadMentions() {
        if (mentionsInteractor != null) {
            mentionsInteractor.subscribe(new Interactor.Callback() {

                // The initial answer replaces the counter rather than adding to it, and a null
                // list counts as zero.
                public void handleMentions(List feeds) {
                    if (feeds != null) {
                        mentionsCount = feeds.size();
                    } else {
                        mentionsCount = 0;
                    }
                    // The count-down happens before the view check, so the load is counted even
                    // when the view is already detached.
                    loadLatch.countDown();
                    if (view != null)
                        view.showMentionsCount(mentionsCount);
                    hideProgressWhenLoaded();
                }

                @Override
                public void onCompleted(Object response) {
                    handleMentions((List) response);
                }

                @Override
                public void onError(int errorCode, String message) {
                    Log.i(TAG, "onError(), errorCode={}, message={}",
                            errorCode,
                            message);
                    // Errors also count down, so a failed load still lets progress be hidden.
                    // The count then stays at its reset value of zero.
                    loadLatch.countDown();
                    hideProgressWhenLoaded();
                }
            });
        }
    }

    @Override
    public void search(String query, long beginTime, long endTime, int type) {
        this.query = query;
        if (view != null) {
            // Progress is shown before the request and hidden in both callbacks.
            view.showProgress();
        }
        searchInteractor.search(query,
                binderObject,
                0,
                100,
                beginTime,
                endTime,
                new BinderSearchInteractor.OnSearchCallback() {
                    @Override
                    public void onSearchRequestFailed(int errorCode, String errorMsg) {
                        if (view != null) {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onSearchRequestSuccess(List discussionFeeds,
                                                       List pageFeeds,
                                                       List pageItems,
                                                       List todoFeeds,
                                                       List meetTransactions,
                                                       String error) {
                        if (view != null) {
                            view.hideProgress();
                            // Discussions
                            if (discussionFeeds != null) {
                                view.showMessagesResultCount(discussionFeeds.size());
                            } else {
                                view.showMessagesResultCount(0);
                            }
                            // Pages
                            if (pageFeeds != null) {
                                view.showPagesResultCount(pageFeeds.size());
                            } else {
                                view.showPagesResultCount(0);
                            }

                            // Page items are added to page feeds, and this call overrides the
                            // previous one. For example, 4 page feeds and 3 page items report 7.
                            if (pageItems != null) {
                                if (pageFeeds != null) {
                                    view.showPagesResultCount(pageFeeds.size() + pageItems.size());
                                } else {
                                    view.showPagesResultCount(pageItems.size());
                                }
                            }
                            // Todos
                            if (todoFeeds != null) {
                                view.showTodoResultCount(todoFeeds.size());
                            } else {
                                view.showTodoResultCount(0);
                            }
                        }
                    }
                });
        // After the request starts, a BinderSearchEvent with the same query, range and type is
        // passed to the bus provider's c method. This happens whether or not a view is attached.
        BinderSearchEvent binderSearchEvent = new BinderSearchEvent(query, beginTime, endTime, type);
        BusProvider.getInstance().post(binderSearchEvent);
    }

    private void loadFavorites() {
        if (favoritesInteractor != null) {
            favoritesInteractor.subscribe(new Interactor.Callback() {
                public void handleFavorites(List feeds) {
                    if (feeds != null) {
                        favoritesCount = feeds.size();
                    } else {
                        favoritesCount = 0;
                    }
                    loadLatch.countDown();
                    if (view != null)
                        view.showStarredItemsCount(favoritesCount);
                    hideProgressWhenLoaded();
                }

                @Override
                public void onCompleted(Object response) {
                    handleFavorites((List) response);
                }

                @Override
                public void onError(int errorCode, String message) {
                    Log.i(TAG, "onError(), errorCode={}, message={}",
                            errorCode,
                            message);
                    loadLatch.countDown();
                    hideProgressWhenLoaded();
                }
            });
        }
    }

    private void hideProgressWhenLoaded() {
        if (loadLatch != null && loadLatch.getCount() == 0 && view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void initialize(BinderObject binderObject) {
        // Must run before search, which calls searchInteractor directly. Without it, onViewCreate
        // subscribes nothing and progress is hidden at once.
        this.binderObject = binderObject;
        // init mentions interactor
        mentionsInteractor = new BinderMentionsInteractorImpl();
        // This presenter becomes the feed callback, so later creations and deletions adjust the
        // counters.
        mentionsInteractor.init(binderObject, this);
        // init favorites interactor
        favoritesInteractor = new BinderFavoritesInteractorImpl();
        favoritesInteractor.init(binderObject, this);
        // search interactor
        searchInteractor = new BinderSearchInteractorImpl();
    }

    @Override
    public void onViewCreate(BinderSearchView view) {
        this.view = view;
        // show progress
        view.showProgress();
        // Uses two counts: one for the mentions load and one for the favorites load.
        loadLatch = new CountDownLatch(2);
        // reset counts
        mentionsCount = 0;
        favoritesCount = 0;
        loadMentions();
        loadFavorites();
        // The last load to count down hides progress; without initialize there is no load, so
        // progress is hidden here.
        if (mentionsInteractor == null && favoritesInteractor == null) {
            view.hideProgress();
        }
    }
}
