/*
 * Stands in for TrustKit for Android (com.datatheorem.android.trustkit), which no registry here
 * serves. It pins nothing: getTrustManager answers the platform's default X509 trust manager
 * (TrustManagerFactory with the default key store), so certificates are checked as the system
 * checks them and no pin set of the network security configuration is applied.
 */
package com.datatheorem.android.trustkit;

import android.content.Context;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.KeyStoreException;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustKit {
    private static TrustKit instance;

    private TrustKit() {
    }

    public static synchronized TrustKit initializeWithNetworkSecurityConfiguration(Context context) {
        if (instance != null) {
            throw new IllegalStateException("TrustKit is already initialized");
        }
        instance = new TrustKit();
        return instance;
    }

    public static synchronized TrustKit getInstance() {
        if (instance == null) {
            throw new IllegalStateException("TrustKit is not initialized");
        }
        return instance;
    }

    public X509TrustManager getTrustManager(String serverHostname) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager");
    }
}
