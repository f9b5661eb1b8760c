/*
 * Wraps one server-side binder for the client. Each public method builds a JsonRequest that
 * carries the binder's object id, sends it through the shared MxBinderSdk, and maps the
 * JsonResponse onto an Interactor callback's onCompleted or onError. Loading opens a long-lived
 * SUBSCRIBE_BOARD subscription. Its state replies move binderState through READY, UPTODATE and
 * MEET_UPTODATE, and its event items go to the OnBinderCallback given to init. Separate
 * subscriptions on the users, tags, waiting_users and transactions properties fill memberMap,
 * tagMap, rosterMap and transactionMap from the first full reply, then apply later ADD, UPDATE and
 * DELETE items against those maps. Callers are expected to call init before load so the callbacks
 * exist. cleanup drops every subscription listener. Inviting checks the current user's role and
 * may first fetch org capabilities to choose between one combined invite and one request per
 * invitee.
 */
package com.belrazo.binder.model.interactor;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.Constants;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.BinderTag;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.BinderUtils;
import com.belrazo.binder.model.entity.Bot;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.RequestFactory;
import com.belrazo.binder.model.entity.RequestIdHelper;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.util.TodoFactory;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import util.StringUtils2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one binder. The object id that load sets on the BinderObject is reused by
 * every later request. The cached entity maps persist across subscription replies, so the same
 * BinderMember, BinderTag, SessionRoster or BinderTransaction instance is handed out again when an
 * id recurs, except where a full reply overwrites a cached entry.
 */
public class BinderInteractorImpl implements BinderInteractor {

    /**
     * Tag passed to every Log call in this class so its lines can be filtered together.
     */
    private static final String logTag = "BinderInteractorImpl";
    /**
     * Never null after construction: both constructors end with a non-null BinderObject, and load
     * only changes its object id instead of replacing the instance.
     */
    private BinderObject binder;

    /**
     * Taken once from SdkFactory in the constructor. Every request, synchronous property read and
     * subscription listener registration goes through this one SDK object.
     */
    private MxBinderSdk binderSdk;
    /**
     * Receives board state, board events and member diffs from onSubscribeResponse2,
     * onEventsUpdate and onMembersUpdate. It is null until init and again after cleanup, and every
     * use checks for null first.
     */
    private OnBinderCallback binderCallback;
    /**
     * Set only through the two-argument init. onTagsUpdate skips its notifications while it is
     * null. cleanup leaves it in place.
     */
    private OnBinderTagCallback tagCallback;

    /**
     * Set by setOnRoomUserCallback and read only by onWaitingUsersUpdate. cleanup resets it to
     * null, so it must be set again before a later room user subscription can report changes.
     */
    private OnRoomUserCallback roomUserCallback;
    /**
     * Set by setOnTransactionCallback and read only by onTransactionsUpdate. cleanup does not
     * reset it.
     */
    private OnTransactionCallback transactionCallback;
    /**
     * Null until the first board subscription reply arrives; afterwards written only by
     * onSubscribeResponse2 and reset to null by cleanup. isLoadSuccess and the
     * READY-versus-UPTODATE decision both read it.
     */
    private Constants.BinderState binderState;
    /**
     * Raw map from user id to BinderMember. It is shared by the member list replies, member diffs
     * and the typing and enter-board events, so all of them hand out the same member instance for
     * a given id.
     */
    private Map memberMap;
    /**
     * Raw map from transaction id to BinderTransaction, filled by the transactions subscription
     * handlers.
     */
    private Map transactionMap;

    /**
     * Starts with an empty BinderObject, so load must set an object id before any request is
     * meaningful.
     */
    public BinderInteractorImpl() {
        this(new BinderObject());
    }

    /**
     * All four maps are created here so that the response handlers never have to null-check them.
     * A null binder argument falls back to a fresh BinderObject.
     */
    public BinderInteractorImpl(BinderObject binder) {
        this.binderSdk = SdkFactory.getBinderSdk();
        this.tagMap = new HashMap();
        this.memberMap = new HashMap();
        this.rosterMap = new HashMap();
        this.transactionMap = new HashMap();
        this.binder = binder;
        // Guarantees the binder field is non-null for every method that dereferences it without a
        // check.
        if (this.binder == null) {
            this.binder = new BinderObject();
        }
    }

    /**
     * With this overload tagCallback stays null, so tag changes still update tagMap but nobody is
     * notified.
     */
    @Override
    public void init(OnBinderCallback callback) {
        init(callback, null);
    }

    /**
     * Only stores the callbacks; no request is sent. Call it before load so the first state and
     * event replies have somewhere to go.
     */
    @Override
    public void init(OnBinderCallback callback, OnBinderTagCallback tagCallback) {
        this.binderCallback = callback;
        this.tagCallback = tagCallback;
    }

    /**
     * Tears down in a fixed order. Only the board subscription sends an UNSUBSCRIBE_BOARD request;
     * the member, tag, room user and transaction subscriptions are only unregistered locally. The
     * cached maps, tagCallback and transactionCallback are kept.
     */
    @Override
    public void cleanup() {
        // Must run while binderSubscribeRequestId is still set; it is a no-op when no board
        // subscription exists, so calling cleanup twice does not decrement the subscription count
        // twice.
        unsubscribe();
        unsubscribeMembers();
        unsubscribeTags();
        unsubscribeRoomUsers();
        unsubscribeTransactions();
        // Clearing the state makes isLoadSuccess return false, and it makes a later UPTODATE reply
        // report onBinderLoadSuccess(true) instead of onBinderUpToDate.
        binderState = null;
        binderCallback = null;
        roomUserCallback = null;
    }

    /**
     * Returns the UserBinder held by the BinderObject. The null branch never triggers, because the
     * constructor guarantees a binder.
     */
    @Override
    public UserBinder getUserBinder() {
        if (binder == null) {
            return null;
        }
        return binder.getUserBinder();
    }

    @Override
    public BinderObject getBinder() {
        return binder;
    }

    /**
     * Reads the email address straight from the BinderObject without any request.
     */
    @Override
    public String getBinderEmail() {
        return binder.getEmailAddress();
    }

    /**
     * Takes the binder id from the UserBinder, then subscribes. The callback later receives
     * UPTODATE or MEET_UPTODATE, or an error. A null UserBinder reports 404 and sends nothing.
     */
    @Override
    public void load(@NonNull UserBinder userBinder, final Interactor.Callback<Constants.BinderState> callback) {
        if (userBinder == null) {
            if (callback != null) {
                callback.onError(404, "No binder object");
            }
            return;
        }
        // Every later request reads this object id, so it must be set before subscribe builds the
        // SUBSCRIBE_BOARD request.
        binder.setObjectId(userBinder.getBinderId());
        subscribe(callback);
    }

    /**
     * Same as the UserBinder overload, but starts from a raw id. A null or empty id reports 404
     * and sends nothing.
     */
    @Override
    public void load(@NonNull String binderId, final Interactor.Callback<Constants.BinderState> callback) {
        if (StringUtils2.isEmpty(binderId)) {
            if (callback != null) {
                callback.onError(404, "No binder id");
            }
            return;
        }
        // Overwrites the object id in place, so requests sent after this point target the new
        // binder.
        binder.setObjectId(binderId);
        subscribe(callback);
    }

    /**
     * Reads the meet_record_resource property synchronously from the SDK's local state
     * (binder-level, empty item id). Returns null when the property is missing or empty, otherwise
     * a BinderResource that holds only the id and the binder's object id.
     */
    @Override
    public BinderResource getMeetRecordResource() {
        String resourceId = binderSdk.getPropertyStringValue(binder.getObjectId(), "", "meet_record_resource");
        BinderResource meetRecord = null;
        if (!StringUtils2.isEmpty(resourceId)) {
            meetRecord = new BinderResource();
            meetRecord.setId(resourceId);
            meetRecord.setObjectId(binder.getObjectId());
        }
        return meetRecord;
    }

    /**
     * Scans the meet_record_all_resources id list in order and returns the first resource whose
     * sequence equals seq, or null when none matches or the list is absent.
     */
    @Override
    public BinderResource getMeetRecordResource(long seq) {
        // A synchronous local property read; no request is sent.
        List<String> ids =
                binderSdk.getPropertyStringArrayValue(binder.getObjectId(), "", "meet_record_all_resources");
        if (ids != null) {
            for (String id : ids) {
                if (StringUtils2.isEmpty(id)) {
                    continue;
                }
                BinderResource meetRecord = new BinderResource();
                meetRecord.setId(id);
                meetRecord.setObjectId(binder.getObjectId());
                // The sequence is read from each candidate only after its id and object id are
                // set, so a resource is built for every non-empty id until one matches. With ids
                // [r1, r2] and seq equal to r2's sequence, r1 is built and rejected, then r2 is
                // returned.
                if (meetRecord.getSequence() == seq) {
                    return meetRecord;
                }
            }
        }
        return null;
    }

    /**
     * Never returns null: a missing property gives an empty list, and empty ids are skipped
     * without creating a resource.
     */
    @NonNull
    @Override
    public List<BinderResource> getAllMeetRecordResources() {
        List<BinderResource> meetRecords = new ArrayList<>();
        List<String> ids =
                binderSdk.getPropertyStringArrayValue(binder.getObjectId(), "", "meet_record_all_resources");
        if (ids != null) {
            for (String id : ids) {
                // Empty or null entries in the property array are dropped rather than turned into
                // resources without an id.
                if (StringUtils2.isEmpty(id)) {
                    continue;
                }
                BinderResource meetRecord = new BinderResource();
                meetRecord.setId(id);
                meetRecord.setObjectId(binder.getObjectId());
                meetRecords.add(meetRecord);
            }
        }
        return meetRecords;
    }

    /**
     * Only READY and UPTODATE count as loaded. MEET_UPTODATE, NONE and the null state before the
     * first reply all return false.
     */
    @Override
    public boolean isLoadSuccess() {
        return (binderState == Constants.BinderState.READY ||
                binderState == Constants.BinderState.UPTODATE);
    }

    /**
     * This overload hides pending users (true), while the one-argument subscribeMembers shows them
     * (false).
     */
    @Override
    public void retrieveMembers(final Interactor.Callback<List<BinderMember>> callback) {
        retrieveMembers(true, callback);
    }

    /**
     * One-shot RETRIEVE_LIST on the users property. The reply goes through onMembersResponse,
     * which merges into memberMap, so the callback receives every cached member, not only the ones
     * in this reply.
     */
    @Override
    public void retrieveMembers(boolean hidePengindUser, final Interactor.Callback<List<BinderMember>> callback) {
        if (binder == null) {
            Log.w(logTag, "retrieveMembers(), <mBinder> cannot be null!");
            return;
        }

        // Uses the same request name as the subscription, but without setSubscribe, so only one
        // reply is expected.
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binder.getObjectId());
        // The property item selects which list the server returns; here, the binder's users.
        req.addDataItem("property", "users");

        Log.i(logTag, "retrieveMembers(), req={}", req);

