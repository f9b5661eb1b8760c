/*
 * Defines the view callbacks and the presenter for the transaction details screen. initialize
 * casts its argument to BinderFlow and calls setFlow, which also creates a new transaction
 * interactor, so initTransaction can only run after that. Step changes arrive through the
 * transaction interactor's callbacks, and transaction changes through binderInteractor's
 * transaction callback. Each is forwarded to the attached view, cast to this contract's View, only
 * while mView is not null. cleanup runs the base cleanup and then releases the transaction
 * interactor.
 */
package com.belrazo.binder.ui.flow.transaction;

import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderTransactionInteractor;
import com.belrazo.binder.model.interactor.BinderTransactionInteractorImpl;
import com.belrazo.binder.ui.flow.FlowDetailsView;
import com.belrazo.checklist.BinderFlowPresenter;

import java.util.Iterator;
import java.util.List;

/**
 * Contract used to connect between TransactionPresesnter and TransactionDetailsFragment.
 */
public interface TransactionContract {
    interface View extends FlowDetailsView {
        void notifyStepsCreated(List<BinderTransaction.Step> stepList);

        void notifyStepsUpdated(List<BinderTransaction.Step> stepList);

        void notifyStepsDeleted(List<BinderTransaction.Step> stepList);

        void notifyTransactionUpdated();
    }

    public class Presenter extends BinderFlowPresenter
            implements BinderTransactionInteractor.OnBinderTransactionCallback, BinderInteractor.OnTransactionCallback {

        /**
         * Created in setFlow, then cleaned up and set to null in cleanup. It is null before
         * setFlow and after cleanup.
         */
        private BinderTransactionInteractor transactionInteractor;

        @Override
        public void setFlow(BinderFlow transaction) {
            super.setFlow(transaction);
            transactionInteractor = new BinderTransactionInteractorImpl();
        }

        @Override
        public void cleanup() {
            super.cleanup();
            if (transactionInteractor != null) {
                transactionInteractor.cleanup();
                transactionInteractor = null;
            }
        }

        @Override
        public void initialize(Object o) {
            // Passing anything other than a BinderFlow throws ClassCastException here.
            BinderFlow transaction = (BinderFlow)o;
            setFlow(transaction);
        }

        public void initTransaction() {
            // baseObject must be a BinderTransaction. init registers this presenter as the
            // callback, then subscribeSteps starts the step events that reach the onTransSteps
            // methods below.
            transactionInteractor.init((BinderTransaction)baseObject, this);
            transactionInteractor.subscribeSteps();
        }

        @Override
        public void onBinderTransactionsCreated(List list) {

        }

        @Override
        public void onBinderTransactionsUpdated(List list) {
            // Only entries equal to the shown flow refresh the view, and other transactions in the
            // list are ignored. A matching entry that appears twice triggers two refreshes.
            if (list != null) {
                Iterator i = list.iterator();
                while (i.hasNext()) {
                    BinderTransaction e = (BinderTransaction)i.next();
                    if (baseObject != null && baseObject.equals(e) && mView != null) {
                        ((View)(mView)).notifyTransactionUpdated();
                    }
                }
            }
        }

        @Override
        public void onBinderTransactionsDeleted(List list) {
        }

        @Override
        public void onAttachmentsCreated(List list) {
        }

        @Override
        public void onAttachmentsUpdated(List list) {
        }

        @Override
        public void onAttachmentsDeleted(List list) {
        }

        @Override
        public void onTransStepsCreated(List list) {
            // The raw step list is passed straight through to the view.
            if (mView != null) {
                ((View)(mView)).notifyStepsCreated(list);
            }
        }

        @Override
        public void onTransStepsUpdated(List list) {
            if (mView != null) {
                ((View)(mView)).notifyStepsUpdated(list);
            }
        }

        @Override
        public void onTransStepsDeleted(List list) {
            if (mView != null) {
                ((View)(mView)).notifyStepsDeleted(list);
            }
        }

        public void observeTransactions() {
            // Does nothing when binderInteractor is absent. Otherwise it registers this presenter
            // for transaction callbacks before subscribing with a null argument, so no early event
            // is missed.
            if (binderInteractor != null) {
                binderInteractor.setOnTransactionCallback(this);
                binderInteractor.subscribeTransactions(null);
            }
        }

    }
}
