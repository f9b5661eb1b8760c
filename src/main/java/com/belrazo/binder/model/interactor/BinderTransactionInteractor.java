/*
 * BinderTransactionInteractor, the interactor that BinderTransactionInteractorImpl implements: the calls its screens make and the callbacks
 * through which it reports changes (as its implementation and callers use them).
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTransaction;
import java.util.List;

public interface BinderTransactionInteractor extends Interactor {

    void cleanup();

    void init(BinderTransaction transaction, OnBinderTransactionCallback callback);

    void subscribeReferences(Callback<List<BinderReference>> callback);

    void subscribeSteps();

    interface OnBinderTransactionCallback {

        void onAttachmentsCreated(List<BinderReference> list);

        void onAttachmentsUpdated(List<BinderReference> list);

        void onAttachmentsDeleted(List<BinderReference> list);

        void onTransStepsCreated(List<BinderTransaction.Step> list);

        void onTransStepsUpdated(List<BinderTransaction.Step> list);

        void onTransStepsDeleted(List<BinderTransaction.Step> list);

    }

}
