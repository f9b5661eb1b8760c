/*
 * Signs a user in through one of three routes (username and password, an OAuth token fetched for a
 * unique id, or an access token the caller already holds) and then brings the app into a logged-in
 * state. Every route follows the same order: store the domain and token in PreferenceManager, call
 * ChatClient.setupDomain, link ChatClient with the token, then fetch user details over Retrofit.
 * Callback classes such as LoginErrorCallback, SessionCheckCallback and UserDetailsCallback
 * receive this instance, so they can reach its public fields and helper methods. Those helpers
 * store user info, ACL flags, master data and designations, write the session log, and start
 * background services. State is shared through the context field, myProfile, and the token, unique
 * id and domain kept in PreferenceManager.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.MyProfile;

import util.StringUtils2;

import java.util.HashMap;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.StatusManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.UserManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.CallsService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.InternalContactsService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.UnreadCountService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.UserStatusUpdateHandlerService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.IpAddressFinder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AccessToken;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CoreOAuthTokenRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CoreOAuthTokenResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.DesignationResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MasterDataResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UnreadCountResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserDetailsResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserSessionRM;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The fields and helper methods are public because the callback objects built below receive this
 * instance and run the later login steps on it. Every result arrives on an SDK or Retrofit
 * callback thread, never as a return value.
 */
public class MEPLoginInteractorImpl implements MEPLoginInteractor {

    /**
     * Client from ApiClientProvider.getDefaultApi. It carries the calls made after sign-in: user
     * details, master data, designations and the session log.
     */
    public final MEPApiInterface userApi;
    /**
     * Client from ApiClientProvider.getApi. It is used only for the token requests in
     * loginWithCredentials and loginWithSession.
     */
    public final MEPApiInterface authApi;
    public Context context;

    /**
     * Holds null until a link succeeds. It is then set from ChatClient.getMyProfile, in
     * fetchUserDetails or on the already-linked branch of initWithAccessToken.
     */
    public MyProfile myProfile;

    /**
     * Construction needs the base URL to be stored already, because both API clients are built at
     * once from the stored configuration.
     */
    public MEPLoginInteractorImpl(Context context) {
        this.context = context;
        String baseUrl = PreferenceManager.getMEPBaseURL(context);
        // Without a stored base URL neither client can point anywhere, so the constructor throws
        // instead of leaving the fields half built.
        if (TextUtils.isEmpty(baseUrl)) {
            throw new RuntimeException("Please call MEPAppConfig.isMEPSDKInitialsed() first!");
        }
        authApi = ApiClientProvider.getApi(context);
        userApi = ApiClientProvider.getDefaultApi(context);
    }

    @Override
    public void initWithUsernamePassword(String username, String password, Callback<Object> callback) {
        // The first attempt always sends overrideSession as false. LoginErrorCallback keeps the
        // username and password together with the caller's callback.
        loginWithCredentials(username, password, false, new LoginErrorCallback(this, callback, username, password));
    }

    @Override
    public void initWithUsernamePassword(
            Application app, String appKey, String appSecret, String domain, String baseUrl,
            long sessiontype, boolean isNewUI, String username, String password, boolean isHttp, Callback<Object> callback
    ) {
        // Overload that takes no domain name or org id. It forwards null for both, and
        // loginWithSession then leaves those request fields unset.
        initWithUsernamePassword(app, appKey, appSecret, domain, baseUrl, sessiontype, isNewUI, username, password, isHttp, null, null, callback);
    }

    @Override
    public void initWithAccessToken(String userAccessToken, Callback<Object> callback) {
        try {
            // setupDomain must run before linkWithAccessToken so the link uses the stored domain.
            // Any exception thrown by either call is reported as error 107 and does not reach the
            // caller.
            ChatClient.setupDomain(PreferenceManager.getDomainName(this.context), null, null, MEPAppConfig.getLinkConfig());
            ChatClient.linkWithAccessToken(userAccessToken, new MEPLoginInteractorImpl$TokenLinkCallback(this, userAccessToken, callback));
        } catch (Exception ex) {
            ex.printStackTrace();
            callback.onError(107, MEPErrorCode.getErrorMsg(107));
        }
    }

