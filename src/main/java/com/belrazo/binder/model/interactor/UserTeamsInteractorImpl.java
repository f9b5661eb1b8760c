/*
 * Keeps an in-memory map of the current user's teams, keyed by team id, and fills it from the
 * binder SDK either once through retrieveTeams or continuously through subscribe. Full-list
 * replies go through handleRetrieveTeamsResponse. Incremental ADD, UPDATE and DELETE replies go
 * through handleTeamsUpdate2, which reports them to the OnUserTeamCallback given to
 * setOnUserTeamCallback. getContactByPhoneNum, getContactByUserId and search read only this map,
 * so they find nothing until a retrieve or subscribe reply has filled it. cleanup unregisters the
 * listener that subscribe registered.
 */
package com.belrazo.binder.model.interactor;

import android.telephony.PhoneNumberUtils;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.RequestIdHelper;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.vo.UserContactSearchItem;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UserTeamsInteractorImpl implements UserTeamsInteractor {

    private static final String TAG = "UserTeamsInteractorImpl";

    /**
     * Maps team id to UserTeam with raw types, so every read casts. The lookups and search hold
     * this map's monitor while iterating; the list and push handlers hold it while writing.
     */
    private final Map teams = new HashMap();

    /**
     * Receives the incremental team events from handleTeamsUpdate2; while it is null those events
     * are dropped. createTeam and subscribe take a parameter of the same name that shadows this
     * field.
     */
    private OnUserTeamCallback callback;
    private MxBinderSdk binderSdk;
    /**
     * Non-null only while a subscribe listener is registered; it is also the request id of the
     * subscribing RETRIEVE_LIST, which ties that request's replies to the listener.
     */
    private String subscribeId;

    public UserTeamsInteractorImpl() {
        binderSdk = SdkFactory.getBinderSdk();
    }

    /**
     * Clearing the id after unregistering makes a second call do nothing.
     */
    private void unsubscribe() {
        if (!StringUtils2.isEmpty(subscribeId)) {
            binderSdk.unregisterSubscribeListener(subscribeId);
            subscribeId = null;
        }
    }

    @Override
    public void cleanup() {
        unsubscribe();
    }

    /**
     * Sends CREATE_TEAM with a fresh random request id. On success the returned team_id is looked
     * up first, so an entry already cached under that id is reused rather than replaced; otherwise
     * a new UserTeam is created and cached. The callback used here is the parameter, not the
     * field.
     */
    @Override
    public void createTeam(final String name, final Interactor.Callback<UserTeam> callback) {
        JsonRequest req = new JsonRequest("CREATE_TEAM");
        req.setRequestId(UUID.randomUUID().toString());
        req.addDataItem("name", name);

        Log.v(TAG, "createTeam(), request={}", req);

        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(final JsonResponse response, final String reqId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    JsonResponseData data = response.getDatas();
                    if (data != null) {
                        final String groupId = data.stringValueWithKey("team_id");
                        // A success reply with no data or an empty team_id reaches neither
                        // onCompleted nor onError.
                        if (!StringUtils2.isEmpty(groupId)) {
                            UserTeam userTeam = (UserTeam) teams.get(groupId);
                            if (userTeam == null) {
                                userTeam = new UserTeam(binderSdk.getUserId(), groupId);
                                teams.put(groupId, userTeam);
                            }
                            if (callback != null) {
                                callback.onCompleted(userTeam);
                            }
                        }
                    }
                } else {
                    if (callback != null) {
                        // Failures report a fixed code 0 and a null description rather than the
                        // response's own error code.
                        callback.onError(0, null);
                    }
                }
            }
        });
    }

    /**
     * Scans every cached team's members and returns the first whose phone, work or extension
     * number matches by PhoneNumberUtils.compare, which compares loosely rather than character by
     * character. Teams are visited in HashMap order, so when matching members sit in two teams,
     * which one is returned is not fixed. A null or empty number, or no match, gives null.
     */
    @Override
    public UserObject getContactByPhoneNum(String phoneNum) {
        UserObject userObj = null;

        if (StringUtils2.isEmpty(phoneNum)) { return userObj; }

        synchronized (teams) {
            if (teams != null) {
                Collection teamsCollection = teams.values();
                if (teamsCollection != null) {
                    Iterator iterator = teamsCollection.iterator();
                    while (iterator.hasNext()) {
                        UserTeam team = (UserTeam) iterator.next();
                        List<TeamMember> members = team.getMembers();
                        if (members != null) {
                            Iterator memberIt = members.iterator();
                            while (memberIt.hasNext()) {
                                TeamMember member = (TeamMember) memberIt.next();
                                // The fields are tried in the order phone, work, extension, and
                                // the first hit ends the whole search.
                                if (PhoneNumberUtils.compare(phoneNum, member.getPhoneNum())
                                        || PhoneNumberUtils.compare(phoneNum, member.getWorkPhoneNum())
                                        || PhoneNumberUtils.compare(phoneNum, member.getExtPhoneNum())) {
                                    return member;
                                }
                            }
                        }
                    }
                }
            }
        }

        return userObj;
    }

    /**
     * Returns the first cached member whose user id equals userId by StringUtils2.equals, scanning
     * teams then members under the map's lock. It returns null for an empty id or when nothing
     * matches.
     */
    @Override
    public UserObject getContactByUserId(String userId) {
        UserObject userObj = null;

        if (StringUtils2.isEmpty(userId)) {
            return userObj;
        }

        synchronized (teams) {
            if (teams != null) {
                Collection teamsCollection = teams.values();
                if (teamsCollection != null) {
                    Iterator iterator = teamsCollection.iterator();
                    while (iterator.hasNext()) {
                        UserTeam team = (UserTeam) iterator.next();
                        List<TeamMember> members = team.getMembers();
                        if (members != null) {
                            Iterator memberIt = members.iterator();
                            while (memberIt.hasNext()) {
                                TeamMember member = (TeamMember) memberIt.next();
                                if (StringUtils2.equals(member.getUserId(), userId)) {
                                    return member;
                                }
                            }
                        }
                    }
                }
            }
        }

        return userObj;
    }

    /**
     * One-shot fetch of the user's group list: RequestUtils sets the object id to the user id and
     * adds property=groups. The reply goes through the same handler as a subscription's full list,
     * so teams are added to the shared map without removing existing ones.
     */
    @Override
    public void retrieveTeams(final Interactor.Callback<Collection<UserTeam>> callback) {
        if (binderSdk == null) {
            throw new IllegalStateException("mBinderSdk must not be null");
        }

        final String property = "groups";

        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        RequestIdHelper.setRandomRequestId(req);
        RequestUtils.addDataWithUserId(binderSdk, req, "property", property);

        Log.v(TAG, "retrieveTeams(), request={}", req);

        binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(final JsonResponse response, final String reqId) {
                handleRetrieveTeamsResponse(response, callback);
            }
        });
    }

    /**
     * Substring search with indexOf over each cached member's extension, work and phone numbers,
     * so keyword must not be null, and an empty keyword matches every non-empty number. Each
     * matching field adds its own flagged item, so one member can appear more than once: keyword
     * "55" against extension "1255" and phone "5550" gives two items, one flagged extension and
     * one flagged phone. The callback runs on the caller's thread while the map lock is still
     * held.
     */
    @Override
    public void search(String keyword, Interactor.Callback<List<UserContactSearchItem>> callback) {
        synchronized (teams) {
            List<UserContactSearchItem> results = new ArrayList<UserContactSearchItem>();

            if (teams != null) {
                Collection teamsCollection = teams.values();
                if (teamsCollection != null) {
                    Iterator iterator = teamsCollection.iterator();
                    while (iterator.hasNext()) {
                        UserTeam team = (UserTeam) iterator.next();
                        List<TeamMember> members = team.getMembers();
                        if (members != null) {
                            Iterator memberIt = members.iterator();
                            while (memberIt.hasNext()) {
                                TeamMember member = (TeamMember) memberIt.next();
                                String phoneNum = member.getPhoneNum();
                                String extPhoneNum = member.getExtPhoneNum();
                                String workPhoneNum = member.getWorkPhoneNum();
                                if (!StringUtils2.isEmpty(extPhoneNum)) {
                                    if (extPhoneNum.indexOf(keyword) != -1) {
                                        UserContactSearchItem item = new UserContactSearchItem(member);
                                        item.setIsExtPhoneNumMatched(true);
                                        results.add(item);
                                    }
                                }
                                if (!StringUtils2.isEmpty(workPhoneNum)) {
                                    if (workPhoneNum.indexOf(keyword) != -1) {
                                        UserContactSearchItem item = new UserContactSearchItem(member);
                                        item.setIsWorkPhoneNumMatched(true);
                                        results.add(item);
                                    }
                                }
                                if (!StringUtils2.isEmpty(phoneNum)) {
                                    if (phoneNum.indexOf(keyword) != -1) {
                                        UserContactSearchItem item = new UserContactSearchItem(member);
                                        item.setIsPhoneNumMatched(true);
                                        results.add(item);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (callback != null) {
                callback.onCompleted(results);
            }
        }
    }

    @Override
    public void setOnUserTeamCallback(OnUserTeamCallback cb) {
        callback = cb;
    }

    /**
     * Drops any earlier subscription and clears the map, so the full-list reply rebuilds it from
     * nothing. The listener is registered under a new random id before the request carrying that
     * same id is sent. onExecute replies go to handleRetrieveTeamsResponse with this method's
     * callback. onResponse replies go to handleTeamsUpdate2, which reports to the field callback
     * instead.
     */
    @Override
    public void subscribe(final Interactor.Callback<Collection<UserTeam>> callback) {
        if (binderSdk == null) {
            throw new IllegalStateException("mBinderSdk must not be null");
        }

        unsubscribe();
        teams.clear();

        subscribeId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(subscribeId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onExecute(JsonResponse response, String s) {
                handleRetrieveTeamsResponse(response, callback);
            }

            @Override
            public void onResponse(JsonResponse response, String reqId) {
                handleTeamsUpdate2(response);
            }
        });

        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        req.setRequestId(subscribeId);
        req.setSubscribe(true);
        RequestUtils.addDataWithUserId(binderSdk, req, "property", "groups");

        Log.v(TAG, "subscribe(), request={}", req);

        binderSdk.sendLongRequest(req);
    }

    /**
     * On success each listed group id becomes a new UserTeam. The callback then gets
     * teams.values(), the map's live view, even when the reply had no data. On failure it gets the
     * response's error code and description. A null response returns without calling the callback.
     */
    private void handleRetrieveTeamsResponse(JsonResponse response, Interactor.Callback callback) {
        Log.i(TAG, "handelRetrieveTeamsResponse(), response={}", response);

        if (response == null) { return; }

        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData data = response.getDatas();
            if (data != null) {
                List<JsonResponseData> groups = data.datasWithKey("groups");
                if (groups != null) {
                    for (JsonResponseData groupData : groups) {
                        String groupId = groupData.stringValueWithKey("id");
                        UserTeam team = new UserTeam(binderSdk.getUserId(), groupId);
                        // Only teams whose getType() returns 10 are cached. For a kept id, put
                        // replaces any instance already cached under it, and the map is never
                        // cleared here.
                        if (team.getType() == 10) {
                            synchronized (teams) {
                                teams.put(groupId, team);
                            }
                        }
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(teams.values());
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }

    /**
     * Applies one batch of changes. ADD reuses a cached team or creates and caches one. UPDATE
     * reports only ids already cached. DELETE removes the id and reports it only if it was cached.
     * Other operation values and non-success responses are ignored. Lists are allocated lazily and
     * sent only when non-empty, in the order created, updated, deleted. Example: ADD t1, UPDATE t9
     * (not cached) and DELETE t2 (cached) fire onTeamsCreated([t1]) and then onTeamsDeleted([t2]).
     */
    private void handleTeamsUpdate2(JsonResponse response) {
        Log.i(TAG, "handleTeamsUpdate(), response={}", response);

        if (response == null) { return; }

        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData data = response.getDatas();
            if (data != null) {
                List<JsonResponseData> groups = data.datasWithKey("groups");
                if (groups != null) {
                    List<UserTeam> addedList = null;
                    List<UserTeam> modifiedList = null;
                    List<UserTeam> removedList = null;
                    synchronized (teams) {
                    for (JsonResponseData groupData : groups) {
                        String groupId = groupData.stringValueWithKey("id");
                        String state = groupData.stringValueWithKey("operation");
                        if ("ADD".equals(state)) {
                            UserTeam groupObj = (UserTeam) teams.get(groupId);
                            if (groupObj == null) {
                                groupObj = new UserTeam(binderSdk.getUserId(), groupId);
                                teams.put(groupId, groupObj);
                            }
                            if (addedList == null) {
                                addedList = new ArrayList<UserTeam>();
                            }
                            addedList.add(groupObj);
                        } else if ("UPDATE".equals(state)) {
                            UserTeam groupObj = (UserTeam) teams.get(groupId);
                            if (groupObj != null) {
                                if (modifiedList == null) {
                                    modifiedList = new ArrayList<UserTeam>();
                                }
                                modifiedList.add(groupObj);
                            }
                        } else if ("DELETE".equals(state)) {
                            UserTeam groupObj = (UserTeam) teams.remove(groupId);
                            if (groupObj != null) {
                                if (removedList == null) { removedList = new ArrayList<UserTeam>(); }
                                removedList.add(groupObj);
                            }
                        }
                    }
                    }
                    // notify the team callback
                    if (callback != null) {
                        if (addedList != null && !addedList.isEmpty()) {
                            callback.onTeamsCreated(addedList);
                        }
                        if (modifiedList != null && !modifiedList.isEmpty()) {
                            callback.onTeamsUpdated(modifiedList);
                        }
                        if (removedList != null && !removedList.isEmpty()) {
                            callback.onTeamsDeleted(removedList);
                        }
                    }
                }
            }
        }
    }
}
