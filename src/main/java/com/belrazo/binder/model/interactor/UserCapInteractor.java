/*
 * UserCapInteractor, the interactor that UserCapInteractorImpl implements: the calls its screens make and the callbacks
 * through which it reports changes (as its implementation and callers use them).
 */
package com.belrazo.binder.model.interactor;


public interface UserCapInteractor extends Interactor {

    void fetchUserCap(Interactor.Callback<Void> callback);

    void fetchSessionOwnerCap(String sessionKey, Interactor.Callback<Void> callback);

    long getValue(int capType, String capId, long defValue);

}
