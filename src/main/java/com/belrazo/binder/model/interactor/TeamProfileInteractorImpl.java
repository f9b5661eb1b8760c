/*
 * Keeps one team's profile in step with the server through the binder SDK. One-shot JSON requests
 * rename, delete or leave the team, add or remove members and assign an owner, and each reports
 * success, or the server's error code and description, to its own callback. init must run first,
 * because every request reads the team's ids from the stored team. Two long-lived subscriptions,
 * each keyed by a random UUID used as both request id and listener key, push changes back: the
 * team one reports owner and profile events, and the member one returns the initial list and then
 * add, update and delete batches. A member cache keyed by member id makes all of these share the
 * same TeamMember instances.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.RequestIdHelper;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.MxBinderSdk.OnResponseListener;
import com.belrazo.isdk.MxBinderSdk.OnSubscribeListener;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;
import util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TeamProfileInteractorImpl
        implements TeamProfileInteractor {
    private static final String TAG = TeamProfileInteractorImpl.class.getSimpleName();

    // native sdk
    private MxBinderSdk sdk = SdkFactory.getBinderSdk();

    /**
     * Receiver for pushed team and member events, set by init; the handlers check it for null
     * before each notification, so events that arrive without one are dropped.
     */
    private OnTeamProfileCallback callback;

    /**
     * Request id of the active team subscription, or null when none is active; unsubscribe treats
     * a non-empty value as the sign that there is something to cancel.
     */
    private String teamSubscribeId;
    /**
     * Listener key of the active member subscription, or null when none; a new subscription always
     * clears the old listener before storing its own id.
     */
    private String membersSubscribeId;

    private UserTeam team;
    /**
     * Raw map from member id string to TeamMember. The initial member list and ADD events fill it,
     * DELETE events shrink it, and UPDATE events only read it; cleanup does not clear it.
     */
    private Map memberCache = new HashMap();

    @Override
    public void init(UserTeam team, OnTeamProfileCallback callback) {
        // Must run before any other method, because every request reads the team's ids from this
        // field.
        this.team = team;
        this.callback = callback;
    }

    @Override
    public void cleanup() {
        // Sends the server-side group unsubscribe only for the team subscription; the member
        // subscription is just dropped locally.
        unsubscribe();
        clearMembersSubscription();
    }

    @Override
    public void updateTeamName(String newName, final Callback<UserTeam> resultCallback) {
        // An empty name is rejected by throwing an exception at once, not through resultCallback.
        if (StringUtils2.isEmpty(newName)) {
            throw new IllegalArgumentException("name must not be empty");
        }

        // When the name is unchanged, no request is sent and resultCallback completes right away,
        // on the caller's thread, with the current team.
        if (StringUtils2.isEqual(newName, team.getName())) {
            Log.w(TAG, "updateTeamName(), the name is not changed, do nothing");
            if (resultCallback != null) {
                resultCallback.onCompleted(team);
            }
            return;
        }

        JsonRequest request = new JsonRequest("UPDATE_TEAM");
        RequestIdHelper.setRandomRequestId(request);
        // The team is addressed twice: its team id as the request's object id, and its getId value
        // as the team_id data item.
        request.setObjectId(team.getTeamId());
        request.addDataItem("team_id", team.getId());
        request.addDataItem("name", newName);

        Log.i(TAG, "updateTeamName(), request={}", request);
        sdk.sendRequest(request, new OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                // On success the callback gets the team object this class already holds; any other
                // code type is passed on as the server's error code and description.
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(team);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void deleteTeam(final Callback<UserTeam> resultCallback) {
        JsonRequest request = new JsonRequest("DELETE_TEAM");
        RequestIdHelper.setRandomRequestId(request);
        // Here the team is named by an object_id data item, not by the request's object id as in
        // the rename.
        request.addDataItem("object_id", team.getTeamId());

        Log.i(TAG, "deleteTeam(), request={}", request);
        sdk.sendRequest(request, new OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        resultCallback.onCompleted(team);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void leaveTeam(final Callback<Void> resultCallback) {
        JsonRequest request = new JsonRequest("LEAVE_TEAM");
        RequestIdHelper.setRandomRequestId(request);
        request.addDataItem("object_id", team.getTeamId());

        Log.i(TAG, "leaveTeam(), request={}", request);
        sdk.sendRequest(request, new OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        // Leaving gives no value back, so completion passes null.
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

    @Override
    public void addMembers(InviteesVO invitees, final Callback<Void> resultCallback) {
        JsonRequest request = new JsonRequest("GROUP_ADD_MEMBER");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(team.getTeamId());

        List<String> emails = invitees.getEmails();
        // Each list is attached only when it has entries; if both are empty, the request still
        // goes out with neither item.
        if (emails != null && !emails.isEmpty()) {
            request.addDataItem("emails", emails);
        }

        List<String> userIds = invitees.getUserIds();
        if (userIds != null && !userIds.isEmpty()) {
            request.addDataItem("user_ids", userIds);
        }

        Log.i(TAG, "addMembers(), request={}", request);
        sdk.sendRequest(request, new OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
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

    @Override
    public void removeMember(TeamMember member, final Callback<TeamMember> resultCallback) {
        // A null member is logged, and the method returns without sending anything or calling
        // resultCallback.
        if (member == null) {
            Log.w(TAG, "removeMember(), <member> cannot be null!");
            return;
        }

        JsonRequest request = new JsonRequest("GROUP_REMOVE_MEMBER");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(team.getTeamId());
        request.addDataItem("member_id", member.getId());

        Log.i(TAG, "removeMember(), request={}", request);
        sdk.sendRequest(request, new OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (resultCallback != null) {
                        // Completes with null, although the callback is typed for TeamMember.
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

    @Override
    public void setAsTeamOwner(TeamMember member, final Callback<TeamMember> resultCallback) {
        JsonRequest request = new JsonRequest("GROUP_ASSIGN_OWNER");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(team.getTeamId());
        // The member is named by the request's item id rather than by a data item.
        request.setItemId(member.getId());

        Log.i(TAG, "setAsTeamOwner(), request={}", request);
        sdk.sendRequest(request, new OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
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

    @Override
    public void subscribe() {
        // Cancels any current team subscription first, so at most one is active and a registered
        // id is never overwritten.
        unsubscribe();
        teamSubscribeId = UUID.randomUUID().toString();

        // The listener is registered under the new id before the long request is sent, so
        // responses tagged with that id have a receiver. Only onResponse does any work: it passes
        // each pushed event to handleTeamUpdate2.
        sdk.registerSubscribeListener(teamSubscribeId, new OnSubscribeListener() {
            @Override
            public void onExecute(JsonResponse response, String s) { }

            @Override
            public void onResponse(JsonResponse response, String s) {
                handleTeamUpdate2(response);
            }
        });

        JsonRequest request = new JsonRequest("SUBSCRIBE_GROUP");
        // The subscription id doubles as the request id; this is how later pushes and the
        // unsubscribe are matched to it.
        request.setRequestId(teamSubscribeId);
        request.setObjectId(team.getTeamId());
        request.setSubscribe(true);

        Log.i(TAG, "subscribe(), request={}", request);
        sdk.sendLongRequest(request);
        return;
    }

    @Override
    public void unsubscribe() {
        if (!StringUtils2.isEmpty(teamSubscribeId)) {
            // the request id must be the subscription id
            JsonRequest request = new JsonRequest("UNSUBSCRIBE_GROUP");
            request.setRequestId(teamSubscribeId);
            request.setObjectId(team.getTeamId());

            Log.i(TAG, "unsubscribe(), request={}", request);
            // Sent with no listener, so the result of the unsubscribe is never observed.
            sdk.sendRequest(request, null);
            // remove subscription callback from sdk
            sdk.unregisterSubscribeListener(teamSubscribeId);
            // Clearing the id makes repeated calls do nothing, for example cleanup after an
            // explicit unsubscribe.
            teamSubscribeId = null;
        }
    }

    @Override
    public void subscribeTeamMembers(final Callback<List<TeamMember>> resultCallback) {
        // must unsubscribe firstly before subscribe
        clearMembersSubscription();

        // The earlier clear only removes the previous listener locally; no request tells the
        // server to end the earlier member subscription.
        membersSubscribeId = UUID.randomUUID().toString();

        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        request.setRequestId(membersSubscribeId);
        request.setObjectId(team.getTeamId());

        // onExecute carries the initial member list to handleTeamMembers, which answers
        // resultCallback. onResponse carries later pushed changes to handleMemberUpdate, which
        // reports to the init callback.
        sdk.registerSubscribeListener(membersSubscribeId, new OnSubscribeListener() {
            @Override
            public void onExecute(JsonResponse response, String s) {
                handleTeamMembers(response, resultCallback);
            }

            @Override
            public void onResponse(JsonResponse response, String s) {
                handleMemberUpdate(response);
            }
        });

        // Asks for the group_users property, the key both handlers read member entries from.
        request.addDataItem("property", "group_users");
        request.setSubscribe(true);

        sdk.sendLongRequest(request);
    }

    /**
     * Drops the member listener and forgets its id; with no active subscription it does nothing.
     */
    private void clearMembersSubscription() {
        if (!StringUtils2.isEmpty(membersSubscribeId)) {
            sdk.unregisterSubscribeListener(membersSubscribeId);
            membersSubscribeId = null;
        }
    }

    /**
     * Builds the member list from the first member response. For entries with ids a and b, where a
     * is already cached, the list holds the cached a and a new b, and b is stored in the cache.
     * Missing data or a missing group_users key gives an empty list, and a repeated id appears
     * twice as the same instance. A null response is only logged, and resultCallback is not
     * called.
     */
    private void handleTeamMembers(JsonResponse response, final Callback resultCallback) {
        if (response == null) {
            // response with no content
            Log.w(TAG, "handleTeamMemberResponse(), no response content!");
            return;
        }

        if (response.isRequestSuccess()) {
            List<TeamMember> list = new ArrayList<TeamMember>();

            JsonResponseData data = response.getDatas();
            if (data != null) {
                List<JsonResponseData> members = data.datasWithKey("group_users");
                if (members != null) {
                    for (JsonResponseData member : members) {
                        String memberId = member.stringValueWithKey("id");
                        TeamMember teamMember = (TeamMember) memberCache.get(memberId);
                        if (teamMember == null) {
                            teamMember = new TeamMember();
                            teamMember.setId(memberId);
                            teamMember.setObjectId(team.getTeamId());

                            memberCache.put(memberId, teamMember);
                        }

                        list.add(teamMember);
                    }
                }
            }

            if (resultCallback != null) {
                resultCallback.onCompleted(list);
            }
        } else {
            if (resultCallback != null) {
                resultCallback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }

    /**
     * Turns a pushed group_users batch into at most three notifications, fired in the order added,
     * updated, removed, and only for non-empty lists. Example: ADD x (not cached), UPDATE y (not
     * cached) and DELETE z (cached) cache x, drop z, and call onTeamMembersAdded([x]) and
     * onTeamMembersRemoved([z]); y is skipped. Failed responses and unknown operations are
     * ignored.
     */
    private void handleMemberUpdate(JsonResponse response) {
        if (response == null) {
            // response with no content
            Log.w(TAG, "handleTeamMemberUpdate(), no response content!");
            return;
        }

        if (response.isRequestSuccess()) {
            JsonResponseData data = response.getDatas();
            if (data != null) {
                List<TeamMember> addedList = null;
                List<TeamMember> updatedList = null;
                List<TeamMember> deletedList = null;

                List<JsonResponseData> users = data.datasWithKey("group_users");
                if (users != null) {
                    for (JsonResponseData user : users) {
                        String memberId = user.stringValueWithKey("id");
                        String operation = user.stringValueWithKey("operation");

                        if ("ADD".equals(operation)) {
                            TeamMember member = (TeamMember) memberCache.get(memberId);
                            // An ADD for an id that is already cached reuses that instance, so a
                            // repeated ADD does not create a second object.
                            if (member == null) {
                                member = new TeamMember();
                                member.setId(memberId);
                                member.setObjectId(team.getTeamId());

                                memberCache.put(memberId, member);
                            }

                            if (addedList == null) {
                                addedList = new ArrayList<TeamMember>();
                            }
                            addedList.add(member);
                        } else if ("UPDATE".equals(operation)) {
                            TeamMember member = (TeamMember) memberCache.get(memberId);
                            // Updates for ids the cache does not hold are skipped; an UPDATE never
                            // creates a member.
                            if (member != null) {
                                if (updatedList == null) {
                                    updatedList = new ArrayList<TeamMember>();
                                }
                                updatedList.add(member);
                            }
                        } else if ("DELETE".equals(operation)) {
                            // The member leaves the cache here, before any callback fires, so a
                            // later ADD for the same id builds a fresh TeamMember.
                            TeamMember member = (TeamMember) memberCache.remove(memberId);
                            if (member != null) {
                                if (deletedList == null) {
                                    deletedList = new ArrayList<TeamMember>();
                                }
                                deletedList.add(member);
                            }
                        }
                    }
                }

                if (callback != null) {
                    if (addedList != null && !addedList.isEmpty()) {
                        callback.onTeamMembersAdded(addedList);
                    }
                    if (updatedList != null && !updatedList.isEmpty()) {
                        callback.onTeamMembersUpdated(updatedList);
                    }
                    if (deletedList != null && !deletedList.isEmpty()) {
                        callback.onTeamMembersRemoved(deletedList);
                    }
                }
            }
        }
    }

    /**
     * Reads the event name from the pushed data and maps GROUP_OWNER_CHANGED and GROUP_UPDATED to
     * the init callback; any other name is only logged.
     */
    private void handleTeamUpdate2(JsonResponse response) {
        if (response == null) {
            Log.w(TAG, "handleTeamUpdate(), no response content");
            return;
        }

        JsonResponseData data = response.getDatas();
        if (data != null) {
            String event = data.stringValueWithKey("name");
            Log.i(TAG, "handleTeamUpdate(), eventName={}", event);

            if ("GROUP_OWNER_CHANGED".equals(event)) {
                if (callback != null) {
                    // No member is resolved from the event, so this callback always receives null
                    // here.
                    callback.onTeamOwnerChanged(null);
                }
            } else if ("GROUP_UPDATED".equals(event)) {
                if (callback != null) {
                    callback.onTeamUpdated();
                }
            }
        } else {
            Log.w(TAG, "handleTeamUpdate(), no response data");
        }
    }

}
