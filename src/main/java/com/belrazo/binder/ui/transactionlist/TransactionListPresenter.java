/*
 * Feeds the transaction list view with transactions from one binder that are assigned to the
 * current user. initialize stores the binder id and creates a BinderInteractorImpl registered for
 * binder and transaction callbacks; onViewCreate then attaches the view and starts the load, and a
 * successful load subscribes to transactions. The first batch is filtered to assigned, unexpired
 * entries and sent to setListItems. Later created, deleted and updated batches are forwarded to
 * the view, and updates that leave an entry unassigned or expired are also sent down the deleted
 * path.
 */
package com.belrazo.binder.ui.transactionlist;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TransactionListPresenter implements TransListContract.Presenter, BinderInteractor.OnBinderCallback, BinderInteractor.OnTransactionCallback {
    private TransListContract.View view;
    private BinderInteractor interactor;
    private String binderId;

    /**
     * Static accessor used by the anonymous subscription callback to read the current view, which
     * onViewDestroy may have cleared before the load returns.
     */
    public static TransListContract.View getView(TransactionListPresenter presenter) {
        return presenter.view;
    }

    public void cleanup() {
        // Nulling the interactor turns later fetchFlow calls into no-ops; initialize must run
        // again before onViewCreate can load.
        if(this.interactor != null) {
            this.interactor.cleanup();
            this.interactor = null;
        }
    }

    public void fetchFlow(BinderTransaction binderTrans, Interactor.Callback callback) {
        if(this.interactor != null) {
            this.interactor.fetchFlow(binderTrans, callback);
        }
    }

    /**
     * Must run before onViewCreate, which calls interactor.load with the stored id.
     */
    public void initialize(String binderId) {
        this.binderId = binderId;
        this.interactor = new BinderInteractorImpl();
        this.interactor.init(this);
        this.interactor.setOnTransactionCallback(this);
    }

    public void onBinderDeleted() {
    }

    public void onBinderLoadError(int errCode, String errMsg) {
    }

    public void onBinderLoadFailed(int errCode, String errMsg) {
    }

    public void onBinderLoadSuccess(boolean flag) {
        // The subscription starts only after the binder has loaded, and its result arrives through
        // onCompleted.
        this.interactor.subscribeTransactions(new Interactor.Callback() {
            public void onError(int errCode, String errMsg) {
            }

            public void onTransactionsLoaded(List transList) {
                ArrayList assignedTransList = new ArrayList();
                if (transList != null) {
                    Iterator iterator = transList.iterator();

                    while (iterator.hasNext()) {
                        BinderTransaction trans = (BinderTransaction) iterator.next();
                        // Initial filter keeps entries that are assigned to the user and not
                        // expired; a null list or all-null entries yield an empty list, which
                        // still clears the view.
                        if (trans != null && trans.isAssignedToMe() && !trans.isExpired()) {
                            assignedTransList.add(trans);
                        }
                    }
                }

                if (TransactionListPresenter.getView(TransactionListPresenter.this) != null) {
                    TransactionListPresenter.getView(TransactionListPresenter.this).setListItems(assignedTransList);
                }
            }

            // Casts the result to a List and hands it to onTransactionsLoaded.
            public void onCompleted(Object result) {
                this.onTransactionsLoaded((List) result);
            }
        });
    }

    public void onBinderMemberTyping(BinderMember member, long date) {
    }

    public void onBinderMembersCreated(List members) {
    }

    public void onBinderMembersDeleted(List members) {
    }

    public void onBinderMembersUpdated(List members) {
    }

    public void onBinderThumbnailUpdated() {
    }

    public void onBinderTransactionsCreated(List transList) {
        // Forwarded unfiltered; the view decides which entries to add.
        if(this.view != null) {
            this.view.notifyTransactionsCreated(transList);
        }
    }

    public void onBinderTransactionsDeleted(List transList) {
        if(this.view != null) {
            this.view.notifyTransactionsDeleted(transList);
        }
    }

    public void onBinderTransactionsUpdated(List transList) {
        // The view first redraws for assigned entries, then the loop below collects entries that
        // are unassigned or expired; a batch with one reassigned and one expired entry sends both
        // to onBinderTransactionsDeleted.
        if(this.view != null) {
            this.view.notifyTransactionsUpdated(transList);
        }

        ArrayList assignedTransList = new ArrayList();
        // The batch is iterated without a null check here, so this callback expects a non-null
        // list.
        Iterator iterator = transList.iterator();

        while(iterator.hasNext()) {
            BinderTransaction trans = (BinderTransaction)iterator.next();
            if(trans != null && (!trans.isAssignedToMe() || trans.isExpired())) {
                assignedTransList.add(trans);
            }
        }

        // Nothing is forwarded when every updated entry is still assigned and unexpired.
        if(!assignedTransList.isEmpty()) {
            this.onBinderTransactionsDeleted(assignedTransList);
        }

    }

    public void onBinderUpToDate() {
    }

    public void onBinderUpToDateFailed(int errCode, String errMsg) {
    }

    public void onBinderUpdated() {
    }

    public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {
    }

    public void onViewCreate(TransListContract.View view) {
        this.view = view;
        // The view is set before loading so results delivered by the load find it attached.
        this.interactor.load(this.binderId, null);
    }

    public void onViewDestroy() {
        this.view = null;
    }
}
