/*
 * Runs binder searches on behalf of a ResultView, each one triggered by a BinderSearchEvent.
 * initialize must come first, because it creates the interactor that search uses. Each search
 * stores its parameters, tells the view a search is starting, and then forwards the interactor's
 * outcome to the view. The stored keyword lets a view that attaches later replay the last search.
 */
package com.belrazo.search;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.interactor.BinderSearchInteractor;
import com.belrazo.binder.model.interactor.BinderSearchInteractorImpl;
import com.belrazo.binder.ui.eventbus.BinderSearchEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.search.binder.ResultView;
import com.belrazo.binder.ui.search.binder.SearchResultPresenter;
import com.squareup.otto.Subscribe;

import java.util.List;

public class BinderSearchPresenter2 implements SearchResultPresenter {

    private BinderSearchInteractor searchInteractor;

    private ResultView resultView;

    private final BinderObject binder;

    private String keyword;

    /**
     * These hold the current search parameters and are overwritten by every search; offset is
     * reset to 0 each time.
     */
    private int searchScope = 1;
    private int offset;

    private long fromTime = 0;
    private long toTime = 0;

    public BinderSearchPresenter2(BinderObject binder) {
        this.binder = binder;
    }

    @Override
    public void initialize(Void aVoid) {
        searchInteractor = new BinderSearchInteractorImpl();
        BusProvider.getInstance().register(this);
    }

    @Override
    public void cleanup() {
        // Clearing the keyword stops a later onViewCreate from replaying a search.
        keyword = null;
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onViewCreate(ResultView view) {
        this.resultView = view;
        // A search that ran before this view was attached is run again, so the new view receives
        // its results.
        if (keyword != null) {
            search(keyword, fromTime, toTime, searchScope);
        }
    }

    @Override
    public void onViewDestroy() {
        this.resultView = null;
    }

    @Subscribe
    public void onSubscribeEvent(BinderSearchEvent event) {
        search(event.getKeyword(), event.getFromTime(), event.getToTime(), event.getSearchScope());
    }
    private void search(String keyword, long fromTime, long toTime, int searchScope) {
        this.keyword = keyword;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.searchScope = searchScope;
        offset = 0;
        if (resultView != null) {
            // The call with isCompleted false is the start signal that lets the view clear old
            // rows and show loading.
            resultView.onBinderSearchRequestSuccess(null, null, null, null, null, binder, keyword, false);
            resultView.showProgress();
        }
        // Requests up to 100 results, starting from offset 0.
        searchInteractor.search(keyword, binder, offset, 100, fromTime, toTime, new BinderSearchInteractor.OnSearchCallback() {

            @Override
            public void onSearchRequestFailed(int errorCode, String message) {
                // The view may have been detached by onViewDestroy while the request was pending,
                // so every callback checks it first.
                if (resultView != null) {
                    resultView.hideProgress();
                    resultView.onBinderSearchRequestFailed(errorCode, message, binder, keyword);
                }
            }

            @Override
            public void onSearchRequestSuccess(List<BinderFeed> feeds, List<BinderPage> pages,
                                               List<BinderFile> files, List<BinderTodo> todos,
                                               List<BinderTransaction> transactions, String keyword) {
                if (resultView != null) {
                    resultView.hideProgress();
                    // This path passes on the keyword returned by the interactor, while the
                    // failure path passes the keyword this search was started with.
                    resultView.onBinderSearchRequestSuccess(feeds, pages, files, todos, transactions, binder, keyword, true);
                }
            }
        });
    }

}
