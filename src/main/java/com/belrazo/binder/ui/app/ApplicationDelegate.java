/*
 * Holds the Application, the pluggable factories and the data folders in one lazily created
 * instance, exposes static resource and preference lookups that throw until that instance has an
 * application, and receives core SDK callbacks. Setup order matters: a BizServerFactory must be
 * set before initialize(Application) will finish, and initInternalSDK then registers this object
 * as the SDK's org, storage, user and connection listener and builds the SDK config from the
 * factory, the data folder and the current proxy. User-state callbacks store the last user id,
 * register or unregister push, and run cleanup on NONE. Connection and proxy callbacks keep a
 * retry counter, ask for proxy credentials, reconnect, and post a bus event once the connection is
 * back.
 */
package com.belrazo.binder.ui.app;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.belrazo.binder.R;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.UserCapInteractorImpl;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.call.uc.PBXCallManager;
import com.belrazo.binder.ui.common.Foreground;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.provider.PushNotificationProvider;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.MXProxyAuthorizationDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.util.ZipFileUtil;
import com.belrazo.binder.util.MXActivityLifeCycleMonitor;
import com.belrazo.startchat.ResultCache;
import com.belrazo.isdk.BinderSdkCertConfig;
import com.belrazo.isdk.BinderSdkConfig;
import com.belrazo.isdk.BinderSdkProxyConfig;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.core.IcalParser;
import com.belrazo.maintabs.MainTabsFactoryImpl;
import com.belrazo.meetsdk.internal.MxSessionManager;
import com.belrazo.meetsdk.util.MXProxyInfoUtil;
import com.belrazo.meetsdk.util.ProxyChangeListener;
import com.belrazo.mxtp.NetworkProxy;
import com.belrazo.mxtracer.MXLogLevel;
import com.belrazo.mxtracer.MXNativeCrashLogger;
import com.belrazo.mxtracer.MXTracer;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.util.Log;

import dalvik.system.BaseDexClassLoader;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import util.StringUtils2;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadgeException;
import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * One shared object serves as the listener for storage limits, org invitations, user state and
 * connection state, and as the ProxyChangeListener delegate, so all of these callbacks read and
 * write the same proxy retry fields and pending task.
 */
