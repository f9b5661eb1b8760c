/*
 * Sends member-related requests for one contact through the SDK and turns each JSON response into
 * a callback result. init must run first, because it stores the SDK handle and the member's
 * UserObject that every request reads. Each method builds a JsonRequest with a fresh request id
 * and sends it. Its response listener then maps a SUCCESS code to onCompleted and any other code
 * to onError, passing the response's error code and description. A null callback is allowed and
 * simply receives nothing.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderUtils;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.RequestIdHelper;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MemberProfileInteractorImpl implements MemberProfileInteractor {
    private static final String logTag = MemberProfileInteractorImpl.class.getSimpleName();
    /**
     * The member whose email, ids and shared binders the requests use. It is set by init and read
     * by every request method, so those methods need init to have run first.
     */
    public UserObject mUserObject;
    private MxBinderSdk sdk;

    @Override
    public void init(MxBinderSdk sdk, UserObject userObject) {
        this.sdk = sdk;
        mUserObject = userObject;
    }

    @Override
    public void cleanup() {

    }

    @Override
    public void lookupEmailStatus(Interactor.Callback<Integer> listener) {
        JsonRequest request = new JsonRequest("LOOKUP_EMAIL_REGISTER_STATUS");
        // The request is addressed to the signed-in user's id from the SDK, while the email data
        // item comes from the member set in init.
        request.setObjectId(sdk.getUserId());
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("email", mUserObject.getEmail());
        Log.i(logTag, "lookupEmailStatus(), request={}", request);
        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String topic) {
                Log.i(logTag, "lookupEmailStatus(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    JsonResponseData datas = response.getDatas();
                    // register_status is read as an int and handed to the callback unchanged;
                    // nothing here gives the numbers a meaning.
                    int status = datas.intValueWithKey("register_status");
                    if (listener != null) {
                        listener.onCompleted(status);
                    }
                } else {
                    if (listener != null) {
                        listener.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void removeContact(Interactor.Callback<UserObject> listener) {
        JsonRequest request = new JsonRequest("DELETE_CONTACT");
        RequestIdHelper.setRandomRequestId(request);
        // Unlike lookupEmailStatus, the object id here is the member's own object id, and
        // contact_id carries the member's id rather than its user id.
        request.setObjectId(mUserObject.getObjectId());
        request.addDataItem("contact_id", mUserObject.getId());
        Log.i(logTag, "removeContact(), request={}", request);
        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String topic) {
                // Responses that are not yet marked done are dropped, so only a finished response
                // reaches the callback.
                if (!response.isRequestDone()) {
                    return;
                }
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (listener != null) {
                        // Success carries no payload, so the callback receives null rather than a
                        // UserObject.
                        listener.onCompleted(null);
                    }
                } else {
                    if (listener != null) {
                        listener.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void startConversation(UserObject userObject, Interactor.Callback<UserBinder> callback) {
        JsonRequest request = new JsonRequest("CREATE_CONVERSATION");
        request.setRequestId(UUID.randomUUID().toString());
        String email = userObject.getEmail();
        // Both identifiers are optional and each is sent as a one-element list. An empty email or
        // user id is left out, so the request may carry emails, user_ids, both or neither.
        if (!StringUtils2.isEmpty(email)) {
            List<String> emails_list = new ArrayList<>();
            emails_list.add(email);
            request.addDataItem("emails", emails_list);
        }
        String userId = userObject.getUserId();
        if (!StringUtils2.isEmpty(userId)) {
            List<String> user_ids_list = new ArrayList<>();
            user_ids_list.add(userId);
            request.addDataItem("user_ids", user_ids_list);
        }
        Log.i(logTag, "startConversation(), request={}", request);
        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String topic) {
                handleConversationResponse(response, callback);
            }
        });
    }

    /**
     * Handles startConversation's response. On SUCCESS it takes the new binder's id from the id
     * key, builds a UserBinder with BinderUtils.createBinder, and gives it the signed-in user's id
     * as object id before passing it on.
     */
    private void handleConversationResponse(JsonResponse response, Interactor.Callback<UserBinder> callback) {
        JsonResponseData datas;
        String binderId;
        UserBinder binder;
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            datas = response.getDatas();
            binderId = datas.stringValueWithKey("id");
            binder = BinderUtils.createBinder(binderId);
            binder.setObjectId(sdk.getUserId());
            if (callback != null) {
                callback.onCompleted(binder);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }

    @Override
    public void fetchSharedBinders(Interactor.Callback<List<UserBinder>> listener) {
        JsonRequest request = new JsonRequest("RETRIEVE_SHARED_BOARDS");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(sdk.getUserId());
        // The request is addressed to the signed-in user, and the member's user id travels as
        // user_id.
        request.addDataItem("user_id", mUserObject.getUserId());
        Log.i(logTag, "fetchSharedBinders(), request={}", request);
        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String topic) {
                Log.i(logTag, "fetchSharedBinders(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    JsonResponseData datas = response.getDatas();
                    List<UserBinder> binders = new ArrayList<>();
                    // Only each boards entry's id is read. Each UserBinder is built from that id
                    // and stamped with the signed-in user's id, as in handleConversationResponse,
                    // and entries keep their response order.
                    List<JsonResponseData> list = datas.datasWithKey("boards");
                    if (list != null) {
                        for (JsonResponseData data : list) {
                            String binderId = data.stringValueWithKey("id");
                            UserBinder binder = BinderUtils.createBinder(binderId);
                            binder.setObjectId(sdk.getUserId());
                            binders.add(binder);
                        }
                    }
                    if (listener != null)
                        listener.onCompleted(binders);
                } else {
                    if (listener != null) {
                        listener.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }
}