    @Override
    public void initWithUniqueId(String uniqueId, String clientId, String clientSecret, String orgId, Callback<Object> callback) {
        // Uses the context from MEPAppConfig, not the field. It passes empty domain and base URL
        // strings, so getApiForUrl receives an empty URL.
        getOauthAccessToken(MEPAppConfig.getContext(), uniqueId, orgId, clientId, clientSecret, "", "",
                new Callback<Object>() {
                    @Override
                    public void onCompleted(Object result) {

                        // getOauthAccessToken reports the response's access_token through
                        // onCompleted. If that value is null, instanceof String is false, so the
                        // flow ends in error 107 instead of linking.
                        if (result instanceof String) {

                            // The token and unique id are stored before linking so that later
                            // PreferenceManager reads see this login. fetchUserDetails replaces
                            // the unique id with the one from the profile.
                            PreferenceManager.setToken(context, (String) result);
                            PreferenceManager.setUniqueId(context, uniqueId);

                            linkWithAccessToken((String) result, callback);
                        } else {
                            callback.onError(107, MEPErrorCode.getErrorMsg(107));
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        callback.onError(errorCode, errorMessage);
                    }
                });
    }

    @Override
    public void getAccessTokenWithUniqueId(
            Application application, String uniqueId, String orgId, String clientId, String clientSecret, String domain, String baseUrl, Callback<Object> callback
    ) {
        // Only the application and the base URL are checked here. getOauthAccessToken checks the
        // unique id, org id, client id and secret.
        if (application == null || StringUtils2.isEmpty(baseUrl)) {
            callback.onError(115, MEPErrorCode.getErrorMsg(115));
            return;
        }
        getOauthAccessToken(application.getApplicationContext(), uniqueId, orgId, clientId, clientSecret, domain, baseUrl, callback);
    }

    @Override
    public void initWithUsernamePassword(
            Application app, String appKey, String appSecret, String domain, String baseUrl,
            long sessiontype, boolean isNewUI, String username, String password, boolean isHttp, String domainName, String orgId, Callback<Object> callback
    ) {
        // The first attempt runs with overrideSession false. SessionCheckCallback is given every
        // argument of this call along with the caller's callback.
        loginWithSession(app, appKey, appSecret, domain, baseUrl, sessiontype, isNewUI, username, password, false, isHttp, domainName, orgId,
                new SessionCheckCallback(this, callback
                        , app, appKey, appSecret, domain, baseUrl, sessiontype, isNewUI, username, password, isHttp, domainName, orgId)
        );
    }

    @Override
    public void getUnreadCount(
            Application application, String customDomain, String accessToken, final Callback<Integer> callback
    ) {
        try {
            // Missing inputs fail at once with error 115, before any client is built or request is
            // sent.
            if (application == null || StringUtils2.isEmpty(customDomain) || StringUtils2.isEmpty(accessToken)) {
                callback.onError(115, MEPErrorCode.getErrorMsg(115));
                return;
            }
            // The client is built for the custom domain and token passed in, not for the ones
            // stored in preferences, so unread counts can be read for any token.
            MEPApiInterface apiForToken = ApiClientProvider.getApiForToken(application.getApplicationContext(), accessToken, customDomain);
            Call<UnreadCountResponse> call = apiForToken.getUnreadCount();
            call.enqueue(new AppFailureCallback<UnreadCountResponse>() {
                @Override
                public void onResponse(Call<UnreadCountResponse> call, Response<UnreadCountResponse> response) {
                    super.onResponse(call, response);
                    UnreadCountResponse body = response.body();
                    // A response with no body, for example after an error status, is reported as
                    // error 101. Only getUnread_feeds is passed on, and getData() is expected to
                    // be non-null.
                    if (body != null && callback != null) {
                        Integer unreadFeeds = body.getData().getUnread_feeds();
                        callback.onCompleted(unreadFeeds);
                    } else if (callback != null) {
                        callback.onError(101, MEPErrorCode.getErrorMsg(101));
                    }
                }

                @Override
                public void onFailure(Call<UnreadCountResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    String errMsg = t.getMessage();
                    if (callback != null) {
                        // Transport failures such as no network or a timeout map to error 107. The
                        // throwable's message is not passed on.
                        callback.onError(107, MEPErrorCode.getErrorMsg(107));
                    }
                }
            });
        } catch (Exception ex) {
            // Exceptions raised while building or enqueuing the call are only printed, and the
            // callback receives nothing.
            ex.printStackTrace();
        }
    }

    @Override
    public void initWithAccessToken(
            Application application, String appKey, String appSecret, String domain, String baseUrl,
            long sessionType, boolean isNewUI, String userAccessToken, boolean isHttp, Callback<Object> callback
    ) {
        // Whether a token is already stored decides the path. Null means no session exists yet, so
        // the SDK is initialized and linked. Otherwise the stored token is compared with the new
        // one.
        String sdkToken = PreferenceManager.getToken(application.getApplicationContext());

        if (sdkToken == null) {
            MEPAppConfig appConfig = new MEPAppConfig();

            // isMEPSDKInitialsed applies the app key, secret, domain, base URL, session type, UI
            // mode and scheme. If it returns false, the stored token is cleared and error 108 is
            // returned.
            boolean initialised = appConfig.isMEPSDKInitialsed(application, appKey, appSecret, domain, baseUrl, sessionType, isNewUI, isHttp);
            if (initialised) {
                // The token is stored before linking. The link error handler clears it again, so a
                // failed link leaves no token behind.
                PreferenceManager.setToken(context, userAccessToken);

                // Linking is skipped when ChatClient is already linked. In that case the current
                // profile is reused and user details are fetched with LoginJsonCallback.
                if (!ChatClient.isLinked()) {

                    ChatClient.setupDomain(PreferenceManager.getDomainName(this.context), null, null, MEPAppConfig.getLinkConfig());
                    ChatClient.linkWithAccessToken(userAccessToken, new ApiCallback<ChatClientDelegate>() {
                        @Override
                        public void onCompleted(ChatClientDelegate chatClientDelegate) {
                            fetchUserDetails(callback);
                        }

                        @Override
                        public void onError(int errorCode, String error) {
                            // The token stored above is cleared, and the SDK's error code goes
                            // through convert2MEPErrorCode so the caller gets a code from this
                            // module.
                            PreferenceManager.setToken(MEPLoginInteractorImpl.this.context, null);
                            int mepErrorCode = MEPErrorCode.convert2MEPErrorCode(errorCode);
                            callback.onError(mepErrorCode, MEPErrorCode.getErrorMsg(mepErrorCode));
                        }
                    });
                } else {
                    // On this branch the profile is read straight from the linked client. Its
                    // unique id must be stored before getUserDetails is enqueued.
                    myProfile = ChatClient.getMyProfile();
                    PreferenceManager.setToken(context, userAccessToken);
                    PreferenceManager.setUniqueId(context, myProfile.getUniqueId());

                    Call<UserDetailsResponse> userDetailsCall = userApi.getUserDetails();
                    userDetailsCall.enqueue(new LoginJsonCallback(this, callback));
                }
            } else {
                PreferenceManager.setToken(context, null);
                callback.onError(108, MEPErrorCode.getErrorMsg(108));
            }
        } else {
            try {
                JSONObject jsonObj = new JSONObject();
                // The comparison ignores case, so a stored "AbC" and a given "abc" count as the
                // same token and give error 113. A different token skips linking and only fetches
                // user details.
                if (PreferenceManager.getToken(context).equalsIgnoreCase(userAccessToken)) {
                    callback.onError(113, MEPErrorCode.getErrorMsg(113));
                } else {
                    // This JSON carries the success message and code resources. It is handed to
                    // LoginResponseCallback along with the caller's callback.
                    jsonObj.put("Response", context.getResources().getString(R.string.MEP_RETURN_MESSAGE_SUCCESS));
                    jsonObj.put("code", context.getResources().getString(R.string.LGN_RETURN_CODE_SUCCESS));


                    Call<UserDetailsResponse> userDetailsCall = userApi.getUserDetails();
                    userDetailsCall.enqueue(new LoginResponseCallback(this, callback, jsonObj));
                }
            } catch (JSONException ex) {
                // JSONObject.put throws JSONException only for invalid values. Such a failure is
                // reported as error 107.
                ex.printStackTrace();
                callback.onError(107, MEPErrorCode.getErrorMsg(107));
            }
        }

    }

    @Override
    public void initWithAccessToken(
            Application application, String appKey, String appSecret, String domain, String baseUrl,
            long sessionType, boolean isNewUI, String userAccessToken, Callback<Object> callback
    ) {
        // Overload with no scheme flag. isHttp is passed as false.
        initWithAccessToken(application, appKey, appSecret, domain, baseUrl, sessionType, isNewUI, userAccessToken, false, callback);
    }

    @Override
    public void initWithUsernamePassword(
            Application app, String username, String password, String extraParam1, String extraParam2,
            String appKey, String appSecret, String domain, String baseUrl, long sessiontype, boolean isNewUI,
            boolean isHttp, Callback<Object> callback
    ) {
        // extraParam1 and extraParam2 are accepted but never passed on. The call forwards to the
        // overload that takes isHttp.
        initWithUsernamePassword(app, appKey, appSecret, domain, baseUrl, sessiontype, isNewUI, username, password, isHttp, callback);
    }


    /**
     * Sends an in-process broadcast with the action "send-unread-message-count" and an int extra
     * "count". Only receivers registered with LocalBroadcastManager in this app get it.
     */
    public final void broadcastUnreadCount(int unreadCount) {
        Intent intent = new Intent("send-unread-message-count");
        intent.putExtra("count", unreadCount);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    //Fetch Master data using Retrofit - Callback is set over here:
    public final void fetchMasterData(Callback<Boolean> callback) {

        // The language is the stored ISO code, and it falls back to "en" when none is saved.
        Call<MasterDataResponse> masterDataResponseCall = userApi.getMasterData(PreferenceManager.getISO(context, "en"));
        masterDataResponseCall.enqueue(new AppFailureCallback<MasterDataResponse>() {
            @Override
            public void onResponse(Call<MasterDataResponse> call, Response<MasterDataResponse> response) {
                super.onResponse(call, response);

                // A response counts as success only when it has a 2xx status and a body. getData()
                // is not null-checked before use.
                if (response.isSuccessful() && response.body() != null) {

                    MasterDataResponse masterDataResponse = response.body();
                    // Master data is published globally before statuses are saved, so anything
                    // that reads MEPAppConfig afterwards sees the new data even if the status step
                    // throws.
                    MEPAppConfig.setMasterDataBean(masterDataResponse.getData());//setting Data in MEPAppconfig to use it to access master data


                    // Statuses are saved only when the response lists them. A new StatusManager is
                    // created for each save and released right after it.
                    if (masterDataResponse.getData().getAVAIL_STATUS() != null) {

                        StatusManager statusManager = new StatusManager();
                        statusManager.saveAvailableStatuses(masterDataResponse.getData().getAVAIL_STATUS());

                        statusManager.release();
                    }

                    // The callback is optional. Passing null fetches and stores the data without
                    // reporting the result.
                    if (callback != null) {
                        callback.onCompleted(Boolean.TRUE);
                    }

                } else {
                    if (callback != null) {
                        callback.onError(101, MEPErrorCode.getErrorMsg(101));
                    }
                }
            }

            @Override
            public void onFailure(Call<MasterDataResponse> call, Throwable t) {
                super.onFailure(call, t);
                String errMsg = "Get config response failed." + t != null ? t.getMessage() : null;
                // Network failures and non-success responses both give error 101, so a caller
                // cannot tell the two apart.
                if (callback != null) {
                    callback.onError(101, MEPErrorCode.getErrorMsg(101));
                }
            }
        });
    }

    /**
     * ChatClient must already be linked, because myProfile is dereferenced straight away. Both
     * link paths call this only from their onCompleted handlers.
     */
    public final void fetchUserDetails(final Callback<Object> callback) {
        myProfile = ChatClient.getMyProfile();

        PreferenceManager.setUniqueId(context, myProfile.getUniqueId());// to call user API

        Call<UserDetailsResponse> userDetailsCall = userApi.getUserDetails();
        // The response is handled by UserDetailsCallback, which receives this instance and the
        // caller's callback. The result reaches the caller from there.
        userDetailsCall.enqueue(new UserDetailsCallback(this, callback));

        // Runs straight after enqueuing, before the user-details response arrives. It currently
        // does nothing.
        afterUserDetails();
    }

    @Override
    public void initWithUsernamePassword(
            Application app, String appKey, String appSecret, String domain, String baseUrl,
            long sessiontype, boolean isNewUI, String username, String password, Callback<Object> callback
    ) {
        // Overload with no scheme flag. isHttp is passed as false.
        initWithUsernamePassword(app, appKey, appSecret, domain, baseUrl, sessiontype, isNewUI, username, password, false, callback);
    }


    //Sets User Details in SharedPreference and MEPAppConfig:

    public void setUserInfo(Users userInfo) {

        // A null userInfo changes nothing, so values saved by an earlier login are kept.
        if (userInfo != null) {

            // The user is saved through UserManager, and the profile URL, status,
            // customer-accessible flag and role name go into preferences. The status is then also
            // written back through updateUser.
            UserManager uManager = new UserManager();
            uManager.saveUser(userInfo);

            PreferenceManager.saveImageURL(context, userInfo.getProfile_url());

            PreferenceManager.setUserAvailableStatus(context, userInfo.getAvail_status_name());
            PreferenceManager.setUserDisplayAvailableStatus(context, userInfo.getAvail_status_display_name());
            PreferenceManager.setIsCustomerAccessible(context, userInfo.getIs_customer_accessible());

            //store role display name
            PreferenceManager.setUserRoleDisplayName(context, userInfo.getRole_display_name());
            uManager.updateUser(userInfo.getAvail_status_name(), userInfo.getAvail_status_display_name());


            //store the user details to MEPAppConfig
            MEPAppConfig.setCurrentUser(userInfo);

        }
    }

    /**
     * Starts UserStatusUpdateHandlerService with the boolean extra "service_action". On recent
     * Android versions startService can throw while the app is in the background; such exceptions
     * are printed and ignored.
     */
    public void setAlarmForStatus(boolean mode) {

        try {
            Intent intent = new Intent(context, UserStatusUpdateHandlerService.class);

            intent.putExtra("service_action", mode);

            context.startService(intent);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Every argument except domain is used. The first check ends early with error 115, and only
     * the base URL decides where the token request is sent.
     */
    public final void getOauthAccessToken(final Context context, String uniqueId, String orgId, String clientId, String
            client_secret, String domain, String baseURL, final Callback<Object> callback) {

        // Any empty or missing argument among context, unique id, org id, client id and secret
        // gives error 115 without a request. For example, an empty orgId fails here.
        if (context == null || StringUtils2.isEmpty(uniqueId) || StringUtils2.isEmpty(orgId) || StringUtils2.isEmpty(clientId) || StringUtils2.isEmpty(client_secret)) {
            callback.onError(115, MEPErrorCode.getErrorMsg(115));
        } else {
            // The client is built for the base URL given here and does not touch the authApi or
            // userApi fields.
            MEPApiInterface apiInterface = ApiClientProvider.getApiForUrl(context, baseURL);
            CoreOAuthTokenRequest coreOAuthTokenRequest = new CoreOAuthTokenRequest();
            coreOAuthTokenRequest.setClient_id(clientId);
            coreOAuthTokenRequest.setClient_secret(client_secret);
            coreOAuthTokenRequest.setOrgid(orgId);
            coreOAuthTokenRequest.setUniqueid(uniqueId);

            Call<CoreOAuthTokenResponse> call = apiInterface.getOauthToken(coreOAuthTokenRequest);
            call.enqueue(new AppFailureCallback<CoreOAuthTokenResponse>() {
                @Override
                public void onResponse(Call<CoreOAuthTokenResponse> call, Response<CoreOAuthTokenResponse> response) {
                    super.onResponse(call, response);
                    CoreOAuthTokenResponse coreOAuthTokenResponse = response.body();
                    // A body with no access_token still reaches onCompleted with null.
                    // initWithUniqueId turns that into error 107.
                    if (coreOAuthTokenResponse != null && callback != null) {
                        String authAccessToken = coreOAuthTokenResponse.getAccess_token();
                        callback.onCompleted(authAccessToken);
                    } else if (callback != null) {
                        String errMsg = response.message();
                        // A missing body, such as after an HTTP error status, is reported as error
                        // 101. The response message is not passed on.
                        callback.onError(101, MEPErrorCode.getErrorMsg(101));
                    }
                }

                @Override
                public void onFailure(Call<CoreOAuthTokenResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    String errMsg = t.getMessage();
                    if (callback != null) {
                        // Transport failures also give error 101, the same code as a missing body.
                        callback.onError(101, MEPErrorCode.getErrorMsg(101));
                    }
                }
            });
        }


    }

    /**
     * Hook that fetchUserDetails calls right after enqueuing the user-details request. It has no
     * body.
     */
    public final void afterUserDetails() {
    }


    /**
     * Fetches the field data for "Designation" and keeps one display bean per field id in
     * MEPAppConfig. There is no callback, so callers cannot tell when or whether it finished.
     */
    public final void fetchDesignations() {
        try {
            Call<DesignationResponse> masterDataResponseCall = userApi.getDesignationData("Designation");
            masterDataResponseCall.enqueue(new AppFailureCallback<DesignationResponse>() {
                @Override
                public void onResponse(Call<DesignationResponse> call, Response<DesignationResponse> response) {
                    super.onResponse(call, response);

                    DesignationResponse designationResponse = response.body();

                    // The global map is replaced only when the body and its data are present. On
                    // any other outcome the previous map is kept.
                    if (designationResponse != null && designationResponse.getData() != null) {

                        HashMap<String, DesignationResponse.DesignationDataBean.FieldDisplayValueBean> tempMap = new HashMap<>();
                        for (DesignationResponse.DesignationDataBean designationData : designationResponse.getData()) {
                            List<DesignationResponse.DesignationDataBean.FieldDisplayValueBean> fieldDisplayValueList = designationData.getField_display_value();

                            if (fieldDisplayValueList != null) {

                                // One bean per field collects all of its language entries. For
                                // each entry only the first non-empty language in the order below
                                // is copied.
                                DesignationResponse.DesignationDataBean.FieldDisplayValueBean displayValueBean =
                                        new DesignationResponse.DesignationDataBean.FieldDisplayValueBean();
                                // For example, entries {en:"Manager"} and {zh_cn:"X"} give one
                                // bean with en "Manager" and zh_cn "X". An entry with every
                                // language empty adds nothing, and a later entry with the same
                                // language overwrites an earlier one.
                                for (DesignationResponse.DesignationDataBean.FieldDisplayValueBean fieldDisplayData : fieldDisplayValueList) {
                                    if (!StringUtils2.isEmpty(fieldDisplayData.getEn())) {
                                        displayValueBean.setEn(fieldDisplayData.getEn());
                                    } else if (!StringUtils2.isEmpty(fieldDisplayData.getZh_cn())) {
                                        displayValueBean.setZh_cn(fieldDisplayData.getZh_cn());
                                    } else if (!StringUtils2.isEmpty(fieldDisplayData.getZh_Hans())) {
                                        displayValueBean.setZh_Hans(fieldDisplayData.getZh_Hans());
                                    } else if (!StringUtils2.isEmpty(fieldDisplayData.getZh_Hant())) {
                                        displayValueBean.setZh_Hant(fieldDisplayData.getZh_Hant());
                                    } else if (!StringUtils2.isEmpty(fieldDisplayData.getZh_tw())) {
                                        displayValueBean.setZh_tw(fieldDisplayData.getZh_tw());
                                    } else if (!StringUtils2.isEmpty(fieldDisplayData.getZhHans())) {
                                        displayValueBean.setZhHans(fieldDisplayData.getZhHans());
                                    } else if (!StringUtils2.isEmpty(fieldDisplayData.getZhHant())) {
                                        displayValueBean.setZhHant(fieldDisplayData.getZhHant());
                                    }
                                }
                                // Two data items with the same field id leave only the later bean
                                // in the map. Items whose display list is null are left out
                                // completely.
                                tempMap.put(designationData.getField_id(), displayValueBean);
                            }

                        }
                        MEPAppConfig.setFieldDisplayValueBeanMap(tempMap);
                    }
                }

                @Override
                public void onFailure(Call<DesignationResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    // Failures are not reported, so the map keeps whatever it held before.
                    String errMsg = t.getMessage();
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or enqueuing the call are printed and swallowed.
            e.printStackTrace();
        }
    }

    /**
     * Stores the current wall-clock time in milliseconds as the user's last active timestamp.
     */
    public final void updateLastActive() {
        /*
            * UPDATE THE LAST ACTIVE TIME FOR THE USER
            * */
        PreferenceManager.setLastActiveTimestampUser(context, System.currentTimeMillis());
    }

    public final void updateLanguage() {
        // The stored ISO code is read with a null default, using MEPAppConfig's context, and
        // handed to changeLanguage with false as its second argument.
        String savedISO = PreferenceManager.getISO(MEPAppConfig.getContext(), null);
        MEPMyProfileInteractorImpl mepMyProfileInteractor = new MEPMyProfileInteractorImpl(context);
        mepMyProfileInteractor.changeLanguage(savedISO, false);
    }


    /**
     * Starts the three background services using the application context. The user status version
     * is reset to 0 between the first and second start.
     */
    public final void startLocalServices() {
        /*
         * START UNREAD COUNT SERVICE
         * */
        context.startService(new Intent(context.getApplicationContext(), UnreadCountService.class));

        PreferenceManager.setUserStatusVesion(context, 0);

        /*
         * START INTERNAL CONTACT SERVICE
         * */
        context.startService(new Intent(context.getApplicationContext(), InternalContactsService.class));

        context.startService(new Intent(context.getApplicationContext(), CallsService.class));
    }

    /**
     * Runs after the user is in. The session update runs first; the status alarm and local
     * services then start whether it succeeds or fails. Only the result passed to the optional
     * callback differs.
     */
    public final void finishLogin(final Callback<Void> callback) {

        updateUserSessionLogin(new Callback<Void>() {
            @Override
            public void onCompleted(Void aVoid) {
                setAlarmForStatus(true);
                startLocalServices();
                if (callback != null) {
                    callback.onCompleted(null);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                setAlarmForStatus(true);
                startLocalServices();

                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * Writes a session log record for this device. Only the two SDK session types post it to the
     * server. Every other session type completes at once without a request.
     */
    public final void updateUserSessionLogin(final Callback<Void> callback) {
        try {
            String platform = "android",
                    browser = "NA",
                    channel_of_origin = "android",
                    device_info = Build.MODEL,
                    device_model = Build.MODEL,
                    app_version = "5.29.1.3",
                    login_type = "Login";
            // The IP address comes from IpAddressFinder. A failure here or anywhere in the setup
            // is caught below and gives error 107.
            String localIpAddress = IpAddressFinder.getLocalIpAddress();
            // An empty custom-fields array is always sent. The app id is the configured session
            // type.
            String[] customFields = new String[]{};

            UserSessionRM userSessionRM = new UserSessionRM();
            UserSessionRM.Input userSessionRMInput = userSessionRM.new Input();
            userSessionRMInput.setApp_version(app_version);
            userSessionRMInput.setPlatform(platform);
            userSessionRMInput.setBrowser(browser);
            userSessionRMInput.setChannel_of_origin(channel_of_origin);
            userSessionRMInput.setDevice_info(device_info);
            userSessionRMInput.setDevice_model(device_model);
            userSessionRMInput.setIp_addr(localIpAddress);
            userSessionRMInput.setLogin_type(login_type);
            userSessionRMInput.setCustom_fields(customFields);
            userSessionRMInput.setApp_id(MEPAppConfig.getSessionType());

            // For example, a session type of CUS_SDK_MOBILE or RM_SDK_MOBILE posts to
            // updateUserSessionSDKLogin, while RM_APP_MOBILE skips the request.
            if (MEPAppConfig.CUS_SDK_MOBILE.equals(MEPAppConfig.getSessionType()) ||
                    MEPAppConfig.RM_SDK_MOBILE.equals(MEPAppConfig.getSessionType())) {

                Call<UserSessionRM.UserSessionRMResponse> userSessionRMResponseCall = userApi.updateUserSessionSDKLogin(userSessionRMInput);
                userSessionRMResponseCall.enqueue(new AppFailureCallback<UserSessionRM.UserSessionRMResponse>() {
                    @Override
                    public void onResponse(Call<UserSessionRM.UserSessionRMResponse> call, Response<UserSessionRM.UserSessionRMResponse> response) {
                        // onResponse reports completion without checking the status or the body.
                        // Only a transport failure reaches onError.
                        super.onResponse(call, response);
                        if (callback != null) {
                            callback.onCompleted(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<UserSessionRM.UserSessionRMResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        String errMsg = t.getMessage();

                        if (callback != null) {
                            // Transport failures give error 107, and the throwable's message is
                            // not passed on.
                            callback.onError(107, MEPErrorCode.getErrorMsg(107));
                        }
                    }
                });

            } else {
                if (callback != null) {
                    callback.onCompleted(null);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            if (callback != null) {
                callback.onError(107, MEPErrorCode.getErrorMsg(107));
            }
        }
    }

    /**
     * Links ChatClient with the token from a credential login. If the client is already linked,
     * the login is finished on the existing link.
     */
    public final void linkWithLoginResponse(AccessToken.AccessTokenResponse tokenResponse, UserDetailsResponse userDetailsResponse,
            Callback<Object> callback) {
        if (!ChatClient.isLinked()) {
            ChatClient.setupDomain(PreferenceManager.getDomainName(context), null, null, MEPAppConfig.getLinkConfig());
            // ChatClientCallback receives the token response and the user details so it can finish
            // the login once the link returns.
            ChatClient.linkWithAccessToken(tokenResponse.getAccess_token(),
                    new ChatClientCallback(this, callback, tokenResponse, userDetailsResponse));
        } else {
            new ChatClientCallback(this, callback, tokenResponse, userDetailsResponse).onCompleted(null);
        }
    }

    public final void linkWithAccessToken(String accessToken, final Callback<Object> callback) {
        // The domain is set up before the empty check runs, so it is applied even when an empty
        // token then fails with error 113.
        ChatClient.setupDomain(PreferenceManager.getDomainName(context), null, null, MEPAppConfig.getLinkConfig());
        if (StringUtils2.isEmpty(accessToken)) {
            callback.onError(113, MEPErrorCode.getErrorMsg(113));
            return;
        }
        ChatClient.linkWithAccessToken(accessToken, new ApiCallback<ChatClientDelegate>() {
            @Override
            public void onCompleted(ChatClientDelegate chatClientDelegate) {
                // Once linked, the flow continues in fetchUserDetails, which reads the profile and
                // requests user details.
                fetchUserDetails(callback);
            }

            @Override
            public void onError(int errorCode, String error) {
                // SDK link errors are mapped to this module's codes through convert2MEPErrorCode
                // before the caller sees them.
                int mepErrorCode = MEPErrorCode.convert2MEPErrorCode(errorCode);
                callback.onError(mepErrorCode, MEPErrorCode.getErrorMsg(mepErrorCode));
            }
        });
    }

    /**
     * Builds a token request from the credentials, the device info and the configured session
     * type. The SDK is not initialized here, so the configuration must already be in place.
     */
    public final void loginWithCredentials(String username, String password, boolean overrideSession, Callback<Object> callback) {
        AccessToken.AccessTokenRequest accessTokenRequest = new AccessToken().new AccessTokenRequest();
        AccessToken.SessionLog sessionLog = new AccessToken().new SessionLog();
        sessionLog.setDevice_info(Build.DEVICE);
        sessionLog.setDevice_model(Build.MODEL);
        sessionLog.setApp_version("5.29.1.3");
        accessTokenRequest.setUsername(username);
        accessTokenRequest.setPassword(password);
        accessTokenRequest.setApp_id(MEPAppConfig.getSessionType());
        accessTokenRequest.setUser_session_log(sessionLog);
        // The override flag is sent as "Y" only when true. Otherwise the field is left unset, not
        // sent as "N".
        if (overrideSession) {
            accessTokenRequest.setOverride_session("Y");
        }
        // RM sessions use the RM token endpoint, every other session type the customer one
        (!MEPAppConfig.RM_APP_MOBILE.equals(MEPAppConfig.getSessionType())
                && !MEPAppConfig.RM_SDK_MOBILE.equals(MEPAppConfig.getSessionType()) ? authApi.getCustomerAccessToken(accessTokenRequest)
                : authApi.getAccessToken(accessTokenRequest)).enqueue(new AccessTokenCallback(this, callback));
    }

    /**
     * Initializes the SDK first and then requests a token. CUS_SDK_MOBILE uses getDevAccessToken;
     * every other session type uses getAccessToken. The response goes to MEPLoginInteractorImpl$AccessTokenCallback.
     */
    public final void loginWithSession(
            Application app, String appKey, String appSecret, String domain, String baseUrl,
            long sessiontype, boolean isNewUI, String username, String password, boolean overrideSession, boolean isHttp,
            String domainName, String orgId, Callback<Object> callback
    ) {
        // If initialization fails, error 108 is returned and no request is sent.
        if (new MEPAppConfig().isMEPSDKInitialsed(app, appKey, appSecret, domain, baseUrl, sessiontype, isNewUI, isHttp)) {
            AccessToken accessToken = new AccessToken();
            AccessToken.AccessTokenRequest accessTokenRequest = accessToken.new AccessTokenRequest();
            AccessToken.SessionLog sessionLog = accessToken.new SessionLog();
            sessionLog.setDevice_model(Build.MODEL);
            sessionLog.setDevice_info(Build.DEVICE);
            sessionLog.setApp_version("5.29.1.3");
            accessTokenRequest.setUsername(username);
            accessTokenRequest.setPassword(password);
            accessTokenRequest.setApp_id(MEPAppConfig.getSessionType());
            accessTokenRequest.setUser_session_log(sessionLog);
            if (overrideSession) {
                accessTokenRequest.setOverride_session("Y");
            }
            // The domain name and org id are set only when non-empty, so the null values forwarded
            // by the shorter overload leave those request fields unset.
            if (!StringUtils2.isEmpty(domainName)) {
                accessTokenRequest.setDomainname(domainName);
            }
            if (!StringUtils2.isEmpty(orgId)) {
                accessTokenRequest.setOrg_id(orgId);
            }
            (MEPAppConfig.CUS_SDK_MOBILE.equals(MEPAppConfig.getSessionType()) ? authApi.getDevAccessToken(accessTokenRequest)
                    : authApi.getAccessToken(accessTokenRequest)).enqueue(new MEPLoginInteractorImpl$AccessTokenCallback(this, callback));
        } else {
            callback.onError(108, MEPErrorCode.getErrorMsg(108));
        }
    }

    /**
     * Replaces the stored ACL flags with those in the given list. Everything is cleared first,
     * then each recognized id is set to true. It returns false if any exception occurs.
     */
    public final boolean saveAclData(List<UserDetailsResponse.ACLRESBean.DataBean> aclResData) {
        try {
            // Clearing first means an id missing from the new list ends up off. If the loop then
            // throws, for example on a null list or a null acl_id in the switch, the flags stay
            // cleared and false is returned.
            PreferenceManager.clearACLData(context.getApplicationContext());

            // Ids not listed below are skipped without error, and a repeated id just sets the same
            // flag again. For example, a list of "ACL-FUN-1" and an unknown id sets only the FUN1
            // flag.
            for (UserDetailsResponse.ACLRESBean.DataBean aclData : aclResData) {
                switch (aclData.getAcl_id()) {
                    case "ACL-FUN-1":
                        PreferenceManager.setACLFUN1(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-70":
                        PreferenceManager.setACLFUN70(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-42":
                        PreferenceManager.setACLFUN42(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-5C":
                        PreferenceManager.setACLFUN5C(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-5":
                        PreferenceManager.setACLFUN5(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-6":
                        PreferenceManager.setACLFUN6(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-6C":
                        PreferenceManager.setACLFUN6C(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-47":
                        PreferenceManager.setACLFUN47(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-4":
                        PreferenceManager.setACLFUN4(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-4C":
                        PreferenceManager.setACLFUN4C(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-45":
                        PreferenceManager.setACLFUN45(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-7":
                        PreferenceManager.setACLFUN7(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-8":
                        PreferenceManager.setACLFUN8(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-66":
                        PreferenceManager.setACLFUN66(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-67":
                        PreferenceManager.setACLFUN67(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-68":
                        PreferenceManager.setACLFUN68(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-38":
                        PreferenceManager.setACLFUN38(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-40":
                        PreferenceManager.setACLFUN40(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-41":
                        PreferenceManager.setACLFUN41(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-61":
                        PreferenceManager.setACLFUN61(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-62":
                        PreferenceManager.setACLFUN62(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-63":
                        PreferenceManager.setACLFUN63(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-59":
                        PreferenceManager.setACLFUN59(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-58":
                        PreferenceManager.setACLFUN58(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-15":
                        PreferenceManager.setACLFUN15(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-19":
                        PreferenceManager.setACLFUN19(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-16":
                        PreferenceManager.setACLFUN16(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-20":
                        PreferenceManager.setACLFUN20(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-17":
                        PreferenceManager.setACLFUN17(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-21":
                        PreferenceManager.setACLFUN21(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-43":
                        PreferenceManager.setACLFUN43(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-23":
                        PreferenceManager.setACLFUN23(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-22":
                        PreferenceManager.setACLFUN22(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-44":
                        PreferenceManager.setACLFUN44(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-24":
                        PreferenceManager.setACLFUN24(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-25":
                        PreferenceManager.setACLFUN25(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-27":
                        PreferenceManager.setACLFUN27(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-29":
                        PreferenceManager.setACLFUN29(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-30":
                        PreferenceManager.setACLFUN30(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-65":
                        PreferenceManager.setACLFUN65(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-14":
                        PreferenceManager.setACLFUN14(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-39":
                        PreferenceManager.setACLFUN39(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-130":
                        PreferenceManager.setACLFUN130(context.getApplicationContext(), true);
                        break;
                    case "ACL-CUS-6":
                        PreferenceManager.setACLCUS6(context.getApplicationContext(), true);
                        break;
                    case "ACL-CUS-1":
                        PreferenceManager.setACLCUS1(context.getApplicationContext(), true);
                        break;
                    case "ACL-CUS-2":
                        PreferenceManager.setACLCUS2(context.getApplicationContext(), true);
                        break;
                    case "ACL-CUS-3":
                        PreferenceManager.setACLCUS3(context.getApplicationContext(), true);
                        break;
                    case "ACL-CUS-4":
                        PreferenceManager.setACLCUS4(context.getApplicationContext(), true);
                        break;
                    case "ACL-CUS-5":
                        PreferenceManager.setACLCUS5(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-79":
                        PreferenceManager.setACLFUN79(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-94":
                        PreferenceManager.setACLFUN94(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-129":
                        PreferenceManager.setACLFUN129(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-90":
                        PreferenceManager.setACLFUN90(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-122":
                        PreferenceManager.setACLFUN122(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-123":
                        PreferenceManager.setACLFUN123(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-124":
                        PreferenceManager.setACLFUN124(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-132":
                        PreferenceManager.setACLFUN132(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-150":
                        PreferenceManager.setACLFUN150(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-151":
                        PreferenceManager.setACLFUN151(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-152":
                        PreferenceManager.setACLFUN152(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-153":
                        PreferenceManager.setACLFUN153(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-92":
                        PreferenceManager.setACLFUN92(context.getApplicationContext(), true);
                        break;
                    // These ids have no setter of their own. They are stored through
                    // setACLFUNConfig, keyed by the id string itself.
                    case "ACL-FUN-155":
                    case "ACL-FUN-157":
                    case "ACL-FUN-158":
                    case "ACL-FUN-159":
                    case "ACL-FUN-160":
                    case "ACL-FUN-161":
                    case "ACL-FUN-162":
                    case "ACL-FUN-163":
                    case "ACL-FUN-167":
                    case "ACL-FUN-169":
                    case "ACL-FUN-64":
                    case "ACL-FUN-150C":
                    case "ACL-FUN-168":
                    case "ACL-FUN-201":
                    case "ACL-FUN-202":
                    case "ACL-FUN-239":
                    case "ACL-FUN-242":
                    case "ACL-FUN-264":
                    case "ACL-FUN-8C":
                    case "ACL-FUN-77":
                    case "ACL-FUN-327":
                    case "ACL-FUN-374":
                    case "ACL-FUN-375":
                    case "ACL-FUN-376":
                    case "ACL-FUN-377":
                    case "ACL-FUN-386":
                    case "ACL-FUN-412":
                    case "ACL-FUN-431":
                    case "ACL-FUN-432":
                    case "ACL-FUN-433":
                    case "ACL-FUN-434":
                    case "ACL-FUN-436":
                    case "ACL-FUN-437":
                    case "ACL-FUN-438":
                    case "ACL-FUN-422":
                    case "ACL-FUN-462":
                    case "ACL-FUN-93":
                    case "ACL-FUN-514":
                    case "ACL-FUN-517":
                    case "ACL-FUN-539":
                    case "ACL-FUN-536":
                    case "ACL-FUN-549":
                        PreferenceManager.setACLFUNConfig(context.getApplicationContext(), aclData.getAcl_id(), true);
                        break;
                }
            }
            // True means every entry was handled. It does not mean any flag was set.
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
