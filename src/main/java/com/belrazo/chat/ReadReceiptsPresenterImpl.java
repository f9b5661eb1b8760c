/*
 * Loads a binder through a BinderInteractor and fetches the read-status list of one feed for the
 * read receipts view. Calls must come in the order initialize, onViewCreate, fetchReadReceipts.
 * initialize stores the binder, onViewCreate creates the interactor from it and starts loading,
 * and fetchReadReceipts needs that interactor. Of the binder callbacks, only onUserEnterBinder is
 * forwarded to the view.
 */
package com.belrazo.chat;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.chat.ReadReceiptsPresenter;
import com.belrazo.binder.ui.chat.ReadReceiptsView;

import java.util.List;

public class ReadReceiptsPresenterImpl implements ReadReceiptsPresenter, BinderInteractor.OnBinderCallback
{
    /**
     * Created in onViewCreate and released by cleanup.
     */
    private BinderInteractor interactor;
    private ReadReceiptsView view;
    private BinderObject binder;

    @Override
    public void cleanup() {
        if (this.interactor != null) {
            this.interactor.cleanup();
            this.interactor = null;
        }
    }

    @Override
    public void fetchReadReceipts(BinderFeed feed) {
        if (this.view != null) {
            this.view.showProgress();
        }
        if (this.interactor != null) {
            this.interactor.fetchFeedStatus(feed, new Interactor.Callback<List<BinderInteractor.ReadStatus>>() {
                public void onFetchCompleted(final List statusList) {
                    if (statusList != null && ReadReceiptsPresenterImpl.this.view != null) {
                        ReadReceiptsPresenterImpl.this.view.hideProgress();
                        ReadReceiptsPresenterImpl.this.view.setReadStatus(statusList);
                    }
                }

                @Override
                public void onCompleted(final List<BinderInteractor.ReadStatus> statusList) {
                    onFetchCompleted(statusList);
                }

                @Override
                public void onError(final int errorCode, final String errorMsg) {
                    if (ReadReceiptsPresenterImpl.this.view != null) {
                        ReadReceiptsPresenterImpl.this.view.hideProgress();
                    }
                }
            });
        }
    }

    /**
     * This screen does not use binder lifecycle or member events, so these callbacks are empty.
     */
    @Override
    public void onBinderDeleted() {
    }

    @Override
    public void onBinderMemberTyping(BinderMember member, long nextTime) {
    }

    @Override
    public void onBinderMembersCreated(List members) {
    }

    @Override
    public void onBinderMembersDeleted(List members) {
    }

    @Override
    public void onBinderMembersUpdated(List members) {
    }

    @Override
    public void onBinderThumbnailUpdated() {
    }

    @Override
    public void onBinderUpToDate() {
    }

    @Override
    public void onBinderUpToDateFailed(int errorCode, String errorMsg) {
    }

    @Override
    public void onBinderUpdated() {
    }

    @Override
    public void onUserEnterBinder(final BinderInteractor.ReadStatus readStatus) {
        if (this.view != null) {
            this.view.onUserEnterBinder(readStatus);
        }
    }

    @Override
    public void onViewCreate(com.belrazo.binder.ui.chat.ReadReceiptsView view) {
        this.view = view;
        this.interactor = new BinderInteractorImpl(this.binder);
        this.interactor.init(this);
        this.interactor.load(this.binder.getObjectId(), null);
    }

    @Override
    public void onViewDestroy() {

    }

    @Override
    public void onBinderLoadError(int errorCode, String errorMsg) {
    }

    @Override
    public void onBinderLoadFailed(int errorCode, String errorMsg) {
    }

    @Override
    public void onBinderLoadSuccess(boolean b) {
    }

    @Override
    public void initialize(BinderObject binder) {
        this.binder = binder;
    }
}
