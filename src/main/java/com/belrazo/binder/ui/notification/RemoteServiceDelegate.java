/*
 * Process-wide singleton that configures and starts the binder SDK and turns the SDK's
 * notifications into broadcasts. createBinderSDK must run first. It stores the context and server
 * factory that buildUserAgent and onNotification rely on, builds the SDK config from the factory's
 * provider, and registers this object as the SDK's notification listener. Each notification
 * becomes a package-local broadcast carrying the action MXPushBaseIntentService dispatches on.
 */
package com.belrazo.binder.ui.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.ui.app.BizServerFactory;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.fetch.DbPassKeyChain;
import com.belrazo.isdk.BinderSdkConfig;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.util.Log;

public class RemoteServiceDelegate implements MxBinderSdk.OnNotificationListener {

    private final static String TAG = RemoteServiceDelegate.class.getSimpleName();

    private MxBinderSdk binderSdk;
    private Context context;

    private BizServerFactory serverFactory;

    private String cachePath;

    private boolean initialized = false;

    private static RemoteServiceDelegate instance;

    /**
     * Joins five slash-separated fields: provider user agent, a fixed build string, provider
     * version code, device model and OS release. Without a server factory the first and third
     * fields are empty, leaving adjacent slashes.
     */
    private String buildUserAgent() {

        StringBuffer appName = new StringBuffer();
        if(serverFactory != null)
            appName.append(serverFactory.getProvider().getUserAgent());
        appName.append("/");
        appName.append("5.0.63.0808");
        appName.append("/");
        if(serverFactory != null)
            appName.append(serverFactory.getProvider().getVersionCode());
        appName.append("/");
        appName.append(Build.MODEL);
        appName.append("/");
        appName.append(Build.VERSION.RELEASE);
        return appName.toString();
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static RemoteServiceDelegate getInstance() {
        if (instance == null) {
            synchronized (RemoteServiceDelegate.class) {
                if (instance == null) {
                    instance = new RemoteServiceDelegate();
                }
            }
        }
        return instance;
    }

    public void cleanup() {
        Log.e(TAG, "cleanup");
        if(binderSdk != null) {
            binderSdk.cleanup();
            // Cleared so that repeated cleanup calls skip the SDK.
            binderSdk = null;
        }

        // cleanup notification

        MXNotificationHelper.cleanup();
    }

    public void createBinderSDK(Context context, BizServerFactory serverFactory) {

        this.context = context;

        this.serverFactory = serverFactory;

        // The context and factory are kept even when the factory is null, but no SDK is created in
        // that case.
        if (this.serverFactory == null) {
            Log.e(TAG, "createBinderSDK: no BizServerFactory implementation!");
            return;
        }

        Flaggr.getInstance().initialize(context);

        BinderSdkConfig cfg = new BinderSdkConfig();

        // Runs after serverFactory has been assigned and checked, so both provider fields of the
        // user agent are filled here.
        cfg.appName = buildUserAgent();
        cfg.nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
        cfg.cachePath = cachePath;
        cfg.domainUrl = this.serverFactory.getProvider().getDomainUrl();
        cfg.domainWss = this.serverFactory.getProvider().getWssUrl();
        cfg.isSubscriptionDataOff = true;

        binderSdk = SdkFactory.getBinderSdk();
        binderSdk.init(cfg);
        binderSdk.setOnNotificationListener(this);
        binderSdk.setMxBinderSdbDbImpl(new DbPassKeyChain(context));
    }

    @Override
    public void onNotification(Bundle bundle) {
        Intent intent = new Intent(MXPushBaseIntentService.INTENT_FROM_BELRAZO_PUSH_MESSAGE);
        // Limits delivery to receivers in this app's package.
        intent.setPackage(context.getPackageName());
        intent.putExtra("belrazo", "");
        // Bundle extras are added after the "belrazo" extra, so a bundle key with that name
        // replaces it.
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

    public boolean isOnline() {
        return true;
    }
}
