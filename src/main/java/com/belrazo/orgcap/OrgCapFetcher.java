/*
 * Asks the binder SDK for an organization's group capabilities and hands them to the callback as a
 * flat map. A GET_ORG_GROUP_CAP request, keyed by a random UUID, carries the current user's id as
 * its object id and the org id as group_id. The asynchronous response is unpacked into boolean
 * flags, three BinderMemberPrivileges built from long values and an optional tag map. An empty org
 * id fails at once with error 404 and sends nothing.
 */
package com.belrazo.orgcap;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.RequestFactory;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import util.StringUtils2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public abstract class OrgCapFetcher {
    private final static String TAG = "a";

    public static String getTag() {
        return TAG;
    }

    public static void fetchOrgCap(String orgId, final Interactor.Callback callback) {
        if (!StringUtils2.isEmpty(orgId)) {
            // Filled inside the response listener. A successful response with no group_cap data
            // still completes, with an empty map.
            final Map<String, Object> orgCap = new HashMap<>();
            JsonRequest req = RequestFactory
                    .createRequest("GET_ORG_GROUP_CAP",
                            UUID.randomUUID().toString());
            req.setObjectId(SdkFactory.getBinderSdk().getUserId());
            req.addDataItem("group_id", orgId);
            Log.i(TAG, "fetchOrgCap: req={}", req);
            SdkFactory.getBinderSdk().sendRequest(req, new MxBinderSdk.OnResponseListener() {
                @Override
                public void onResponse(JsonResponse jsonResponse, String s) {
                    Log.i(getTag(), "onResponse: response={}", jsonResponse);
                    if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                        JsonResponseData responseData = jsonResponse.getDatas();
                        if (responseData != null) {
                            JsonResponseData orgCapData = responseData.dataWithKey("group_cap");
                            if (orgCapData != null) {
                                orgCap.put("has_branding",
                                        orgCapData.boolValueWithKey("has_branding"));
                                orgCap.put("has_board_owner_delegate",
                                        orgCapData.boolValueWithKey("has_board_owner_delegate"));
                                orgCap.put("is_board_delegate_option_enabled",
                                        orgCapData.boolValueWithKey("is_board_delegate_option_enabled"));
                                orgCap.put("hide_belrazo_logo",
                                        orgCapData.boolValueWithKey("hide_belrazo_logo"));
                                orgCap.put("has_sip",
                                        orgCapData.boolValueWithKey("has_sip"));
                                // Each privilege set is built from a single long value read from
                                // the response.
                                orgCap.put("board_owner_privileges", new BinderMemberPrivileges(
                                        orgCapData.longValueWithKey("board_owner_privileges")));
                                orgCap.put("board_editor_privileges", new BinderMemberPrivileges(
                                        orgCapData.longValueWithKey("board_editor_privileges")));
                                orgCap.put("board_viewer_privileges", new BinderMemberPrivileges(
                                        orgCapData.longValueWithKey("board_viewer_privileges")));

                                // The tags field holds a JSON object as a string. Each value is
                                // read with optString, so non-string values become strings. A
                                // parse failure is printed and leaves out the tags entry, while
                                // the other keys already set remain.
                                String tags = orgCapData.stringValueWithKey("tags");
                                if (!StringUtils2.isEmpty(tags)) {
                                    try {
                                        Map<String,String> tagMap = new HashMap<>();
                                        JSONObject json = new JSONObject(tags);
                                        Iterator<String> it = json.keys();
                                        while (it.hasNext()) {
                                            String key = it.next();
                                            tagMap.put(key,json.optString(key));
                                        }
                                        // The tags key is present only when at least one tag was
                                        // parsed.
                                        if (!tagMap.isEmpty()) {
                                            orgCap.put("tags", tagMap);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        if (callback != null) callback.onCompleted(orgCap);
                    } else {
                        // A non-success response passes the server's error code and description
                        // straight to the callback.
                        if (callback != null) callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
                    }
                }
            });
        } else {
            Log.w(TAG, "fetchOwnerCap: no binder owner");
            if (callback != null) callback.onError(404, "No binder owner");
        }
    }
}
