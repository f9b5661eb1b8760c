/*
 * Drives binder search results for a BindersResultView. It matches the user's locally held binders
 * by title, then queries the server through the global search interactor, and it can also load a
 * single binder and search inside it. initialize must run first, because it creates the
 * interactors and registers on the event bus; after that, GlobalSearchEvent posts arrive in
 * onSubscribeEvent and restart the search. The view is attached by onViewCreate and detached by
 * onViewDestroy, and every result callback drops its result when the view is null. cleanup
 * unregisters from the bus and releases every per-binder interactor that searchInBinder created.
 */
package com.belrazo.globalsearch;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderSearchInteractor;
import com.belrazo.binder.model.interactor.BinderSearchInteractorImpl;
import com.belrazo.binder.model.interactor.GlobalSearchInteractor;
import com.belrazo.binder.model.interactor.GlobalSearchInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.UserBindersInteractor;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.eventbus.GlobalSearchEvent;
import com.belrazo.binder.ui.search.global.BindersResultPresenter;
import com.belrazo.binder.ui.search.global.BindersResultView;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The presenter of BindersResultView
 */
public class BinderSearchPresenter2 implements BindersResultPresenter {
    private static final String TAG = "";
    private GlobalSearchInteractor globalSearchInteractor;
    private UserBindersInteractor userBindersInteractor;
    private BinderSearchInteractor binderSearchInteractor;

    private BindersResultView view;

    /**
     * Holds each BinderInteractor created by searchInBinder so that cleanup can call cleanup on
     * it. It is a raw list, and cleanup casts its entries back to BinderInteractor.
     */
    private List interactors;

    /**
     * Parameters of the most recent search call. The one-argument searchInBinder reuses fromTime
     * and toTime, so an in-binder search keeps the date range of the last search.
     */
    private String keyword;
    private long fromTime;
    private long toTime;
    private int searchScope;
    private int offset;

    /**
     * Listens for one binder's load and, once the binder has loaded, starts a content search
     * inside it using the presenter's keyword and the range captured at construction. Only
     * onBinderLoadSuccess acts; every other event is ignored.
     */
    class BinderLoadCallback implements BinderInteractor.OnBinderCallback {
        protected final UserBinder binder;
        private final BinderSearchPresenter2 presenter;
        private final long fromTime;
        private final long toTime;

        public BinderLoadCallback(BinderSearchPresenter2 presenter, final UserBinder binder, long fromTime, long toTime) {
            this.presenter = presenter;
            this.binder = binder;
            this.fromTime = fromTime;
            this.toTime = toTime;
        }

        @Override
        public void onBinderLoadFailed(int errorCode, String errorMsg) {
        }

        @Override
        public void onBinderLoadSuccess(boolean isUpToDate) {
            // Searches the freshly loaded binder from offset 0 with a limit of 100. The keyword is
            // read from the presenter at this moment, so a newer search call changes what is
            // searched here.
            this.presenter.binderSearchInteractor.search(this.presenter.keyword, this.binder,
                    0, 100, this.fromTime, this.toTime,
                    new BinderSearchCallback(this));
        }

        @Override
        public void onBinderLoadError(int errorCode, String errorMsg) {
        }

        @Override
        public void onBinderThumbnailUpdated() {
        }

        @Override
        public void onBinderUpdated() {
        }

        @Override
        public void onBinderDeleted() {
        }

        @Override
        public void onBinderMembersCreated(List binderMembers) {
        }

        @Override
        public void onBinderMembersDeleted(List binderMembers) {
        }

        @Override
        public void onBinderMembersUpdated(List binderMembers) {
        }

        @Override
        public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {
        }

        @Override
        public void onBinderMemberTyping(BinderMember binderMember, long timestamp) {
        }

        @Override
        public void onBinderUpToDate() {

        }

        @Override
        public void onBinderUpToDateFailed(int errorCode, String errorMessage) {

        }

