/*
 * UserFlowsInteractor, the interactor that UserFlowsInteractorImpl implements: the calls its screens make and the callbacks
 * through which it reports changes (as its implementation and callers use them).
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserFlow;
import java.util.List;

public interface UserFlowsInteractor extends Interactor {

    void init(UserFlowsInteractor.OnUserFlowCallback callback);

    void cleanup();

    void subscribe(Interactor.Callback<List<UserFlow>> callback);

    void subscribe(boolean todoOnly, Interactor.Callback<List<UserFlow>> callback);

    void access(UserFlow flow, Interactor.Callback<Void> callback);

    void dismiss(UserFlow flow, Interactor.Callback<Void> callback);

    interface OnUserFlowCallback {

        void onUserFlowsCreated(List<UserFlow> flows);

        void onUserFlowsUpdated(List<UserFlow> flows);

        void onUserFlowsDeleted(List<UserFlow> flows);
    }

}
