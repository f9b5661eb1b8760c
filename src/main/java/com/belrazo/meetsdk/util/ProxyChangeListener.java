/*
 * Relays the system proxy-change broadcast to a single Delegate. create stores the context and
 * delegate, start registers a receiver for android.intent.action.PROXY_CHANGE on the application
 * context through ReceiverUtils with a package-specific permission, and stop unregisters it. Each
 * matching broadcast reaches proxySettingsChanged through dispatchChange.
 */
package com.belrazo.meetsdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import app.platform.ReceiverUtils;

public class ProxyChangeListener {
    public interface Delegate {
        void proxySettingsChanged();
    }

    private Context context;
    private ProxyChangeReceiver receiver;
    private Delegate delegate;

    private ProxyChangeListener(Context c) {
        context = c;
    }

    public static void dispatchChange(ProxyChangeListener listener) {
        listener.notifyDelegate();
    }

    private void register() {
        // Repeated start calls are ignored while a receiver is held, so it is never registered
        // twice.
        if (receiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PROXY_CHANGE");
        receiver = new ProxyChangeReceiver();
        // API 33 and later take an explicit export flag, passed here as RECEIVER_NOT_EXPORTED;
        // older releases have no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverUtils.registerReceiver(
                    context.getApplicationContext(), receiver, filter, context.getPackageName() + ".RECEIVER_PERMISSION", null, Context.RECEIVER_NOT_EXPORTED
            );
        } else {
            ReceiverUtils.registerReceiverSafely(context.getApplicationContext(), receiver, filter, context.getPackageName() + ".RECEIVER_PERMISSION", null);
        }
    }

    private void unregister() {
        if (receiver == null) {
            return;
        }
        // registered on the application context, so unregister there too
        context.getApplicationContext().unregisterReceiver(receiver);
        // Cleared so that a later start can register again.
        receiver = null;
    }

    public static ProxyChangeListener create(Context c, Delegate delegate) {
        ProxyChangeListener l = new ProxyChangeListener(c);
        l.delegate = delegate;
        return l;
    }

    public void start() {
        register();
    }

    public void stop() {
        unregister();
    }

    /**
     * With a null delegate, broadcasts are received but have no effect.
     */
    private void notifyDelegate() {
        if (delegate != null) {
            delegate.proxySettingsChanged();
        }
    }

    public class ProxyChangeReceiver extends BroadcastReceiver {
        private ProxyChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any action other than the proxy change is ignored.
            if (!action.equals("android.intent.action.PROXY_CHANGE")) {
                return;
            }

            // ProxyChangeListener.this ties each receiver to the listener that created it.
            ProxyChangeListener.dispatchChange(ProxyChangeListener.this);
        }
    }
}
