/*
 * Caches two sets of numeric capability limits fetched from the server: one for the signed-in user
 * and one for the owner of a given meeting session. Both fetches pass their response to
 * handleUserCapResponse, which copies the user_cap fields into the chosen map. getValue later
 * reads these maps and falls back to a default for anything not yet fetched. One shared instance
 * is created on first use through getInstance, and flags are stored as 1 or 0 so every capability
 * reads as a long.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.RequestIdHelper;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import util.StringUtils2;

import java.util.HashMap;
import java.util.Map;

public class UserCapInteractorImpl implements UserCapInteractor {
    private static final String LOG_TAG = UserCapInteractorImpl.class.getSimpleName();
    /**
     * Created on first use. The private constructor makes getInstance the only way to obtain it.
     */
    private static volatile UserCapInteractor instance = null;
    private Map<String, Long> userCaps;
    private Map<String, Long> sessionOwnerCaps;
    private MxBinderSdk binderSdk;

    private UserCapInteractorImpl() {
        this.userCaps = new HashMap<>();
        this.sessionOwnerCaps = new HashMap<>();
        this.binderSdk = SdkFactory.getBinderSdk();
    }

    /**
     * The outer null check avoids taking the lock once the instance exists. The inner check, made
     * under the class lock, stops two threads that both saw null from creating two instances.
     */
    public static UserCapInteractor getInstance() {
        if (instance == null) {
            synchronized (UserCapInteractorImpl.class) {
                if (instance == null) {
                    instance = new UserCapInteractorImpl();
                }
            }
        }

        return instance;
    }

    @Override
    public void fetchUserCap(final Interactor.Callback<Void> callback) {
        JsonRequest jsonRequest = new JsonRequest("GET_USER_CAP");
        RequestIdHelper.setRandomRequestId(jsonRequest);
        jsonRequest.setObjectId(binderSdk.getUserId());

        Log.i(LOG_TAG, "fetchUserCap(), req={}", jsonRequest);
        binderSdk.sendRequest(jsonRequest, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String msgSessionKey) {
                handleUserCapResponse(response, userCaps, callback);
            }
        });
    }

    @Override
    public void fetchSessionOwnerCap(String sessionKey, final Interactor.Callback<Void> callback) {
        if (StringUtils2.isEmpty(sessionKey)) {
            Log.w(LOG_TAG, "fetchSessionOwnerCap(), <sessionKey> cannot be empty!");
            return;
        }

        JsonRequest jsonRequest = new JsonRequest("GET_MEET_OWNER_USER_CAP");
        RequestIdHelper.setRandomRequestId(jsonRequest);
        RequestUtils.addDataWithUserId(binderSdk, jsonRequest, "session_key", sessionKey);

        Log.i(LOG_TAG, "fetchSessionOwnerCap(), req={}", jsonRequest);
        binderSdk.sendRequest(jsonRequest, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String msgSessionKey) {
                handleUserCapResponse(response, sessionOwnerCaps, callback);
            }
        });
    }

    @Override
    public long getValue(int capType, String capId, long defValue) {
        Map<String, Long> caps = 1 == capType ? userCaps : sessionOwnerCaps;
        Long value = caps.get(capId);
        if (null == value) {
            return defValue;
        }

        return value;
    }

    /**
     * Writes into the map passed in, which shadows the userCaps field, so the same code fills
     * either cache. Each successful response overwrites the listed keys, and nothing ever clears
     * the map. A success without a user_cap object still calls onCompleted and leaves the map
     * unchanged. A failure passes the error code and description to onError.
     */
    public void handleUserCapResponse(JsonResponse response, Map<String, Long> userCaps, Interactor.Callback<Void> callback) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData responseData = response.getDatas();
            if (null != responseData) {
                JsonResponseData userCapData = responseData.dataWithKey("user_cap");
                if (null != userCapData) {
                    userCaps.put("board_history_max",
                            userCapData.longValueWithKey("board_history_max"));
                    // Boolean flags become 1L or 0L so they fit the Long map, and callers of
                    // getValue compare against those two values.
                    userCaps.put("allow_meet_voip", userCapData.boolValueWithKey("allow_meet_voip") ? 1L : 0L);
                    userCaps.put("allow_meet_telephony", userCapData.boolValueWithKey("allow_meet_telephony") ? 1L : 0L);
                    userCaps.put("team_members_max",
                            userCapData.longValueWithKey("team_members_max"));
                    userCaps.put("user_boards_max",
                            userCapData.longValueWithKey("user_boards_max"));
                    userCaps.put("board_users_max",
                            userCapData.longValueWithKey("board_users_max"));
                    userCaps.put("board_pages_max",
                            userCapData.longValueWithKey("board_pages_max"));
                    userCaps.put("session_users_max",
                            userCapData.longValueWithKey("session_users_max"));
                    userCaps.put("user_cloud_max",
                            userCapData.longValueWithKey("user_cloud_max"));
                    userCaps.put("monthly_upload_max",
                            userCapData.longValueWithKey("monthly_upload_max"));
                    userCaps.put("monthly_upload_current",
                            userCapData.longValueWithKey("monthly_upload_current"));
                    userCaps.put("monthly_upload_time_left",
                            userCapData.longValueWithKey("monthly_upload_time_left"));
                    userCaps.put("client_max_body_size",
                            userCapData.longValueWithKey("client_max_body_size"));
                    userCaps.put("meet_duration_max",
                            userCapData.longValueWithKey("meet_duration_max"));
                    userCaps.put("allow_meet_recording", userCapData.boolValueWithKey("allow_meet_recording") ? 1L : 0L);
                    userCaps.put("user_agent_max", userCapData.longValueWithKey("user_agent_max"));
                    userCaps.put("require_domain_suffix", userCapData.boolValueWithKey("require_domain_suffix") ? 1L : 0L);
                    userCaps.put("group_boards_max", userCapData.longValueWithKey("group_boards_max"));
                }
            }

            if (null != callback) {
                callback.onCompleted(null);
            }
        } else {
            if (null != callback) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
