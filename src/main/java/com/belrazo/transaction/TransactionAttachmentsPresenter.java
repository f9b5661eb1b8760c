/*
 * Loads a transaction's attachment references and passes the view only those whose original file
 * still exists. start must run first: it stores the transaction, registers on the event bus, and
 * creates an interactor that reports back to this presenter. attachView then triggers the first
 * load. Interactor attachment callbacks and bus events with id 197 trigger further loads. cleanup
 * releases the interactor and leaves the bus.
 */
package com.belrazo.transaction;

import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.interactor.BinderTransactionInteractor;
import com.belrazo.binder.model.interactor.BinderTransactionInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flow.transaction.TransactionAttachmentsView;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class TransactionAttachmentsPresenter extends MvpPresenterBase implements BinderTransactionInteractor.OnBinderTransactionCallback {
    private static final String logTag = "c";
    private BinderTransactionInteractor interactor;
    private BinderTransaction transaction;


    /**
     * Does nothing until start has stored a transaction.
     */
    private void reloadAttachments() {
        if (this.transaction != null) {
            this.loadAttachments();
        }
    }


    @Override
    public void cleanup() {
        super.cleanup();

        // The interactor is set to null, so any reload after cleanup skips loading.
        if (interactor != null) {
            interactor.cleanup();
            interactor = null;
        }

        BusProvider.getInstance().unregister(this);
    }


    @Subscribe
    public void onSubscribeEvent(final ActionEvent event) {

        // Only events with id 197 cause a reload. All other ActionEvents are ignored.
        if (event.getId() == 197) {
            reloadAttachments();

        }

    }

    @Override
    public void onViewCreate(MvpView view) {
        // Goes through attachView so the base setup and the first load both run.
        attachView((TransactionAttachmentsView) view);
    }

    @Override
    public void onAttachmentsCreated(List attachmentList) {
        // Any attachment change reloads the whole list. The changed items passed in are not used.
        reloadAttachments();
    }

    @Override
    public void onAttachmentsUpdated(List attachmentList) {
        reloadAttachments();
    }

    @Override
    public void onAttachmentsDeleted(List objKeys) {
        reloadAttachments();
    }


    /**
     * Changes to transaction steps do not affect the attachment list.
     */
    @Override
    public void onTransStepsCreated(List list) {

    }

    @Override
    public void onTransStepsUpdated(List list) {

    }

    @Override
    public void onTransStepsDeleted(List list) {

    }


    private void loadAttachments() {


        if (interactor != null) {
            // Every load calls subscribeReferences again on the same interactor, and the result
            // arrives through this callback.
            interactor.subscribeReferences(new Interactor.Callback() {
                @Override
                public void onCompleted(Object references) {
                    onSuccess((List) references);
                }

                public void onSuccess(List references) {
                    Log.i(logTag, "fetchFlowAttachments: success");
                    List references_1 = new ArrayList();

                    // Drops references whose original file was deleted. For example, 3 references
                    // with one deleted file give the view 2. A null or empty result sends an empty
                    // list, which clears the adapter.
                    if (references != null && !references.isEmpty()) {
                        for (BinderReference reference : (List<BinderReference>) references) {
                            if (!reference.isOriginalFileDeleted()) {
                                references_1.add(reference);
                            }
                        }
                    }


                    // The view may be missing, in which case the result is discarded.
                    if (TransactionAttachmentsPresenter.this.mView != null) {
                        ((TransactionAttachmentsView) TransactionAttachmentsPresenter.this.mView).showAttachmentList(references_1);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // Errors are only logged, so the view keeps its previous list.
                    Log.e(logTag, "fetchFlowAttachments: errorCode={}, message={}", errorCode, errorMsg);
                }
            });
        }


    }

    @Override
    public void initialize(Object param) {
        start((BinderTransaction) param);
    }


    /**
     * Called by the fragment in onCreate and by initialize. The interactor is bound to this
     * transaction with this presenter as its callback.
     */
    public void start(BinderTransaction transaction) {
        this.transaction = transaction;
        BusProvider.getInstance().register(this);

        this.interactor = new BinderTransactionInteractorImpl();
        this.interactor.init(this.transaction, this);


    }

    public void attachView(TransactionAttachmentsView view) {
        // Registers the view with the base class before loading, so results have a view to reach.
        super.onViewCreate(view);
        this.reloadAttachments();
    }


}