        // hidePengindUser is captured by the anonymous listener, which is allowed because the
        // parameter is never reassigned.
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                onMembersResponse(response, callback, hidePengindUser);
            }
        });
    }

    /**
     * Stores the per-binder flag in the SDK. sendInvites2, both sendInvite overloads and
     * updateThumbnail read it back to mark their requests silent.
     */
    @Override
    public void setSendNotificationOff(boolean isOff) {
        binderSdk.setSendNotificationOff(binder.getObjectId(), isOff);
    }

    /**
     * Synchronous read of the same SDK flag; no request is sent.
     */
    @Override
    public boolean isSendNotificationOff() {
        return binderSdk.isSendNotificationOff(binder.getObjectId());
    }

    /**
     * Defaults to showing pending users, unlike retrieveMembers.
     */
    @Override
    public void subscribeMembers(final Interactor.Callback<List<BinderMember>> callback) {
        subscribeMembers(false, callback);
    }

    /**
     * Opens the users subscription. The first full list (onExecute) reaches the callback through
     * onMembersResponse. Later changes (onResponse) go through onMembersUpdate to binderCallback.
     * Any earlier users listener is dropped first, so only one is active at a time.
     */
    @Override
    public void subscribeMembers(boolean hidePengindUser, final Interactor.Callback<List<BinderMember>> callback) {
        // Unregistering before a new id is generated keeps a stale listener from feeding a second
        // stream of diffs into memberMap.
        unsubscribeMembers();

        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        // The fresh id ties this subscription's replies to the listener registered next, and
        // unsubscribeMembers uses it later.
        usersSubscribeRequestId = UUID.randomUUID().toString();
        // The listener is registered before the request is sent, so the first reply cannot arrive
        // before anyone is listening.
        binderSdk.registerSubscribeListener(usersSubscribeRequestId,
                new MxBinderSdk.OnSubscribeListener() {
                    @Override
                    public void onExecute(JsonResponse response, String requestId) {
                        onMembersResponse(response, callback, hidePengindUser);
                    }

                    @Override
                    public void onResponse(JsonResponse response, String requestId) {
                        onMembersUpdate(response, hidePengindUser);
                    }
                });

        // The request must carry the exact id registered above; otherwise its replies would not
        // reach that listener.
        req.setRequestId(usersSubscribeRequestId);
        req.setObjectId(binder.getObjectId());
        // Marks the request as a subscription, so the server keeps sending changes after the
        // initial list.
        req.setSubscribe(true);
        req.addDataItem("property", "users");

        Log.i(logTag, "subscribeMembers(), req={}", req);

        // Sent as a long request without a response listener; every reply comes back through the
        // subscribe listener registered above.
        binderSdk.sendLongRequest(req);
    }

    /**
     * Merges a full member list into memberMap and reports the whole cache. Example: the cache
     * holds u1 and the reply lists u1 and u2; u1 is reused, u2 is created and cached, and the
     * callback gets both in HashMap order. A null response returns without invoking the callback.
     */
    private void onMembersResponse(JsonResponse response, Interactor.Callback callback, boolean ignoreLoginType100) {
        if (response == null) {
            Log.w(logTag, "handleMembersResponse(), no response");
            return;
        }

        Log.i(logTag, "handleMembersResponse: response = {}", response);
        // Anything other than SUCCESS goes to onError with the server's code and description;
        // memberMap is left unchanged.
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData data = response.getDatas();
            // A reply without a users list still completes, with whatever is already cached.
            List<JsonResponseData> userDatas = data.datasWithKey("users");
            if (userDatas != null) {
                for (JsonResponseData userData : userDatas) {
                    String userId = userData.stringValueWithKey("id");
                    // Reusing the cached instance keeps member identity stable, and the login type
                    // filter is applied only when a new member is created.
                    BinderMember member = (BinderMember) memberMap.get(userId);
                    if (member == null) {
                        member = new BinderMember();
                        member.setId(userId);
                        member.setObjectId(binder.getObjectId());
                        // members with login type 100 are skipped when requested
                        if(!ignoreLoginType100 || member.getLoginType() != 100) {
                            memberMap.put(userId, member);
                        }
                    }
                }
            }

            // A copy is passed so callers cannot change memberMap through the returned list.
            if (callback != null) {
                callback.onCompleted(new ArrayList<>(memberMap.values()));
            }
        } else {
            // Failure leaves the cache as it was.
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }

    /**
     * Applies one batch of incremental member changes to memberMap and reports them grouped by
     * operation. Items whose operation is not ADD, UPDATE or DELETE are ignored. Example: ADD u3,
     * UPDATE u1 (cached), DELETE u9 (not cached) gives created [u3], updated [u1], and no deleted
     * call.
     */
    private void onMembersUpdate(JsonResponse response, boolean ignoreLoginType100) {
        if (response == null) {
            Log.w(logTag, "handleMembersUpdate(), no response");
            return;
        }

        Log.i(logTag, "handleMembersUpdate: response = {}", response);
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Holds the UPDATE results; the other two lists collect ADD and DELETE results.
            List<BinderMember> members = new ArrayList<>();
            List<BinderMember> newMembers = new ArrayList<>();
            List<BinderMember> delMembers = new ArrayList<>();

            JsonResponseData data = response.getDatas();
            List<JsonResponseData> userDatas = data.datasWithKey("users");
            if (userDatas != null) {
                for (JsonResponseData userData : userDatas) {
                    String userId = userData.stringValueWithKey("id");
                    String op = userData.stringValueWithKey("operation");

                    // An ADD for an id that is already cached reuses that instance and still
                    // reports it as created.
                    if ("ADD".equals(op)) {
                        BinderMember member = (BinderMember) memberMap.get(userId);
                        if (member == null) {
                            member = new BinderMember();
                            member.setId(userId);
                            member.setObjectId(binder.getObjectId());
                            if(!ignoreLoginType100 || member.getLoginType() != 100) {
                                memberMap.put(userId, member);
                            }
                        }
                        // A filtered member is neither cached above nor reported here.
                        if(ignoreLoginType100 && member.getLoginType() == 100) {
                            continue;
                        }
                        newMembers.add(member);
                    } else if ("UPDATE".equals(op)) {
                        BinderMember member = (BinderMember) memberMap.get(userId);
                        if (member != null && (!ignoreLoginType100 || member.getLoginType() != 100)) {
                            members.add(member);
                        }
                    } else if ("DELETE".equals(op)) {
                        BinderMember member = (BinderMember) memberMap.remove(userId);
                        if (member != null) {
                            delMembers.add(member);
                        }
                    }
                }
            }

            // The notifications fire in the order created, updated, deleted, each only when its
            // list is non-empty. Without a binderCallback, memberMap is still changed.
            if (binderCallback != null) {
                if (!newMembers.isEmpty()) {
                    binderCallback.onBinderMembersCreated(newMembers);
                }

                if (!members.isEmpty()) {
                    binderCallback.onBinderMembersUpdated(members);
                }

                if (!delMembers.isEmpty()) {
                    binderCallback.onBinderMembersDeleted(delMembers);
                }
            }
        }
    }

    /**
     * Same as the full overload with inviteDirectly set to false.
     */
    @Override
    public void inviteMembers(InviteesVO invitees, int memberPrivilege, String message, boolean emailOff, final Interactor.Callback<Void> callback) {
        inviteMembers(invitees, memberPrivilege, message, emailOff, false,  callback);
    }

    /**
     * Chooses how to send invites. An owner or delegate always sends one combined BOARD_INVITE.
     * Anyone else first fetches the owner's org capabilities: has_board_owner_delegate true sends
     * one request per invitee, false sends one combined request, and a failed fetch also falls
     * back to the combined request.
     */
    @Override
    public void inviteMembers(InviteesVO invitees, int memberPrivilege, String message, boolean emailOff, boolean inviteDirectly, final Interactor.Callback<Void> callback) {
        // Decided from the current user's own BinderMember in the binder; see
        // isNeitherOwnerNorDelegate.
        if (isNeitherOwnerNorDelegate()) {
            fetchOwnerCap(new Interactor.Callback<Map<String, Object>>() {
                @Override
                public void onCompleted(Map<String, Object> caps) {
                    onOwnerCapFetched(caps);
                }

                /**
                 * Sends the invites separately or together, depending on the owner delegate capability.
                 * @param caps cap map
                 */
                public void onOwnerCapFetched(Map<String, Object> caps) {
                    Log.i(logTag, "fetchOwnerCap: completed");
                    // fetchOwnerCap puts this key only when its reply carried group_cap. A
                    // successful reply without it sends the invites as one combined request.
                    if (caps == null || !caps.containsKey("has_board_owner_delegate")) {
                        sendInvites2(invitees, memberPrivilege, message, emailOff, inviteDirectly, callback);
                        return;
                    }

                    // The value was stored as a boxed Boolean by fetchOwnerCap, so the cast and
                    // unboxing on the next line match what was put.
                    Object object = caps.get("has_board_owner_delegate");
                    // Unboxing a null here would throw, so the cap map is expected to hold a
                    // non-null Boolean for this key.
                    boolean value = (Boolean) object;
                    Log.i(logTag, "fetchOwnerCap: value={}", value);
                    if (value) {
                        sendSeparatedInvites2(invitees, memberPrivilege, message, emailOff, inviteDirectly, callback);
                    } else {
                        sendInvites2(invitees, memberPrivilege, message, emailOff, inviteDirectly, callback);
                    }
                }

                // When the capability lookup fails, for example with 404 because no org could be
                // found, the invites are still sent as one combined request.
                @Override
                public void onError(int errorCode, String description) {
                    Log.e(logTag, "fetchOwnerCap: errorCode={}, message={}", errorCode, description);
                    sendInvites2(invitees, memberPrivilege, message, emailOff, inviteDirectly, callback);
                }
            });
        } else {
            // Owners and delegates skip the capability lookup entirely.
            sendInvites2(invitees, memberPrivilege, message, emailOff, inviteDirectly, callback);
        }
    }

    /**
     * Sends one BOARD_INVITE that carries every kind of invitee together. Each list is added only
     * when it is non-empty, so an InviteesVO with only emails sends only an emails item. The
     * callback receives a single completion or error for the whole batch.
     */
    private void sendInvites2(InviteesVO invitees, int memberPrivilege, String message, boolean emailOff, boolean inviteDirectly, final Interactor.Callback callback) {
        Log.i(logTag, "sendInvites()");

        JsonRequest req = new JsonRequest("BOARD_INVITE");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binder.getObjectId());
        // Mirrors the per-binder notification-off flag onto the request as the silent flag.
        if(binderSdk.isSendNotificationOff(binder.getObjectId())) {
            req.setSilent(true);
        }
        // The access type is always sent, even when every invitee list is empty.
        req.addDataItem("access_type", memberPrivilege);

        List<String> emails = invitees.getEmails();
        if (emails != null && !emails.isEmpty()) {
            req.addDataItem("emails", emails);
        }

        List<String> userIds = invitees.getUserIds();
        if (userIds != null && !userIds.isEmpty()) {
            req.addDataItem("user_ids", userIds);
        }

        List<String> unqueIds = invitees.getUniqueIds();
        if (unqueIds != null && !unqueIds.isEmpty()) {
            req.addDataItem("unique_ids", unqueIds);
        }

        List<String> teamIds = invitees.getTeamIds();
        if (teamIds != null && !teamIds.isEmpty()) {
            req.addDataItem("team_ids", teamIds);
        }

        if (!StringUtils2.isEmpty(message)) {
            req.addDataItem("message", message);
        }

        // Each org id maps to that org's unique ids. Every org entry becomes one map, and all of
        // them are sent together under cross_org_unique_ids. Example: {o1: [a, b], o2: [c]} sends
        // two maps, one per org.
        Map<String, List<String>> orgIds = invitees.getOrgIds();
        if (orgIds != null && !orgIds.isEmpty()) {
            List<Map<String, Object>> crossOrgUniqueIds = new ArrayList();
            for (String orgId : orgIds.keySet()) {
                // The map returned for this org id is extended in place with the org's unique id
                // list.
                Map<String, Object> map = kotlin.collections.MapsKt.mutableMapOf(kotlin.TuplesKt.to("org_id", orgId));
                map.put("unique_ids", orgIds.get(orgId));
                crossOrgUniqueIds.add(map);
            }
            req.addDataItem("cross_org_unique_ids", crossOrgUniqueIds);
        }

        // Sent as option items rather than data items, next to the invitee data.
        req.addOptionItem("email_off", emailOff);
        req.addOptionItem("invite_directly", inviteDirectly);

        Log.i(logTag, "sendInvites(), request={}", req);

        // The reply is mapped straight to the callback: SUCCESS completes with null, anything else
        // reports the server's code and description.
        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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

    /**
     * Returns true when the current user's entry in the binder is neither owner nor delegate, and
     * also when that entry cannot be found. Example: an editor member with no delegate flag gives
     * true; the owner gives false.
     */
    private boolean isNeitherOwnerNorDelegate() {
        boolean neitherOwnerNorDelegate;
        boolean isOwner = false;
        boolean isDelegate = false;
        if (binder != null) {
            // A missing self entry leaves both flags false, so the caller treats the user as
            // neither.
            BinderMember member = binder.getMyselfInBinder();
            isOwner = (member != null && member.isOwner());
            isDelegate = (member != null && member.isDelegate());
        }
        neitherOwnerNorDelegate = !isOwner && !isDelegate;
        return neitherOwnerNorDelegate;
    }

    /**
     * Sends one BOARD_INVITE per single recipient, in this order: emails, user ids, unique ids,
     * team ids, then cross-org unique ids. The same callback is passed to every request, so it can
     * fire several times. Example: two emails and one team id send three requests and give three
     * completions or errors.
     */
    private void sendSeparatedInvites2(InviteesVO invitees, int memberPrivilege, String message, boolean emailOff, boolean inviteDirectly, final Interactor.Callback callback) {
        Log.i(logTag, "sendSeparatedInvites()");

        // Each recipient is wrapped in a one-element list, and every other invitee kind is passed
        // as null so that sendInvite leaves it out.
        List<String> emails = invitees.getEmails();
        if (emails != null && !emails.isEmpty()) {
            for (String email : emails) {
                sendInvite(Arrays.asList(email), null, null, null, null, memberPrivilege, message, emailOff, inviteDirectly, callback);
            }
        }

        List<String> userIds = invitees.getUserIds();
        if (userIds != null && !userIds.isEmpty()) {
            for (String userId : userIds) {
                sendInvite(null, Arrays.asList(userId), null, null, null, memberPrivilege, message, emailOff, inviteDirectly, callback);
            }
        }

        List<String> unqueIds = invitees.getUniqueIds();
        if (unqueIds != null && !unqueIds.isEmpty()) {
            for (String unqueId : unqueIds) {
                sendInvite(null, null, Arrays.asList(unqueId), null, null, memberPrivilege, message, emailOff, inviteDirectly, callback);
            }
        }

        List<String> teamIds = invitees.getTeamIds();
        if (teamIds != null && !teamIds.isEmpty()) {
            for (String teamId : teamIds) {
                sendInvite(null, null, null, Arrays.asList(teamId), null, memberPrivilege, message, emailOff, inviteDirectly, callback);
            }
        }

        // Every unique id inside every org becomes its own request. Orgs with a null or empty list
        // are skipped without a request.
        Map<String, List<String>> orgIds = invitees.getOrgIds();
        if (orgIds != null && !orgIds.isEmpty()) {
            for (String orgId : orgIds.keySet()) {
                List<String> unqueIdsList = orgIds.get(orgId);
                if (unqueIdsList == null || unqueIdsList.isEmpty()) {
                    continue;
                }
                for (String unqueId : unqueIdsList) {
                    // A fresh list and map for each unique id keep each request's cross-org
                    // payload to exactly one org and one id.
                    List<Map<String, Object>> crossOrgUniqueIds = new ArrayList();
                    Map<String, Object> map = kotlin.collections.MapsKt.mutableMapOf(kotlin.TuplesKt.to("org_id", orgId));
                    map.put("unique_ids", Arrays.asList(unqueId));
                    crossOrgUniqueIds.add(map);
                    sendInvite(null, null, null, null, crossOrgUniqueIds, memberPrivilege, message, emailOff, inviteDirectly, callback);
                }
            }
        }
    }

    /**
     * Sends BOARD_UPDATE_USER with the member id as item id and the new access type as data.
     * Success completes with null.
     */
    @Override
    public void changeMemberRole(BinderMember member, int accessType, final Interactor.Callback<Void> callback) {
        // A null member throws at once instead of reporting through the callback.
        if (member == null) {
            throw new IllegalArgumentException("<member> must not be null!");
        }

        JsonRequest request = new JsonRequest("BOARD_UPDATE_USER");
        // A random UUID serves as the request id, the same effect as
        // RequestIdHelper.setRandomRequestId in other methods.
        request.setRequestId(UUID.randomUUID().toString());
        request.setItemId(member.getId());
        request.setObjectId(binder.getObjectId());
        request.addDataItem("access_type", accessType);

        Log.i(logTag, "changeMemberRole(), req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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

    /**
     * Sends BOARD_EXPEL_USER with the member's id in the user_id data item, not as the item id.
     * Success completes with null.
     */
    @Override
    public void removeMember(BinderMember member, final Interactor.Callback<Void> callback) {
        JsonRequest req = new JsonRequest("BOARD_EXPEL_USER");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binder.getObjectId());
        req.addDataItem("user_id", member.getId());

        Log.i(logTag, "removeMember(), req={}", req);

        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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

    /**
     * One method covers both directions: muted true sends MUTE_BOARD and false sends UNMUTE_BOARD.
     * The response is logged before it is mapped to the callback.
     */
    @Override
    public void mute(boolean muted, final Interactor.Callback<Void> callback) {
        Log.i(logTag, "mute()");

        String reqId = UUID.randomUUID().toString();

        // Chooses the request name from the flag; the rest of the request is identical for both
        // cases.
        JsonRequest req = new JsonRequest(muted ? "MUTE_BOARD" : "UNMUTE_BOARD");
        req.setRequestId(reqId);
        req.setObjectId(binder.getObjectId());
        // The item id comes from the binder's own id, while the object id comes from its object
        // id.
        req.setItemId(binder.getId());

        Log.i(logTag, "mute(), request={}", req);

        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                Log.i(logTag, "mute(), response={}", response);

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

    /**
     * Asks the server to copy this binder under a new name. On success it builds a UserBinder from
     * the returned id and stamps it with the current user's id as object id. A reply without data
     * completes with null. The guards return without invoking the callback.
     */
    @Override
    public void duplicateBinder(@NonNull String name, final Interactor.Callback<UserBinder> callback) {
        if (binder == null) {
            Log.w(logTag, "duplicateBinder(), no binder object!");
            return;
        }

        // An empty name stops the request, and the caller gets no callback at all.
        if (StringUtils2.isEmpty(name)) {
            Log.w(logTag, "duplicateBinder(), <newName> cannot be empty!");
            return;
        }

        JsonRequest request = new JsonRequest("DUPLICATE_BOARD");
        RequestIdHelper.setRandomRequestId(request);
        RequestUtils.addDataWithUserId(binderSdk, request, "name", name);
        // The source binder is named by a data item instead of the request's object id.
        request.addDataItem("id", binder.getObjectId());

        Log.i(logTag, "duplicateBinder(), req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    // Stays null when the reply carries no data, and the callback then completes
                    // with null.
                    UserBinder userBinder = null;
                    JsonResponseData userData = response.getDatas();
                    if (userData != null) {
                        String binderId = userData.stringValueWithKey("id");
                        userBinder = BinderUtils.createBinder(binderId);
                        // The new UserBinder's object id is the signed-in user's id from the SDK,
                        // not a binder id.
                        userBinder.setObjectId(binderSdk.getUserId());
                    }
                    if (callback != null) {
                        callback.onCompleted(userBinder);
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
     * Sends DELETE_BOARD. The binder is named by an object_id data item, since the request is
     * built by RequestFactory with a fresh UUID. Success completes with null.
     */
    @Override
    public void deleteBinder(final Interactor.Callback<Void> callback) {
        // The fresh UUID passed to RequestFactory becomes the request id.
        JsonRequest req = RequestFactory.createRequest("DELETE_BOARD", UUID.randomUUID().toString());
        // The binder to delete is named here and not through setObjectId.
        req.addDataItem("object_id", binder.getObjectId());

        Log.i(logTag, "deleteBinder(), request={}", req);

        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String reqId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        Log.e(logTag, "Error when delete binder: {}", response.getErrorDescription());
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Sends UPDATE_BOARD with only a name item. A null name is sent as an empty string rather than
     * being left out.
     */
    @Override
    public void renameBinder(String newName, final Interactor.Callback<Void> callback) {
        JsonRequest req = new JsonRequest("UPDATE_BOARD");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(binder.getObjectId());
        // Replacing null keeps a name item in the request, so the server always receives the
        // field.
        newName = (newName == null) ? "" : newName;
        req.addDataItem("name", newName);

        Log.i(logTag, "renameBinder(), req={}", req);

        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String reqId) {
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

    /**
     * Sends UPDATE_BOARD with only a description item. A null description becomes an empty string,
     * so the field is always present.
     */
    @Override
    public void updateDescription(String newDescription, final Interactor.Callback<Void> callback) {
        newDescription = (newDescription == null) ? "" : newDescription;

        final String reqId = UUID.randomUUID().toString();

        JsonRequest req = new JsonRequest("UPDATE_BOARD");
        req.setObjectId(binder.getObjectId());
        req.setRequestId(reqId);
        req.addDataItem("description", newDescription);

        Log.i(logTag, "updateDescription(), request={}", req);

        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String rId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        Log.e(logTag, "Error when delete binder: {}", response.getErrorDescription());
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Copies one resource into another existing binder, optionally into a folder there. The
     * parameter named binder hides the field, so this method uses this.binder for the source and
     * the parameter for the destination.
     */
    @Override
    public void copyResource(BinderResource resource, UserBinder binder, BinderFolder destFolder, final Interactor.Callback<Void> callback) {
        // Either guard returns without invoking the callback.
        if (resource == null || binder == null) {
            Log.w(logTag, "copyResource(), <resource> or <binder> cannot be null");
            return;
        }

        JsonRequest request = new JsonRequest("BOARD_COPY_RESOURCE");
        RequestIdHelper.setRandomRequestId(request);
        // this.binder is the source binder; the plain name binder here would mean the destination
        // parameter.
        request.setObjectId(this.binder.getObjectId());
        request.addDataItem("resource_id", resource.getId());
        // The destination is identified by its binder id from the UserBinder parameter.
        request.addDataItem("to_board_id", binder.getBinderId());
        if (destFolder != null) {
            request.addDataItem("to_folder_id", destFolder.getId());
        }

        Log.i(logTag, "copyResource(), req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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

    /**
     * Copies one resource into a binder that the server creates under newBinderName, instead of
     * into an existing one.
     */
    @Override
    public void copyResource(BinderResource resource, String newBinderName, final Interactor.Callback<Void> callback) {
        // A null resource or an empty name returns without invoking the callback.
        if (resource == null || StringUtils2.isEmpty(newBinderName)) {
            Log.w(logTag, "copyResource(), <resource> or <binder> cannot be null");
            return;
        }

        JsonRequest request = new JsonRequest("BOARD_COPY_RESOURCE");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binder.getObjectId());
        request.addDataItem("resource_id", resource.getId());
        request.addDataItem("to_new_board_name", newBinderName);

        Log.i(logTag, "copyResource(), req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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

    /**
     * Requests a copy of a flow into another binder. As in copyResource, the parameter binder is
     * the destination, and this.binder supplies the source object id.
     */
    @Override
    public void copyTodo(BinderFlow flow, UserBinder binder, final Interactor.Callback<Void> callback) {
        if (binder == null) {
            Log.w(logTag, "copyTodo(), <destBinder> cannot be null");
            return;
        }

        JsonRequest request = new JsonRequest("BOARD_REQUEST_COPY_FLOW");
        RequestIdHelper.setRandomRequestId(request);
        // this.binder is the source; the destination goes in the to_board_id item below.
        request.setObjectId(this.binder.getObjectId());
        request.addDataItem("flow_id", flow.getId());
        request.addDataItem("to_board_id", binder.getBinderId());

        Log.i(logTag, "copyTodo(), req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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

    /**
     * Emails the binder's public view link to the given addresses. An empty or null address list
     * returns without a request or a callback. The message is added only when it is non-empty.
     */
    @Override
    public void emailPublicViewUrl(List<String> emails, String message, final Interactor.Callback<Void> callback) {
        // An empty list is treated like null and ends silently.
        if (emails == null || emails.isEmpty()) {
            Log.w(logTag, "emailPublicViewUrl(), <emails> cannot be empty!");
            return;
        }

        JsonRequest request = new JsonRequest("EMAIL_PUBLIC_URL");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binder.getObjectId());
        request.addDataItem("emails", emails);
        if (StringUtils2.isNotEmpty(message)) {
            request.addDataItem("message", message);
        }

        Log.i(logTag, "emailPublicViewUrl(), req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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

    /**
     * Same as the binder-level overload, but for one resource. A null resource or an empty list
     * returns silently, with the resource check first.
     */
    @Override
    public void emailPublicViewUrl(BinderResource resource, List<String> emails, String message, final Interactor.Callback<Void> callback) {
        if (resource == null) {
            Log.w(logTag, "emailPublicViewUrl(), no resource!");
            return;
        }

        if (emails == null || emails.isEmpty()) {
            Log.w(logTag, "emailPublicViewUrl(), <emails> cannot be empty!");
            return;
        }

        JsonRequest request = new JsonRequest("EMAIL_RESOURCE_PUBLIC_URL");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binder.getObjectId());
        request.addDataItem("resource_id", resource.getId());
        request.addDataItem("emails", emails);
        if (StringUtils2.isNotEmpty(message)) {
            request.addDataItem("message", message);
        }

        Log.i(logTag, "emailPublicViewUrl(), req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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

    /**
     * Asks for a resource's public links. On success all three URLs go to the callback, and any of
     * them is null when the reply carries no data or lacks that key.
     */
    @Override
    public void fetchPublicViewUrl(BinderResource resource, final OnRequestPublicViewUrlCallback callback) {
        if (resource == null) {
            Log.w(logTag, "fetchPublicViewUrl(), <resource> is null");
            return;
        }

        JsonRequest request = new JsonRequest("GET_RESOURCE_PUBLIC_URL");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binder.getObjectId());
        request.addDataItem("resource_id", resource.getId());

        Log.i(logTag, "fetchPublicViewUrl(), req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    // All three start as null, so a reply without data still reports success with
                    // null links.
                    String publicUrl = null;
                    String pictureUrl = null;
                    String downloadUrl = null;
                    JsonResponseData data = response.getDatas();
                    if (data != null) {
                        publicUrl = data.stringValueWithKey("url");
                        pictureUrl = data.stringValueWithKey("picture_url");
                        downloadUrl = data.stringValueWithKey("download_url");
                    }

                    if (callback != null) {
                        callback.onRequestPublicViewUrlSuccess(publicUrl, pictureUrl, downloadUrl);
                    }
                } else {
                    if (callback != null) {
                        callback.onRequestPublicViewUrlFailed(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Asks for the public link to the meeting recording. Only url is read; the picture and
     * download slots are always passed as null.
     */
    @Override
    public void fetchMeetRecordingPublicViewUrl(OnRequestPublicViewUrlCallback callback) {
        JsonRequest request = new JsonRequest("GET_MEET_RECORDING_PUBLIC_URL");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binder.getObjectId());

        Log.i(logTag, "fetchMeetRecordingPublicViewUrl(), req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                // Uses isRequestSuccess instead of comparing the code type, unlike most handlers
                // in this class.
                if (response.isRequestSuccess()) {
                    String publicUrl = null;
                    JsonResponseData data = response.getDatas();
                    if (data != null) {
                        publicUrl = data.stringValueWithKey("url");
                    }

                    if (callback != null) {
                        callback.onRequestPublicViewUrlSuccess(publicUrl, null, null);
                    }
                } else {
                    if (callback != null) {
                        callback.onRequestPublicViewUrlFailed(response.getErrorCode(),
                                response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Resolves an object by type and sequence number. The reply's item_id is wrapped in an entity
     * chosen from the type string. An unrecognised type, or a reply without data, completes with
     * null instead of reporting an error. Example: type page with item_id p9 gives a BinderPage
     * whose id is p9.
     */
    @Override
    public void fetchEntityBySequence(String type, long sequence, final Interactor.Callback<EntityBase> callback) {
        JsonRequest request = new JsonRequest("QUERY_OBJECT_BY_SEQUENCE");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binder.getObjectId());
        request.addDataItem("type", type);
        request.addDataItem("sequence", sequence);

        Log.i(logTag, "fetchEntityBySequence: req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    EntityBase entity = null;
                    JsonResponseData data = response.getDatas();
                    if (data != null) {
                        String itemId = data.stringValueWithKey("item_id");
                        if ("feed".equals(type)) {
                            entity = new BinderFeed();
                        } else if ("page".equals(type)) {
                            entity = new BinderPage();
                        } else if ("todo".equals(type)) {
                            entity = TodoFactory.newTodo(binderSdk.getPropertyStringValue(binder.getObjectId(),
                                    itemId, "todo_type"));
                        } else if ("flow".equals(type)) {
                            entity = new BinderFlow();
                        }
                        if (entity != null) {
                            entity.setId(itemId);
                            entity.setObjectId(binder.getObjectId());
                        }
                    }

                    // The callback gets the entity or null; a null here means either an unknown
                    // type or a reply without data.
                    if (callback != null) {
                        callback.onCompleted(entity);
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
     * Fetches read status for one feed. Each returned member becomes a ReadStatus with a fresh
     * BinderMember (not the memberMap instance), a timestamp and an exact-time flag. A null feed
     * reports 404.
     */
    @Override
    public void fetchFeedStatus(BinderFeed feed, final Interactor.Callback<List<BinderInteractor.ReadStatus>> callback) {
        if (feed == null) {
            Log.w(logTag, "fetchFeedStatus: no feed object");
            if (callback != null) {
                callback.onError(404, "no feed object");
            }
            return;
        }

        JsonRequest request = new JsonRequest("FEED_GET_READ_STATUS");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binder.getObjectId());
        request.setItemId(feed.getId());

        Log.i(logTag, "fetchFeedStatus: req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    // Starts empty, so a reply without members completes with an empty list, not
                    // null.
                    List<BinderInteractor.ReadStatus> statuses = new ArrayList<>();
                    JsonResponseData data = response.getDatas();
                    if (data != null) {
                        List<JsonResponseData> memberDatas = data.datasWithKey("members");
                        if (memberDatas != null && memberDatas.size() > 0) {
                            for (int i = 0; i < memberDatas.size(); i++) {
                                BinderMember member = new BinderMember();
                                member.setId(memberDatas.get(i).stringValueWithKey("boarduser_id"));
                                member.setObjectId(binder.getObjectId());
                                BinderInteractor.ReadStatus status = new BinderInteractor.ReadStatus();
                                status.member = member;
                                // The timestamp arrives as a string and is parsed with
                                // Long.parseLong, so it must be a decimal number.
                                status.timestamp = Long.parseLong(memberDatas.get(i).stringValueWithKey("timestamp"));
                                // Read as a boolean straight from the member entry.
                                status.exacttime = memberDatas.get(i).boolValueWithKey("is_exact_time");
                                statuses.add(status);
                            }
                        }
                    }

                    if (callback != null) {
                        callback.onCompleted(statuses);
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
     * Looks up the flow that an item belongs to. A null entity reports 404. A successful reply
     * with an empty or missing flow_id completes with null.
     */
    @Override
    public void fetchFlow(@NonNull EntityBase entity, final Interactor.Callback<BinderFlow> callback) {
        Log.i(logTag, "fetchFlow: entity={}", entity);
        if (entity == null) {
            Log.w(logTag, "fetchFlow: no entity!");
            if (callback != null) {
                callback.onError(404, "no item object");
            }
            return;
        }

        JsonRequest request = new JsonRequest("GET_FLOW_FROM_ITEMOBJECT");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binder.getObjectId());
        request.addDataItem("item_id", entity.getId());

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                Log.i(logTag, "fetchFlow: response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    JsonResponseData data = response.getDatas();
                    BinderFlow flow = null;
                    if (data != null) {
                        String flowId = data.stringValueWithKey("flow_id");
                        // An empty flow_id means no flow, so no BinderFlow is built.
                        if (!StringUtils2.isEmpty(flowId)) {
                            flow = new BinderFlow();
                            flow.setId(flowId);
                            flow.setObjectId(binder.getObjectId());
                        }
                    }

                    if (callback != null) {
                        callback.onCompleted(flow);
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
     * Lists the bots attached to the binder, each with only a name and a URL. A reply without bots
     * completes with an empty list.
     */
    @Override
    public void fetchBots(final Interactor.Callback<List<Bot>> callback) {
        if (binder == null) {
            Log.w(logTag, "fetchBots: no binder object");
            if (callback != null) {
                callback.onError(404, "No binder object");
            }
            return;
        }

        JsonRequest request = new JsonRequest("BOARD_GET_BOTS");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binder.getObjectId());

        Log.i(logTag, "fetchBots: req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                Log.i(logTag, "onResponse: response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    // Starts empty, so a missing bots key still gives a non-null list.
                    List<Bot> bots = new ArrayList<>();
                    JsonResponseData data = response.getDatas();
                    if (data != null) {
                        List<JsonResponseData> botDatas = data.datasWithKey("bots");
                        if (botDatas != null) {
                            for (JsonResponseData botData : botDatas) {
                                Bot bot = new Bot();
                                bot.setName(botData.stringValueWithKey("name"));
                                bot.setUrl(botData.stringValueWithKey("url"));
                                bots.add(bot);
                            }
                        }
                    }

                    if (callback != null) {
                        callback.onCompleted(bots);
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
     * Creates a to-do flow named name and mentions the given users. On success it returns a
     * BinderFlow with the reply's flow_id. A reply without data completes with null.
     */
    @Override
    public void createTodo(String name, String message, List<String> userIds, final Interactor.Callback<BinderFlow> callback) {
        // An empty name throws instead of reporting through the callback.
        if (StringUtils2.isEmpty(name)) {
            throw new IllegalArgumentException("<title> must not be empty");
        }

        JsonRequest request = new JsonRequest("PURE_FLOW_REQUEST_CREATE");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binder.getObjectId());
        request.addDataItem("name", name);
        // The mention list is sent only when it is non-empty.
        if (userIds != null && !userIds.isEmpty()) {
            request.addDataItem("mentioned_user_ids", userIds);
        }

        Log.i(logTag, "createTodo(), req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    BinderFlow flow = null;
                    JsonResponseData data = response.getDatas();
                    // When data is present a BinderFlow is built even if flow_id is missing, in
                    // which case its id is null.
                    if (data != null) {
                        String flowId = data.stringValueWithKey("flow_id");
                        flow = new BinderFlow();
                        flow.setId(flowId);
                        flow.setObjectId(binder.getObjectId());
                    }

                    if (callback != null) {
                        callback.onCompleted(flow);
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
     * Sends PURE_FLOW_REQUEST_DELETE with the flow's id as a data item. A null flow reports 404
     * and sends nothing.
     */
    @Override
    public void deleteTodo(BinderFlow flow, final Interactor.Callback<Void> callback) {
        if (flow == null) {
            Log.w(logTag, "deleteTodo: cannot delete null to-do!");
            if (callback != null) {
                callback.onError(404, "no to-do object");
            }
            return;
        }

        // A random id created directly; the listener's own reqId parameter hides this local inside
        // the callback.
        String reqId = UUID.randomUUID().toString();
        JsonRequest request = new JsonRequest("PURE_FLOW_REQUEST_DELETE");
        request.setRequestId(reqId);
        request.addDataItem("item_id", flow.getId());
        request.setObjectId(binder.getObjectId());

        Log.i(logTag, "deleteTodo(), req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String reqId) {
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

    /**
     * Transfers ownership by sending BOARD_SET_OWNER with the member's id under boarduser_id. A
     * null member throws instead of using the callback.
     */
    @Override
    public void setMemberAsOwner(@NonNull BinderMember member, final Interactor.Callback<Void> callback) {
        if (member == null) {
            throw new IllegalArgumentException("<member> must not be null!");
        }

        JsonRequest request = new JsonRequest("BOARD_SET_OWNER");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binder.getObjectId());
        request.addDataItem("boarduser_id", member.getId());

        Log.i(logTag, "setMemberAsOwner(), req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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

    /**
     * Checks the cached access type on the BinderObject without a request. Example: an access type
     * of 200 or more returns true, 100 returns false.
     */
    @Override
    public boolean canWrite() {
        // The comparison is inclusive, so exactly 200 counts as writable.
        return binder.getAccessType() >= 200;
    }

    /**
     * Opens the transactions subscription. The first full list goes to the callback through
     * onTransactionsResponse; later changes go to transactionCallback through
     * onTransactionsUpdate. transactionCallback is set separately through
     * setOnTransactionCallback.
     */
    @Override
    public void subscribeTransactions(final Interactor.Callback<List<BinderTransaction>> callback) {
        unsubscribeTransactions();

        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        // The chained assignment stores the id in the field, for unsubscribeTransactions, and in a
        // local for the request below.
        final String reqId = transactionsSubscribeRequestId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(reqId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onExecute(JsonResponse response, String requestId) {
                onTransactionsResponse(response, callback);
            }

            @Override
            public void onResponse(JsonResponse response, String requestId) {
                onTransactionsUpdate(response);
            }
        });

        request.setRequestId(reqId);
        request.setObjectId(binder.getObjectId());
        request.setSubscribe(true);
        request.addDataItem("property", "transactions");

        Log.i(logTag, "subscribeTransactions(), req={}", request);

        binderSdk.sendLongRequest(request);
    }

    /**
     * Creates a signature document from an existing file, optionally copying its annotations. On
     * success it returns a SignatureFile with the reply's signature_id. A null file returns
     * without invoking the callback.
     */
    @Override
    public void createSignatureFile(@NonNull BinderFile file, boolean copyAnnotations, final Interactor.Callback<SignatureFile> callback) {
        // Returns silently; the callback is not called.
        if (file == null) {
            Log.w(logTag, "createSignatureFile: no original file!");
            return;
        }

        JsonRequest request = new JsonRequest("CREATE_BOARD_SIGNATURE");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binder.getObjectId());
        request.addDataItem("original_file", file.getId());
        request.addDataItem("copy_annotations", copyAnnotations);

        Log.i(logTag, "createSignatureFile: req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    SignatureFile signature = null;
                    JsonResponseData data = response.getDatas();
                    if (data != null) {
                        // Built only when the reply carries data; otherwise the callback completes
                        // with null.
                        signature = new SignatureFile();
                        signature.setId(data.stringValueWithKey("signature_id"));
                        signature.setObjectId(binder.getObjectId());
                    }

                    if (callback != null) {
                        callback.onCompleted(signature);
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
     * Sends UPDATE_BOARD_SIGNATURE with the name and order number, each only when non-empty. With
     * both empty the request carries neither item.
     */
    @Override
    public void updateSignatureFile(@NonNull BinderFile file, String name, String orderNumber, final Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("UPDATE_BOARD_SIGNATURE");
        RequestIdHelper.setRandomRequestId(request);
        request.setItemId(file.getId());
        request.setObjectId(binder.getObjectId());
        if(!StringUtils2.isEmpty(name)) {
            request.addDataItem("name", name);
        }
        if(!StringUtils2.isEmpty(orderNumber)) {
            request.addDataItem("order_number", orderNumber);
        }

        Log.i(logTag, "updateSignatureFile: req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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

    /**
     * Starts the signing process for a signature document by sending START_SIGNATURE with its id
     * as item id. A null document returns without invoking the callback.
     */
    @Override
    public void finalizeSignatureFile(@NonNull BinderFile signature, final Interactor.Callback<Void> callback) {
        if (signature == null) {
            Log.w(logTag, "finalizeSignatureFile: < file> cannot be null!");
            return;
        }

        // Named with the signature id as item id, unlike deleteSignatureFile, which uses a
        // signature_id data item.
        JsonRequest request = new JsonRequest("START_SIGNATURE");
        request.setRequestId(UUID.randomUUID().toString());
        request.setItemId(signature.getId());
        request.setObjectId(binder.getObjectId());

        Log.i(logTag, "finalizeSignatureFile: req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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

    /**
     * Deletes a signature document by sending its id as the signature_id data item. A null
     * document returns silently.
     */
    @Override
    public void deleteSignatureFile(@NonNull BinderFile signature, final Interactor.Callback<Void> callback) {
        if (signature == null) {
            Log.w(logTag, "deleteSignatureFile: < file> cannot be null!");
            return;
        }

        JsonRequest request = new JsonRequest("DELETE_BOARD_SIGNATURE");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binder.getObjectId());
        request.addDataItem("signature_id", signature.getId());

        Log.i(logTag, "deleteSignatureFile: req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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

    /**
     * Sends a typing signal for the binder with no payload beyond the object id. Other members'
     * typing arrives as BOARD_USER_IS_TYPING events in onEventsUpdate.
     */
    @Override
    public void sendTypingIndication(final Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("BOARD_SEND_TYPING_INDICATION");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binder.getObjectId());

        Log.i(logTag, "sendTypingIndication(), req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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

    /**
     * Sends one BOARD_INVITE from explicit lists. Any null or empty list is left out. orgIds is
     * already in per-org map form and is sent as cross_org_unique_ids without reshaping.
     * sendSeparatedInvites2 calls it once per recipient.
     */
    @Override
    public void sendInvite(List<String> emails, List<String> userIds, List<String> uniqueIds, List<String> teamIds, List<Map<String, Object>> orgIds, int accessType, String message, boolean emailOff, boolean inviteDirectly, final Interactor.Callback<Void> resultCallback) {
        Log.i(logTag, "sendInvite()");

        JsonRequest request = new JsonRequest("BOARD_INVITE");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binder.getObjectId());
        // Mirrors the per-binder notification-off flag onto the request, as sendInvites2 does.
        if(binderSdk.isSendNotificationOff(binder.getObjectId())) {
            request.setSilent(true);
        }
        request.addDataItem("access_type", accessType);
        if (emails != null && !emails.isEmpty()) {
            request.addDataItem("emails", emails);
        }
        if (userIds != null && !userIds.isEmpty()) {
            request.addDataItem("user_ids", userIds);
        }
        if (uniqueIds != null && !uniqueIds.isEmpty()) {
            request.addDataItem("unique_ids", uniqueIds);
        }

        if (teamIds != null && !teamIds.isEmpty()) {
            request.addDataItem("team_ids", teamIds);
        }

        if (!StringUtils2.isEmpty(message)) {
            request.addDataItem("message", message);
        }

        // Unlike sendInvites2, no conversion happens here: the caller must already have built the
        // list of per-org maps.
        if (orgIds != null && !orgIds.isEmpty()) {
            request.addDataItem("cross_org_unique_ids", orgIds);
        }

        request.addOptionItem("email_off", emailOff);
        request.addOptionItem("invite_directly", inviteDirectly);

        Log.i(logTag, "sendInvite(), request={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(null);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * The same request as the ten-argument overload, plus an is_meet option item.
     */
    @Override
    public void sendInvite(List<String> emails, List<String> userIds, List<String> uniqueIds, List<String> teamIds, List<Map<String, Object>> orgIds, int accessType, String message, boolean emailOff, boolean inviteDirectly, boolean isMeet, final Interactor.Callback<Void> domainCallback) {
        Log.i(logTag, "sendInvite()");

        JsonRequest request = new JsonRequest("BOARD_INVITE");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binder.getObjectId());
        if(binderSdk.isSendNotificationOff(binder.getObjectId())) {
            request.setSilent(true);
        }
        request.addDataItem("access_type", accessType);
        if (emails != null && !emails.isEmpty()) {
            request.addDataItem("emails", emails);
        }
        if (userIds != null && !userIds.isEmpty()) {
            request.addDataItem("user_ids", userIds);
        }
        if (uniqueIds != null && !uniqueIds.isEmpty()) {
            request.addDataItem("unique_ids", uniqueIds);
        }

        if (teamIds != null && !teamIds.isEmpty()) {
            request.addDataItem("team_ids", teamIds);
        }

        if (!StringUtils2.isEmpty(message)) {
            request.addDataItem("message", message);
        }

        if (orgIds != null && !orgIds.isEmpty()) {
            request.addDataItem("cross_org_unique_ids", orgIds);
        }

        request.addOptionItem("email_off", emailOff);
        request.addOptionItem("invite_directly", inviteDirectly);
        // The only difference from the other overload; it is sent as an option, not as data.
        request.addOptionItem("is_meet", isMeet);
        Log.i(logTag, "sendInvite(), request={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (domainCallback != null) {
                        domainCallback.onCompleted(null);
                    }
                } else {
                    if (domainCallback != null) {
                        domainCallback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * A synchronous read of the binder-level property from the SDK's local state. No request is
     * sent.
     */
    @Override
    public boolean isOwnerDelegateEnabled() {
        return binderSdk.getPropertyBoolValue(binder.getObjectId(), "", "is_owner_delegate_enabled");
    }

    /**
     * A synchronous local property read, like isOwnerDelegateEnabled.
     */
    @Override
    public boolean isMeetAutoRecordingEnabled() {
        return binderSdk.getPropertyBoolValue(binder.getObjectId(), "", "auto_recording");
    }

    /**
     * Switches the binder's owner delegate option on or off. Success completes with null; the
     * local property read by isOwnerDelegateEnabled is not changed here.
     */
    @Override
    public void setOwnerDelegateEnabled(boolean enabled, final Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("BOARD_SET_OWNER_DELEGATE_OPTION");
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("is_owner_delegate_enabled", enabled);
        request.setObjectId(binder.getObjectId());

        Log.i(logTag, "setOwnerDelegateEnabled(), req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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

    /**
     * Grants or removes delegate status for one member, whose id is sent as the item id. A null
     * member only logs and returns, without a callback, unlike setMemberAsOwner, which throws.
     */
    @Override
    public void setMemberAsDelegate(@NonNull BinderMember member, boolean isDelegate, final Interactor.Callback<Void> callback) {
        if (member == null) {
            Log.w(logTag, "setMemberAsDelegate(), <member> must not be null!");
            return;
        }

        JsonRequest request = new JsonRequest("BOARD_SET_OWNER_DELEGATE");
        request.setRequestId(UUID.randomUUID().toString());
        request.setItemId(member.getId());
        request.setObjectId(binder.getObjectId());
        request.addDataItem("is_owner_delegate", isDelegate);

        Log.i(logTag, "setMemberAsDelegate(), req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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

    /**
     * Uploads a new cover from a local path, with an optional display name. The request is marked
     * silent when notifications are off for the binder.
     */
    @Override
    public void updateThumbnail(String picturePath, String thumbnailName, final Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("UPLOAD_BOARD_COVER");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binder.getObjectId());
        if(binderSdk.isSendNotificationOff(binder.getObjectId())) {
            request.setSilent(true);
        }
        // The path is added even when it is null or empty; only the name is optional.
        request.addDataItem("cover_path", picturePath);
        if (!StringUtils2.isEmpty(thumbnailName)) {
            request.addDataItem("cover_name", thumbnailName);
        }

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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

    /**
     * Sends BOARD_REQUEST_UPDATE_RESOURCE for a file, with the password Base64-encoded under
     * hashed_password. A null file reports 404. An empty password sends the request without that
     * item.
     */
    @Override
    public void decryptFile(BinderFile file, String password, final Interactor.Callback<Void> callback) {
        if (file == null) {
            Log.w(logTag, "decryptFile: no file!");
            if (callback != null) {
                callback.onError(404, "no file object.");
            }
            return;
        }

        JsonRequest request = new JsonRequest("BOARD_REQUEST_UPDATE_RESOURCE");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binder.getObjectId());
        request.setItemId(file.getId());
        // With no password given, the request carries only the object and item ids.
        if (!StringUtils2.isEmpty(password)) {
            try {
                // The password's UTF-8 bytes are Base64-encoded with the DEFAULT flag, whose
                // output ends with a line break, and the result is turned back into a UTF-8
                // string.
                String encodedString = new String(Base64.encode(password.getBytes("utf-8"), Base64.DEFAULT), "utf-8");
                request.addDataItem("hashed_password", encodedString);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // the request carries the encoded password, so only the item id is logged
        Log.i(logTag, "decryptFile(), itemId={}", file.getId());

        // The reply maps to completion or the server's error, as in the other simple requests.
        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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

    /**
     * Opens the waiting_users subscription. The first full list goes to the callback as
     * SessionRoster objects. Later changes go to roomUserCallback, which must be set with
     * setOnRoomUserCallback to be reported.
     */
    @Override
    public void subscribeRoomUsers(final Interactor.Callback<List<SessionRoster>> callback) {
        // Drops any earlier room user listener, so only one is active.
        unsubscribeRoomUsers();

        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        final String reqId = roomUsersSubscribeRequestId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(reqId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onExecute(JsonResponse response, String requestId) {
                onWaitingUsersResponse(response, callback);
            }

            @Override
            public void onResponse(JsonResponse response, String requestId) {
                onWaitingUsersUpdate(response);
            }
        });

        request.setRequestId(reqId);
        request.setObjectId(binder.getObjectId());
        request.setSubscribe(true);
        // Subscribes to the binder's waiting users property.
        request.addDataItem("property", "waiting_users");

        Log.i(logTag, "subscribeRoomUsers(), req={}", request);

        binderSdk.sendLongRequest(request);
    }

    /**
     * Only stores the listener; onWaitingUsersUpdate reads it on each change, and cleanup clears
     * it.
     */
    @Override
    public void setOnRoomUserCallback(OnRoomUserCallback callback) {
        this.roomUserCallback = callback;
    }

    /**
     * Fetches the capabilities of the org that owns the binder. If the owner has an id, the
     * owner's org id is used. Otherwise the org is used only when every member shares one org id.
     * Example: member orgs A, A and none give two distinct values, so no org is chosen and 404 No
     * binder owner is reported.
     */
    @Override
    public void fetchOwnerCap(final Interactor.Callback<Map<String, Object>> callback) {
        if (binder == null) {
            Log.w(logTag, "fetchOwnerCap: no binder object");
            if (callback != null) {
                callback.onError(404, "No binder object");
            }
            return;
        }

        // Stays null unless one of the rules below picks an org; a null or empty value leads to
        // the 404 branch.
        String orgId = null;
        BinderMember owner = binder.getOwner();
        // An owner whose id is set decides the org on its own; its org id may still be empty,
        // which also ends in 404.
        if (owner != null && !TextUtils.isEmpty(owner.getId())) {
            orgId = owner.getOrgId();
        } else {
            // Collects distinct org ids across members, in first-seen order.
            List<String> orgIds = new ArrayList<>();
            List<BinderMember> members = binder.getMembers(true);
            if (members != null) {
                for (BinderMember member : members) {
                    String id = member.getOrgId();
                    // A member without an org id counts as one more distinct value, so a mix of
                    // members with and without an org never resolves to a single org.
                    if (id == null) {
                        id = "";
                    }

                    if (!orgIds.contains(id)) {
                        orgIds.add(id);
                    }
                }
            }

            // Exactly one distinct value is required. Example: all members in org A give A, while
            // no members at all give an empty list and no org.
            if (orgIds.size() == 1) {
                orgId = orgIds.get(0);
            }
        }

        Log.i(logTag, "fetchOwnerCap: orgId={}", orgId);
        // An empty org id is treated like null and ends in 404 without a request.
        if (!StringUtils2.isEmpty(orgId)) {
            // Filled from the group_cap object of the reply. If the reply has no data or no
            // group_cap, the callback still completes with this empty map.
            final Map<String, Object> caps = new HashMap<>();
            JsonRequest request = RequestFactory.createRequest("GET_ORG_GROUP_CAP", UUID.randomUUID().toString());
            RequestUtils.addDataWithUserId(binderSdk, request, "group_id", orgId);
            binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
                @Override
                public void onResponse(JsonResponse response, String requestId) {
                    Log.i(logTag, "fetchOwnerCap: onResponse response = {}", response);
                    if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                        JsonResponseData data = response.getDatas();
                        if (data != null) {
                            JsonResponseData capData = data.dataWithKey("group_cap");
                            if (capData != null) {
                                caps.put("has_branding", capData.boolValueWithKey("has_branding"));
                                caps.put("has_board_owner_delegate", capData.boolValueWithKey("has_board_owner_delegate"));
                                caps.put("is_board_delegate_option_enabled", capData.boolValueWithKey("is_board_delegate_option_enabled"));
                                caps.put("hide_belrazo_logo", capData.boolValueWithKey("hide_belrazo_logo"));
                                caps.put("has_sip", capData.boolValueWithKey("has_sip"));
                                // The three privilege values are read as longs and wrapped in
                                // BinderMemberPrivileges before being stored.
                                caps.put("board_owner_privileges", new BinderMemberPrivileges(capData.longValueWithKey("board_owner_privileges")));
                                caps.put("board_editor_privileges", new BinderMemberPrivileges(capData.longValueWithKey("board_editor_privileges")));
                                caps.put("board_viewer_privileges", new BinderMemberPrivileges(capData.longValueWithKey("board_viewer_privileges")));

                                // tags arrives as a JSON object string and becomes a
                                // String-to-String map stored under tags. The key is added only
                                // when the map is non-empty.
                                String tags = capData.stringValueWithKey("tags");
                                if (!StringUtils2.isEmpty(tags)) {
                                    try {
                                        Map<String, String> tagMap = new HashMap<>();
                                        JSONObject tagObject = new JSONObject(tags);
                                        for (Iterator i = tagObject.keys(); i.hasNext();) {
                                            String key = (String) i.next();
                                            // optString turns every value into a string, so nested
                                            // objects or numbers are stored as their text form.
                                            String value = tagObject.optString(key);
                                            tagMap.put(key, value);
                                        }

                                        if (!tagMap.isEmpty()) {
                                            caps.put("tags", tagMap);
                                        }
                                    } catch (Exception e) {
                                        // Malformed tag JSON is logged and skipped; the other
                                        // capabilities are still delivered.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        // Completes on every successful reply, even when caps is empty;
                        // inviteMembers then finds no has_board_owner_delegate key and sends one
                        // combined invite.
                        if (callback != null) {
                            callback.onCompleted(caps);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(response.getErrorCode(), response.getErrorDescription());
                        }
                    }
                }
            });
        } else {
            // Reached when no single org could be chosen; no request is sent.
            Log.w(logTag, "fetchOwnerCap: no binder owner");
            if (callback != null) {
                callback.onError(404, "No binder owner");
            }
        }
    }

    /**
     * Adds tags to the binder through BOARD_CREATE_TAG. Only entries whose key and value are both
     * non-empty are sent. When none qualify, or the map is null, the request goes out without a
     * tags item.
     */
    @Override
    public void createTags(Map<String, String> tagMap, final Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("BOARD_CREATE_TAG");
        RequestIdHelper.setRandomRequestId(request);

        if (tagMap != null) {
            List<JSONObject> tagArray = new ArrayList<>();
            try {
                for (Map.Entry<String, String> entity : tagMap.entrySet()) {
                    // Null entries are skipped instead of ending the loop.
                    if (entity == null) {
                        continue;
                    }

                    String key = entity.getKey();
                    String value = entity.getValue();
                    // Example: {a: 1, b: empty} sends only the a pair.
                    if (StringUtils2.isNotEmpty(key) && StringUtils2.isNotEmpty(value)) {
                        JSONObject elem = new JSONObject();
                        elem.put("key", key);
                        elem.put("value", value);

                        tagArray.add(elem);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // An empty tag array is left out rather than sent as an empty list.
            if (!tagArray.isEmpty()) {
                request.addDataItem("tags", tagArray);
            }
        }

        request.setObjectId(binder.getObjectId());

        Log.i(logTag, "createTags(), req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.isRequestSuccess()) {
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

    /**
     * Builds the same tag array as createTags, but sends BOARD_CREATE_OR_UPDATE_TAG, so the server
     * is asked to create or update by key rather than always add.
     */
    @Override
    public void createUniqueTags(Map<String, String> tagMap, final Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("BOARD_CREATE_OR_UPDATE_TAG");
        RequestIdHelper.setRandomRequestId(request);

        if (tagMap != null) {
            List<JSONObject> tagArray = new ArrayList<>();
            try {
                for (Map.Entry<String, String> entity : tagMap.entrySet()) {
                    if (entity == null) {
                        continue;
                    }

                    String key = entity.getKey();
                    String value = entity.getValue();
                    if (StringUtils2.isNotEmpty(key) && StringUtils2.isNotEmpty(value)) {
                        JSONObject elem = new JSONObject();
                        elem.put("key", key);
                        elem.put("value", value);

                        tagArray.add(elem);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (!tagArray.isEmpty()) {
                request.addDataItem("tags", tagArray);
            }
        }

        request.setObjectId(binder.getObjectId());

        Log.i(logTag, "createUniqueTags(), req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.isRequestSuccess()) {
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

    /**
     * Opens the tags subscription. The first full list fills tagMap through onTagsResponse without
     * notifying anyone. Later changes go through onTagsUpdate to tagCallback.
     */
    @Override
    public void subscribeTags() {
        if (binder == null) {
            Log.w(logTag, "subscribeTags: <mBinder> cannot be null!");
            return;
        }

        // Drops any earlier tags listener so that two listeners never update tagMap.
        unsubscribeTags();

        // Stored both in the field, for unsubscribeTags, and in a local for the request.
        final String reqId = tagsSubscribeRequestId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(reqId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onExecute(JsonResponse response, String requestId) {
                onTagsResponse(response);
            }

            @Override
            public void onResponse(JsonResponse response, String requestId) {
                onTagsUpdate(response);
            }
        });

        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        request.setSubscribe(true);
        request.setRequestId(reqId);
        request.setObjectId(binder.getObjectId());
        request.addDataItem("property", "tags");

        Log.i(logTag, "subscribeTags: req={}", request);

        binderSdk.sendLongRequest(request);
    }

    /**
     * Fills tagMap from a full tag list. Unlike the member handler, each listed id gets a fresh
     * BinderTag that replaces any cached instance. Nothing is reported to tagCallback.
     */
    private void onTagsResponse(JsonResponse response) {
        if (response == null) {
            Log.w(logTag, "handleTagsResponse: no response content!");
            return;
        }

        if (response.isRequestSuccess()) {
            JsonResponseData dataItem = response.getDatas();
            if (dataItem != null) {
                List<JsonResponseData> tagDatas = dataItem.datasWithKey("tags");
                if (tagDatas != null) {
                    for (JsonResponseData tagData : tagDatas) {
                        BinderTag tag = new BinderTag();
                        String id = tagData.stringValueWithKey("id");
                        tag.setId(id);
                        tag.setObjectId(binder.getObjectId());
                        // put overwrites, so references held from earlier replies no longer match
                        // the cached instance for that id.
                        tagMap.put(id, tag);
                    }
                }
            }
        }
    }

    /**
     * Applies one batch of tag changes to tagMap and reports them to tagCallback as created,
     * updated and deleted, in that order and only when non-empty. Unknown operations are ignored.
     */
    private void onTagsUpdate(JsonResponse response) {
        if (response == null) {
            Log.w(logTag, "handleTagsUpdate: no response content!");
            return;
        }

        if (response.isRequestSuccess()) {
            JsonResponseData dataItem = response.getDatas();
            if (dataItem != null) {
                List<JsonResponseData> tagDatas = dataItem.datasWithKey("tags");
                if (tagDatas != null) {
                    List<BinderTag> updatedTags = new ArrayList<>();
                    List<BinderTag> createdTags = new ArrayList<>();
                    List<BinderTag> deletedTags = new ArrayList<>();
                    for (JsonResponseData tagData : tagDatas) {
                        String id = tagData.stringValueWithKey("id");
                        String op = tagData.stringValueWithKey("operation");
                        // ADD reuses a cached tag when one exists, and it is reported as created
                        // either way.
                        if ("ADD".equals(op)) {
                            BinderTag tag = (BinderTag) tagMap.get(id);
                            if (tag == null) {
                                tag = new BinderTag();
                                tag.setId(id);
                                tag.setObjectId(binder.getObjectId());
                                tagMap.put(id, tag);
                            }
                            createdTags.add(tag);
                        } else if ("UPDATE".equals(op)) {
                            // UPDATE is reported only for tags already cached; unknown ids are
                            // dropped.
                            BinderTag tag = (BinderTag) tagMap.get(id);
                            if (tag != null) {
                                updatedTags.add(tag);
                            }
                        } else if ("DELETE".equals(op)) {
                            // DELETE removes the tag from the cache and reports it only if it was
                            // there.
                            BinderTag tag = (BinderTag) tagMap.remove(id);
                            if (tag != null) {
                                deletedTags.add(tag);
                            }
                        }
                    }

                    // The cache changes even when no tag callback is set, so later replies still
                    // see consistent state.
                    if (tagCallback != null) {
                        if (!createdTags.isEmpty()) {
                            tagCallback.onBinderTagsCreated(createdTags);
                        }

                        if (!updatedTags.isEmpty()) {
                            tagCallback.onBinderTagsUpdated(updatedTags);
                        }

                        if (!deletedTags.isEmpty()) {
                            tagCallback.onBinderTagsDeleted(deletedTags);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only stores the listener; onTransactionsUpdate reads it, and cleanup leaves it set.
     */
    @Override
    public void setOnTransactionCallback(OnTransactionCallback transactionCallback) {
        this.transactionCallback = transactionCallback;
    }

    /**
     * Sets a waiting user's status. The roster id is the item id, and the enum constant's name is
     * sent as the status string. A null status returns without invoking the callback.
     */
    @Override
    public void setRoomUserStatus(SessionRoster roster, Constants.WaitingStatus status, final Interactor.Callback<Void> callback) {
        if (status == null) {
            Log.w(logTag, "setRoomUserStatus: <status> cannot be null!");
            return;
        }

        JsonRequest request = new JsonRequest("UPDATE_WAITING_USER");
        request.setRequestId(UUID.randomUUID().toString());
        request.setItemId(roster.getId());
        request.setObjectId(binder.getObjectId());
        // The enum's name() is sent verbatim, so renaming a WaitingStatus constant changes the
        // value the server receives.
        request.addDataItem("waiting_user_status", status.name());

        Log.i(logTag, "setRoomUserStatus: req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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

    /**
     * Removes a waiting user by sending DELETE_WAITING_USER, with the roster id as the
     * waiting_users data item.
     */
    @Override
    public void leaveWaitingRoom(SessionRoster roster, final Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("DELETE_WAITING_USER");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binder.getObjectId());
        // A single id is sent under the waiting_users key, not a list.
        request.addDataItem("waiting_users", roster.getId());

        Log.i(logTag, "leaveWaitingRoom: req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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

    /**
     * Adds the current user to the waiting room, with an optional display name. An empty name
     * sends the request without a name item.
     */
    @Override
    public void createRoomUser(String roomUserName, final Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("CREATE_WAITING_USER");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(binder.getObjectId());
        if (!StringUtils2.isEmpty(roomUserName)) {
            request.addDataItem("name", roomUserName);
        }

        Log.i(logTag, "createRoomUser: req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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

    /**
     * Sets a new signee order for a signature document. The ids are sent in list order, and that
     * order is the new order. An empty list or a null document returns without invoking the
     * callback.
     */
    @Override
    public void reorderSignees(@NonNull List<BinderSignee> signees, @NonNull BinderFile signature, final Interactor.Callback<Void> callback) {
        if (signees == null || signees.isEmpty()) {
            Log.w(logTag, "reorderSignees: <signees> cannot be empty!");
            return;
        }

        if (signature == null) {
            Log.w(logTag, "reorderSignees: < file> cannot be null!");
            return;
        }

        JsonRequest request = new JsonRequest("REORDER_SIGNATURE_SIGNEE");
        request.setRequestId(UUID.randomUUID().toString());
        request.setItemId(signature.getId());
        request.setObjectId(binder.getObjectId());
        List<String> list = new ArrayList<>();
        // Keeps the caller's order; no sorting happens.
        for (BinderSignee signee : signees) {
            list.add(signee.getId());
        }
        request.addDataItem("signees", list);

        Log.i(logTag, "reorderSignees: req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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

    /**
     * Declines the signature document. The reason is sent as a message item only when it is
     * non-empty. A null document returns silently.
     */
    @Override
    public void declineSignatureFile(@NonNull BinderFile signature, String reason, final Interactor.Callback<Void> callback) {
        if (signature == null) {
            Log.w(logTag, "declineSignatureFile: < file> cannot be null!");
            return;
        }

        JsonRequest request = new JsonRequest("DECLINE_SIGNATURE_ELEMENTS");
        request.setRequestId(UUID.randomUUID().toString());
        request.setItemId(signature.getId());
        request.setObjectId(binder.getObjectId());
        if (!StringUtils2.isEmpty(reason)) {
            request.addDataItem("message", reason);
        }

        Log.i(logTag, "declineSignatureFile: req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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

    /**
     * Submits the user's signed elements for the document, which is named by its id as item id. A
     * null document returns silently.
     */
    @Override
    public void submitSignatureFile(@NonNull BinderFile signature, final Interactor.Callback<Void> callback) {
        if (signature == null) {
            Log.w(logTag, "submitSignatureFile: < file> cannot be null!");
            return;
        }

        JsonRequest request = new JsonRequest("SUBMIT_SIGNED_SIGNATURE_ELEMENTS");
        request.setRequestId(UUID.randomUUID().toString());
        request.setItemId(signature.getId());
        request.setObjectId(binder.getObjectId());

        Log.i(logTag, "submitSignatureFile: req={}", request);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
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

    /**
     * Opens or renews the board subscription. The listener is registered only when no board
     * subscription id exists, that is, on the first call after construction or after unsubscribe,
     * and it keeps the callback from that call. Every call sends SUBSCRIBE_BOARD again with the
     * same id and raises the static count.
     */
    private void subscribe(final Interactor.Callback<Constants.BinderState> callback) {
        // Reusing the existing id means a second load does not register a second listener for the
        // same board stream.
        if (StringUtils2.isEmpty(binderSubscribeRequestId)) {
            final String reqId = binderSubscribeRequestId = UUID
                    .randomUUID().toString();

            binderSdk.registerSubscribeListener(reqId,
                                                new MxBinderSdk.OnSubscribeListener() {
                                                    @Override
                                                    public void onExecute(
                                                            JsonResponse response,
                                                            String requestId) {
                                                        onSubscribeResponse2(response, callback);
                                                    }

                                                    @Override
                                                    public void onResponse(
                                                            JsonResponse response,
                                                            String requestId) {
                                                        onSubscribeResponse2(response, callback);
                                                    }
                                                });
        }

        // Built on every call, even when the listener already exists, so each load asks the server
        // to subscribe again.
        JsonRequest request = new JsonRequest("SUBSCRIBE_BOARD");
        request.setObjectId(binder.getObjectId());
        // Must match the id registered with the listener; otherwise replies would reach no one.
        request.setRequestId(binderSubscribeRequestId);
        request.setSubscribe(true);

        Log.i(logTag, "subscribe(), req={}", request);

        binderSdk.sendLongRequest(request);

        // Static, so it counts board subscriptions across all instances: it is raised on each send
        // here and lowered once per unsubscribe.
        mSubscribeCount++;
        Log.i(logTag, "subscribe(), mSubscribeCount={}", mSubscribeCount);
    }

    /**
     * Waiting room rosters keyed by id, filled by the waiting_users handlers.
     */
    private Map rosterMap;
    /**
     * Tags keyed by id, filled by onTagsResponse and onTagsUpdate.
     */
    private Map tagMap;
    /**
     * Shared by every instance because it is static; used only in log lines here.
     */
    private static int mSubscribeCount;
    /**
     * Non-empty exactly while a board listener is registered; subscribe and unsubscribe test and
     * reset it.
     */
    private String binderSubscribeRequestId;
    private String usersSubscribeRequestId;
    private String tagsSubscribeRequestId;
    private String roomUsersSubscribeRequestId;
    private String transactionsSubscribeRequestId;

    /**
     * Handles both the first and the later board subscription replies. READY marks the state and
     * reports onBinderLoadSuccess(false). UPTODATE reports onBinderUpToDate when a real state was
     * already set, otherwise onBinderLoadSuccess(true), and then completes the load callback.
     * Example: READY then UPTODATE gives load success, then up to date, then
     * onCompleted(UPTODATE). The callback can fire again on later replies.
     */
    private void onSubscribeResponse2(JsonResponse response,
                                         final Interactor.Callback<Constants.BinderState> callback) {
        JsonResponse.ResponseCodeType code = response.getCodeType();
        Log.i(logTag, "onSubscribeResponse(), code={}", code);
        JsonResponseData data = response.getDatas();
        // Every code type except ERROR takes this path, so non-SUCCESS types that are not errors
        // still have their state and events read.
        if (code != JsonResponse.ResponseCodeType.ERROR) {
            if (data != null) {
                String stateValue = data
                        .stringValueWithKey("state");
                // READY does not complete the load callback; only UPTODATE and MEET_UPTODATE do.
                if ("BOARD_STATE_READY".equals(stateValue)) {
                    binderState = Constants.BinderState.READY;
                    if (binderCallback != null) {
                        binderCallback.onBinderLoadSuccess(false);
                    }
                } else if ("BOARD_STATE_UPTODATE"
                        .equals(stateValue)) {
                    Log.i(logTag, "onSubscribeResponse: mState={}", binderState);
                    if (binderCallback != null) {
                        // A null or NONE state means no earlier READY or UPTODATE, so the first
                        // UPTODATE counts as the load completing.
                        if (binderState != null
                                && binderState != Constants.BinderState.NONE) {
                            binderCallback.onBinderUpToDate();
                        } else {
                            binderCallback.onBinderLoadSuccess(true);
                        }
                    }

                    // The state is written only after the check above, which decides between load
                    // success and up to date.
                    binderState = Constants.BinderState.UPTODATE;
                    if (callback != null) {
                        callback.onCompleted(binderState);
                    }
                } else if ("MEET_STATE_UPTODATE"
                        .equals(stateValue)) {
                    // MEET_UPTODATE completes the callback but notifies no binder callback, and
                    // isLoadSuccess treats it as not loaded.
                    binderState = Constants.BinderState.MEET_UPTODATE;
                    if (callback != null) {
                        callback.onCompleted(binderState);
                    }
                }

                // Events are read from every non-error reply that carries data, whatever its state
                // value.
                onEventsUpdate(response);
            }
        } else {
            // Even an error reply can carry READY, which is honoured before the error is reported.
            if (data != null) {
                String value = data
                        .stringValueWithKey("state");
                if ("BOARD_STATE_READY".equals(value)) {
                    binderState = Constants.BinderState.READY;
                    if (binderCallback != null) {
                        binderCallback.onBinderLoadSuccess(false);
                    }
                }
            } else {
                // With no data at all the state becomes NONE, so a later UPTODATE reports load
                // success rather than up to date.
                binderState = Constants.BinderState.NONE;
            }

            int errorCode = response.getErrorCode();
            // Error 1001 goes to onBinderLoadFailed, and 1002 or 3000 go to
            // onBinderUpToDateFailed. Any other code reaches only the load callback below.
            if (errorCode == 1001) {
                if (binderCallback != null) {
                    binderCallback.onBinderLoadFailed(response.getErrorCode(),
                            response.getErrorDescription());
                }
            } else if (errorCode == 1002
                    || errorCode == 3000) {
                if (binderCallback != null) {
                    binderCallback.onBinderUpToDateFailed(
                            response.getErrorCode(),
                            response.getErrorDescription());
                }
            }

            // The load callback gets every error, in addition to any binder callback notification
            // above.
            if (callback != null) {
                callback.onError(response.getErrorCode(),
                        response.getErrorDescription());
            }
        }
    }

    /**
     * Forwards each event in the reply's event list to binderCallback according to its name.
     * Unknown names are ignored. A reply without an event key returns at once.
     */
    private void onEventsUpdate(JsonResponse response) {
        if (response == null) {
            Log.w(logTag, "handleEvents(), no response content!");
            return;
        }

        JsonResponseData dataItem = response.getDatas();
        // hasKey is checked first, so replies that carry only a state skip the event lookup.
        if (dataItem == null || !dataItem.hasKey("event")) {
            return;
        }

        List<JsonResponseData> eventItems = dataItem.datasWithKey("event");
        if (eventItems == null) {
            return;
        }

        for (JsonResponseData eventItem : eventItems) {
            String name = eventItem.stringValueWithKey("name");
            // Thumbnail and general board updates carry no payload; the callback has to re-read
            // what it needs.
            if ("BOARD_THUMBNAIL_UPDATED".equals(name)) {
                if (binderCallback != null) {
                    binderCallback.onBinderThumbnailUpdated();
                }
            } else if ("BOARD_NAME_UPDATED".equals(name)
                    || "BOARD_UPDATED".equals(name)) {
                if (binderCallback != null) {
                    binderCallback.onBinderUpdated();
                }
            } else if ("BOARD_USER_IS_TYPING".equals(name)) {
                if (binderCallback != null) {
                    String memberId = eventItem
                            .stringValueWithKey("boarduser_id");
                    long timestamp = eventItem
                            .longValueWithKey("timestamp");
                    // Typing events create and cache a BinderMember when the id is unknown, even
                    // if no member subscription is active, so memberMap can contain members that
                    // no member list ever reported.
                    BinderMember member = (BinderMember) memberMap.get(memberId);
                    if (member == null) {
                        member = new BinderMember();
                        member.setId(memberId);
                        member.setObjectId(binder.getObjectId());
                        memberMap.put(memberId, member);
                    }
                    binderCallback.onBinderMemberTyping(member, timestamp);
                }
            } else if ("BOARD_DELETED".equals(name)) {
                if (binderCallback != null) {
                    binderCallback.onBinderDeleted();
                }
            } else if ("BOARD_USER_ENTER_BOARD".equals(name)) {
                if (binderCallback != null) {
                    String memberId = eventItem
                            .stringValueWithKey("boarduser_id");
                    BinderMember member = (BinderMember) memberMap.get(memberId);
                    if (member == null) {
                        member = new BinderMember();
                        member.setId(memberId);
                        member.setObjectId(binder.getObjectId());
                        memberMap.put(memberId, member);
                    }
                    // The enter-board status reuses the ReadStatus shape, with the member and the
                    // event timestamp; exacttime is left at its default.
                    BinderInteractor.ReadStatus status =
                            new BinderInteractor.ReadStatus();
                    status.member = member;
                    status.timestamp = eventItem
                            .longValueWithKey("timestamp");
                    binderCallback.onUserEnterBinder(status);
                }
            }
        }
    }

    /**
     * Ends the board subscription: sends UNSUBSCRIBE_BOARD with a fresh request id and no response
     * listener, unregisters the listener and clears the id. The guard makes a second call a no-op,
     * so the static count is lowered at most once per subscription id.
     */
    private void unsubscribe() {
        if (!StringUtils2.isEmpty(binderSubscribeRequestId)) {
            // The server is told to stop sending, besides the local listener being removed below.
            JsonRequest request = new JsonRequest("UNSUBSCRIBE_BOARD");
            request.setObjectId(binder.getObjectId());
            request.setRequestId(UUID.randomUUID().toString());

                // A null listener means the reply to the unsubscribe is not handled.
                binderSdk.sendRequest(request, null);
                Log.i(logTag, "cleanup(), mBinderSubscribeRequestId={}",
                        binderSubscribeRequestId);
                binderSdk.unregisterSubscribeListener(binderSubscribeRequestId);
                binderSubscribeRequestId = null;
                // Lowered once per unsubscribe, however many times subscribe was called with the
                // same id.
                mSubscribeCount--;
                Log.i(logTag, "unsubscribe(), mSubscribeCount={}",
                        mSubscribeCount);

        }
    }

    /**
     * Only unregisters locally; no request tells the server to stop the users subscription.
     * memberMap keeps its entries.
     */
    private void unsubscribeMembers() {
        if (!StringUtils2.isEmpty(usersSubscribeRequestId)) {
            binderSdk.unregisterSubscribeListener(usersSubscribeRequestId);
            usersSubscribeRequestId = null;
        }
    }

    /**
     * Fills transactionMap from a full transaction list and completes with every cached
     * transaction. As with tags, each listed id gets a fresh BinderTransaction that replaces any
     * cached one.
     */
    private void onTransactionsResponse(JsonResponse response,
                                        final Interactor.Callback callback) {
        if (response == null) {
            Log.w(logTag, "handleTransResponse(), no response");
            return;
        }

        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData data = response.getDatas();
            List<JsonResponseData> transactionItems = data
                    .datasWithKey("transactions");
            if (transactionItems != null) {
                for (JsonResponseData transactionItemData : transactionItems) {
                    String id = transactionItemData
                            .stringValueWithKey("id");
                    // Created unconditionally, unlike the member handler, which reuses cached
                    // instances.
                    BinderTransaction transaction = new BinderTransaction();
                    transaction.setId(id);
                    transaction.setObjectId(binder.getObjectId());
                    // Overwrites any entry for the same id.
                    transactionMap.put(id, transaction);
                }
            }

            if (callback != null) {
                callback.onCompleted(new ArrayList<>(transactionMap.values()));
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(),
                        response.getErrorDescription());
            }
        }
    }

    /**
     * Applies one batch of transaction changes to transactionMap and reports created, updated and
     * deleted lists to transactionCallback, in that order and only when non-empty. Unknown
     * operations are ignored.
     */
    private void onTransactionsUpdate(JsonResponse response) {
        if (response == null) {
            Log.w(logTag, "handleTransUpdates(), no response");
            return;
        }

        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderTransaction> transactions = new ArrayList<>();
            List<BinderTransaction> newTransactions = new ArrayList<>();
            List<BinderTransaction> delTransactions = new ArrayList<>();

            JsonResponseData data = response.getDatas();
            List<JsonResponseData> transactionItems = data
                    .datasWithKey("transactions");
            if (transactionItems != null) {
                for (JsonResponseData transactionItemData : transactionItems) {
                    String id = transactionItemData
                            .stringValueWithKey("id");
                    String op = transactionItemData
                            .stringValueWithKey("operation");
                    // ADD reuses a cached transaction if present and always reports it as created;
                    // UPDATE reports only cached ids, and DELETE reports only ids it actually
                    // removed.
                    if ("ADD".equals(op)) {
                        BinderTransaction transaction = (BinderTransaction) transactionMap
                                .get(id);
                        if (transaction == null) {
                            transaction = new BinderTransaction();
                            transaction.setId(id);
                            transaction.setObjectId(binder.getObjectId());
                            transactionMap.put(id, transaction);
                        }
                        newTransactions.add(transaction);
                    } else if ("UPDATE".equals(op)) {
                        BinderTransaction transaction = (BinderTransaction) transactionMap
                                .get(id);
                        if (transaction != null) {
                            transactions.add(transaction);
                        }
                    } else if ("DELETE".equals(op)) {
                        BinderTransaction transaction = (BinderTransaction) transactionMap
                                .remove(id);
                        if (transaction != null) {
                            delTransactions.add(transaction);
                        }
                    }
                }
            }

            // Without a transaction callback the cache is still updated and nothing is reported.
            if (transactionCallback != null) {
                if (!newTransactions.isEmpty()) {
                    transactionCallback
                            .onBinderTransactionsCreated(newTransactions);

                }

                if (!transactions.isEmpty()) {
                    transactionCallback
                            .onBinderTransactionsUpdated(transactions);
                }

                if (!delTransactions.isEmpty()) {
                    transactionCallback
                            .onBinderTransactionsDeleted(delTransactions);
                }
            }
        }
    }

    /**
     * Applies one batch of waiting user changes to rosterMap and reports them to roomUserCallback,
     * following the same ADD, UPDATE and DELETE rules as the member and tag handlers.
     */
    private void onWaitingUsersUpdate(JsonResponse response) {
        if (response == null) {
            Log.w(logTag, "handleWaitingUsersUpdate(), no response");
            return;
        }

        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<SessionRoster> updatedRosters = new ArrayList<>();
            List<SessionRoster> createdRosters = new ArrayList<>();
            List<SessionRoster> deletedRosters = new ArrayList<>();

            JsonResponseData data = response.getDatas();
            List<JsonResponseData> items =
                    data.datasWithKey("waiting_users");
            if (items != null) {
                for (JsonResponseData item : items) {
                    String id = item.stringValueWithKey("id");
                    String op = item
                            .stringValueWithKey("operation");
                    if ("ADD".equals(op)) {
                        SessionRoster roster = (SessionRoster) rosterMap.get(id);
                        if (roster == null) {
                            // Each roster is built from the SDK, the binder's object id and the
                            // waiting user id.
                            roster = new SessionRoster(binderSdk,
                                    binder.getObjectId(), id);
                            rosterMap.put(id, roster);
                        }
                        createdRosters.add(roster);
                    } else if ("UPDATE".equals(op)) {
                        SessionRoster roster = (SessionRoster) rosterMap.get(id);
                        if (roster != null) {
                            updatedRosters.add(roster);
                        }
                    } else if ("DELETE".equals(op)) {
                        SessionRoster roster =
                                (SessionRoster) rosterMap.remove(id);
                        if (roster != null) {
                            deletedRosters.add(roster);
                        }
                    }
                }
            }

            // Reported in the order created, updated, deleted, each only when non-empty.
            if (roomUserCallback != null) {
                if (!createdRosters.isEmpty()) {
                    roomUserCallback.onRoomUsersCreated(createdRosters);
                }

                if (!updatedRosters.isEmpty()) {
                    roomUserCallback.onRoomUsersUpdated(updatedRosters);
                }

                if (!deletedRosters.isEmpty()) {
                    roomUserCallback.onRoomUsersDeleted(deletedRosters);
                }
            }
        }
    }

    /**
     * Fills rosterMap from the full waiting user list and completes with every cached roster.
     * Cached rosters are reused rather than replaced, and a null response returns without invoking
     * the callback.
     */
    private void onWaitingUsersResponse(JsonResponse response,
                                        final Interactor.Callback callback) {
        if (response == null) {
            Log.w(logTag, "handleWaitingUsersResponse(), no response");
            return;
        }

        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData data = response.getDatas();
            List<JsonResponseData> items =
                    data.datasWithKey("waiting_users");
            if (items != null) {
                for (JsonResponseData item : items) {
                    String id = item.stringValueWithKey("id");
                    // Reuse keeps the same SessionRoster instance for an id across the initial
                    // list and later updates.
                    SessionRoster roster = (SessionRoster) rosterMap.get(id);
                    if (roster == null) {
                        roster = new SessionRoster(binderSdk,
                                binder.getObjectId(), id);
                        rosterMap.put(id, roster);
                    }
                }
            }

            if (callback != null) {
                callback.onCompleted(new ArrayList<>(rosterMap.values()));
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(),
                        response.getErrorDescription());
            }
        }
    }

    /**
     * Only unregisters the local listener and clears the id; rosterMap keeps its entries.
     */
    private void unsubscribeRoomUsers() {
        if (!StringUtils2.isEmpty(roomUsersSubscribeRequestId)) {
            binderSdk.unregisterSubscribeListener(roomUsersSubscribeRequestId);
            roomUsersSubscribeRequestId = null;
        }
    }

    /**
     * Only unregisters locally and clears the id; transactionMap keeps its entries.
     */
    private void unsubscribeTransactions() {
        if (!StringUtils2.isEmpty(transactionsSubscribeRequestId)) {
            binderSdk.unregisterSubscribeListener(transactionsSubscribeRequestId);
            transactionsSubscribeRequestId = null;
        }
    }

    /**
     * Only unregisters locally and clears the id; tagMap keeps its entries, and subscribeTags
     * calls this before registering a new listener.
     */
    private void unsubscribeTags() {
        if (!StringUtils2.isEmpty(tagsSubscribeRequestId)) {
            binderSdk.unregisterSubscribeListener(tagsSubscribeRequestId);
            tagsSubscribeRequestId = null;
        }
    }
}
