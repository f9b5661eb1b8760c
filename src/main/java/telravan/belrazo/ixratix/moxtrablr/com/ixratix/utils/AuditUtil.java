/*
 * Builds JSON audit payloads and posts them through the cached API client. Every getAuditBody
 * overload returns a JSON array in a fixed order: an "old" object, a "new" object, an
 * "optional_params" object, and an object wrapping "audit_log" with device and entity fields. The
 * overloads differ only in which entity fields and callback identifiers they fill. The returned
 * string is meant to be passed as body, together with a token, to postLogAudit or
 * postLogAuditKillApp, which enqueue the request without waiting. If a JSON step throws partway
 * through, the exception is printed and whatever the array holds so far is serialized, so a caller
 * can receive fewer than four elements.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.os.Build;
import android.text.TextUtils;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class AuditUtil {

    /**
     * Each constant's value is spelled exactly like its name, so the string sent is the identifier
     * itself. None of the builders below inserts an event name, so callers must send it some other
     * way.
     */
    public static final String USER_LOGGED_IN_NEW = "USER_LOGGED_IN_NEW";
    public static final String USER_LOGGED_OUT_NEW = "USER_LOGGED_OUT_NEW";
    public static final String CHAT_CREATED_NEW = "CHAT_CREATED_NEW";
    public static final String CHAT_DELETED_NEW = "CHAT_DELETED_NEW";
    public static final String CHAT_LEFT_NEW = "CHAT_LEFT_NEW";
    public static final String CHAT_COVER_CHANGED_NEW = "CHAT_COVER_CHANGED_NEW";
    public static final String CHAT_NAME_CHANGED_NEW = "CHAT_NAME_CHANGED_NEW";
    public static final String MEMBER_ADDED_TO_CHAT_NEW = "MEMBER_ADDED_TO_CHAT_NEW";
    public static final String MEMBER_REMOVED_FROM_CHAT_NEW = "MEMBER_REMOVED_FROM_CHAT_NEW";
    public static final String USER_AVAILABILITY_STATUS_UPDATED_NEW = "USER_AVAILABILITY_STATUS_UPDATED_NEW";
    public static final String USER_AVAILABILITY_STATUS_AUTO_UPDATED_NEW = "USER_AVAILABILITY_STATUS_AUTO_UPDATED_NEW";
    public static final String USER_PROFILE_PICTURE_CHANGED_NEW = "USER_PROFILE_PICTURE_CHANGED_NEW";
    public static final String USER_PROFILE_PICTURE_RESET_NEW = "USER_PROFILE_PICTURE_RESET_NEW";

    /**
     * Event names for scheduled calls; unlike the first group, they carry no _NEW suffix.
     */
    public static final String SCHEDULE_CALL_CREATED = "SCHEDULE_CALL_CREATED";
    public static final String SCHEDULE_CALL_DELETED = "SCHEDULE_CALL_DELETED";
    public static final String SCHEDULE_CALL_UPDATED = "SCHEDULE_CALL_UPDATED";
    public static final String SCHEDULE_CALL_STARTED = "SCHEDULE_CALL_STARTED";
    public static final String SCHEDULE_CALL_JOINED = "SCHEDULE_CALL_JOINED";

    /**
     * Event names for live call activity, media and sharing, plus a few chat and follow-up events.
     */
    public static final String CALL_STARTED = "CALL_STARTED";
    public static final String CALL_LEFT = "CALL_LEFT";
    public static final String CALL_JOINED = "CALL_JOINED";
    public static final String CALL_ENDED = "CALL_ENDED";
    public static final String AUDIO_JOINED = "AUDIO_JOINED";
    public static final String AUDIO_LEFT = "AUDIO_LEFT";
    public static final String VIDEO_STARTED = "VIDEO_STARTED";
    public static final String VIDEO_LEFT = "VIDEO_LEFT";
    public static final String SCREEN_SHARE_STARTED = "SCREEN_SHARE_STARTED";
    public static final String SCREEN_SHARE_ENDED = "SCREEN_SHARE_ENDED";
    public static final String FILE_SHARE_STARTED = "FILE_SHARE_STARTED";
    public static final String FILE_SHARE_ENDED = "FILE_SHARE_ENDED";
    public static final String CHANGE_INTERNAL_CHAT_USER_ROLE = "CHANGE_INTERNAL_CHAT_USER_ROLE";
    public static final String ONE_ONE_CHAT_CREATED = "ONE_ONE_CHAT_CREATED";
    public static final String TRIGGER_FOLLOW_UP = "TRIGGER_FOLLOW_UP";

    /**
     * Set to 1 by the onResponse callback of postLogAuditKillApp. Nothing in this class resets it,
     * so once set it stays 1 for as long as the class is loaded.
     */
    public static int appKill;

    /**
     * Variant with no entity data: the entity fields carry the literal four-character string
     * "null" rather than JSON null, and there are no identifiers in optional_params.
     */
    public static String getAuditBody(){

        JSONArray parentJsonArray = new JSONArray();
        try {

            // "old" and "new" are always empty objects in every overload; only their position in
            // the array is filled.
            JSONObject oldJson = new JSONObject();
            JSONObject oldJsonChild = new JSONObject();
            oldJson.put("old", oldJsonChild);
            parentJsonArray.put(oldJson);

            JSONObject newJson = new JSONObject();
            JSONObject newJsonChild = new JSONObject();
            newJson.put("new", newJsonChild);
            parentJsonArray.put(newJson);

            // optional_params stays empty here; only the seven-argument overload fills it.
            JSONObject optionalParamsJson = new JSONObject();
            JSONObject optionalParamsJsonChild = new JSONObject();
            optionalParamsJson.put("optional_params", optionalParamsJsonChild);
            parentJsonArray.put(optionalParamsJson);

            JSONObject auditLogJsonChild = new JSONObject();
            JSONArray customersJsonArray = new JSONArray();

            auditLogJsonChild.put("platform", "Android");
            auditLogJsonChild.put("browser", "NA");
            // Build.MODEL is the device model string reported by Android, and the address comes
            // from IpAddressFinder at call time, so each body reflects the network state at the
            // moment it is built.
            auditLogJsonChild.put("device_model", Build.MODEL);
            auditLogJsonChild.put("app_version", "5.29.1.3");
            auditLogJsonChild.put("ip_address", IpAddressFinder.getLocalIpAddress());
            auditLogJsonChild.put("entity_name", "null");
            auditLogJsonChild.put("entity_desc", "null");
            auditLogJsonChild.put("entity_value", "null");

            JSONObject filterUsedJson = new JSONObject();
            auditLogJsonChild.put("filter_used", filterUsedJson);
            auditLogJsonChild.put("customers", customersJsonArray);
            // With org.json, putting a null value removes the key, so this body has no "users" key
            // at all.
            auditLogJsonChild.put("users", null);

            JSONObject chatJson = new JSONObject();
            // audit_log is wrapped in its own object and always becomes the fourth array element
            // when nothing throws.
            chatJson.put("audit_log", auditLogJsonChild);
            parentJsonArray.put(chatJson);
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return parentJsonArray.toString();
    }

    /**
     * Enqueues the request on the Retrofit call and returns at once. Success and failure are
     * handled only by AppFailureCallback's own behaviour, so the caller never learns the outcome.
     */
    public static void postLogAudit(String cognitoToken, String body){
        ApiClientProvider
                .getDefaultApi(MEPAppConfig.getContext())
                .postAudit(cognitoToken, body)
                .enqueue(new AppFailureCallback(){
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);
                    }
                    @Override
                    public void onResponse(Call call, Response response) {
                        super.onResponse(call, response);
                        response.toString();
                    }
                });
    }
    /**
     * enqueue does not wait for the response, so the value returned is read before this request's
     * onResponse can run. It therefore shows whether an earlier call of this method already got a
     * response: 0 before any response has arrived, and 1 from then on.
     */
    public static int  postLogAuditKillApp(String cognitoToken, String body){
        ApiClientProvider
                .getDefaultApi(MEPAppConfig.getContext())
                .postAudit(cognitoToken, body)
                .enqueue(new AppFailureCallback(){
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);
                    }
                    @Override
                    public void onResponse(Call call, Response response) {
                        super.onResponse(call, response);
                        response.toString();
                        // Retrofit calls onResponse for any HTTP reply, including error statuses,
                        // so this flag is set whether or not the server accepted the audit.
                        appKill =1;
                    }
                });
        return appKill;
    }

    /**
     * Entity variant. Arguments are stored as given; a null argument removes its key, because
     * org.json drops null values. A list such as ["a","b"] becomes "users":["a","b"], and a null
     * list leaves "users" out.
     */
    public static String getAuditBody(String entityName, String entityId, String entityDesc, List<String> userIds){
        JSONArray parentJsonArray = new JSONArray();
        try {

            JSONObject oldJson = new JSONObject();
            JSONObject oldJsonChild = new JSONObject();
            oldJson.put("old", oldJsonChild);
            parentJsonArray.put(oldJson);

            JSONObject newJson = new JSONObject();
            JSONObject newJsonChild = new JSONObject();
            newJson.put("new", newJsonChild);
            parentJsonArray.put(newJson);

            JSONObject optionalParamsJson = new JSONObject();
            JSONObject optionalParamsJsonChild = new JSONObject();
            optionalParamsJson.put("optional_params", optionalParamsJsonChild);
            parentJsonArray.put(optionalParamsJson);

            JSONObject auditLogJsonChild = new JSONObject();
            JSONArray customersJsonArray = new JSONArray();

            auditLogJsonChild.put("platform", "Android");
            auditLogJsonChild.put("browser", "NA");
            auditLogJsonChild.put("device_model", Build.MODEL);
            auditLogJsonChild.put("app_version", "5.29.1.3");
            auditLogJsonChild.put("ip_address", IpAddressFinder.getLocalIpAddress());
            auditLogJsonChild.put("entity_name", entityName);
            auditLogJsonChild.put("entity_remarks", "null");
            auditLogJsonChild.put("entity_id", entityId);
            auditLogJsonChild.put("entity_desc", entityDesc);
            // entity_value repeats entityDesc, since this overload has no separate value
            // parameter.
            auditLogJsonChild.put("entity_value", entityDesc);

            JSONObject filterUsedJson = new JSONObject();
            auditLogJsonChild.put("filter_used", filterUsedJson);
            auditLogJsonChild.put("customers", customersJsonArray);
            if(userIds != null) {
                auditLogJsonChild.put("users", new JSONArray(userIds));
            }

            JSONObject chatJson = new JSONObject();
            chatJson.put("audit_log", auditLogJsonChild);
            parentJsonArray.put(chatJson);
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return parentJsonArray.toString();
    }

    public static String getAuditBody(String entityName, String entityId, String entityDesc, List<String> userIds, String entityValue, String filterUsed){
        JSONArray parentJsonArray = new JSONArray();
        try {

            JSONObject oldJson = new JSONObject();
            JSONObject oldJsonChild = new JSONObject();
            oldJson.put("old", oldJsonChild);
            parentJsonArray.put(oldJson);

            JSONObject newJson = new JSONObject();
            JSONObject newJsonChild = new JSONObject();
            newJson.put("new", newJsonChild);
            parentJsonArray.put(newJson);

            JSONObject optionalParamsJson = new JSONObject();
            JSONObject optionalParamsJsonChild = new JSONObject();
            optionalParamsJson.put("optional_params", optionalParamsJsonChild);
            parentJsonArray.put(optionalParamsJson);

            JSONObject auditLogJsonChild = new JSONObject();
            JSONArray customersJsonArray = new JSONArray();

            auditLogJsonChild.put("platform", "Android");
            auditLogJsonChild.put("browser", "NA");
            auditLogJsonChild.put("device_model", Build.MODEL);
            auditLogJsonChild.put("app_version", "5.29.1.3");
            auditLogJsonChild.put("ip_address", IpAddressFinder.getLocalIpAddress());
            auditLogJsonChild.put("entity_name", entityName == null ? "null" : entityName);
            auditLogJsonChild.put("entity_remarks", "null");
            auditLogJsonChild.put("entity_id", entityId == null ? "null" : entityId);
            auditLogJsonChild.put("entity_desc", entityDesc == null ? "null" : entityDesc);
            auditLogJsonChild.put("entity_value", entityValue == null ? "null" : entityValue);

            JSONObject filterUsedJson = filterUsed == null ? new JSONObject() : new JSONObject(filterUsed);
            auditLogJsonChild.put("filter_used", filterUsedJson);
            auditLogJsonChild.put("customers", customersJsonArray);
            if(userIds != null) {
                auditLogJsonChild.put("users", new JSONArray(userIds));
            }

            JSONObject chatJson = new JSONObject();
            chatJson.put("audit_log", auditLogJsonChild);
            parentJsonArray.put(chatJson);
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return parentJsonArray.toString();
    }

    /**
     * Passes null for type and extraMap, so the result has no binder_type and no extra_data.
     */
    public static String getAuditBody(String binderId, String actionId, String feedId, String organizationId, String sessionId){
        return getAuditBody(binderId, actionId, feedId, organizationId, sessionId, null, null);
    }

    /**
     * Callback variant: the identifiers go into optional_params under call_back_jo, and the entity
     * fields are empty strings. For example, binderId "b1" with every other argument empty and a
     * null type yields optional_params {"call_back_jo":{"binder_id":"b1","action":"audit"}}.
     */
    public static String getAuditBody(String binderId, String actionId, String feedId, String organizationId, String sessionId, String type, JSONObject extraMap){
        JSONArray parentJsonArray = new JSONArray();
        try {

            JSONObject oldJson = new JSONObject();
            JSONObject oldJsonChild = new JSONObject();
            oldJson.put("old", oldJsonChild);
            parentJsonArray.put(oldJson);

            JSONObject newJson = new JSONObject();
            JSONObject newJsonChild = new JSONObject();
            newJson.put("new", newJsonChild);
            parentJsonArray.put(newJson);


            JSONObject optionalParamsJson = new JSONObject();

            JSONObject callBackJsonChild = new JSONObject();
            // TextUtils.isEmpty treats null and "" alike, so either one leaves its key out.
            if (!TextUtils.isEmpty(binderId)){
                callBackJsonChild.put("binder_id", binderId);
            }
            if (!TextUtils.isEmpty(actionId)){
                callBackJsonChild.put("action_id", actionId);
            }

            if (!TextUtils.isEmpty(feedId)){
                callBackJsonChild.put("feed_id", feedId);
            }


            if (!TextUtils.isEmpty(organizationId)){
                callBackJsonChild.put("org_id", organizationId);
            }
            if (!TextUtils.isEmpty(sessionId)){
                callBackJsonChild.put("session_id", sessionId);
            }

            if (extraMap!=null){
                // extraMap is nested whole under extra_data rather than merged into call_back_jo.
                callBackJsonChild.put("extra_data", extraMap);
            }

            // Always present, even when every identifier is empty.
            callBackJsonChild.put("action", "audit");

            JSONObject optionalParamsChild = new JSONObject();

            optionalParamsChild.put("call_back_jo", callBackJsonChild);

            if (!TextUtils.isEmpty(type)){
                optionalParamsChild.put("binder_type", type);
            }

            optionalParamsJson.put("optional_params", optionalParamsChild);
            parentJsonArray.put(optionalParamsJson);

            JSONObject auditLogJsonChild = new JSONObject();
            JSONArray customersJsonArray = new JSONArray();

            auditLogJsonChild.put("platform", "Android");
            auditLogJsonChild.put("browser", "NA");
            auditLogJsonChild.put("device_model", Build.MODEL);
            auditLogJsonChild.put("app_version", "5.29.1.3");
            auditLogJsonChild.put("ip_address", IpAddressFinder.getLocalIpAddress());
            // Empty strings here, not the string "null" used by the other overloads. This body
            // never has a "users" key.
            auditLogJsonChild.put("entity_name", "");
            auditLogJsonChild.put("entity_remarks", "null");
            auditLogJsonChild.put("entity_id", "");
            auditLogJsonChild.put("entity_desc", "");
            auditLogJsonChild.put("entity_value", "");

            JSONObject filterUsedJson = new JSONObject();
            auditLogJsonChild.put("filter_used", filterUsedJson);
            auditLogJsonChild.put("customers", customersJsonArray);

            JSONObject chatJson = new JSONObject();
            chatJson.put("audit_log", auditLogJsonChild);
            parentJsonArray.put(chatJson);
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return parentJsonArray.toString();
    }
}