        /**
         * Forwards in-binder search results to the view together with the binder that was
         * searched, so the view can tell which binder the results belong to.
         */
        class BinderSearchCallback
                implements BinderSearchInteractor.OnSearchCallback {
            private final BinderSearchPresenter2.BinderLoadCallback loadCallback;

            public BinderSearchCallback(BinderSearchPresenter2.BinderLoadCallback loadCallback) {
                this.loadCallback = loadCallback;
            }


            @Override
            public void onSearchRequestSuccess(List binderSearchList, List comments, List files,
                                               List todos, List wikiPages, String keyword) {
                // The view may have been detached by onViewDestroy while the search ran, in which
                // case the results are dropped.
                if ((this.loadCallback.presenter.view == null))
                    return;
                this.loadCallback.presenter.view.onBinderSearchRequestSuccess(binderSearchList, comments, files, todos, wikiPages, this.loadCallback.binder, keyword);
            }

            @Override
            public void onSearchRequestFailed(int errCode, String errMsg) {


                if ((this.loadCallback.presenter.view == null))
                    return;
                BindersResultView resultView = this.loadCallback.presenter.view;
                BinderSearchPresenter2.BinderLoadCallback callback = this.loadCallback;
                // On success the keyword handed back by the interactor is passed on, but failure
                // reports the presenter's current keyword. That keyword may differ if another
                // search has started meanwhile, or be null after cleanup.
                resultView.onBinderSearchRequestFailed(errCode, errMsg, callback.binder, callback.presenter.keyword);
            }
        }

    }


