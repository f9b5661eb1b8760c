/*
 * UserContactsInteractor, the interactor that UserContactsInteractorImpl implements: the calls its screens make and the callbacks
 * through which it reports changes (as its implementation and callers use them).
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.vo.UserContactSearchItem;
import com.belrazo.binder.model.vo.UserContactVO;
import com.belrazo.isdk.MxBinderSdk;
import java.util.Collection;
import java.util.List;

public interface UserContactsInteractor extends Interactor {

    void init(MxBinderSdk sdk, OnUserContactCallback callback);

    void cleanup();

    UserObject getContactByPhoneNum(String phoneNum);

    UserObject getContactByUserId(String userId);

    void retrieveContacts(Interactor.Callback<Collection<UserContact>> callback);

    void subscribe(Interactor.Callback<Collection<UserContact>> callback);

    void search(String queryText, Interactor.Callback<List<UserContactSearchItem>> callback);

    void addContact(UserContactVO userContactVO, Interactor.Callback<UserContact> callback);

    void addContactWithUserId(String userId, Interactor.Callback<UserContact> callback);

    interface OnUserContactCallback {

        void onContactsCreated(List<UserContact> contacts);

        void onContactsUpdated(List<UserContact> contacts);

        void onContactsDeleted(List<UserContact> contacts);
    }

}
