/*
 * Keeps a per-instance map of the current user's meets and sends one-off requests that accept,
 * decline, delete, invite to, schedule or update a meet. The map is filled by a subscribed
 * RETRIEVE_LIST request and kept current by pushed updates. subscribeMeets registers a listener
 * under a fresh random request id, then sends a long request. The first answer (onExecute) fills
 * meetsById and reports its values to the caller; later pushes (onResponse) are applied as ADD,
 * UPDATE or DELETE and forwarded to the callback set by setOnUserMeetCallback. Every other action
 * builds a JsonRequest with its own random id and maps the SDK response to onCompleted or onError
 * on a callback that may be null.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderUtils;
import com.belrazo.binder.model.entity.RequestFactory;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;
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

public class UserMeetsInteractorImpl implements UserMeetsInteractor {
    private static final String TAG = UserMeetsInteractorImpl.class.getSimpleName();
    /**
     * Meets keyed by the server's id string, shared by the initial-list handler and the update
     * handler. Subscribers receive this map's values view, so later ADD and DELETE pushes change
     * the collection they already hold.
     */
    private Map<String, UserBinder> meetsById = new HashMap<>();

    /**
     * Request ids of every subscription sent so far; each keeps an SDK listener registered until
     * clearSubscriptions unregisters it.
     */
    private List<String> subscriptionIds = new ArrayList<>();
    /**
     * Receives created, updated and deleted batches from handleMeetsUpdate. It is null until
     * setOnUserMeetCallback is called, and while it is null pushed changes still update meetsById
     * but are not reported.
     */
    private UserMeetsInteractor.OnUserMeetCallback callback;
    private MxBinderSdk sdk;

    public UserMeetsInteractorImpl() {
        sdk = SdkFactory.getBinderSdk();
    }

    @Override
    public void subscribeMeets(Callback<Collection<UserBinder>> callback) {
        // Zero for both times passes the range check, since 0 is not greater than 0, and skips the
        // from/to options, so no time range is sent.
        subscribeMeets(0, 0, callback);
    }

    @Override
    public void setOnUserMeetCallback(OnUserMeetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void subscribeMeets(long startTime, long endTime, Callback<Collection<UserBinder>> callback) {
        // Equal times pass this check. For example, startTime 200 and endTime 100 throws before
        // any id is stored or any listener is registered.
        if (startTime > endTime) {
            throw new IllegalArgumentException("subscribeMeets(), <startTime> is greater than <endTime>");
        }
        String subscribeId = UUID.randomUUID().toString();

        // The id is recorded before the request is sent, so cleanup can unregister the listener
        // even if no answer ever arrives.
        subscriptionIds.add(subscribeId);

        // The listener is registered under the same id the request carries, before the request
        // goes out. The first answer goes to the caller's callback, and every later push goes to
        // the shared OnUserMeetCallback.
        sdk.registerSubscribeListener(subscribeId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onExecute(JsonResponse response, String action) {
                handleMeetsList(response, callback);
            }

            @Override
            public void onResponse(JsonResponse response, String action) {
                handleMeetsUpdate(response);
            }
        });

        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        request.setRequestId(subscribeId);
        request.setSubscribe(true);
        RequestUtils.addDataWithUserId(sdk, request, "property", "meets");

        // A range is sent only when both bounds are positive. For example, (0, 500) passes the
        // earlier check but sends no from/to options.
        if (startTime > 0 && endTime > 0) {
            request.addOptionItem("from_timestamp", startTime);
            request.addOptionItem("to_timestamp", endTime);
        }

        Log.i(TAG, "subscribeMeets(), request={}", request);
        sdk.sendLongRequest(request);
    }

    @Override
    public void acceptMeet(UserBinder meet, Callback<UserBinder> callback) {
        Log.i(TAG, "acceptMeet()");
        // Success reports null rather than the meet; a failure passes on the server's error code
        // and description.
        sendBoardRequest(meet, "ACCEPT_BOARD", new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String corrId) {
                Log.i(TAG, "acceptBinder(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void declineMeet(UserBinder meet, Callback<UserBinder> callback) {
        Log.i(TAG, "declineMeet()");
        // Same flow as acceptMeet but with DECLINE_BOARD; success likewise reports null instead of
        // the meet.
        sendBoardRequest(meet, "DECLINE_BOARD", new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String corrId) {
                Log.i(TAG, "declineBinder(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void deleteMeet(final UserBinder meet, final Callback<UserBinder> callback) {
        // Unlike accept and decline, the object id here is the meet's own object id, and the meet
        // is named by userboard_id taken from getId(). On success the caller gets back the same
        // meet object it passed in. meetsById is not changed here; only handleMeetsUpdate removes
        // entries.
        JsonRequest request = new JsonRequest("DELETE_USERBOARD");
        request.setRequestId(UUID.randomUUID().toString());
        request.setObjectId(meet.getObjectId());
        request.addDataItem("userboard_id", meet.getId());
        Log.i(TAG, "deleteMeet(), request={}", request);
        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String correlationId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(meet);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Unregisters every listener recorded by subscribeMeets and empties the id list, so a second
     * call finds nothing to do. meetsById and the OnUserMeetCallback are kept as they are.
     */
    private void clearSubscriptions() {
        if (subscriptionIds != null) {
            for (String id : subscriptionIds) {
                sdk.unregisterSubscribeListener(id);
            }
            subscriptionIds.clear();
        }
    }

    @Override
    public void cleanup() {
        clearSubscriptions();
    }

    @Override
    public void inviteToMeet(UserBinder meet, String meetId, final InviteesVO vo, final Callback<Void> callback) {
        JsonRequest request = new JsonRequest("MEET_INVITE");
        request.setRequestId(UUID.randomUUID().toString());
        request.setObjectId(meet.getBinderId());
        // Marks the invitation silent when the SDK reports notifications off for this binder.
        if (sdk.isSendNotificationOff(meet.getBinderId())) {
            request.setSilent(true);
        }

        List<String> emails = vo.getEmails();
        List<String> userIds = vo.getUserIds();
        List<String> teamIds = vo.getTeamIds();
        // The three lists are sent exactly as the InviteesVO returns them; none is filtered or
        // checked here.
        request.addDataItem("emails", emails);
        request.addDataItem("user_ids", userIds);
        request.addDataItem("team_ids", teamIds);
        Log.i(TAG, "inviteToMeet(), request={}", request);
        sdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String correlationId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void scheduleMeet(String topic, long startTime, long endTime, Callback<UserBinder> callback) {
        // The shorter overloads fill the rest with a null originalBoardId, a null agenda, no auto
        // recording and no rrule. All of them end in sendScheduleMeetRequest2 and
        // handleScheduleResponse.
        scheduleMeet(topic, startTime, endTime, null, false, callback);
    }

    @Override
    public void scheduleMeet(String topic, long startTime, long endTime, String agenda, boolean autoRecording, Callback<UserBinder> callback) {
        scheduleMeet(topic, startTime, endTime, null, agenda, autoRecording, callback);
    }

    @Override
    public void scheduleMeet(String topic, long startTime, long endTime, String originalBoardId, String agenda, boolean autoRecording, Callback<UserBinder> callback) {
        sendScheduleMeetRequest2(topic, startTime, endTime, originalBoardId, agenda, autoRecording, null, (response, correlationId) -> handleScheduleResponse(response, callback));
    }

    @Override
    public void scheduleMeet(String topic, long startTime, long endTime, String originalBoardId, String agenda, boolean autoRecording, String rrule, Callback<UserBinder> callback) {
        sendScheduleMeetRequest2(topic, startTime, endTime, originalBoardId, agenda, autoRecording, rrule, (response, correlationId) -> handleScheduleResponse(response, callback));
    }

    @Override
    public void updateMeet(UserBinder meet, String topic, long startTime, long endTime, String agenda, boolean autoRecording, String rrule, Callback<UserBinder> callback) {
        updateMeet(meet, null, topic, startTime, endTime, agenda, autoRecording, rrule, callback);
    }

    @Override
    public void updateMeet(UserBinder meet, String originalBoardId, String topic, long startTime, long endTime, String agenda, boolean autoRecording, String rrule, Callback<UserBinder> callback) {
        // On success the callback gets the meet that was passed in; this method does not change
        // that object's fields.
        sendUpdateMeetRequest2(meet, originalBoardId, topic, startTime, endTime, agenda, autoRecording, rrule, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String correlationId) {
                Log.i(TAG, "updateMeet(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(meet);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }

            }
        });
    }

    /**
     * Builds a new UserBinder from the "id" field of the response data and sets its object id to
     * the current user id, as handleMeetsList does. The new meet is not added to meetsById.
     */
    private void handleScheduleResponse(JsonResponse response, final Callback callback) {
        Log.i(TAG, "scheduleMeet(), response={}", response);
        UserBinder meet;
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            meet = BinderUtils.createBinder(response.getDatas().stringValueWithKey("id"));
            meet.setObjectId(sdk.getUserId());
            if (callback != null) {
                callback.onCompleted(meet);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }

    }

    /**
     * Handles the first answer to a subscription. Each entry's id becomes a new UserBinder owned
     * by the current user and is put into meetsById, replacing any earlier object with that id.
     * The callback then gets the whole map's values, so with two subscriptions the second callback
     * also sees meets from the first. A failure reports code 0 with the full response text instead
     * of the server's error fields.
     */
    private void handleMeetsList(JsonResponse response, Callback callback) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData data = response.getDatas();
            // meets
            List<JsonResponseData> datas = data.datasWithKey("meets");
            if (datas != null) {
                String id;
                UserBinder userMeet;
                for (JsonResponseData d : datas) {
                    id = d.stringValueWithKey("id");
                    userMeet = BinderUtils.createBinder(id);
                    userMeet.setObjectId(sdk.getUserId());
                    meetsById.put(id, userMeet);
                }
            }
            if (callback != null) {
                callback.onCompleted(meetsById.values());
            }
        } else {
            if (callback != null) {
                callback.onError(0, response.toString());
            }
        }
    }

    /**
     * Applies a pushed change list to meetsById and sorts the touched meets into three batches.
     * ADD reuses the stored object if the id is known, otherwise creates and stores one, and
     * reports it as created either way. UPDATE and DELETE act only on ids already in the map, so
     * unknown ids are dropped, and any other operation value is ignored. Non-success pushes and
     * pushes without a meets list change nothing.
     */
    private void handleMeetsUpdate(JsonResponse response) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData data = response.getDatas();
            // meets
            List<JsonResponseData> datas = data.datasWithKey("meets");
            if (datas == null) {
                return;
            }
            List<UserBinder> created = null;
            List<UserBinder> updated = null;
            List<UserBinder> deleted = null;

            String id;
            String op;
            for (JsonResponseData d : datas) {
                id = d.stringValueWithKey("id");
                op = d.stringValueWithKey("operation");
                if ("ADD".equals(op)) {
                    // added
                    UserBinder userMeet = meetsById.get(id);
                    if (userMeet == null) {
                        userMeet = BinderUtils.createBinder(id);
                        userMeet.setObjectId(sdk.getUserId());
                        meetsById.put(id, userMeet);
                    }
                    if (created == null) {
                        created = new ArrayList<>();
                    }
                    created.add(userMeet);
                } else if ("UPDATE".equals(op)) {
                    // updated
                    UserBinder userMeet = meetsById.get(id);
                    if (userMeet != null) {
                        if (updated == null) {
                            updated = new ArrayList<>();
                        }
                        updated.add(userMeet);
                    }
                } else if ("DELETE".equals(op)) {
                    // deleted
                    UserBinder userMeet = meetsById.remove(id);
                    if (userMeet != null) {
                        if (deleted == null) {
                            deleted = new ArrayList<>();
                        }
                        deleted.add(userMeet);
                    }
                }
            }
            // Batches are reported in the order created, updated, deleted, and only when
            // non-empty. For example, a push of ADD a and DELETE b, where b is unknown, gives a
            // single onMeetsCreated call with a.
            if (callback != null) {
                if (created != null && !created.isEmpty()) {
                    callback.onMeetsCreated(created);
                }
                if (updated != null && !updated.isEmpty()) {
                    callback.onMeetsUpdated(updated);
                }
                if (deleted != null && !deleted.isEmpty()) {
                    callback.onMeetsDeleted(deleted);
                }
            }
        }
    }

    /**
     * Used by accept and decline; both the object id and the "id" data item are the meet's binder
     * id. An empty type throws before any request is built or sent.
     */
    private void sendBoardRequest(UserBinder meet, String type, MxBinderSdk.OnResponseListener listener) {
        Log.i(TAG, "sendRequest(), type={}", type);
        if (StringUtils2.isEmpty(type)) {
            throw new IllegalArgumentException("<type> must not be empty");
        }
        JsonRequest request = RequestFactory.createRequest(type, UUID.randomUUID().toString());
        request.setObjectId(meet.getBinderId());
        request.addDataItem("id", meet.getBinderId());
        Log.i(TAG, "sendRequest(), request={}", request);
        sdk.sendRequest(request, listener);
    }

    private void sendScheduleMeetRequest2(String topic, long startTime, long endTime, String originalBoardId, String agenda, boolean autoRecording, String rrule, MxBinderSdk.OnResponseListener listener) {
        // A zero start or end time throws. Negative times pass this check but are then left out by
        // the positive checks below; for example, startTime -1 sends only scheduled_end_time.
        if (StringUtils2.isEmpty(topic) || startTime == 0 || endTime == 0) {
            throw new IllegalArgumentException("<topic>, <startTime> or <endTime> must be specified");
        }
        JsonRequest request = new JsonRequest("SCHEDULE_MEET");
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("topic", topic);
        // A null or empty board id or agenda is sent as an empty string, so these keys are always
        // present.
        request.addDataItem("original_board_id", StringUtils2.isEmpty(originalBoardId) ? "" : originalBoardId);
        request.addDataItem("agenda", StringUtils2.isEmpty(agenda) ? "" : agenda);
        request.addDataItem("is_flexible", Boolean.TRUE);
        if (startTime > 0) {
            request.addDataItem("scheduled_start_time", startTime);
        }
        if (endTime > 0) {
            request.addDataItem("scheduled_end_time", endTime);
        }
        // The recording flag is sent as the string "1" or "0", not as a boolean.
        request.addDataItem("auto_recording", autoRecording ? "1" : "0");

        // #recurring meet
        if (!StringUtils2.isEmpty(rrule)) {
            // No rrule key is sent when rrule is null or empty.
            request.addDataItem("rrule", rrule);
        }
        Log.i(TAG, "sendScheduleMeetRequest(), request={}", request);
        sdk.sendRequest(request, listener);
    }

    /**
     * Unlike scheduling, nothing is validated here. The topic is sent only when non-empty and the
     * times only when positive, so zero or empty values leave those fields out. original_board_id
     * and agenda are always sent, as empty strings when missing. The rrule is added only when
     * StringUtils2.isEqual finds it different from the meet's current rule, so an update that
     * keeps the same rule omits the key.
     */
    private void sendUpdateMeetRequest2(UserBinder meet, String originalBoardId, String topic, long startTime, long endTime, String agenda, boolean autoRecording, String rrule, MxBinderSdk.OnResponseListener listener) {
        JsonRequest request = new JsonRequest("UPDATE_MEET");
        request.setRequestId(UUID.randomUUID().toString());
        request.setObjectId(meet.getBinderId());
        if (sdk.isSendNotificationOff(meet.getBinderId())) {
            request.setSilent(true);
        }

        request.addDataItem("original_board_id", StringUtils2.isEmpty(originalBoardId) ? "" : originalBoardId);
        if (!StringUtils2.isEmpty(topic)) {
            request.addDataItem("topic", topic);
        }
        request.addDataItem("agenda", StringUtils2.isEmpty(agenda) ? "" : agenda);
        if (startTime > 0) {
            request.addDataItem("scheduled_start_time", startTime);
        }
        if (!StringUtils2.isEqual(meet.getRRule(), rrule)) {
            request.addDataItem("rrule", rrule);
        }
        if (endTime > 0) {
            request.addDataItem("scheduled_end_time", endTime);
        }

        request.addDataItem("auto_recording", autoRecording ? "1" : "0");
        Log.i(TAG, "sendUpdateMeetRequest(), request={}", request);
        sdk.sendRequest(request, listener);
    }

}