    /**
     * Must precede any search, because the interactors and the list are created here. Registering
     * on the bus is what enables onSubscribeEvent.
     */
    @Override
    public void initialize(Void param) {
        globalSearchInteractor = new GlobalSearchInteractorImpl();
        userBindersInteractor = new UserBindersInteractorImpl();
        binderSearchInteractor = new BinderSearchInteractorImpl();
        interactors = new ArrayList();
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onViewCreate(BindersResultView view) {
        this.view = view;
    }

    @Override
    public void search(final String keyword) {
        // This shortcut also stores 0 as fromTime and toTime, so a later one-argument
        // searchInBinder searches with both times at 0.
        search(keyword, 0, 0, 0);
    }

    @Override
    public void searchInBinder(UserBinder binder) {
        searchInBinder(binder, fromTime, toTime, 0);
    }

    /**
     * Each call creates its own BinderInteractor and loads the binder; the search inside the
     * binder starts only from onBinderLoadSuccess. The interactor is added to interactors so that
     * cleanup can release it.
     */
    @Override
    public void searchInBinder(UserBinder binder, long fromTime, long toTime, int searchScope) {
        BinderInteractor interactor = new BinderInteractorImpl();
        interactor.init(new BinderLoadCallback(this, binder, fromTime, toTime));
        interactor.load(binder, null);
        interactors.add(interactor);
    }

    /**
     * Builds the invitees from either the email or the user id, never both. A non-empty email
     * gives a one-entry email list and leaves the user ids unset. An empty or null email gives an
     * empty email list and user ids holding just userId.
     */
    @Override
    public void startConversation(String email, String userId) {
        InviteesVO invitees = new InviteesVO();

        ArrayList<String> _emaillist = new ArrayList<String>();
        if (!TextUtils.isEmpty(email)) {
            _emaillist.add(email);
        }
        invitees.setEmails(_emaillist);

        ArrayList<String> _idlist = null;

        if (_emaillist.isEmpty()) {
            _idlist = new ArrayList<String>();
            _idlist.add(userId);
            invitees.setUserIds(_idlist);
        }

        if (null != view) {
            view.startConversation(invitees);
        }
    }

    @Override
    public void onViewDestroy() {
        view = null;
    }

    /**
     * Unregisters from the bus first so no more events restart a search, then cleans up every
     * per-binder interactor and empties the list. Only userBindersInteractor has its own cleanup
     * called; the two search interactors are simply dropped, so initialize is needed again before
     * any search.
     */
    @Override
    public void cleanup() {
        keyword = null;
        BusProvider.getInstance().unregister(this);

        if (null != interactors) {
            Iterator iterator = interactors.iterator();
            while (iterator.hasNext()) {
                BinderInteractor interactor = (BinderInteractor) iterator.next();
                interactor.cleanup();
            }

            interactors.clear();
        }

        if (globalSearchInteractor != null) {
            globalSearchInteractor = null;
        }

        if (binderSearchInteractor != null) {
            binderSearchInteractor = null;
        }

        if (userBindersInteractor != null) {
            userBindersInteractor.cleanup();
            userBindersInteractor = null;
        }
    }

    /**
     * Called by the Otto bus for each GlobalSearchEvent posted while this presenter is registered.
     * It runs the full search with the event's keyword, range and scope.
     */
    @Subscribe
    public void onSubscribeEvent(GlobalSearchEvent globalSearchEvent) {
        search(globalSearchEvent.getKeyword(), globalSearchEvent.getFromTime(),
                globalSearchEvent.getToTime(), globalSearchEvent.getSearchScope());
    }

    /**
     * Searches in two stages. Local title matches are sent to the view first with the flag false;
     * then a server query for up to 200 binders from offset 0 is delivered with the flag true.
     * With no view attached, the parameters are still stored but nothing is shown and the server
     * query is not started.
     */
    @Override
    public void search(String keyword, long fromTime, long toTime, int searchScope) {
        this.keyword = keyword;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.searchScope = searchScope;
        // Every new search restarts paging at 0.
        this.offset = 0;

        List<UserBinder> binders = findLocalBinders(keyword);
        if (view != null) {
            view.onSearchRequestSuccess(binders, keyword, false, fromTime, toTime, searchScope);
            view.showProgress();

            // Inside the callback, keyword, fromTime, toTime and searchScope refer to this
            // method's parameters, not the fields. Results are therefore reported with the values
            // of the request that produced them, even if another search has begun since.
            globalSearchInteractor.searchBinders(keyword, offset, 200, this.fromTime, this.toTime, this.searchScope, new Interactor.Callback<List<UserBinder>>() {

                @Override
                public void onCompleted(List<UserBinder> result) {
                    // showProgress was called before the query, so both outcomes hide the progress
                    // when the view is still attached.
                    if ((view == null))
                    return;
                    view.hideProgress();
                    view.onSearchRequestSuccess(result, keyword, true, fromTime, toTime, searchScope);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    if ((view == null))
                        return;
                    view.hideProgress();
                    view.onSearchRequestFailed(errorCode, errorMessage, keyword);
                }
            });
        }
    }



    /**
     * Find my binders locally
     */
    private List<UserBinder> findLocalBinders(final String keyword) {
        // The list is filled only inside the retrieveBinders callback. The returned list holds
        // whatever that callback added before retrieveBinders returned, and it stays empty if the
        // interactor is null or reports an error.
        final List<UserBinder> binders = new ArrayList<>();
        if (userBindersInteractor != null) {
            userBindersInteractor.retrieveBinders(true, new Interactor.Callback<Collection<UserBinder>>() {

                @Override
                public void onCompleted(Collection<UserBinder> binderCollection) {
                    Iterator<UserBinder> iterator = binderCollection.iterator();
                    while (iterator.hasNext()) {
                        UserBinder binder = iterator.next();
                        // Matches on the title from BinderUtil.getDisplayTitle; a binder whose
                        // title is empty never matches.
                        if (containsIgnoreCase(BinderUtil.getDisplayTitle(binder), keyword)) {
                            binders.add(binder);
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                }
            });
        }

        Log.d(TAG, "getLocalMatchedBinders(), total number={}", binders.size());
        return binders;
    }

    /**
     * Case-insensitive substring test that returns false when either string is empty or null. For
     * example, title "Project Alpha" and keyword "alp" lower-case to "project alpha" and "alp";
     * indexOf returns 8, so it matches.
     */
    private boolean containsIgnoreCase(String str, String searchStr) {
        return !TextUtils.isEmpty(str) && !TextUtils.isEmpty(searchStr)
                && str.toLowerCase().indexOf(searchStr.toLowerCase()) != -1;
    }
}
