/*
 * Drives global search for a GlobalSearchView. One keyword fans out to contact and team lookups,
 * plus business contacts for organization members, through GlobalSearchInteractor, while the
 * binder search goes out as a GlobalSearchEvent on the Otto bus. The lookups share one running
 * total, which is pushed to the view's contacts count after each callback, and bus ActionEvents
 * bring back binder counts, contact counts or a feed to open. Separately, the mentions and
 * favorites interactors report created and deleted feeds, which keep running totals for the tab
 * labels. Calls must follow the order initialize, onViewCreate, search; cleanup unregisters from
 * the bus.
 */
package com.belrazo.globalsearch;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.interactor.FavoritesInteractor;
import com.belrazo.binder.model.interactor.GlobalSearchInteractor;
import com.belrazo.binder.model.interactor.GlobalSearchInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MentionsInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserFavoritesInteractorImpl;
import com.belrazo.binder.model.interactor.UserMentionsInteractorImpl;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.eventbus.GlobalSearchEvent;
import com.belrazo.binder.ui.search.global.GlobalSearchPresenter;
import com.belrazo.binder.ui.search.global.GlobalSearchView;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class GlobalSearchPresenterImpl implements GlobalSearchPresenter,
        MentionsInteractor.OnMentionFeedCallback, FavoritesInteractor.OnFavoriteFeedCallback {
    /**
     * Set by onViewCreate and cleared by onViewDestroy; every asynchronous callback checks it for
     * null because results can arrive after the view is gone.
     */
    private GlobalSearchView view;
    private GlobalSearchInteractor searchInteractor;
    private MentionsInteractor mentionsInteractor;
    /**
     * A running total that starts at 0, grows by the size of each created list and shrinks by the
     * size of each deleted list; nothing in this class recounts it.
     */
    private int mentionCount;

    private FavoritesInteractor favoritesInteractor;
    private int starredCount;

    private String keyword;

    private volatile AtomicInteger currentCount;

    @Override
    public void initialize(Void params) {
        mentionsInteractor = new UserMentionsInteractorImpl();
        favoritesInteractor = new UserFavoritesInteractorImpl();

        MyProfileInteractor myProfileInteractor = MyProfileInteractorImpl.getInstance();
        // With no profile interactor, both feed interactors are created but never initialized, so
        // no mention or favorite counts will arrive.
        if (myProfileInteractor != null) {
            mentionsInteractor.init(myProfileInteractor.getCurrentUser(), this);
            favoritesInteractor.init(myProfileInteractor.getCurrentUser(), this);
        }

        searchInteractor = new GlobalSearchInteractorImpl();

        // Registration is what lets @Subscribe onSubscribeEvent receive bus events; cleanup undoes
        // it.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void cleanup() {
        if (mentionsInteractor != null) {
            mentionsInteractor.cleanup();
            mentionsInteractor = null;
        }

        if (favoritesInteractor != null) {
            favoritesInteractor.cleanup();
            favoritesInteractor = null;
        }

        // Unregisters even if initialize was never called; the interactors above are nulled so a
        // second cleanup skips them.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onViewCreate(GlobalSearchView view) {
        this.view = view;
    }

    @Override
    public void onViewDestroy() {
        this.view = null;
    }

    /**
     * A fresh search starts with zero cursor time, cursor id and scope.
     */
    @Override
    public void search(String keyword) {
        search(keyword, 0L, 0L, 0);
    }

    @Override
    public void search(String keyword, long cursorTime, long cursorID, int queryScope) {
        // Requires onViewCreate to have run, because the business-contact branch calls
        // view.showProgress without a check.
        if (view == null) {
            throw new IllegalStateException("mView must not be null");
        }

        this.keyword = keyword;

        // One counter shared by the contact, team and business-contact callbacks, so each callback
        // reports the combined total so far.
        final AtomicInteger addedCount = new AtomicInteger(0);
        currentCount = addedCount;

        MyProfileInteractor myProfileInteractor = MyProfileInteractorImpl.getInstance();
        final boolean isOrgMember = myProfileInteractor != null && myProfileInteractor.isOrgMember();

        // Holds the contact and business-contact items seen in this search only, so the same entry
        // is counted once; the copy-on-write list allows adds while other threads read it.
        final List<Object> results = new CopyOnWriteArrayList<Object>();
        // Search contacts
        searchInteractor.searchContacts(keyword, new Interactor.Callback<List<UserContact>>() {
            @Override
            public void onCompleted(List<UserContact> contacts) {
                onResult(contacts);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }

            // For example, if contacts return 3 new items and teams 2, the view shows 5 after
            // both; a later business list of 4 holding 1 duplicate adds 3, giving 8.
            public void onResult(List<UserContact> result) {
                if (result != null) {
                    int added = 0;
                    for (UserContact item : result) {
                        // The duplicate check relies on the item's equals; an item already in the
                        // list is neither added nor counted.
                        if (!results.contains(item)) {
                            results.add(item);
                            added++;
                        }
                    }

                    addedCount.getAndAdd(added);
                }

                // A null result still reports the current total, so the label is refreshed even
                // when nothing was added.
                if (view != null && addedCount == currentCount) {
                    view.showContactsResultCount(addedCount.get());
                }
            }
        });

        // Search teams
        searchInteractor.searchTeams(keyword, new Interactor.Callback() {
            @Override
            public void onCompleted(Object groups) {
                onResult((List) groups);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }

            // Teams are not checked against the results list; the whole list size is added to the
            // shared counter.
            public void onResult(List result) {
                if (result != null) {
                    addedCount.getAndAdd(result.size());
                }

                if (view != null && addedCount == currentCount) {
                    view.showContactsResultCount(addedCount.get());
                }
            }
        });


        // Only organization members get the business-contact lookup, and only that lookup shows
        // and hides the progress indicator.
        if (isOrgMember) {
            // Search business contacts
            view.showProgress();
            searchInteractor.searchBusinessContacts(keyword, new Interactor.Callback<List<BizGroupMember>>() {
                @Override
                public void onCompleted(List<BizGroupMember> bizGroupMembers) {
                    onResult(bizGroupMembers);
                }

                // An error still hides the progress indicator so it does not stay on screen, but
                // leaves the count unchanged.
                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (view != null) {
                        view.hideProgress();
                    }
                }

                // Same duplicate check as for contacts, against the same list; for example, a
                // member equal to a contact already found adds nothing.
                public void onResult(List<BizGroupMember> result) {
                    if (result != null) {
                        int added = 0;
                        for(BizGroupMember item : result) {
                            if (!results.contains(item)) {
                                results.add(item);
                                added++;
                            }
                        }

                        addedCount.getAndAdd(added);
                    }

                    if (view != null) {
                        view.hideProgress();
                        if (addedCount == currentCount) {
                            view.showContactsResultCount(addedCount.get());
                        }
                    }
                }
            });
        }

        // Search binders
        GlobalSearchEvent searchEvent = new GlobalSearchEvent(keyword, cursorTime, cursorID, queryScope);
        // Binder results do not come back through a callback here; they arrive later as
        // ActionEvents in onSubscribeEvent.
        BusProvider.getInstance().post(searchEvent);
    }

    /**
     * Adds the new feeds to the running total; a null list leaves it unchanged but still
     * republishes it.
     */
    @Override
    public void onMentionFeedsCreated(List<BinderFeed> createdList) {
        if (createdList != null) {
            mentionCount += createdList.size();
        }

        if (view != null) {
            view.showMentionsCount(mentionCount);
        }

    }

    @Override
    public void onMentionFeedsUpdated(List<BinderFeed> updatedList) {
    }

    /**
     * Subtracts the size of the deleted list from the same total that onMentionFeedsCreated adds
     * to.
     */
    @Override
    public void onMentionFeedsDeleted(List<BinderFeed> deletedList) {
        if (deletedList != null) {
            mentionCount -= deletedList.size();
        }

        if (view != null) {
            view.showMentionsCount(mentionCount);
        }
    }

    /**
     * Keeps the starred total the same way the mention handlers keep theirs, and pushes it to the
     * favorites row.
     */
    @Override
    public void onFavoriteFeedsCreated(List<BinderFeed> createdList) {
        if (createdList != null) {
            starredCount += createdList.size();
        }

        if (view != null) {
            view.showStarredItemsCount(starredCount);
        }
    }

    @Override
    public void onFavoriteFeedsUpdated(List<BinderFeed> updatedList) {

    }

    @Override
    public void onFavoriteFeedsDeleted(List<BinderFeed> deletedList) {
        if (deletedList != null) {
            starredCount -= deletedList.size();
        }

        if (view != null) {
            view.showStarredItemsCount(starredCount);
        }
    }

    /**
     * Called by the Otto bus for each posted ActionEvent while this presenter is registered; ids
     * not listed below are ignored.
     */
    @Subscribe
    public void onSubscribeEvent(ActionEvent response) {
        switch (response.getId()) {
            case 154:
                if (view != null) {
                    // The tag is cast without a check, so an event of this id must carry an
                    // Integer or a ClassCastException is thrown; the next branch has the same
                    // rule, and the last expects a BinderFeed.
                    view.showBindersResultCount((Integer) response.getTag());
                }
                break;

            case 155:
                if (view != null) {
                    view.showContactsResultCount((Integer) response.getTag());
                }
                break;

            case 156:
                if (view != null) {
                    view.jumpToFeed((BinderFeed) response.getTag());
                }
                break;
        }
    }
}
