/*
 * The transaction list screen's contract; declared nowhere in the tree, written from
 * TransactionListFragment (the view) and TransactionListPresenter (the presenter, initialized
 * with the binder id) and what each calls on the other.
 */
package com.belrazo.binder.ui.transactionlist;

import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

public interface TransListContract {

    interface View extends MvpView {

        void setListItems(List transList);

        void notifyTransactionsCreated(List transList);

        void notifyTransactionsDeleted(List transList);

        void notifyTransactionsUpdated(List transList);
    }

    interface Presenter extends MvpPresenter<View, String> {

        void fetchFlow(BinderTransaction binderTrans, Interactor.Callback callback);
    }
}