public class ApplicationDelegate implements MxBinderSdk.OnStorageUsageListener,
        MxBinderSdk.OnUserOrgStateListener, MxBinderSdk.OnUserStateListener,
        MxBinderSdk.OnConnectionStateListener, ProxyChangeListener.Delegate
{

    private static final String TAG = ApplicationDelegate.class.getSimpleName();

    public static String getTag()
    {
        return TAG;
    }

    /**
     * Public wrapper around formatTimestamp; uploadCrashLogs2 calls it for each crash file, so
     * report names differ from one second to the next.
     */
    public static String getTimestamp()
    {
        return formatTimestamp();
    }

    public static final String ACTION_CHECK_UPDATE = "com.belrazo.action.ACTION_CHECK_UPDATE";
    public static final String PREF_LAST_USER = "last_user";
    public static final String PREF_KEY_USER_ID = "userId";
    public static final String PREF_KEY_PORTAL_URL = "portal_url";

    /**
     * Set only as the last step of initialize(Application) and cleared by cleanup(true); while it
     * is true, later initialize calls log a warning and return.
     */
    private boolean initialized;
    /**
     * True once initInternalSDK has passed a config to the core SDK. applyProxyAndReconnect does
     * nothing while it is false, and cleanup(true) resets it so initInternalSDK can configure the
     * SDK again.
     */
    private boolean isdkInitialized = false;
    /**
     * Recomputed on every NONE or ONLINE user state; true only when that callback's detailCode is
     * 10, so any later NONE or ONLINE with a different code clears it.
     */
    private boolean forceUpgrading;

    /**
     * Static, so it outlives the instance's fields: set from the SDK on each non-NONE user state,
     * loaded from the encrypted prefs by readUserIdFromLocal, and cleared by cleanup(false).
     */
    private static String lastUserId;
    /**
     * Held together with invitedOrgId and the userGroupStatesChanged flag when an org invitation
     * arrives with no top activity to show it on.
     */
    private static String invitedOrgName;
    private static String invitedOrgId;

    /**
     * While false, proxy disconnects keep counting but no further warning is shown; CONNECTED, a
     * non-proxy disconnect or a changed proxy setting sets it back to true.
     */
    private boolean proxyRetryAllowed = true;
    /**
     * Counts consecutive proxy-type disconnects that are not password failures;
     * onConnectionStateChanged shows the warning when it reaches 5.
     */
    private int proxyRetryCount = 0;

    /**
     * A deferred action that onConnectionStateChanged runs on the next CONNECTED state and then
     * drops.
     */
    public interface PendingTask
    {
        void run();
    }

    /**
     * Set by applyProxyAndReconnect; null means nothing is waiting for a reconnect. A newer
     * reconnect replaces any task not yet run.
     */
    private ApplicationDelegate.PendingTask pendingConnectedTask = null;

    /**
     * Returns the folder that holds the mxisdkcore native library, found through the class loader.
     * It returns null when the loader is not a BaseDexClassLoader or the library is not found, and
     * initInternalSDK then falls back to ApplicationInfo.nativeLibraryDir.
     */
    private String getNativeLibraryDir()
    {
        String libPath = findNativeLibrary("mxisdkcore");
        if (null == libPath)
            return null;
        return new File(libPath).getParent();
    }

    /**
     * Reads the class loader from the application field, so setApplication or initialize must have
     * run first.
     */
    private String findNativeLibrary(String libName)
    {
        ClassLoader classLoader = application.getClassLoader();
        if (classLoader instanceof BaseDexClassLoader) {
            return ((BaseDexClassLoader) classLoader).findLibrary(libName);
        }
        return null;
    }

    /**
     * Resolves against the top activity's configuration when one is in front and the application's
     * otherwise, so the result follows the context that getTopContext picks.
     */
    public static String getLanguage()
    {
        if (null == instance || null == instance.application) {
            throw new RuntimeException("Please call initialize() first!");
        }
        return getTopContext().getResources().getConfiguration().locale.getLanguage();
    }

    public void setApplication(Application application)
    {
        this.application = application;
    }

    /**
     * No-argument form for callers that stored the application earlier with setApplication; it
     * passes that same object to initialize(Application).
     */
    public void initialize()
    {
        if (application == null) {
            throw new IllegalStateException("You must call setApplication() first!");
        }
        initialize(application);
    }

    /**
     * Runs once: the initialized flag makes repeat calls log and return. The application is stored
     * before any check, so the static accessors work even if this method leaves early.
     */
    public void initialize(Application application) {
        if (initialized) {
            Log.w(TAG, "application delegate is already initialized!");
            return;
        }
        Log.i(TAG, "initialize() begin");
        this.application = application;

        // Returning here leaves initialized false, so a later call made after setBizServerFactory
        // runs the full setup.
        if (bizServerFactory == null) {
            Log.e(TAG, "initialize: no BizServerFactory implementation!");
            return;
        }

        // A folder already made by createAppDataFolder is kept. This step must come before
        // MXNativeCrashLogger, because getAppDataFolder throws while the path is unset.
        if (appDataFolder == null) {
            createAppDataFolder(application);
        }
        cacheFolder = application.getCacheDir();

        OrgBranding.getInstance().initialize();
        // A failure to create LiveMeetManager is only printed, so the rest of startup still runs.
        try {
            LiveMeetManager.createInst(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MXNativeCrashLogger.initializeLogger(getContext(), getAppDataFolder());

        // Forwards process foreground changes to the core SDK: coming to the front records a
        // statistic, and going to the back marks the app as background and saves the SDK cache to
        // disk, but only if an SDK instance exists.
        if (proxyChangeListener == null)
        Foreground.init(application).addListener(new Foreground.Listener() {
            @Override
            public void onBecameForeground()
            {
                Log.i(TAG, "onBecameForeground");
                SdkFactory.getBinderSdk().statisticUserEnterForground();
            }

            @Override
            public void onBecameBackground()
            {
                Log.i(TAG, "onBecameBackground");
                if (SdkFactory.getBinderSdk()!=null) {
                    SdkFactory.getBinderSdk().setAppBackground();
                    SdkFactory.getBinderSdk().saveCacheToDisk();
                }
            }
        });
        // The proxy helper is pointed at the server domain and its proxy info is reset before the
        // listener starts, so that proxySettingsChanged has a baseline to compare later system
        // proxy changes against.
        MXProxyInfoUtil.getInstance().initWithTargetUrl(bizServerFactory.getProvider().getDomainUrl());
        MXProxyInfoUtil.getInstance().resetProxyInfo();
        if (proxyChangeListener == null) {
            proxyChangeListener = ProxyChangeListener.create(application, this);
            proxyChangeListener.start();
        }
        initialized = true;
        Log.i(TAG, "initialize() end");
    }

    /**
     * Works on the PREF_LAST_USER file, the same file that writePortalURLToLocal and
     * readPortalURLFromLocal use for the portal URL.
     */
    private static void clearLastUserPrefs(Context context)
    {
        SharedPreferences sp = context.getSharedPreferences(PREF_LAST_USER, Context.MODE_PRIVATE);
        sp.edit().clear().apply();
    }

    /**
     * Set by setApplication or initialize. The static helpers reach it through instance and throw
     * a RuntimeException while it is null.
     */
    private Application application;
    private AppVersionFactory versionFactory;
    private MainTabsFactory mainTabsFactory;
    private BizServerFactory bizServerFactory;
    private PartnerServiceFactory partnerServiceFactory;
    private LocationServiceFactory locationServiceFactory;
    private ProxyChangeListener proxyChangeListener;

    /**
     * Absolute path of the binder.data folder. It is passed to the SDK as its cache path, given to
     * the native crash logger, and scanned by uploadCrashLogs2 for crash files.
     */
    private String appDataFolder;
    /**
     * Taken from Application.getCacheDir in initialize; getPicturesFolder uses it when the SDK
     * reports an empty temp folder.
     */
    private File cacheFolder;

    /**
     * Set by onUserOrgStateChanged when an invitation could not be shown at once, and read through
     * isOnUserGroupStatesChanged.
     */
    private static boolean userGroupStatesChanged;

    private IcalFactory icalFactory;
    /**
     * Handed to the SDK in initInternalSDK, so it must be set with setIcalParserImpl before that
     * call to have any effect.
     */
    private IcalParser icalParserImpl;

    /**
     * Set from outside through setTopActivity and read by onUserOrgStateChanged. getTopContext
     * does not use it and asks MXActivityLifeCycleMonitor instead.
     */
    private static Activity topActivity;
    private ProxyNotificationObserver proxyStateObserver;
    /**
     * Keeps showAuthorizationDialog from opening a second credentials dialog. Both dialog buttons
     * clear it.
     */
    private boolean authorizationDialogShowing;
    private List openInUris;

    private String notificationChannelId;

    /**
     * Unlike getInstance, this never creates the instance; before the first getInstance call it
     * returns false.
     */
    public static boolean isInitialized()
    {
        return instance != null && instance.initialized;
    }

    /**
     * Creates the single instance on first use. The second null check, made while holding the
     * class lock, stops two racing threads from each building their own instance.
     */
    public static ApplicationDelegate getInstance() {
        if (instance == null) {
            synchronized (ApplicationDelegate.class) {
                if (null == instance) {
                    instance = new ApplicationDelegate();
                }
            }
        }
        return instance;
    }

    /**
     * Stored and returned as given by setOpenedBinder; nothing else in this class reads it.
     */
    private UserBinder openedBinder;

    public ApplicationDelegate()
    {
    }

    /**
     * Create application data folder to be used by sdk
     */
    public void createAppDataFolder(Context context)
    {
        File file;
        // When the flag is on, app-specific external storage is used, falling back to internal
        // files when getExternalFilesDir returns null, for example when the storage is not
        // mounted. Both choices use the folder name binder.data.
        if (com.belrazo.binder.ui.flaggr.Flaggr.getInstance().isEnabled(R.bool.enable_write_external_storage))
        {
            if(context.getExternalFilesDir(null) == null)
                file = new File(context.getFilesDir(), "binder.data");
            else
                file = new File(context.getExternalFilesDir(null), "binder.data");
        }
        else
        {
            file = new File(context.getFilesDir(), "binder.data");
        }
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders.
            file.mkdirs();
        }
        appDataFolder = file.getAbsolutePath();
    }

    /**
     * Get application data folder
     */
    public String getAppDataFolder()
    {
        // The path is set only by createAppDataFolder, which initialize calls when needed; reading
        // it earlier throws.
        if (appDataFolder == null) {
            throw new IllegalStateException("Please call createAppDataFolder() first!");
        }
        return appDataFolder;
    }

    /**
     *
     * application life-cycle
     *
     */
    public void cleanup(boolean onlyReleaseSdkFactory)
    {
        Log.i(TAG, "cleanup: releaseCoreSdkInstance={}", onlyReleaseSdkFactory);
        // true only tears down the core SDK and resets both init flags, so initialize and
        // initInternalSDK can run again. false is the user sign-out path: it clears the cached
        // user, proxy prefs, branding, call, result and meet state, unregisters push, and then
        // calls logout.
        if (onlyReleaseSdkFactory) {
            isdkInitialized = false;
            initialized = false;
            InteractorFactory.getInstance().makeMyProfileInteractor().release();
            SdkFactory.getBinderSdk().cleanup();
        }
        else{
            lastUserId = null;
            MXProxyInfoUtil.getInstance().clearPreference();
            OrgBranding.getInstance().cleanup();
            com.belrazo.binder.ui.customization.Branding.getInstance().cleanup();
            PBXCallManager.getInstance().cleanup();
            ResultCache.getInstance().clear();
            MxSessionManager.getInstance().clearGhostMeets();
            PartnerServiceFactory sf = getPartnerServiceFactory();
            // Both the partner factory and its push provider are optional; if either is missing,
            // the unregister step is skipped.
            if (sf != null) {
                PushNotificationProvider pnp = sf.getPushNotificationProvider();
                if (pnp != null) {
                    pnp.unregistered();
                }
            }
            // Uses the application field, so a full cleanup needs the application to have been
            // set.
            clearLastUserPrefs(application);
            this.logout();
        }
    }

    /**
     * Only notifies; state teardown happens in cleanup(false). It resets the badge count to 0,
     * posts ActionEvent 170, and calls every session-timeout listener registered on ChatClient
     * with true. If that listener list is null, no listener is called.
     */
    public void logout()
    {
        // Clear badge icon
        Context context = getContext();
        // A badge failure only skips the badge reset; the bus event and the listeners still run.
        try {
            ShortcutBadger.applyCountOrThrow(context, 0);
        } catch (ShortcutBadgeException e) {
            //unable to find the default  launcher
        }
        // send the event to Event Bus
        ActionEvent busEvent = new ActionEvent(170);
        BusProvider.getInstance().post(busEvent);
        if (ChatClient.getOnSessionTimeoutEventListeners()!=null){
            for (EventListener<Boolean> listeners: ChatClient.getOnSessionTimeoutEventListeners()){
                listeners.onEvent(true);
            }
        }

    }

    /**
     * Appends a fixed web-app route to the provider's domain URL. Unlike getDomainUrl, it does not
     * check for a missing BizServerFactory, so one must be set.
     */
    public String getEmbeddedAppHomeUrl() {
        return getBizServerFactory().getProvider().getDomainUrl() + "/latest/webapp/#/appPortal";
    }

    /**
     * sub_id is appended as given, with no encoding; for example an id of 42 gives the domain
     * followed by the subscription route ending in /42.
     */
    public String getSubscriptionAppHomeUrl (String sub_id) {
        return getBizServerFactory().getProvider().getDomainUrl() +"/latest/webapp/#/subscription/"+sub_id;
    }

    /**
     * Builds the URL from a branded string resource. If the text is not a valid URL, the error is
     * logged and null is returned, so callers must handle null; the terms and combined-terms
     * getters below follow the same rule.
     */
    public URL getPolicyUrl() {
        URL url = null;
        try {
            url = new URL(getString(R.string.privacy_policy_url));
        } catch (MalformedURLException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return url;
    }

    public URL getTermsOfServiceUrl() {
        URL url = null;
        try {
            url = new URL(getString(R.string.terms_of_service_url));
        } catch (MalformedURLException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return url;
    }

    public URL getTermsOfServiceAndPrivacyPolicyUrl() {
        URL url = null;
        try {
            url = new URL(getString(R.string.terms_of_service_and_privacy_policy_url));
        } catch (MalformedURLException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return url;
    }

    /**
     * Adds to the provider domain a login path whose query names the platform and a custom-scheme
     * target for the redirect back into the app; a malformed result is logged and returns null.
     */
    public URL getSSOLoginUrl() {
        URL url = null;
        try {
            url = new URL(bizServerFactory.getProvider().getDomainUrl() + "/ssologin?type=android&target=belrazo-sso-login://");
        } catch (MalformedURLException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return url;
    }

    /**
     * Same null-on-malformed rule as the other URL getters, built on the provider domain with a
     * simple view-model query.
     */
    public URL getResetPasswordUrl() {
        URL url = null;
        try {
            url = new URL(bizServerFactory.getProvider().getDomainUrl() + "/resetpassword?view_model=simple");
        } catch (MalformedURLException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return url;
    }

    /**
     * Does nothing unless a user-action-exceeded callback is registered. Code 160 reports a file
     * too large, passing the client's maximum file size, and posts event 190; code 170 reports
     * storage exceeded and posts event 191. Any other code is ignored.
     */
    @Override
    public void onResourceUploadExceedSizeLimitation(int code,
            final String fileName) {
          if (MXUICustomizer.getUserActionExceededCallback() != null) {

              if (code == 160) {
                  MXUICustomizer.getUserActionExceededCallback().onSizeOfFileExceeded(fileName, UserCapUtil.getClientFileSizeMax());

                  ActionEvent event = new ActionEvent(190);
                  BusProvider.getInstance().post(event);

              } else if (code == 170) {
                  MXUICustomizer.getUserActionExceededCallback().onStorageExceeded();

                  ActionEvent event = new ActionEvent(191);
                  BusProvider.getInstance().post(event);
              }

          }
    }

    @Override
    public void onResourceUploadExceedMonthlyLimitation(Bundle extras) {


    }

    /**
     * If StringUtils2.isEmpty is true for either argument, the call only logs. With an activity in front, the
     * invitation goes to BinderUtil at once; otherwise the flag and the org id and name are stored
     * in statics so that later code can show it.
     */
    @Override
    public void onUserOrgStateChanged(final String orgId, final String orgName) {
        if (StringUtils2.isEmpty(orgId) || StringUtils2.isEmpty(orgName)) {
            Log.e(TAG, "onUserGroupStatesChanged(), orgId or orgName is empty");
            return;
        }

        Activity activity = getTopActivity();
        if (null != activity) {
            BinderUtil.showBizGroupInvitationIfNeeded(activity, orgId, orgName);
        } else {
            setOnUserGroupStatesChanged(true);
            setInvitedOrgId(orgId);
            setInvitedOrgName(orgName);
        }
    }

    /**
     * A null userState skips both branches. NONE triggers a full cleanup. Any other state sets up
     * PBX calls and stores the SDK's user id; ONLINE also fetches user caps, checks ghost meets
     * and registers push. Only NONE and ONLINE then recompute forceUpgrading and send
     * ACTION_CHECK_UPDATE through LocalBroadcastManager.
     */
    @Override
    public void onUserStateChanged(MxBinderSdk.UserState userState, int detailCode) {
        Log.i(TAG, "onUserStateChanged(), userState={}", userState);
        if (userState != null) {
            if (userState == MxBinderSdk.UserState.NONE) {
                //need clean up core SDK.
                cleanup(false);
            } else {
                Log.e("onUserStateChanged","User State changes:"+userState);
                //fetch the capacity info
                if (userState == MxBinderSdk.UserState.ONLINE) {
                    UserCapInteractorImpl.getInstance().fetchUserCap(null);
                }
                // Read for every non-NONE state. writeUserIdToLocal below skips empty ids, so an
                // empty value here does not overwrite the id stored earlier.
                lastUserId = SdkFactory.getBinderSdk().getUserId();

                PBXCallManager.getInstance().initialize();
                if(userState == MxBinderSdk.UserState.ONLINE) {
                    MxSessionManager.getInstance().checkGhostMeets();

                    // Registered Push Notification
                    PartnerServiceFactory sf = getPartnerServiceFactory();
                    if (sf != null) {
                        PushNotificationProvider pnp = sf.getPushNotificationProvider();
                        if (pnp != null) {
                            pnp.registered();
                        }
                    }
                }

                //save user id to prefs for retrieve last user id when open app next time
                writeUserIdToLocal(application, lastUserId);
            }
        }

        // Example: ONLINE with detailCode 10 sets forceUpgrading to true and sends the intent; a
        // later NONE with detailCode 0 sets it back to false. Other states leave it unchanged.
        if (userState == MxBinderSdk.UserState.NONE || userState == MxBinderSdk.UserState.ONLINE) {
            Log.i(TAG,"onUserStateChanged: detailCode={}", detailCode);
            forceUpgrading = (detailCode == 10);
            Intent intent = new Intent(ACTION_CHECK_UPDATE);
            LocalBroadcastManager.getInstance(application).sendBroadcast(intent);
            Log.i(TAG,"onUserStateChanged: mIsForceUpgrading={}", forceUpgrading);
        }
    }

    @Override
    public void onConnectionStateChanged(MxBinderSdk.ConnectionState connectionState, MxBinderSdk.ConnectionErrorReason errorReason, MxBinderSdk.ConnectionErrorType errorType) {
        // The pending task is cleared after it runs, so each reconnect's task runs once; the
        // connection coming back also resets the proxy retry counter and re-enables the warning.
        if (connectionState == MxBinderSdk.ConnectionState.CONNECTED) {
            if (pendingConnectedTask != null) {
                pendingConnectedTask.run();
                pendingConnectedTask = null;
            }
            proxyRetryAllowed = true;
            proxyRetryCount = 0;
        } else if (connectionState == MxBinderSdk.ConnectionState.DISCONNECTED) {
            Log.e(TAG, "connection disconnected and errorType:errorReason=" + errorType + ":" + errorReason);
            // A password failure opens the credentials dialog. Other proxy errors count up: with
            // the counter at 0 after a connect, the sixth such disconnect finds it at 5, shows the
            // warning, resets it to 0 and turns the warning off, and the increment below then
            // leaves it at 1.
            if (errorType == MxBinderSdk.ConnectionErrorType.ERROR_TYPE_PROXY) {
                if (errorReason == MxBinderSdk.ConnectionErrorReason.PROXY_PASSWD) {
                    showAuthorizationDialog();
                } else {
                    /* handle the proxy error code */
                    if (proxyRetryAllowed && proxyRetryCount == 5) {
                        showProxyWarning();
                        proxyRetryCount = 0;
                        proxyRetryAllowed = false;
                    }
                    ++proxyRetryCount;
                }
            } else {
                // A disconnect that is not a proxy error re-enables the warning and starts the
                // count again.
                proxyRetryCount = 0;
                proxyRetryAllowed = true;
            }
        }
    }

    /**
     * Shows the alert only while the app is in the foreground, using the application context; its
     * cancel handler does nothing.
     */
    private void showProxyWarning() {
        if (application != null && Foreground.get(application).isForeground()) {
            MXProxyAuthorizationDialog.showAlert(getContext(),
                    getString(R.string.proxy_connection_warning),
                    R.string.OK, new MXProxyAuthorizationDialog.OnAlertDialogListener() {
                        @Override
                        public void onCancelled() {
                        }
                    });
        }
    }

    /**
     * Does nothing until initInternalSDK has run. It copies the current NetworkProxy into a
     * BinderSdkProxyConfig and asks the SDK to reconnect, then queues a task that posts the
     * connected event on the next CONNECTED callback.
     */
    private void applyProxyAndReconnect() {

        if (!isdkInitialized) {
            return;
        }
        // With no proxy, or one for which StringUtils2.isEmpty is true on its host, the SDK is asked to reconnect
        // with a null proxy config.
        if (MXProxyInfoUtil.getInstance().getProxy() != null && !StringUtils2.isEmpty(MXProxyInfoUtil.getInstance().getProxy().proxy)) {
            NetworkProxy proxy = MXProxyInfoUtil.getInstance().getProxy();
            BinderSdkProxyConfig proxyConfig = new BinderSdkProxyConfig();
            proxyConfig.proxy = proxy.proxy;
            proxyConfig.port = proxy.port;
            proxyConfig.name = proxy.name;
            proxyConfig.pass = proxy.pass;
            proxyConfig.httpEnabled = proxy.httpEnabled;
            proxyConfig.httpsEnabled = proxy.httpsEnabled;
            proxyConfig.socket5Enabled = proxy.socket5Enabled;
            // The NetworkProxy authorization field is copied into the config's authentication
            // field; the other fields keep their names.
            proxyConfig.authentication = proxy.authorization;
            SdkFactory.getBinderSdk().reconnectWithProxy(proxyConfig);
        } else {
            SdkFactory.getBinderSdk().reconnectWithProxy(null);
        }
        pendingConnectedTask = new ApplicationDelegate.PendingTask() {
            @Override
            public void run() {
                runConnectedTask(ApplicationDelegate.this);
            }
        };
    }

    /**
     * Static bridge that the pending task from applyProxyAndReconnect calls to reach the private
     * postConnectedEvent.
     */
    public static void runConnectedTask(ApplicationDelegate delegate) {
        delegate.postConnectedEvent();
    }

    /**
     * Posts ActionEvent 167 on the bus, once per reconnect that applyProxyAndReconnect started.
     */
    private void postConnectedEvent() {
        ActionEvent connectedEvent = new ActionEvent(167);
        BusProvider.getInstance().post(connectedEvent);
    }

    /**
     *
     * setter & getter
     *
     */
    public void setVersionFactory(AppVersionFactory f)
    {
        versionFactory = f;
    }

    public AppVersionFactory getVersionFactory()
    {
        return versionFactory;
    }

    public void setMainTabsFactory(MainTabsFactory f)
    {
        mainTabsFactory = f;
    }

    /**
     * Falls back to MainTabsFactoryImpl when no factory has been set, and after a set with null;
     * the default is then cached for later calls.
     */
    public MainTabsFactory getMainTabsFactory() {
        if (mainTabsFactory == null) {
            mainTabsFactory = new MainTabsFactoryImpl();
        }
        return mainTabsFactory;
    }

    public void setBizServerFactory(BizServerFactory f)
    {
        bizServerFactory = f;
    }

    public BizServerFactory getBizServerFactory()
    {
        return bizServerFactory;
    }

    public void setPartnerServiceFactory(PartnerServiceFactory f) {
        partnerServiceFactory = f;
    }

    public PartnerServiceFactory getPartnerServiceFactory() {
        return partnerServiceFactory;
    }
    public void setLocationServiceFactory(LocationServiceFactory f) {
        locationServiceFactory = f;
    }

    public LocationServiceFactory getLocationServiceFactory()
    {
        return locationServiceFactory;
    }

    /**
     * Safe to call before a BizServerFactory is set: it returns null instead of throwing.
     */
    public String getDomainUrl()
    {
        return bizServerFactory != null ? bizServerFactory.getProvider().getDomainUrl() : null;
    }

    /**
     * Reads the application from the static instance rather than this object; the two are the same
     * while only getInstance creates objects.
     */
    public Application getApplication()
    {
        return instance.application;
    }

    public void setIcalFactory(IcalFactory iFactory)
    {
        icalFactory = iFactory;
    }

    public IcalFactory getIcalFactory()
    {
        return icalFactory;
    }

    /**
     * Only stored here; the SDK receives it in initInternalSDK, so a call made after that point
     * does not reach the SDK.
     */
    public void setIcalParserImpl(IcalParser icalParserImpl)
    {
        this.icalParserImpl = icalParserImpl;
    }

    public void setNotificationChannelID(String id)
    {
        notificationChannelId = id;
    }

    public String getNotificationChannelID()
    {
        return notificationChannelId;
    }

    public boolean isForceUpgrading() {
        return forceUpgrading;
    }

    public boolean isISDKInitialized()
    {
        return isdkInitialized;
    }

    public static String getInvitedOrgId()
    {
        return invitedOrgId;
    }

    public static String getInvitedOrgName()
    {
        return invitedOrgName;
    }

    public static boolean isOnUserGroupStatesChanged()
    {
        return userGroupStatesChanged;
    }

    public static void setOnUserGroupStatesChanged(boolean value)
    {
        userGroupStatesChanged = value;
    }

    public static void setInvitedOrgId(String id)
    {
        invitedOrgId = id;
    }

    public static String getLastUserId()
    {
        return lastUserId;
    }

    public static void setInvitedOrgName(String name)
    {
        invitedOrgName = name;
    }

    private static boolean fromSignUp;

    public static boolean isFromSingUp()
    {
        return fromSignUp;
    }

    public static void setFromSingUp(boolean value)
    {
        fromSignUp = value;
    }

    public void setOpenedBinder(UserBinder openedBinder) {
        this.openedBinder = openedBinder;
    }

    public UserBinder getOpenedBinder() {
        return openedBinder;
    }

    /**
     * Prefers the activity in front as reported by MXActivityLifeCycleMonitor and falls back to
     * the application, so string and locale lookups follow that activity's configuration when
     * there is one. It reads instance without a null check, so callers run the initialization
     * check first.
     */
    private static Context getTopContext()
    {
        Context context = MXActivityLifeCycleMonitor.getInstance().getTopActivity();
        if (context == null) {
            context = instance.application;
        }
        return context;
    }

    /**
     * Gives month-day-year.hour.minute.second, each part zero-padded. Calendar months start at 0,
     * hence the +1: month index 2 prints as 03, and hour 9 prints as 09.
     */
    private static String formatTimestamp()
    {
        Date now = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(now);
        return String.format("%02d-%02d-%04d.%02d.%02d.%02d",
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.YEAR),
                cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE),
                cal.get(Calendar.SECOND));
    }

    /**
     * Builds agent/5.0/versionCode/model/release from the provider and the Build fields. Example:
     * agent X and version code 12 give X/5.0/12/ followed by the model and release. With no
     * BizServerFactory, both provider parts are empty and the string begins /5.0//.
     */
    private String getUserAgent2() {
        StringBuffer str = new StringBuffer();
        if (bizServerFactory != null) {
            str.append(bizServerFactory.getProvider().getUserAgent());
        }
        str.append("/");
        str.append("5.0");
        str.append("/");
        if (bizServerFactory != null) {
            str.append(bizServerFactory.getProvider().getVersionCode());
        }
        str.append("/");
        str.append(android.os.Build.MODEL);
        str.append("/");
        str.append(android.os.Build.VERSION.RELEASE);
        return str.toString();
    }

    @Override
    public void proxySettingsChanged() {
        // Takes the old proxy, re-reads the system settings, and compares host plus port joined as
        // one string. A proxy that appears or disappears counts as a change, and so does a port
        // moving from 8080 to 3128 on the same host; credentials are not compared. Only a change
        // reconnects and resets the retry counter.
        boolean sameProxyInfo = true;
        NetworkProxy oldProxy = MXProxyInfoUtil.getInstance().getProxy();
        MXProxyInfoUtil.getInstance().resetProxyInfo();
        NetworkProxy newProxy = MXProxyInfoUtil.getInstance().getProxy();
        if (oldProxy == null) {
            if (newProxy != null) {
                sameProxyInfo = false;
            }
        } else {
            if (newProxy != null) {
                sameProxyInfo = StringUtils2.equals(oldProxy.proxy + oldProxy.port, newProxy.proxy + newProxy.port);
            } else {
                sameProxyInfo = false;
            }
        }
        if (!sameProxyInfo) {
            applyProxyAndReconnect();
            proxyRetryAllowed = true;
            proxyRetryCount = 0;
        }
    }

    public void setProxyStateObserver(ProxyNotificationObserver observer) {
        proxyStateObserver = observer;
    }

    public void initInternalSDK() {
        initInternalSDK(null);
    }

    /**
     * Runs only when a BizServerFactory exists and the SDK is not yet configured, so repeat calls
     * are no-ops until cleanup(true). Listeners and implementations are set on the SDK before init
     * is called. The config takes its cache path from appDataFolder, which should already exist
     * from initialize.
     */
    public void initInternalSDK(BinderSdkCertConfig certConfig) {
        Log.i(TAG,  "initInternalSDK: begin");
        Log.i(TAG, "initInternalSDK: mBizServerFactory={}, mISDKInitialized={}, mAppFolder={}", bizServerFactory, isdkInitialized , appDataFolder);
        if (bizServerFactory != null && !isdkInitialized) {
            SdkFactory.getBinderSdk().setOnUserOrgStateListener(this);
            SdkFactory.getBinderSdk().setOnStorageUsageListener(this);
            SdkFactory.getBinderSdk().addConnectionStateListener(this);
            SdkFactory.getBinderSdk().addUserStateListener(this);
            SdkFactory.getBinderSdk().setIcalParserImpl(icalParserImpl);
            // getContext throws unless the instance has an application, so this step also depends
            // on initialize or setApplication having run.
            SdkFactory.getBinderSdk().setMxBinderSdbDbImpl(new com.belrazo.fetch.DbPassKeyChain(ApplicationDelegate.getContext()));

            BinderSdkConfig binderSdkConfig = new BinderSdkConfig();
            binderSdkConfig.appName = getUserAgent2();
            binderSdkConfig.cachePath = appDataFolder;
            BizServerProvider provider = bizServerFactory.getProvider();
            binderSdkConfig.domainUrl = provider.getDomainUrl();
            binderSdkConfig.domainWss = provider.getWssUrl();
            binderSdkConfig.isCrossDCEnable = provider.isCrossDCEnabled();
            binderSdkConfig.domainResourceURL_CN = provider.getResourceServerCN();
            binderSdkConfig.domainResourceURL_US = provider.getResourceServerUS();
            binderSdkConfig.domainEmail = provider.getDomainEmail();
            binderSdkConfig.isLongConnectionPushNotificationOff = true;
            binderSdkConfig.nativeLibraryDir = getNativeLibraryDir();
            // Used when the class-loader lookup finds no mxisdkcore library.
            if (binderSdkConfig.nativeLibraryDir == null) {
                binderSdkConfig.nativeLibraryDir = application.getApplicationInfo().nativeLibraryDir;
            }
            // Without a cert config the field keeps the value that BinderSdkConfig gives it.
            if (certConfig != null) {
                binderSdkConfig.certConfig = certConfig;
            }
            NetworkProxy proxy = MXProxyInfoUtil.getInstance().getProxy();
            // A proxy is passed only if StringUtils2.isEmpty is false for its host; hasProxy tells the SDK to
            // read the attached proxyConfig.
            if (proxy != null && !StringUtils2.isEmpty(proxy.proxy)) {
                binderSdkConfig.hasProxy = true;
                BinderSdkProxyConfig proxyConfig = new BinderSdkProxyConfig();
                binderSdkConfig.proxyConfig = proxyConfig;
                proxyConfig.authentication = proxy.authorization;
                proxyConfig.httpEnabled = proxy.httpEnabled;
                proxyConfig.httpsEnabled = proxy.httpsEnabled;
                proxyConfig.socket5Enabled = proxy.socket5Enabled;
                proxyConfig.name = proxy.name;
                proxyConfig.pass = proxy.pass;
                proxyConfig.proxy = proxy.proxy;
                proxyConfig.port = proxy.port;
            }

            SdkFactory.getBinderSdk().init(binderSdkConfig);
            MXTracer.setLogLevel(MXLogLevel.Info);
            // Runs after init because crash uploads and the temp folder both come from the
            // configured SDK.
            uploadCrashLogs2();

            OrgBranding.getInstance().initializeWithISDK();

            // Set last, so an exception thrown by init leaves the flag false and a later call
            // tries again.
            isdkInitialized = true;
        }
        Log.i(TAG,  "initInternalSDK: end");
    }


    /**
     * Show username & password dialog to collect proxy information
     */
    public void showAuthorizationDialog() {
        // Once the dialog is open, repeated proxy-password disconnects do not stack more dialogs.
        if (authorizationDialogShowing) {
            Log.i(TAG, "showAuthorizationDialog, The pass dialog is already showing up!");
            return;
        }
        // Credentials are useless without a proxy host, so the dialog is not shown and only an
        // error is logged.
        if (MXProxyInfoUtil.getInstance().getProxy() == null || StringUtils2.isEmpty(MXProxyInfoUtil.getInstance().getProxy().proxy)) {
            Log.e(TAG, "Proxy needs authorization but proxy info is null!");
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(ApplicationDelegate.getContext()) ;
        View dialogLayout = inflater.inflate(R.layout.fragment_userpass, null);
        final EditText passET = (EditText)dialogLayout.findViewById(R.id.edt_password);
        final EditText usernameET = (EditText)dialogLayout.findViewById(R.id.edt_user_name);
        TextView tvComment = (TextView)dialogLayout.findViewById(R.id.tv_comment);
        // Shows the proxy host and port joined by a colon, so the user knows which proxy is asking
        // for credentials.
        tvComment.setText(MXProxyInfoUtil.getInstance().getProxy().proxy+":"+MXProxyInfoUtil.getInstance().getProxy().port);
        passET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        MXProxyAuthorizationDialog.showCustomizedDialog(
                getContext(),
                getString(R.string.proxy_authorization),
                dialogLayout,
                R.string.Done,
                new MXProxyAuthorizationDialog.OnCustomizedDialogListener() {
                    @Override
                    public void onConfirmed() {
                        UIDevice.hideSoftKeyboard(ApplicationDelegate.getContext(), passET);
                        String password = passET.getText().toString();
                        String name = usernameET.getText().toString();
                        // Confirming stores the entered name and password and reconnects through
                        // setProxyCredentials before clearing the showing flag; cancelling only
                        // clears the flag.
                        ApplicationDelegate.setProxyCredentialsFor(ApplicationDelegate.this, name, password);
                        ApplicationDelegate.setAuthorizationDialogShowing(ApplicationDelegate.this, false);
                    }
                    @Override
                    public void onCancelled() {
                        UIDevice.hideSoftKeyboard(ApplicationDelegate.getContext(), passET );
                        ApplicationDelegate.setAuthorizationDialogShowing(ApplicationDelegate.this, false);
                    }
                });
        // Set after the dialog is shown; only the two listener callbacks set it back to false.
        authorizationDialogShowing = true;
        return;
    }

    /**
     * Flag-gated; the alert needs an activity, so it appears only when getTopContext returns one
     * and is skipped when only the application context is available.
     */
    public void showFileLimitationAlertDialog() {
        if (!Flaggr.getInstance().isEnabled(R.bool.enable_file_size_limitation_alert)) {
            return;
        }
        if (getTopContext() instanceof Activity) {
            MXAlertDialog.showAlert(getTopContext(), getString(R.string.Upload_file_size_limitation_alert_info), R.string.OK, null);
        }
    }

    /**
     * Static setter used by the dialog callbacks; it returns the value it stored.
     */
    public static boolean setAuthorizationDialogShowing(ApplicationDelegate applicationDelegate, boolean b) {
        applicationDelegate.authorizationDialogShowing = b;
        return b;
    }

    public static void  setProxyCredentialsFor(ApplicationDelegate applicationDelegate, String userName, String pass) {
        applicationDelegate.setProxyCredentials(userName, pass);
    }

    /**
     * Does nothing without a proxy host. Otherwise it stores the credentials and reconnects;
     * before initInternalSDK the reconnect is skipped, but the stored credentials stay in
     * MXProxyInfoUtil.
     */
    private void setProxyCredentials(String userName, String pass) {

        if (MXProxyInfoUtil.getInstance().getProxy() == null || StringUtils2.isEmpty(MXProxyInfoUtil.getInstance().getProxy().proxy)) {
            return;
        }

        MXProxyInfoUtil.getInstance().setUserNamePass(userName, pass);
        applyProxyAndReconnect();
    }

    /**
     * The text is resolved through getTopContext with formatArgs filled in, then passed through
     * OrgBranding.getBrandingString; getOrigString skips that branding step.
     */
    public static String getString(int stringId, Object... formatArgs) {
        if (null == instance || null == instance.application) {
            throw new RuntimeException("Please call initialize() first!");
        }
        return OrgBranding.getInstance().getBrandingString(getTopContext().getString(stringId, formatArgs));
    }

    public static String getOrigString(int stringId) {
        if (null == instance || null == instance.application) {
            throw new RuntimeException("Please call initialize() first!");
        }
        return getTopContext().getString(stringId);
    }


    /**
     * Like the other static accessors below, it throws until both instance and application exist,
     * and it uses the application context rather than the top activity.
     */
    public static LayoutInflater getLayoutInflater() {
        if (null == instance || null == instance.application) {
            throw new RuntimeException("Please call initialize() first!");
        }
        return (LayoutInflater) instance.application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static SharedPreferences getPrefs(String prefsKey, int mode) {
        if (null == instance || null == instance.application) {
            throw new RuntimeException("Please call initialize() first!");
        }
        return instance.application.getSharedPreferences(prefsKey, mode);
    }

    public static int getColor(int colorId) {
        if (null == instance || null == instance.application) {
            throw new RuntimeException("Please call initialize() first!");
        }
        return instance.application.getResources().getColor(colorId);
    }

    public static String getApplicationName() {
        if (null == instance || null == instance.application) {
            throw new RuntimeException("Please call initialize() first!");
        }
        return instance.application.getApplicationInfo().loadLabel(instance.application.getPackageManager()).toString();
    }

    /**
     * Always the Application, never an activity, so it cannot be used where an activity window is
     * needed.
     */
    public static Context getContext() {
        if (null == instance || null == instance.application) {
            throw new RuntimeException("Please call initialize() first!");
        }
        return instance.application;
    }

    public static String getPackageName() {
        if (null == instance || null == instance.application) {
            throw new RuntimeException("Please call initialize() first!");
        }
        return instance.application.getPackageName();
    }

    /**
     * Assigned only by getInstance; every static accessor reads it.
     */
    private static ApplicationDelegate instance;

    public static ContentResolver getContentResolver() {
        if (null == instance || null == instance.application) {
            throw new RuntimeException("Please call initialize() first!");
        }
        return instance.application.getContentResolver();
    }

    public static Drawable getDrawable(int drawableId) {
        if (null == instance || null == instance.application) {
            throw new RuntimeException("Please call initialize() first!");
        }
        return instance.application.getResources().getDrawable(drawableId);
    }

    public static int getDimen(int dimenID) {
        if (null == instance || null == instance.application) {
            throw new RuntimeException("Please call initialize() first!");
        }
        return instance.application.getResources().getDimensionPixelSize(dimenID) ;
    }

    /**
     * Uses the SDK temp folder, or cacheFolder when that is empty, and creates a pictures
     * subfolder in it. For example, a temp folder /x/tmp gives /x/tmp/pictures. It returns null
     * when the base folder does not exist.
     */
    public static String getPicturesFolder() {
        if (null == instance || null == instance.application) {
            throw new RuntimeException("Please call initialize() first!");
        }
        File folder = null;
        String tempFolder = getTempFolder();
        if (StringUtils2.isEmpty(tempFolder)) {
            folder = instance.cacheFolder;
        } else {
            folder = new File(tempFolder);
        }

        if (folder != null && folder.exists()) {
            File pictureFolder = new File(folder.getAbsolutePath(), "pictures");
            if (!pictureFolder.exists()) {
                pictureFolder.mkdirs();
            }
            return pictureFolder.getAbsolutePath();
        }
        return null;
    }

    /**
     * No initialization check here; it asks the SDK from SdkFactory directly.
     */
    public static String getTempFolder() {
        return SdkFactory.getBinderSdk().getResourceTempFolder();
    }

    public static String getString(int stringId) {
        if (null == instance || null == instance.application) {
            throw new RuntimeException("Please call initialize() first!");
        }
        // The one-argument form of getString: also resolved through getTopContext and passed
        // through the branding step.
        return OrgBranding.getInstance().getBrandingString(getTopContext().getString(stringId));
    }

    public static int getInteger(int stringId) {
        if (null == instance || null == instance.application) {
            throw new RuntimeException("Please call initialize() first!");
        }
        return instance.application.getResources().getInteger(stringId);
    }

    public static String getQuantityString(int stringId, int quantity, Object... formatArgs){
        if (null == instance || null == instance.application) {
            throw new RuntimeException("Please call initialize() first!");
        }
        return  getTopContext().getResources().getQuantityString(stringId, quantity, formatArgs);
    }

    /**
     * Checks only for an instance, not the application; the login state comes from the SDK.
     */
    public static boolean isLoggedIn() {
        if (null == instance) {
            throw new RuntimeException("Please call initialize() first!");
        }
        return SdkFactory.getBinderSdk().isLoggedIn();
    }

    /**
     * Both accessors lock on the class, so reads and writes of topActivity from different threads
     * are serialized.
     */
    public static synchronized Activity getTopActivity() {
        return topActivity;
    }

    public static synchronized void setTopActivity(Activity activity) {
        topActivity = activity;
    }

    /**
     * Runs only while Wi-Fi is connected, and does its file work on the AsyncTask thread pool so
     * the caller is not blocked.
     */
    private void uploadCrashLogs2()
    {
        ConnectivityManager cm = (ConnectivityManager)application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (netInfo != null && netInfo.isConnected()) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        File crashLogFolder = new File(getAppDataFolder());
                        File[] files = crashLogFolder.listFiles();
                        // listFiles returns null when the folder is missing or is not a directory,
                        // and then there is nothing to upload.
                        if (files == null) {
                            return null;
                        }

                        // lastlogs.zip is never uploaded alone; it goes up only beside a
                        // lastcrash.exception file.
                        File allLogFile = new File(crashLogFolder, "lastlogs.zip");
                        for (File file : files) {
                            String fileName = file.getName();
                            // Both checks are substring matches, so names such as a.dmp or
                            // a.dmp.bak both count as native dumps.
                            boolean isdmp = (fileName.indexOf(".dmp") != -1);
                            boolean isexception = (fileName.indexOf("lastcrash.exception") != -1);
                            if (isdmp || isexception) {
                                StringBuffer crashFileName = null;
                                File deviceInfoFile = null;
                                String deviceStr = null;
                                // The loop body ends in an unconditional break, so it runs exactly
                                // once per crash file.
                                while (true) {
                                    crashFileName = new StringBuffer();
                                    crashFileName.append("android.");
                                    crashFileName.append("xeshare.");

                                    String packageName = getVersionFactory().getVersionProvider().getVersionName();

                                    // A fixed fallback version is used when the version provider
                                    // gives an empty name.
                                    if (StringUtils2.isEmpty(packageName))
                                        packageName = "5.0.63.0808";

                                    crashFileName.append(packageName);
                                    if (isdmp) {
                                        crashFileName.append("-native");
                                        //append extra data
                                        String extraData = String.format("%s/%s", android.os.Build.VERSION.RELEASE, android.os.Build.MODEL);
                                        Log.i(TAG, "originalDeviceInfo={}", extraData);
                                        try {
                                            // URL-safe Base64 without padding or line wraps leaves
                                            // only letters, digits, minus and underscore, so the
                                            // encoded release/model text can sit inside a file
                                            // name.
                                            String newExtraData = new String(Base64.encode(extraData.getBytes("utf-8"), Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING), "utf-8");
                                            Log.i(TAG, "encodedDeviceInfo={}", newExtraData);
                                            crashFileName.append(".");
                                            crashFileName.append(newExtraData);
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                        // The crash.log next to the dump gets a device line
                                        // appended here; later it is zipped and uploaded as the
                                        // native crash log.
                                        deviceInfoFile = new File(file.getParent(), "crash.log");
                                        if (deviceInfoFile.exists()) {
                                            // append the device info to the native crash log
                                            deviceStr = String.format("\r\n(Device: %s/%s)", android.os.Build.VERSION.RELEASE, android.os.Build.MODEL);
                                            Charset charset = Charsets.toCharset("utf-8");
                                            OutputStream stream = null;
                                            try {
                                                stream = FileUtils.openOutputStream(deviceInfoFile, true);
                                                stream.write(deviceStr.getBytes(Charsets.toCharset(charset)));
                                                stream.close();
                                            } finally {
                                                IOUtils.closeQuietly(stream);
                                            }
                                        }
                                    }
                                    break;
                                }
                                // The final name takes the form
                                // android.xeshare.<version>[-native.<encoded
                                // device>].crash.<timestamp>, and the copies placed in the temp
                                // folder add .exception or .zip to it.
                                crashFileName.append(".crash.");
                                crashFileName.append(getTimestamp());
                                File crashFile = new File(getTempFolder(), String.format("%s.exception", crashFileName));
                                // Any copy left over from an earlier run is deleted before
                                // FileUtils.copyFile is given the source file and this target.
                                if (crashFile.exists()) {
                                    crashFile.delete();
                                }
                                Log.v(TAG, "uploadCrashLogs(), stack trace file: {}", crashFile.getAbsolutePath());
                                FileUtils.copyFile(file, crashFile);
                                FileUtils.deleteQuietly(file);
                                //send out the exception
                                SdkFactory.getBinderSdk().uploadCrashReport(crashFile.getAbsolutePath());
                                if(allLogFile.exists()) {
                                    //upload all logs
                                    if (isexception) {
                                        Log.v(TAG, "upload all logs");
                                        // Shares its base name with the exception copy, so the two
                                        // uploads of one crash can be matched up.
                                        File logFile = new File(getTempFolder(), String.format("%s.zip", crashFileName));
                                        Log.v(TAG, "uploadCrashLogs(), log file: {}", logFile.getAbsolutePath());
                                        if (logFile.exists())
                                            logFile.delete();
                                        FileUtils.copyFile(allLogFile, logFile);
                                        SdkFactory.getBinderSdk().uploadCrashReport(logFile.getAbsolutePath());
                                    }
                                }
                                if(deviceInfoFile!=null && deviceInfoFile.exists()) {
                                    //upload native crash log
                                    if (isdmp) {
                                        Log.v(TAG, "upload all logs");
                                        File deviceLogFile = new File(getTempFolder(), String.format("%s.zip", crashFileName));
                                        Log.v(TAG, "uploadCrashLogs(), log file: {}", deviceLogFile.getAbsolutePath());
                                        if (!deviceLogFile.exists())
                                            deviceLogFile.createNewFile();
                                        // crash.log is zipped into the target, FileUtils.deleteQuietly is then
                                        // called on crash.log, and the zip is uploaded.
                                        ZipFileUtil.compressFiles(new File[]{deviceInfoFile}, deviceLogFile);
                                        FileUtils.deleteQuietly(deviceInfoFile);
                                        SdkFactory.getBinderSdk().uploadCrashReport(deviceLogFile.getAbsolutePath());
                                    }
                                }
                            }
                        }
                    } catch (IOException e) {
                        // Any IOException ends the whole pass, so the remaining files are not
                        // processed this time.
                        e.printStackTrace();
                    }
                    return null;
                }

            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Reads from the plain PREF_ORG_BRANDING file. It returns null when no application is set or
     * the key is absent.
     */
    public String readOrgBrandingFromLocal(String brandingKey)
    {
        if (application == null) {
            Log.w(TAG, "readOrgBrandingToLocal(), mApplication is null!");
            return null;
        }
        Log.i(TAG, "readOrgBrandingFromLocal() called with: key = {}", brandingKey);

        SharedPreferences prefs = application.getSharedPreferences(PREF_ORG_BRANDING, Context.MODE_PRIVATE);
        String value = null;
        if (prefs != null) {
            value = prefs.getString(brandingKey, null);
            Log.i(TAG, "readOrgBrandingFromLocal({}) = {}", brandingKey, value);
        }
        return value;
    }

    public void writeOrgBrandingToLocal(String brandingKey, String value)
    {
        if (application == null) {
            Log.w(TAG, "writeOrgBrandingToLocal(), mApplication is null!");
            return;
        }
        Log.i(TAG, "writeOrgBrandingToLocal() called with: key = {}, value = {}", brandingKey, value);

        SharedPreferences prefs = application.getSharedPreferences(PREF_ORG_BRANDING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(brandingKey, value);
        // apply writes to disk in the background, so the value is visible to reads at once even
        // before the write finishes.
        editor.apply();
    }

    /**
     * Loads the static lastUserId from the encrypted prefs from getSharedPreference; with no
     * context the current value is kept.
     */
    public static void readUserIdFromLocal(Context context)
    {
        if (context == null) {
            Log.w(TAG, "readUserIdFromLocal(), no context!");
            return;
        }
        lastUserId = getSharedPreference(context).getString(PREF_KEY_USER_ID, null);
        Log.i(TAG, "readUserIdFromLocal(), lastUserId={}", lastUserId);
    }

    /**
     * Empty ids, as judged by StringUtils2.isEmpty, are never written, so a stored id survives a callback that
     * reports no user.
     */
    public static void writeUserIdToLocal(Context context, String userId)
    {
        if (context == null) {
            Log.w(TAG, "writeUserIdToLocal(), no context!");
            return;
        }
        if (!StringUtils2.isEmpty(userId)) {
            getSharedPreference(context).edit().putString(PREF_KEY_USER_ID, userId).apply();
        }
    }

    /**
     * Reads the portal URL from the plain PREF_LAST_USER file; it returns null when there is no
     * context or no stored value.
     */
    public static String readPortalURLFromLocal(Context context){
        if (context == null) {
            Log.w(TAG, "readPortalURLFromLocal(), no context!");
            return null;
        }
        String portal = null;
        SharedPreferences prefs = context.getSharedPreferences(PREF_LAST_USER, Context.MODE_PRIVATE);
        if (prefs != null) {
            portal = prefs.getString(PREF_KEY_PORTAL_URL, null);
        }
        return portal;
    }

    /**
     * Empty URLs are skipped, and commit writes synchronously, so the value is on disk when the
     * method returns.
     */
    public static void writePortalURLToLocal(Context context, String url){
        if (context == null) {
            Log.w(TAG, "writeUserIdToLocal(), no context!");
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_LAST_USER, Context.MODE_PRIVATE).edit();
        if(!StringUtils2.isEmpty(url)) {
            editor.putString(PREF_KEY_PORTAL_URL, url);
            editor.commit();
        }
    }

    public static final String PREF_ORG_BRANDING = "org_branding";

    /**
     * Opens an EncryptedSharedPreferences file using the alias from MasterKeys.getOrCreate, encrypting keys with
     * AES256_SIV and values with AES256_GCM. If that fails, it returns a separate plain file, so
     * values written in that case are not found in the encrypted file later, and the reverse is
     * also true.
     */
    public static SharedPreferences getSharedPreference(Context context) {
        try {
            String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
            String PREFS_FILENAME = "secret_shared_prefs";
            return EncryptedSharedPreferences.create(
                    PREFS_FILENAME,
                    masterKeyAlias,
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
           return context.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE);
        }
    }

    /**
     * A callback for proxy authorization that setProxyStateObserver stores.
     */
    public interface ProxyNotificationObserver {
        void onProxyAuthorization();

    }

    /**
     * Keeps the list it is given rather than a copy, so later changes made by the caller show
     * through getOpenInUris.
     */
    public void setOpenInUris(List<Uri> uris) {
        this.openInUris = uris;
    }

    public List<Uri> getOpenInUris() {
        return openInUris;
    }

}
