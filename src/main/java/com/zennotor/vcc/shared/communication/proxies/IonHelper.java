/*
 * Builds the shared default Ion HTTP client. getIonTlsOnly sets its Gson, then reads three
 * SecurityHelper flags to decide whether to replace the SSL middleware's trust managers, SSL
 * context and hostname verifier. One set comes from SecurityHelper and accepts all hosts; the
 * other comes from TrustKit pinning for the configured server host. Every step acts on the same
 * Ion.getDefault(context) instance, so these settings apply to every user of that default client.
 * Pinning runs after the trust-all branch, so when both flags are on, the pinning settings are the
 * last ones written.
 */
package com.zennotor.vcc.shared.communication.proxies;

import android.content.Context;

import com.datatheorem.android.trustkit.TrustKit;
import com.koushikdutta.async.http.AsyncHttpClientMiddleware;
import com.koushikdutta.async.http.AsyncSSLEngineConfigurator;
import com.google.gson.Gson;
import com.koushikdutta.ion.Ion;
import timber.log.Timber;
import com.zennotor.vcc.android.helpers.SecurityHelper;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class IonHelper {
    /**
     * Adds one more engine configurator to the default client's SSL middleware on each call.
     * Running the filter more than once on an engine gives the same result, because it only
     * removes protocol names and never adds any.
     */
    private static void configureIonProtocols(final Context context) {
        Ion.getDefault(context).getHttpClient().getSSLSocketMiddleware().addEngineConfigurator(new AsyncSSLEngineConfigurator() {
            @Override
            public SSLEngine createEngine(SSLContext sslContext, String peerHost, int peerPort) {
                // Supplies no engine here; the only change this configurator makes is the protocol
                // filtering in configureEngine.
                return null;
            }

            @Override
            public void configureEngine(SSLEngine engine, AsyncHttpClientMiddleware.GetSocketData data, String host, int port) {
                // keep only the TLS protocols
                String[] proto = engine.getEnabledProtocols();
                // For example, enabled protocols {"SSLv3", "TLSv1", "TLSv1.2"} become {"TLSv1",
                // "TLSv1.2"}. If no enabled name contains "TLS", the engine is left with an empty
                // protocol list.
                List<String> list = new ArrayList<>();
                for (String tmp : proto) {
                    if (tmp.contains("TLS")) {
                        list.add(tmp);
                    }
                }
                engine.setEnabledProtocols(list.toArray(new String[list.size()]));
                Timber.d("IonHelper protocols supported (only tls):%s", Arrays.toString(engine.getEnabledProtocols()));
            }
        });
    }

    /**
     * Configures and returns the process-wide default Ion, not a new client. The order is: Gson,
     * protocol filter, optional trust-all settings, optional TrustKit pinning, filter again, then
     * the optional TLS 1.2 step. A later branch overwrites the middleware settings of an earlier
     * one.
     */
    public static Ion getIonTlsOnly(Context context, Gson gson, InteractionConfig interactionConfig) {
        // The flags are read once here. setTrustAllCertsSSLSocketFactory and setTls12 read the
        // same getters again and return early when they are false, so both checks must agree for
        // those branches to act.
        boolean isApplicationAllowSetTrustAllCertsSSLSocketFactory = SecurityHelper.getAllowTrustAllCerts();
        boolean isApplicationAllowSetTls12 = SecurityHelper.getForceTls12();
        boolean enableSSLPinning = SecurityHelper.getIsSslPinningEnabled();

        Timber.d("IonHelper isApplicationAllowSetTrustAllCertsSSLSocketFactory:%s", isApplicationAllowSetTrustAllCertsSSLSocketFactory);
        Timber.d("IonHelper isApplicationAllowSetTls12:%s", isApplicationAllowSetTls12);

        Ion ion = Ion.getDefault(context);
        // Ion uses this Gson to convert request and response bodies to and from JSON for every
        // call made through this client.
        ion.configure().setGson(gson);

        configureIonProtocols(context);

        if (isApplicationAllowSetTrustAllCertsSSLSocketFactory) {
            setTrustAllCertsSSLSocketFactory(context);
            configureIonProtocols(context);
        }

        if (enableSSLPinning) {
            Timber.d("getIonTlsOnly: enabling ssl pinning");
            // TrustKit must be initialized before setTrustedSettings calls TrustKit.getInstance();
            // reversing these two calls would make that lookup fail.
            startTrustKit(context);
            setTrustedSettings(context, interactionConfig);
            configureIonProtocols(context);
        }

        configureIonProtocols(context);

        if (isApplicationAllowSetTls12) {
            setTls12(context);
            configureIonProtocols(context);
        }

        // The same default instance configured above, so callers that use Ion.getDefault elsewhere
        // share these settings.
        return ion;
    }

    /**
     * Returns at once when the force-TLS-1.2 flag is off; otherwise it only logs and leaves the
     * client's settings as they are.
     */
    private static void setTls12(Context context) {
        if (!SecurityHelper.getForceTls12()) {
            return;
        }
        try {
            Timber.d("IonHelper TLSv1.2 by defualt. No changes");
        } catch (Exception e) {
            Timber.w(e, "IonHelper Set TLSv1.2 error");
        }
    }

    /**
     * Installs the trust manager array and SSL context from SecurityHelper, plus Apache's
     * allow-all hostname verifier, on the default client's SSL middleware. The repeated flag check
     * means a direct call does nothing when the setting is off.
     */
    private static void setTrustAllCertsSSLSocketFactory(Context context) {
        if (!SecurityHelper.getAllowTrustAllCerts()) {
            return;
        }
        Timber.d("IonHelper trusting all certs enabling...");
        SecurityHelper.getAllowTrustAllCertsHostnameVerifier();
        TrustManager[] trustAllCerts = SecurityHelper.getAllowTrustAllCertsTrustManager();
        SSLContext sllContext = SecurityHelper.getAllowTrustAllCertsSllContext();

        Ion.getDefault(context).getHttpClient().getSSLSocketMiddleware().setTrustManagers(trustAllCerts);
        Ion.getDefault(context).getHttpClient().getSSLSocketMiddleware().setSSLContext(sllContext);
        Ion.getDefault(context).getHttpClient().getSSLSocketMiddleware().setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);

        Timber.d("IonHelper trusting all certs enabling... DONE");
    }

    /**
     * Sets up pinning for the configured server host. It takes the host from the server address,
     * asks TrustKit for that host's trust manager, builds a TLS SSLContext around it, and installs
     * both on the middleware with a browser-compatible hostname verifier.
     */
    private static void setTrustedSettings(Context context, InteractionConfig interactionConfig) {
        URL url = null;

        try {
            url = new URL(interactionConfig.getServerAddress());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        String host = url.getHost();

        // TrustKit returns a trust manager that enforces the pins declared for this hostname in
        // the app's network security configuration.
        TrustManager trustManager = TrustKit.getInstance().getTrustManager(host);
        TrustManager[] trustManagers = new TrustManager[]{trustManager};

        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered. A null SecureRandom makes
            // the context use the platform default source of randomness.
            sslContext.init(null, trustManagers, null);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        Ion.getDefault(context).getHttpClient().getSSLSocketMiddleware().setTrustManagers(trustManagers);
        Ion.getDefault(context).getHttpClient().getSSLSocketMiddleware().setSSLContext(sslContext);
        // Unlike the allow-all verifier used in the trust-all branch, this verifier checks the
        // host name against the names in the server certificate.
        Ion.getDefault(context).getHttpClient().getSSLSocketMiddleware().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

        Timber.d("[SSL] IonHelper SSL pinning... DONE");
    }

    /**
     * TrustKit throws IllegalStateException when it is already initialized. That exception is
     * logged and ignored here, so calling getIonTlsOnly more than once does not crash.
     */
    private static void startTrustKit(Context context) {
        // Initialize TrustKit
        try {
            TrustKit.initializeWithNetworkSecurityConfiguration(context);
        } catch (IllegalStateException e) {
            Timber.e(e);
        }
    }
}
