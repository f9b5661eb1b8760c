/*
 * The call screens' contact lookups, declared nowhere in the tree; written from its callers
 * (CallManager and the meeting presenter): initialize follows the user's contacts through a
 * contacts interactor (cleanup stops it); a caller is found among them by user id or by phone
 * number, added to them by user id, or searched for on the server among the organisation's
 * members, as GlobalSearchInteractorImpl.searchBusinessContacts searches them (first 200).
 */
package com.belrazo.binder.ui.call;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.BizGroupInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.UserContactsInteractor;
import com.belrazo.sdk.common.impl.InteractorFactory;

import java.util.List;

public final class ContactsSearchApi {

    private static final ContactsSearchApi INSTANCE = new ContactsSearchApi();

    private UserContactsInteractor contactsInteractor;

    private ContactsSearchApi() {
    }

    public static ContactsSearchApi getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize() {
        if (contactsInteractor == null) {
            contactsInteractor = InteractorFactory.getInstance().makeUserContactsInteractor();
            contactsInteractor.init(SdkFactory.getBinderSdk(), null);
            contactsInteractor.subscribe(null);
        }
    }

    public synchronized void cleanup() {
        if (contactsInteractor != null) {
            contactsInteractor.cleanup();
            contactsInteractor = null;
        }
    }

    public UserObject getContactByUserId(String userId) {
        UserContactsInteractor interactor = contactsInteractor;
        return interactor == null ? null : interactor.getContactByUserId(userId);
    }

    public UserObject getContactByPhoneNum(String phoneNum) {
        UserContactsInteractor interactor = contactsInteractor;
        return interactor == null ? null : interactor.getContactByPhoneNum(phoneNum);
    }

    public void addContactWithUserId(String userId, Interactor.Callback<UserContact> callback) {
        initialize();
        contactsInteractor.addContactWithUserId(userId, callback);
    }

    public void searchOnline(String keyword, Interactor.Callback<List<BizGroupMember>> callback) {
        new BizGroupInteractorImpl().searchGroupMembers(null, keyword, 0, 200, callback);
    }
}
