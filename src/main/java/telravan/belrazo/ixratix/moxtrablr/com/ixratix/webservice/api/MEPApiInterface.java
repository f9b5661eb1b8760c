/*
 * The telravan shell's web service (Retrofit), built by ApiClientProvider and ApiClient on the
 * chat server's address: sign-in tokens, user details and master data, contacts and employees,
 * scheduled calls and meets, service requests, social channels, triggers, transactions and the
 * audit log. Declared nowhere in the tree; written from its callers, with the request and reply
 * types they pass and read. The service's paths are named nowhere in the tree, so each call is
 * addressed by its own name; calls that send a request object post it as the body, the others
 * pass their values as query parameters.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AccessToken;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AddOrgUserRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AddUserRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BaseResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ConnectRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ConnectResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Contacts;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ContentLibraryResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CoreOAuthTokenRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CoreOAuthTokenResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CreateSocialChannelRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CreateSocialChannelResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.DesignationResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Employees;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.LoggedInCustomerInfo;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MasterDataResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MeetInfoResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.OooRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.PasswordInfo;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.PingRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.PoolUsersResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.RemoveBinderUser;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.RemoveScheduleMeetparticipantsRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.SRRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleCallAddParticipantsRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleCallRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleCallResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleMeetInfo;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ServiceRequestDetailsResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.SocialActionRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.SocialChannelType;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TransactionDocDetailResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggerFilterOptionsResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggerUpdateRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggersListResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UnreadCountResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UpdateRegister2FAStatusRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UpdateTransactionStatusRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UpdateTransactionStatusResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UploadFileRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserDetailsResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserSessionRM;

public interface MEPApiInterface {

    // Sign-in
    @POST("getAccessToken")
    Call<AccessToken.AccessTokenResponse> getAccessToken(@Body AccessToken.AccessTokenRequest request);

    @POST("getCustomerAccessToken")
    Call<AccessToken.AccessTokenResponse> getCustomerAccessToken(@Body AccessToken.AccessTokenRequest request);

    @POST("getDevAccessToken")
    Call<AccessToken.AccessTokenResponse> getDevAccessToken(@Body AccessToken.AccessTokenRequest request);

    @POST("getOauthToken")
    Call<CoreOAuthTokenResponse> getOauthToken(@Body CoreOAuthTokenRequest request);

    @POST("updateUserSessionSDKLogin")
    Call<UserSessionRM.UserSessionRMResponse> updateUserSessionSDKLogin(@Body UserSessionRM.Input input);

    // The signed-in user
    @GET("getUserDetails")
    Call<UserDetailsResponse> getUserDetails();

    @GET("getUnreadCount")
    Call<UnreadCountResponse> getUnreadCount();

    @GET("getMasterData")
    Call<MasterDataResponse> getMasterData(@Query("iso") String iso);

    @GET("getDesignationData")
    Call<DesignationResponse> getDesignationData(@Query("type") String type);

    @POST("updatePassword")
    Call<BaseResponse> updatePassword(@Body PasswordInfo passwordInfo);

    @POST("removeProfilePicture")
    Call<RemoveBinderUser.RemoveBinderUserResponse> removeProfilePicture(@Query("flag") String flag);

    @POST("saveOutofoffice")
    Call<BaseResponse> saveOutofoffice(@Body OooRequest request);

    @POST("DeleteOutofoffice")
    Call<BaseResponse> DeleteOutofoffice(@Body OooRequest request);

    // Contacts and employees
    @GET("getContacts")
    Call<Contacts> getContacts(@Query("version") int version);

    @GET("getCustomerInfo")
    Call<LoggedInCustomerInfo> getCustomerInfo(@Query("version") int version, @Query("unique_id") String uniqueId);

    @GET("getInternalContacts")
    Call<Employees> getInternalContacts(@Query("version") int version, @Query("customer_number") String customerNumber);

    @GET("fetchEmployees")
    Call<Employees> fetchEmployees(@Query("page_size") int pageSize, @Query("page") int page,
                                   @Query("filter") String filter, @Query("unique_ids") String uniqueIds);

    @POST("connectNonRegisteredUser")
    Call<ConnectResponse> connectNonRegisteredUser(@Body ConnectRequest request);

    // Binders
    @GET("getBinderConfig/{binderId}")
    Call<BinderConfigResponse> getBinderConfig(@Path("binderId") String binderId);

    @POST("addOrgUserToBinder/{binderId}")
    Call<BaseResponse> addOrgUserToBinder(@Path("binderId") String binderId, @Body AddOrgUserRequest request);

    @POST("updateUserRole/{binderId}")
    Call<RemoveBinderUser.RemoveBinderUserResponse> updateUserRole(@Path("binderId") String binderId, @Body AddUserRequest request);

    @POST("removeUser/{binderId}")
    Call<BaseResponse> removeUser(@Path("binderId") String binderId, @Body RemoveBinderUser.RemoveBinderUserRequest request);

    @POST("removeUserFromBinder/{binderId}")
    Call<RemoveBinderUser.RemoveBinderUserResponse> removeUserFromBinder(@Path("binderId") String binderId,
                                                                         @Body RemoveBinderUser.RemoveBinderUserRequest request);

    @GET("getContentLibraryInfo")
    Call<ContentLibraryResponse> getContentLibraryInfo();

    @POST("addFileFromContentLibrary")
    Call<BaseResponse> addFileFromContentLibrary(@Body UploadFileRequest request);

    // Scheduled calls and meets
    @POST("scheduleCall")
    Call<ScheduleCallResponse> scheduleCall(@Body ScheduleCallRequest request);

    @POST("updateScheduleCallById/{meetId}")
    Call<ScheduleCallResponse> updateScheduleCallById(@Path("meetId") String meetId, @Body ScheduleCallRequest request);

    @POST("addParticipantsToScheduledCall")
    Call<BaseResponse> addParticipantsToScheduledCall(@Body ScheduleCallAddParticipantsRequest request);

    @POST("removeScheduleCallParticipants")
    Call<BaseResponse> removeScheduleCallParticipants(@Body RemoveScheduleMeetparticipantsRequest request);

    @GET("getMeetInfoById")
    Call<ScheduleMeetInfo> getMeetInfoById(@Query("schedule_id") String scheduleId);

    @GET("getScheduledMeetInfo")
    Call<ScheduleMeetInfo> getScheduledMeetInfo(@Query("session_key") String sessionKey);

    @GET("getMeetInfoByMeetId")
    Call<MeetInfoResponse> getMeetInfoByMeetId(@Query("meet_id") String meetId);

    @POST("postMeetStatusUpdate")
    Call<BaseResponse> postMeetStatusUpdate(@Query("status") String status, @Query("session_id") String sessionId);

    // Service requests
    @GET("getServiceRequestBinderStatus")
    Call<ServiceRequestDetailsResponse> getServiceRequestBinderStatus(@Query("binder_id") String binderId);

    @GET("getPoolUsers")
    Call<PoolUsersResponse> getPoolUsers(@Query("pool_id") String poolId, @Query("filter") String filter);

    @POST("transferSR")
    Call<BaseResponse> transferSR(@Body SRRequest request);

    @POST("acceptTransferSR")
    Call<BaseResponse> acceptTransferSR(@Body SRRequest request);

    @POST("declineTransferSR")
    Call<BaseResponse> declineTransferSR(@Body SRRequest request);

    @POST("completeServiceRequest")
    Call<BaseResponse> completeServiceRequest(@Body SRRequest request);

    // Social channels
    @GET("getSocialChannelTypes")
    Call<SocialChannelType> getSocialChannelTypes();

    @POST("createSocialChannel")
    Call<CreateSocialChannelResponse> createSocialChannel(@Body CreateSocialChannelRequest request);

    @POST("ping")
    Call<BaseResponse> ping(@Body PingRequest request);

    @POST("socailPing")
    Call<BaseResponse> socailPing(@Body SocialActionRequest request);

    @POST("socailReinvite")
    Call<BaseResponse> socailReinvite(@Body SocialActionRequest request);

    @POST("socialDelete")
    Call<BaseResponse> socialDelete(@Body SocialActionRequest request);

    @POST("unsubscribeChannel")
    Call<BaseResponse> unsubscribeChannel(@Body SocialActionRequest request);

    // Triggers
    @GET("getTriggersList")
    Call<TriggersListResponse> getTriggersList(@Query("filter") String filter);

    @GET("getTriggersFilterOptions")
    Call<TriggerFilterOptionsResponse> getTriggersFilterOptions();

    @POST("updateTrigger")
    Call<BaseResponse> updateTrigger(@Body TriggerUpdateRequest request);

    // Transactions
    @GET("getTransactionDocDetailsList")
    Call<TransactionDocDetailResponse> getTransactionDocDetailsList(@Query("txn_id") String transactionId);

    @POST("updateTransactionStatus")
    Call<UpdateTransactionStatusResponse> updateTransactionStatus(@Body UpdateTransactionStatusRequest request);

    @POST("update2FAStatus")
    Call<BaseResponse> update2FAStatus(@Body UpdateRegister2FAStatusRequest request);

    @GET("validateExpiryTime")
    Call<BaseResponse> validateExpiryTime(@Query("txn_id") String transactionId, @Query("button_id") String buttonId);

    // Audit log
    @POST("postAudioLog")
    Call<BaseResponse> postAudioLog(@Query("action_id") String actionId, @Query("payload") String payload);

    @POST("postAudioLog")
    Call<BaseResponse> postAudioLog(@Query("action_id") int actionId, @Query("payload") String payload);

    @POST("postAudit")
    Call<BaseResponse> postAudit(@Query("token") String cognitoToken, @Query("body") String body);
}
