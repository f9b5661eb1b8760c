/*
 * Keeps an in-memory cache of the user's contacts keyed by contact id and answers lookups by phone
 * number, by user id and by phone-number substring from it. The cache is filled from a one-shot
 * list request, from a long-lived subscription and from add-contact responses. Subscription pushes
 * are sorted into created, updated and deleted lists for the OnUserContactCallback given to init.
 * Lookups for the current user are answered from MyProfileInteractorImpl, because that user is
 * never in the cache. init must supply the SDK first; retrieveContacts and subscribe throw
 * IllegalStateException otherwise.
 */
package com.belrazo.binder.model.interactor;

import android.telephony.PhoneNumberUtils;

import com.belrazo.binder.model.entity.RequestIdHelper;
import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.vo.UserContactSearchItem;
import com.belrazo.binder.model.vo.UserContactVO;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UserContactsInteractorImpl implements UserContactsInteractor {

    private static final String TAG = "UserContactsInteractorImpl";

    private MxBinderSdk binderSdk;
    /**
     * Raw map from contact id to UserContact; the phone and user-id lookups iterate it while
     * holding its own monitor.
     */
    private final Map contactCache = new HashMap();
    private String subscribeId;
    /**
     * Receives pushed contact changes; cleanup leaves it in place.
     */
    private OnUserContactCallback contactCallback;

    @Override
    public void init(MxBinderSdk sdk, OnUserContactCallback callback) {
        this.binderSdk = sdk;
        this.contactCallback = callback;
    }

    @Override
    public void cleanup() {
        // Only the subscription listener is removed; the cached contacts stay available for
        // lookups.
        unsubscribe();
    }

    @Override
    public synchronized UserObject getContactByPhoneNum(String phoneNum) {
        if (StringUtils2.isEmpty(phoneNum)) {
            return null;
        }

        UserObject user = null;

        UserObject currentUser = MyProfileInteractorImpl.getInstance().getCurrentUser();
        if (currentUser != null
                && (PhoneNumberUtils.compare(phoneNum, currentUser.getPhoneNum())
                        || PhoneNumberUtils.compare(phoneNum, currentUser.getWorkPhoneNum())
                        || PhoneNumberUtils.compare(phoneNum, currentUser.getExtPhoneNum()))) {
            return currentUser;
        }

        synchronized (contactCache) {
            Map map = contactCache;
            if (map != null) {
                for (Object contact : map.values()) {
                    if (PhoneNumberUtils.compare(phoneNum, ((UserContact) contact).getPhoneNum())
                            || PhoneNumberUtils.compare(phoneNum,
                                    ((UserContact) contact).getWorkPhoneNum())
                            || PhoneNumberUtils.compare(phoneNum,
                                    ((UserContact) contact).getExtPhoneNum())) {
                        user = (UserContact) contact;
                        break;
                    }
                }
            }
        }
        return user;
    }

    @Override
    public UserObject getContactByUserId(String userId) {
        if (StringUtils2.isEmpty(userId)) {
            return null;
        }

        // The signed-in user's own id is answered from the profile, since that user is never
        // stored in contactCache.
        if (StringUtils2.equals(binderSdk.getUserId(), userId)) {
            return MyProfileInteractorImpl.getInstance().getCurrentUser();
        }

        UserObject user = null;
        synchronized (contactCache) {
            for (Object contact : contactCache.values()) {
                if (StringUtils2.equals(((UserContact) contact).getUserId(), userId)) {
                    user = (UserContact) contact;
                    break;
                }
            }
        }
        return user;
    }

    @Override
    public void retrieveContacts(Interactor.Callback<Collection<UserContact>> callback) {
        // Fails fast when init has not supplied an SDK.
        if (binderSdk == null) {
            throw new IllegalStateException("mBinderSdk must not be null");
        }

        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        RequestIdHelper.setRandomRequestId(request);
        RequestUtils.addDataWithUserId(binderSdk, request,
                "property",
                "contacts");

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse json, String action) {
                // The result is merged into the cache the same way as the subscription's initial
                // list.
                dispatchContactList(UserContactsInteractorImpl.this, json, callback);
            }
        });
    }


    @Override
    public void subscribe(Interactor.Callback<Collection<UserContact>> callback) {
        if (binderSdk == null) {
            throw new IllegalStateException("mBinderSdk must not be null");
        }

        // Removing the earlier listener first keeps a single subscription; its id is replaced just
        // below.
        unsubscribe();
        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        subscribeId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(subscribeId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onExecute(JsonResponse json, String jsonStr) {
                dispatchContactList(UserContactsInteractorImpl.this, json, callback);
            }

            @Override
            public void onResponse(JsonResponse json, String action) {
                dispatchContactsUpdate(UserContactsInteractorImpl.this, json);
            }
        });
        request.setRequestId(subscribeId);
        request.setObjectId(binderSdk.getUserId());

        request.addDataItem("property",
                "contacts");
        request.setSubscribe(true);

        // No response listener is attached; results arrive only through the subscribe listener
        // registered with subscribeId.
        binderSdk.sendLongRequest(request);
    }

    /**
     * Plain substring search over the cached numbers, answered synchronously. A contact can yield
     * up to three items, one per matched field, in the order extension, work, phone. For example,
     * the query "12" against phone "5512" and work "1234" gives two items for that contact:
     * work-flagged, then phone-flagged. An empty query matches every non-empty number, because
     * indexOf returns 0.
     */
    @Override
    public synchronized void search(final String queryText,
            final Interactor.Callback<List<UserContactSearchItem>> callback) {
        final List<UserContactSearchItem> items = new ArrayList<>();
        synchronized (contactCache) {
        if (contactCache != null) {
            for (Object value : contactCache.values()) {
                UserContact contact = (UserContact) value;
                String phoneNum = contact.getPhoneNum();
                String extPhoneNum = contact.getExtPhoneNum();
                String workPhoneNum = contact.getWorkPhoneNum();
                if (!StringUtils2.isEmpty(extPhoneNum)) {
                    if (extPhoneNum.indexOf(queryText) != -1) {
                        UserContactSearchItem item = new UserContactSearchItem(contact);
                        item.setIsExtPhoneNumMatched(true);
                        items.add(item);
                    }
                }
                if (!StringUtils2.isEmpty(workPhoneNum)) {
                    if (workPhoneNum.indexOf(queryText) != -1) {
                        UserContactSearchItem item = new UserContactSearchItem(contact);
                        item.setIsWorkPhoneNumMatched(true);
                        items.add(item);
                    }
                }
                if (!StringUtils2.isEmpty(phoneNum)) {
                    if (phoneNum.indexOf(queryText) != -1) {
                        UserContactSearchItem item = new UserContactSearchItem(contact);
                        item.setIsPhoneNumMatched(true);
                        items.add(item);
                    }
                }
            }
        }
        }
        if (callback != null) {
            callback.onCompleted(items);
        }
    }

    @Override
    public void addContact(UserContactVO userContactVO, Interactor.Callback<UserContact> callback) {
        JsonRequest request = new JsonRequest("ADD_CONTACT");
        RequestIdHelper.setRandomRequestId(request);

        request.setObjectId(binderSdk.getUserId());

        // Only non-empty email and name fields are sent; nothing is required locally, so an empty
        // VO still sends a request.
        if (!StringUtils2.isEmpty(userContactVO.getEmail())) {
            request.addDataItem("email", userContactVO.getEmail());
        }

        if (!StringUtils2.isEmpty(userContactVO.getFirstName())) {
            request.addDataItem("first_name",
                    userContactVO.getFirstName());
        }

        if (!StringUtils2.isEmpty(userContactVO.getLastName())) {
            request.addDataItem("last_name",
                    userContactVO.getLastName());
        }

        Log.i(TAG, "addContact(), request={}", request);
        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse json, String jsonStr) {
                // The reply is read by handleContactItem, which caches the new contact and returns
                // it.
                dispatchContactItem(UserContactsInteractorImpl.this, json, callback);
            }
        });
    }

    @Override
    public void addContactWithUserId(String userId, Interactor.Callback<UserContact> callback) {
        if (StringUtils2.isEmpty(userId)) {
            // An empty id is only logged; no request is sent and the callback is not called.
            Log.w(TAG, "addContactWithUserId(), <userId> cannot be empty!");
            return;
        }

        JsonRequest request = new JsonRequest("ADD_CONTACT");
        RequestIdHelper.setRandomRequestId(request);

        RequestUtils.addDataWithUserId(binderSdk, request,
                "contact_user_id", userId);

        Log.i(TAG, "addContactWithUserId(), request={}", request);
        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse json, String jsonStr) {

            }
        });
    }

    /* package */ static void dispatchContactList(UserContactsInteractorImpl self, JsonResponse json,
            Interactor.Callback callback) {
        // The static helpers take the instance explicitly; the anonymous listeners pass
        // UserContactsInteractorImpl.this.
        self.handleContactList(json, callback);
    }

    /* package */ static void dispatchContactsUpdate(UserContactsInteractorImpl self,
            JsonResponse res) {
        self.handleContactsUpdated(res);
    }

    /* package */ static void dispatchContactItem(UserContactsInteractorImpl self, JsonResponse res,
            Interactor.Callback callback) {
        self.handleContactItem(res, callback);
    }

    /**
     * Adds only ids not yet cached and then hands the callback contactCache.values(), which is a
     * live view of the map rather than a copy. Later ADD and DELETE pushes therefore show through
     * in a collection the caller already holds.
     */
    private void handleContactList(JsonResponse json, Interactor.Callback callback) {
        if (json.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData data = json.getDatas();
            if (data != null) {
                List<JsonResponseData> jsonContacts =
                        data.datasWithKey("contacts");
                for (final JsonResponseData jsonContact : jsonContacts) {
                    String contactId = jsonContact.stringValueWithKey(
                            "id");
                    UserContact contact = (UserContact) contactCache.get(contactId);
                    if (contact == null) {
                        contact = new UserContact(binderSdk.getUserId(), contactId);
                        contactCache.put(contactId, contact);
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(contactCache.values());
            }
        } else {
            if (callback != null) {
                callback.onError(json.getErrorCode(), json.getErrorDescription());
            }
        }
    }

    private void handleContactsUpdated(JsonResponse json) {
        if (json == null) {
            Log.w(TAG, "handleContactsUpdated(), no response content!!");
            return;
        }

        // Unlike the other handlers, success here is judged by isRequestSuccess.
        if (json.isRequestSuccess()) {
            JsonResponseData responseData = json.getDatas();
            List<JsonResponseData> jsonContacts = responseData.datasWithKey(
                    "contacts");
            if (jsonContacts != null) {
                // The result lists are allocated lazily, only when an operation of that kind
                // actually occurs.
                List<UserContact> createdContacts = null;
                List<UserContact> updatedContacts = null;
                List<UserContact> deletedContacts = null;

                synchronized (contactCache) {
                for (JsonResponseData updData : jsonContacts) {
                    String contactId = updData.stringValueWithKey(
                            "id");
                    String operation = updData.stringValueWithKey(
                            "operation");
                    // For example, a push of x ADD, y UPDATE with y cached, and z DELETE with z
                    // not cached yields created [x] and updated [y]. Nothing is reported as
                    // deleted. An ADD for an already cached id still counts as created.
                    if ("ADD".equals(operation)) {
                        UserContact userContact = (UserContact) contactCache.get(contactId);
                        if (userContact == null) {
                            userContact = new UserContact();
                            userContact.setId(contactId);
                            userContact.setObjectId(binderSdk.getUserId());
                            contactCache.put(contactId, userContact);
                        }

                        if (createdContacts == null) {
                            createdContacts = new ArrayList<>();
                        }
                        createdContacts.add(userContact);
                    } else if ("UPDATE".equals(operation)) {
                        UserContact userContact = (UserContact) contactCache.get(contactId);
                        // UPDATE does not change any fields here; it only reports the cached
                        // instance, and ids not in the cache are dropped.
                        if (userContact != null) {
                            if (updatedContacts == null) {
                                updatedContacts = new ArrayList<>();
                            }
                            updatedContacts.add(userContact);
                        }
                    } else if ("DELETE".equals(operation)) {
                        UserContact userContact = (UserContact) contactCache.remove(contactId);
                        if (userContact != null) {
                            if (deletedContacts == null) {
                                deletedContacts = new ArrayList<>();
                            }
                            deletedContacts.add(userContact);
                        }
                    }
                } // Ed-for
                }

                // Listeners hear created, then updated, then deleted, and only for non-empty
                // lists.
                if (contactCallback != null) {
                    if (createdContacts != null && !createdContacts.isEmpty()) {
                        contactCallback.onContactsCreated(createdContacts);
                    }
                    if (updatedContacts != null && !updatedContacts.isEmpty()) {
                        contactCallback.onContactsUpdated(updatedContacts);
                    }
                    if (deletedContacts != null && !deletedContacts.isEmpty()) {
                        contactCallback.onContactsDeleted(deletedContacts);
                    }
                }
            }
        }
    }

    private void handleContactItem(JsonResponse json, Interactor.Callback callback) {
        if (json.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData data = json.getDatas();
            // The new contact's id is read from item_id; an existing cached instance is reused, so
            // repeat adds return the same object.
            String contactId = data.stringValueWithKey("item_id");
            UserContact user = (UserContact) contactCache.get(contactId);
            if (user == null) {
                user = new UserContact();
                user.setObjectId(binderSdk.getUserId());
                user.setId(contactId);
                contactCache.put(contactId, user);
            }
            if (callback != null) {
                callback.onCompleted(user);
            }
        } else {
            if (callback != null) {
                callback.onError(json.getErrorCode(), json.getErrorDescription());
            }
        }
    }

    private void unsubscribe() {
        // Clearing subscribeId makes repeated calls no-ops.
        if (!StringUtils2.isEmpty(subscribeId)) {
            binderSdk.unregisterSubscribeListener(subscribeId);
            subscribeId = null;
        }
    }
}
