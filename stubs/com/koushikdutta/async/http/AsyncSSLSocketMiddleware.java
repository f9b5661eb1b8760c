/*
 * Stands in for AndroidAsync's AsyncSSLSocketMiddleware (com.koushikdutta.async.http; not
 * served): the TLS settings of the client. The SSL context, its X509 trust manager and the
 * hostname verifier go to OkHttp (sslSocketFactory, hostnameVerifier). OkHttp opens SSLSockets,
 * not SSLEngines, so the engine configurators are only kept; OkHttp's connection specs enable
 * TLS protocols only, which is what the app's one configurator asks for.
 */
package com.koushikdutta.async.http;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class AsyncSSLSocketMiddleware {
    private final List<AsyncSSLEngineConfigurator> engineConfigurators = new ArrayList<>();
    private TrustManager[] trustManagers;
    private SSLContext sslContext;
    private HostnameVerifier hostnameVerifier;

    public void addEngineConfigurator(AsyncSSLEngineConfigurator engineConfigurator) {
        engineConfigurators.add(engineConfigurator);
    }

    public void setTrustManagers(TrustManager[] trustManagers) {
        this.trustManagers = trustManagers;
    }

    public void setSSLContext(SSLContext sslContext) {
        this.sslContext = sslContext;
    }

    public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
    }

    void apply(OkHttpClient.Builder builder) {
        if (sslContext != null && trustManagers != null) {
            for (TrustManager manager : trustManagers) {
                if (manager instanceof X509TrustManager) {
                    builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) manager);
                    break;
                }
            }
        }
        if (hostnameVerifier != null) {
            builder.hostnameVerifier(hostnameVerifier);
        }
    }
}
