/*
 * Builds an audit-log JSON payload from intent extras and posts it to the server. onHandleIntent
 * copies the extras into fields, then picks a path by action id. An int id goes through
 * buildBinderAuditPayload and sendAuditLogForAction, while an id that came as a string goes
 * through buildCallAuditPayload and sendAuditLogForBinder. Both builders read the shared fields
 * (binderId, orgId, sessionId, binderName) as well as their parameters, return the auditPayload
 * field, and resolve uniqueIds into user entries through DataManager. Sending is asynchronous
 * through Retrofit enqueue, and because the fields live on the service instance, values from one
 * intent stay until a later intent overwrites them.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import android.app.IntentService;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.DataManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.IpAddressFinder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class AuditLogService extends IntentService {

    public String sessionId;
    /**
     * Zero means no int action id was supplied; onHandleIntent uses that to choose the string-id
     * path.
     */
    public int binderActionId = 0;
    public String binderActionIdStr;
    public String orgId;
    public String binderName = null, binderId = null;
    /**
     * Each builder call assigns a new array here and returns it.
     */
    public JSONArray auditPayload = null;
    public MEPApiInterface apiInterface;
    public boolean status = false;
    public int intentAction = 0;
    public WifiManager wifiManager = null;
    public DataManager employeeResolver;
    /**
     * Set by the builders from DataManager; each builder clears it first, so a build that skips
     * the lookup adds no users.
     */
    public List<EmployeeModel> employees;
    public List<String> oldUniqueIds, uniqueIds;
    public String extraInfo;

    public AuditLogService() {
        super("Audit Log");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        employeeResolver = new DataManager();
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        try {
            // With null extras every field keeps its value from the previous intent. On a
            // service's first intent that leaves binderActionId 0 and binderActionIdStr null, so
            // the send below returns without a request.
            if (intent.getExtras() != null) {
                uniqueIds = new ArrayList<>();
                intentAction = intent.getExtras().getInt("intentaction");
                status = intent.getExtras().getBoolean("status");
                // Bundle.getInt returns 0 when the key is missing or holds a String, which is what
                // lets the fallback below work.
                binderActionId = intent.getExtras().getInt("binderactionId");
                // The action id may also arrive as a string under the same key
                if (binderActionId == 0) {
                    binderActionIdStr = intent.getExtras().getString("binderactionId");
                }

                binderId = intent.getExtras().getString("binderId");
                orgId = intent.getExtras().getString("org_id");
                binderName = intent.getExtras().getString("binderName");
                // getStringArrayList may return null; the builders check for that before the
                // employee lookup.
                uniqueIds = intent.getExtras().getStringArrayList("uniqueIds");
                oldUniqueIds = intent.getExtras().getStringArrayList("olduniqueIds");
                sessionId = intent.getExtras().getString("sessionid");
                extraInfo = intent.getExtras().getString("extraInfo");


            }
        } catch (Exception e) {
            // An exception part way through leaves the remaining fields as they were, and the send
            // below still runs.
            e.printStackTrace();
        }
        // Example: extras with binderactionId="17" give getInt 0 and binderActionIdStr "17", so
        // the call-style payload is posted under "17". Extras with binderactionId=17 as an int
        // take the else branch with 17.
        if (binderActionId == 0) {
            sendAuditLogForBinder(buildCallAuditPayload(false, false, binderActionIdStr, binderName, uniqueIds, extraInfo), binderActionIdStr);
        } else {
            sendAuditLogForAction(buildBinderAuditPayload(false, false, binderActionId, null, uniqueIds, extraInfo), binderActionId);

        }
    }

    /**
     * Builds a four-element array in fixed order: {old:{logged_in:Y}}, {new:{logged_in:N}},
     * {optional_params:{call_back_jo:…}}, then {audit_log:…}. The status flag does not change the
     * old and new entries, isNew=true skips the user lookup, and the entity fields come from the
     * binderId and binderName fields.
     */
    public final JSONArray buildBinderAuditPayload(boolean status, boolean isNew, int actionId, String binder, List<String> uniqueIds, String extraInfo) {
        try {
            auditPayload = new JSONArray();
            JSONObject auditLog = new JSONObject();
            JSONObject old = new JSONObject();
            old.put("logged_in", "Y");
            JSONObject oldObj = new JSONObject();
            oldObj.put("old", old);
            auditPayload.put(oldObj);
            JSONObject newObject = new JSONObject();
            newObject.put("logged_in", "N");
            JSONObject newObj = new JSONObject();
            newObj.put("new", newObject);
            auditPayload.put(newObj);

            JSONObject optional_params = new JSONObject();
            JSONObject call_back_jo = new JSONObject();

            call_back_jo.put("binder_id", binderId);
            // The action id is sent as a string, so 17 becomes "17".
            call_back_jo.put("action_id", actionId + "");
            call_back_jo.put("org_id", orgId);
            call_back_jo.put("action", "audit");
            // org.json drops a key whose value is null, so a missing session id is sent as the
            // text null to keep session_id present; binder_id and org_id, by contrast, are left
            // out when null.
            if (sessionId == null) {
                call_back_jo.put("session_id", "null");
            } else {
                call_back_jo.put("session_id", sessionId);
            }
            // The stored feed id is appended to an empty string so that it is sent as text;
            // sendAuditLogForBinder resets it to 0 after a response.
            call_back_jo.put("feed_id", PreferenceManager.getFeedId(MEPAppConfig.getContext())+"");

            // extraInfo must hold a JSON object. If it does not parse, the JSONException jumps to
            // the catch and the returned array holds only the old and new entries.
            if (!StringUtils2.isEmpty(extraInfo)) {
                JSONObject extraData = new JSONObject(extraInfo);
                call_back_jo.put("extra_data", extraData);
            }
            optional_params.put("call_back_jo", call_back_jo);
            JSONObject optional_param_chk = new JSONObject();
            optional_param_chk.put("optional_params", optional_params);
            auditPayload.put(optional_param_chk);
            JSONArray customerJA = new JSONArray();
            JSONArray usersJA = new JSONArray();
            if (!isNew) {
                // When uniqueIds is null or empty the lookup is skipped, and the loop below adds
                // no users.
                employees = null;
                if (uniqueIds != null &&
                        uniqueIds.size() > 0) {
                    employees = employeeResolver.loadEmployeesByIds(uniqueIds, MEPAppConfig.getContext());
                }
                if (employees != null && employees.size() > 0) {
                    // The loop variable shadows the employees field, so inside the body the name
                    // refers to a single EmployeeModel.
                    for (EmployeeModel employees : employees) {
                        JSONObject users = new JSONObject();
                        users.put("user_id", employees.getUnique_id());
                        // Example: first name Ann and last name Lee give user "Ann Lee"; a null
                        // last name gives just "Ann".
                        if (employees.getLast_name() != null) {
                            users.put("user", employees.getFirst_name() + " " + employees.getLast_name());
                        } else {
                            users.put("user", employees.getFirst_name());
                        }
                        users.put("role", employees.getRole_display_name());
                        usersJA.put(users);
                    }
                }
            }
            JSONObject commercialArr = new JSONObject();
            auditLog.put("platform", "Android");
            auditLog.put("browser", "NA");
            auditLog.put("device_model", Build.MODEL);
            auditLog.put("app_version", "5.29.1.3");
            auditLog.put("ip_address", IpAddressFinder.getLocalIpAddress());
            // These placeholders are literal strings; entity_id and entity_desc disappear from the
            // object when binderId or binderName is null.
            auditLog.put("entity_name", "null");
            auditLog.put("entity_id", binderId);
            auditLog.put("entity_desc", binderName);
            auditLog.put("entity_remarks", "null");
            auditLog.put("entity_value", "null");
            auditLog.put("filter_used", "{}");
            auditLog.put("customers", customerJA);
            auditLog.put("users", usersJA);
            commercialArr.put("audit_log", auditLog);
            auditPayload.put(commercialArr);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The field is returned, so even after an exception the caller gets whatever part had been
        // added.
        return auditPayload;
    }

    /**
     * Same four-element layout as buildBinderAuditPayload, but old and new are empty objects and
     * the session id labels the entry. A sessionId of 42 gives "Call ID 42" for session_id,
     * entity_desc and entity_value, and a null sessionId gives "Call ID null"; entity_name comes
     * from the entity_name argument.
     */
    public final JSONArray buildCallAuditPayload(boolean status, boolean isNew, String action, String entity_name, List<String> uniqueIds, String extraInfo) {
        try {
            auditPayload = new JSONArray();
            JSONObject auditLog = new JSONObject();
            JSONObject old = new JSONObject();
            JSONObject oldObj = new JSONObject();
            oldObj.put("old", old);
            auditPayload.put(oldObj);
            JSONObject newObject = new JSONObject();
            JSONObject newObj = new JSONObject();
            newObj.put("new", newObject);
            auditPayload.put(newObj);
            JSONObject optional_params = new JSONObject();
            JSONObject call_back_jo = new JSONObject();
            call_back_jo.put("org_id", orgId);
            call_back_jo.put("action", "audit");
            call_back_jo.put("session_id", "Call ID " + sessionId);
            // A malformed extraInfo throws here, and the returned array then has just the empty
            // old and new entries.
            if (!StringUtils2.isEmpty(extraInfo)) {
                JSONObject extraData = new JSONObject(extraInfo);
                call_back_jo.put("extra_data", extraData);
            }
            optional_params.put("call_back_jo", call_back_jo);
            JSONObject optional_param_chk = new JSONObject();
            optional_param_chk.put("optional_params", optional_params);
            auditPayload.put(optional_param_chk);
            JSONArray customerJA = new JSONArray();
            JSONArray usersJA = new JSONArray();
            if (!isNew) {
                employees = null;
                if (uniqueIds != null && uniqueIds.size() > 0) {
                    employees = employeeResolver.loadEmployeesByIds(uniqueIds, MEPAppConfig.getContext());
                }

                if (employees != null && employees.size() > 0) {
                    for (EmployeeModel employees : employees) {
                        JSONObject users = new JSONObject();
                        users.put("user_id", employees.getUnique_id());
                        if (employees.getLast_name() != null) {
                            users.put("user", employees.getFirst_name() + " " + employees.getLast_name());
                        } else {
                            users.put("user", employees.getFirst_name());
                        }
                        users.put("role", employees.getRole_display_name());
                        usersJA.put(users);
                    }
                }
            }
            JSONObject commercialArr = new JSONObject();
            auditLog.put("platform", "Android");
            auditLog.put("browser", "NA");
            auditLog.put("device_model", Build.MODEL);
            auditLog.put("app_version", "5.29.1.3");
            auditLog.put("ip_address", IpAddressFinder.getLocalIpAddress());
            auditLog.put("entity_name", entity_name);
            // entity_id is left out when sessionId is null, while the three Call ID strings still
            // appear.
            auditLog.put("entity_id", sessionId);
            auditLog.put("entity_desc", "Call ID " + sessionId);
            auditLog.put("entity_remarks", "");
            auditLog.put("entity_value", "Call ID " + sessionId);
            auditLog.put("customers", customerJA);
            auditLog.put("users", usersJA);
            commercialArr.put("audit_log", auditLog);
            auditPayload.put(commercialArr);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return auditPayload;
    }

    /**
     * Posts the payload under a string action id, and a null id returns before any request.
     * Retrofit calls onResponse for any HTTP reply, error codes included, so the stored feed id is
     * reset to 0 whenever the server answered; a failure leaves it as it was.
     */
    public final void sendAuditLogForBinder(JSONArray auditPayload, String actionId) {
        if (actionId == null) {
            return;
        }
        try {
            apiInterface = ApiClientProvider.getDefaultApi(MEPAppConfig.getContext());
            // The JSONArray is sent as its toString text.
            Call api = apiInterface.postAudioLog(actionId, String.valueOf(auditPayload));
            api.enqueue(new AppFailureCallback() {

                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    super.onResponse(call, response);
                    PreferenceManager.setFeedId(MEPAppConfig.getContext(), 0L);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Int-id counterpart of sendAuditLogForBinder: a zero id returns without a request, and
     * responses leave the feed id alone.
     */
    public final void sendAuditLogForAction(JSONArray auditPayload, int actionId) {
        if (actionId == 0) {
            return;
        }
        try {
            apiInterface = ApiClientProvider.getDefaultApi(MEPAppConfig.getContext());
            Call api = apiInterface.postAudioLog(actionId, String.valueOf(auditPayload));
            api.enqueue(new AppFailureCallback() {

                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    super.onResponse(call, response);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
