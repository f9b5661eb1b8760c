/*
 * MemberProfileInteractor, the interactor that MemberProfileInteractorImpl implements: the calls its screens make and the callbacks
 * through which it reports changes (as its implementation and callers use them).
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.isdk.MxBinderSdk;
import java.util.List;

public interface MemberProfileInteractor extends Interactor {

    void init(MxBinderSdk sdk, UserObject userObject);

    void cleanup();

    void lookupEmailStatus(Interactor.Callback<Integer> listener);

    void removeContact(Interactor.Callback<UserObject> listener);

    void startConversation(UserObject userObject, Interactor.Callback<UserBinder> callback);

    void fetchSharedBinders(Interactor.Callback<List<UserBinder>> listener);

}
