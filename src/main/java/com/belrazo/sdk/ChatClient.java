/*
 * Static entry point that runs the SDK's lifecycle: initialize wires application-wide services,
 * and setupDomain stores the link configuration and server domains. The two link methods need a
 * stored domain, repeat core initialization, unlink any current user, then log in and subscribe to
 * audit events. Unlinking ends a live meeting if there is one, then logs out and tears down SDK
 * state. Domains, link configuration and the delegate live in the ChatClientDelegateImpl singleton
 * rather than here. The shared loggingOut flag hides the lazily created session timeout listener
 * list from readers while a logout is under way.
 */
package com.belrazo.sdk;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.interactor.AuditLogInteractor;
import com.belrazo.binder.model.interactor.AuditLogInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.common.Foreground;
import com.belrazo.binder.ui.common.LocaleManager;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.page.PageContainerProvider;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.CameraUtil;
import com.belrazo.binder.util.MXActivityLifeCycleMonitor;
import com.belrazo.isdk.BinderSdkCertConfig;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.location2.LocationServiceFactoryImpl;
import com.belrazo.location2.PageContainerFactory;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.sdk.chat.model.AuditEvent;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.client.impl.ChatClientDelegateImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.common.SDKBizServerFactory;
import com.belrazo.sdk.common.SDKVersionFactoryImpl;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.common.impl.MyProfileImpl;
import com.belrazo.sdk.common.model.MyProfile;
import com.belrazo.util.Log;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatClient {

    private static final String TAG = "ChatClient";

    /**
     * Holds at most one listener: setting a new one replaces the old, and null clears it. This
     * class only stores and returns it.
     */
    private static OnBaseContextAttachedListener baseContextAttachedListener;
    /***
     * This interface is used to notify the base context is attached.
     */
    public interface OnBaseContextAttachedListener {
        void onBaseContextAttached(Context baseContext);
    }
    // Set while unlinking; session timeout listeners are not reported meanwhile.
    public static volatile boolean loggingOut;

    /**
     * Raw list of EventListener<Boolean>, null until the first add. The synchronized wrapper makes
     * each single add, remove or contains atomic, but a caller iterating it must synchronize on
     * the list itself.
     */
    public static List sessionTimeoutEventListeners;

    /**
     * Initialize - initialize the <code>ChatClient</code> object in the lifecycle of
     * the given application.
     *
     * @param application Context of the application
     */
    public static void initialize(Application application) {
        // The steps up to Foreground.init run in every process that calls this, including remote
        // service processes.
        Log.i(TAG, "initialize() called with: application = {}", application);
        ApplicationDelegate.getInstance().setApplication(application);
        CameraUtil.APPLICATION_ID = application.getPackageName();
        ApplicationDelegate.getInstance().setLocationServiceFactory(new LocationServiceFactoryImpl());
        PageContainerProvider.setPageContainerFactory(new PageContainerFactory());
        Flaggr.getInstance().initialize(application);
        Foreground.init(application);
        // In a remote service process it returns here, so activity lifecycle monitoring is never
        // registered there and loggingOut keeps whatever value it had.
        if (AndroidUtils.isRemoteService(application)) {
            Log.w(TAG, "MXClient, is remoteService");
            return;
        }
        MXActivityLifeCycleMonitor.getInstance().initialize(application);
        MXActivityLifeCycleMonitor.getInstance().register();
        loggingOut = false;
    }

    private static MxBinderSdk getBinderSdk() {
        // Looked up from SdkFactory on every call rather than cached, so isLinked always asks the
        // current binder SDK instance.
        return SdkFactory.getBinderSdk();
    }

    public static void setOnBaseContextAttachedListener(@Nullable OnBaseContextAttachedListener listener) {
        baseContextAttachedListener = listener;
    }

    public static @Nullable OnBaseContextAttachedListener getOnBaseContextAttachedListener() {
        return baseContextAttachedListener;
    }

    /**
     * Check if the user has linked to MX server.
     *
     * @return true if the user has linked to MX server.
     */
    public static boolean isLinked() {
        boolean isLinked = getBinderSdk().isLoggedIn();
        // The log pairs the login state with whether the internal SDK is initialized, which tells
        // "not linked" apart from "not yet initialized".
        Log.d(TAG, "isLinked() called with isdk initialized:{} and isLinked: {}", ApplicationDelegate.getInstance().isISDKInitialized(), isLinked);
        return isLinked;
    }

    /**
     * Set language for SDK.
     * @param language String representation of the BCP47 language code. ex: en, zh-CHT, ko, ja
     */
    public static void setLanguage(Context context, String language) {
        // The locale is applied even for an empty language. Only a non-empty language also updates
        // branding, using the context that setNewLocale returned.
        Context newContext = LocaleManager.setNewLocale(context, language, null);
        if (!StringUtils2.isEmpty(language)) {
            OrgBranding.getInstance().setLanguage(language, newContext);
        }
    }


    /**
     * Set language for SDK.
     * @param language String representation of the BCP47 language code. ex: en, zh-CHT, ko, ja
     * @param country String representation of the country code.
     */
    public static void setLanguage(Context context, String language, String country) {
        // Same as the two-argument overload except that the country is passed through instead of
        // null.
        Context newContext = LocaleManager.setNewLocale(context, language, country);
        if (!StringUtils2.isEmpty(language)) {
            OrgBranding.getInstance().setLanguage(language, newContext);
        }
    }

    /**
     * setupDomain - configure domains to connect to MX server.
     *              There are 2 groups of domain parameters: BaseDomain, HttpsDomain & WssDomain.
     *              One of them should be valid for SDK to connect.
     * @param baseDomain domain to connect to MX.
     * @param httpsDomain valid domain for https access. If set it, it should be used with wssDomain.
     * @param wssDomain valid domain for wss access. If set it, it should be used with httpsDomain.
     * @param config configuration parameters . It is for connecting on-premise server.
     *
     */
    public static void setupDomain(String baseDomain, String httpsDomain, String wssDomain, LinkConfig config)
    {
        // The config is stored before initCoreSdk2 runs, so later link calls can pass it again.
        // The domains are stored only inside initCoreSdk2, and only when they differ from the
        // stored ones. If all three domains are empty, nothing is stored, and a later link call
        // throws from checkDomainConfigured.
        ChatClientDelegateImpl.getInstance().setLinkConfig(config);
        initCoreSdk2(baseDomain, httpsDomain, wssDomain, config);
    }

    /**
     * Link with a MX server. The <code>ChatClient</code> object cannot perform
     * any other operations without linking with a MX server.
     *
     * @param orgId Organization ID
     * @param token User's access token
     * @param listener The listener should be called once notify the login process is complete.
     */
    public static void linkWithUniqueId(@NonNull String uniqueId, @NonNull String orgId, @NonNull String token, @Nullable String nickName,
                                        @NonNull final ApiCallback<ChatClientDelegate> listener) {
        Log.i(TAG, "linkWithUniqueId() called");
        // Throws IllegalStateException before any other work if setupDomain never stored a domain.
        checkDomainConfigured();
        // Passes the stored values back in, so domainChanged comes out false. Only the app data
        // folder, version factory and internal SDK initialization are repeated.
        initCoreSdk2(ChatClientDelegateImpl.getInstance().getBaseDomain(),
                             ChatClientDelegateImpl.getInstance().getHttpsDomain(),
                             ChatClientDelegateImpl.getInstance().getWssDomain(),
                             ChatClientDelegateImpl.getInstance().getLinkConfig());
        // An already linked user is unlinked first, and the same call is then repeated with the
        // captured arguments. On that second pass isLinked is false, so it goes straight to login.
        // If the logout fails, the error is converted and reported, and no login is tried.
        if (isLinked()) {
            Log.i(TAG, "linkWithUniqueId(), but should logout current user.");
            final String innerOrgId = orgId;
            final String innerToken = token;
            final String innerNickName = nickName;
            final String innerUniqueId = uniqueId;
            ChatClient.unlink(new ApiCallback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    Log.i(TAG, "linkWithUniqueId(), logout current user done!");
                    linkWithUniqueId(innerUniqueId, innerOrgId, innerToken, innerNickName, listener);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.i(TAG, "linkWithUniqueId(), logout current user failed with errorCode={}, errMsg={}!" , errorCode, errorMsg);
                    errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                    // The message is derived from the converted code, so the text that came with
                    // the error is replaced rather than passed on.
                    errorMsg  = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
                    listener.onError(errorCode, errorMsg);
                }
            });
        }
        else {
            // Cleared before the login request so that session timeout listeners are visible again
            // once this link attempt runs.
            loggingOut = false;
            InteractorFactory.getInstance().makeLoginInteractor().loginWithOrgId(orgId, token, nickName, uniqueId, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void aVoid) {
                    Log.i(TAG, "linkWithUniqueId: success");
                    // Must run after login completes. initAuditLogListener reads the current user
                    // and calls getClientDelegate, which returns null while not linked. It also
                    // runs before the caller is notified, so the subscription already exists when
                    // the delegate is handed over.
                    startAuditLog();
                    listener.onCompleted(ChatClientDelegateImpl.getInstance());
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "linkWithUniqueId: onError() called with: errorCode = {}, errorMsg = {}", errorCode, errorMsg);
                    errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                    errorMsg  = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
                    listener.onError(errorCode, errorMsg);
                }
            });
        }
    }

    /**
     * Same flow as linkWithUniqueId (domain check, re-initialization, unlink-then-retry,
     * conversion of error codes), but it logs in with a single access token.
     */
    public static void linkWithAccessToken(@NonNull String accessToken, @NonNull final ApiCallback<ChatClientDelegate> listener) {
        Log.i(TAG, "linkWithAccessToken() called");
        checkDomainConfigured();
        initCoreSdk2(ChatClientDelegateImpl.getInstance().getBaseDomain(),
                             ChatClientDelegateImpl.getInstance().getHttpsDomain(),
                             ChatClientDelegateImpl.getInstance().getWssDomain(),
                             ChatClientDelegateImpl.getInstance().getLinkConfig());

        if (isLinked()) {
            Log.i(TAG, "linkWithAccessToken(), but should logout current user.");
            final String innerAccessToken = accessToken;
            ChatClient.unlink(new ApiCallback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    Log.i(TAG, "linkWithAccessToken(), logout current user done!");
                    linkWithAccessToken(innerAccessToken, listener);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.i(TAG, "linkWithAccessToken(), logout current user failed with errorCode={}, errMsg={}!" , errorCode, errorMsg);
                    errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                    errorMsg  = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
                    listener.onError(errorCode, errorMsg);
                }
            });
        }
        else {
            loggingOut = false;
            InteractorFactory.getInstance().makeLoginInteractor().loginWithAccessToken(accessToken, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void aVoid) {
                    Log.i(TAG, "linkWithAccessToken: success");
                    startAuditLog();
                    listener.onCompleted(ChatClientDelegateImpl.getInstance());
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "linkWithAccessToken: onError() called with: errorCode = {}, errorMsg = {}", errorCode, errorMsg);
                    errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                    errorMsg  = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
                    listener.onError(errorCode, errorMsg);
                }
            });
        }
    }


    /**
     * Unlink with the MX server.
     *
     * @param apiCallback Callback notifying that the unlink operation succeeds or fails.
     */
    public static void unlink(@NonNull final ApiCallback<Void> apiCallback) {
        Log.i(TAG, "unlink() called with: apiCallback = {}", apiCallback);

        // The audit subscription is cleaned up first and unconditionally, even if the logout that
        // follows fails.
        AuditLogInteractorImpl.getInstance().cleanup();

        // A live meeting is left or ended before logging out. Both outcomes continue to logout, so
        // a failed meeting exit never blocks the unlink.
        if (LiveMeetManager.isMeetInProgress()) {
            Log.w(TAG, "cleanup: meet session is not null and end it now.");
            LiveMeetManager.getInst().leaveOrEndMeet(new com.belrazo.meetsdk.ApiCallback<Void>() {
                @Override
                public void onFailed(SessionError sessionError) {
                    ChatClient.logout(apiCallback);
                }

                @Override
                public void onCompleted(Void value) {
                    ChatClient.logout(apiCallback);
                }
            });
        } else {
            doLogout(apiCallback);
        }
    }

    /**
     * Goes straight to doLogout, skipping the audit cleanup and the meeting check that unlink
     * performs.
     */
    public static void logout(ApiCallback apiCallback) {
        doLogout(apiCallback);
    }

    private static void doLogout(final ApiCallback apiCallback) {
        // Set before the request and left true if the logout fails, so session timeout listeners
        // stay hidden after a failed logout too.
        loggingOut = true;
        InteractorFactory.getInstance().makeMyProfileInteractor().logout(new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void nil) {
                Log.i(TAG, "unlink: success");
                // SDK teardown happens only on success. On failure the SDK state is kept and only
                // the converted error is reported.
                ChatClientInternal.cleanupSdk();
                apiCallback.onCompleted(null);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Log.e(TAG, "unlink: onError() called with: errCode = {}, errMsg = {}", errCode, errMsg);
                errCode = ErrorCodeUtils.convertToSDKErrorCode(errCode);
                errMsg  = ErrorCodeUtils.convertToSDKErrorMessage(errCode);
                apiCallback.onError(errCode, errMsg);
            }
        });
    }



    /**
     * Get user's profile information
     *
     * @return Profile information
     */
    public static MyProfile getMyProfile() {
        Log.i(TAG, "getMyProfile() called");
        // Returns null while not linked. Otherwise each call wraps the current Me in a new
        // MyProfileImpl.
        if (!isLinked()) {
            Log.e(TAG, "getMyProfile() returned: null");
            return null;
        } else {
            Me user = InteractorFactory.getInstance().makeMyProfileInteractor().getCurrentUser();
            Log.i(TAG, "getMyProfile() returned: " + user);
            return new MyProfileImpl(user);
        }
    }

    /**
     * Get <code>ChatClientDelegate</code> object
     *
     * @return <code>ChatClientDelegate</code> object, or null if not linked
     */
    public static ChatClientDelegate getClientDelegate() {
        Log.i(TAG, "getChatClient() called");
        // Returns the delegate singleton only while linked and null otherwise, even though the
        // singleton itself already exists.
        if (isLinked()) {
            ChatClientDelegate client = ChatClientDelegateImpl.getInstance();
            Log.i(TAG, "getChatClient() returned: " + client);
            return client;
        } else {
            Log.e(TAG, "getChatClient() returned: null");
            return null;
        }
    }

    /**
     * Return the SDK version.
     * @return SDK version.
     */
    public static String getVersion() {
        Log.i(TAG, "getVersion() called");
        // The version is a fixed literal returned as is.
        String version = "5.0.63.0808";
        Log.i(TAG, "getVersion() returned: " + version);
        return version;
    }

    public static void setOnSessionTimeoutEventListener(EventListener<Boolean> sessionTimeoutEventListener) {
        // Despite the name, it adds rather than replaces: earlier listeners keep receiving events.
        addOnSessionTimeoutEventListener(sessionTimeoutEventListener);
    }

    public static void addOnSessionTimeoutEventListener(EventListener<Boolean> sessionTimeoutEventListener) {
        // Null listeners are ignored, so the list never holds null.
        if (sessionTimeoutEventListener == null) {
            return;
        }

        if (sessionTimeoutEventListeners == null) {
            sessionTimeoutEventListeners = Collections.synchronizedList(new ArrayList());
        }

        // Duplicates are allowed: adding listener L twice stores two entries. One remove call then
        // drops only the first entry, and L is still notified once.
        sessionTimeoutEventListeners.add(sessionTimeoutEventListener);
    }

    public static void removeOnSessionTimeoutEventListener(EventListener<Boolean> sessionTimeoutEventListener) {
        if (sessionTimeoutEventListener == null) {
            return;
        }

        // Without a list, or when the listener isn't in it, this does nothing.
        if (sessionTimeoutEventListeners != null && sessionTimeoutEventListeners.contains(sessionTimeoutEventListener)) {
            sessionTimeoutEventListeners.remove(sessionTimeoutEventListener);
        }
    }

    public static List<EventListener<Boolean>> getOnSessionTimeoutEventListeners() {
        // Returns the live shared list, not a copy. Callers must handle null both while logging
        // out and before any listener was added.
        if (!loggingOut) {
            return sessionTimeoutEventListeners;
        } else {
            return null;
        }
    }

    public static void startAuditLog() {
        initAuditLogListener();
    }

    private static void initAuditLogListener() {
        // The user and org IDs are read once here and captured, so every audit event from this
        // subscription carries the values from link time.
        final String userId = MyProfileInteractorImpl.getInstance().getCurrentUser().getUniqueId();
        final String orgId = MyProfileInteractorImpl.getInstance().getCurrentUser().getOrgId();

        // Null when not linked. The callback checks for that and drops events instead of failing.
        final ChatClientDelegateImpl delegate = (ChatClientDelegateImpl) ChatClient.getClientDelegate();
        AuditLogInteractorImpl auditLogInteractor = AuditLogInteractorImpl.getInstance();
        auditLogInteractor.init(new AuditLogInteractor.OnAuditLogCallback() {
            @Override
            public void onLogEvent(AuditLogInteractor.AuditLogEvent event) {
                // The event listener is looked up for each event, so a listener set on the
                // delegate after subscribing still receives later events. An event is dropped when
                // the event, the delegate or the listener is null.
                if (event != null && delegate != null && delegate.getAuditEventListener() != null) {
                    delegate.getAuditEventListener().onEvent(new AuditEvent(orgId, userId, event.binderId,
                            event.feedId, event.actionId, event.extraInfo));
                }
            }
        });
        // Subscribes only after init has registered the callback, so no event arrives before there
        // is a handler.
        auditLogInteractor.subscribe();
    }

    private static void initCoreSdk2(String baseDomain, String httpsDomain, String wssDomain, LinkConfig linkConfig) {
        Log.i(TAG, "initCoreSdk() called. baseDomain={}, httpsDomain={}, wssDomain={}, linkConfig={}", baseDomain, httpsDomain, wssDomain, linkConfig);

        // A base domain counts as changed only if it is non-empty and differs from the stored one.
        // For example, stored "a" with new "a" or "" means no change, while new "b" means a
        // change. The https/wss pair counts only when both are non-empty, and a difference in
        // either one marks a change. If only one of the pair is given, it is ignored.
        boolean domainChanged = false;
        if (!StringUtils2.isEmpty(baseDomain) && !StringUtils2.isEqual(baseDomain, ChatClientDelegateImpl.getInstance().getBaseDomain())) {
            domainChanged = true;
        }
        if (!StringUtils2.isEmpty(httpsDomain) && !StringUtils2.isEmpty(wssDomain) ) {
            if (!StringUtils2.isEqual(httpsDomain, ChatClientDelegateImpl.getInstance().getHttpsDomain()) ||
                    !StringUtils2.isEqual(wssDomain, ChatClientDelegateImpl.getInstance().getWssDomain())) {
                domainChanged = true;
            }
        }

        Context ctx = ApplicationDelegate.getContext();
        // The app data folder is created on every call, whether or not the domain changed.
        ApplicationDelegate.getInstance().createAppDataFolder(ctx);

        Log.i(TAG, "initCoreSdk: domain changed={}", domainChanged);
        if (domainChanged) {
            // When both a base domain and an https/wss pair are given, only the base domain is
            // stored and used for the server factory.
            if (!StringUtils2.isEmpty(baseDomain)) {
                ChatClientDelegateImpl.getInstance().setBaseDomain(baseDomain);
            }
            else {
                ChatClientDelegateImpl.getInstance().setDomain(httpsDomain, wssDomain);
            }

            SDKBizServerFactory SDKBizServerFactory;
            if (!StringUtils2.isEmpty(baseDomain)) {
                SDKBizServerFactory = new SDKBizServerFactory(baseDomain);
            }
            else {
                SDKBizServerFactory = new SDKBizServerFactory(httpsDomain, wssDomain);
            }
            // The server factory is replaced only when a domain changed. Otherwise the one
            // installed earlier stays in effect.
            ApplicationDelegate.getInstance().setBizServerFactory(SDKBizServerFactory);
        }

        ApplicationDelegate.getInstance().setVersionFactory(new SDKVersionFactoryImpl());

        // In a remote service process it stops after the factories are set, skipping
        // ApplicationDelegate.initialize and internal SDK initialization.
        if (AndroidUtils.isRemoteService(ctx)) {
            return;
        }

        ApplicationDelegate.getInstance().initialize();

        // With no LinkConfig, null is passed to initInternalSDK. Otherwise the common name,
        // organization and ignore flag are copied into a new BinderSdkCertConfig.
        BinderSdkCertConfig certConfig = null;
        if (linkConfig != null) {
            certConfig = new BinderSdkCertConfig();
            certConfig.certCommonName = linkConfig.getCertCommonName();
            certConfig.certOrgnization = linkConfig.getCertOrganization();
            certConfig.ignorBadCert = linkConfig.isIgnoreBadCert();
        }
        ApplicationDelegate.getInstance().initInternalSDK(certConfig);

        Log.i(TAG, "initCoreSdk() ended");
    }

    private static void checkDomainConfigured() {
        String baseDomain = ChatClientDelegateImpl.getInstance().getBaseDomain();
        String httpsDomain = ChatClientDelegateImpl.getInstance().getHttpsDomain();
        String wssDomain = ChatClientDelegateImpl.getInstance().getWssDomain();
        // Throws only when all three stored domains are empty. A stored https domain with no wss
        // domain passes this check.
        if (StringUtils2.isEmpty(baseDomain) && StringUtils2.isEmpty(httpsDomain) && StringUtils2.isEmpty(wssDomain)) {
            throw new IllegalStateException("Please call setupDomain() first!");
        }
    }
}
