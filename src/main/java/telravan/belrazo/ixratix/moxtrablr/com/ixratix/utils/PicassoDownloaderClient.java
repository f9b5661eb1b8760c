/*
 * Builds a new OkHttpClient from a builder on each call. The builder gets an SSLSocketFactory backed by
 * the platform's default X509 trust manager and a HostnameVerifier that accepts only the hosts of
 * two URLs stored in PreferenceManager. The steps run in order: find the trust manager, create the
 * SSLContext, configure the builder, then construct the client. Any setup failure reaches the caller as a
 * RuntimeException wrapping the cause.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import com.belrazo.binder.ui.util.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public class PicassoDownloaderClient {

    public static OkHttpClient getUnsafeOkHttpClient() {
        try {
            // Use the platform's default trust manager to validate certificate chains
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory fall back to the system's default trusted
            // certificate authorities.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            // Only the first X509TrustManager is kept, and that same object goes into the
            // SSLContext and into builder.i, so the two agree.
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            if (trustManager == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }

            // Install the trust manager
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            // Null key managers mean no client certificate is offered.
            sslContext.init(null, new TrustManager[]{trustManager},
                    new java.security.SecureRandom());
            // Create an ssl socket factory with the trust manager
            final SSLSocketFactory sslSocketFactory = sslContext
                    .getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(sslSocketFactory, trustManager);
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Both stored URLs are read again on every verification, so a changed
                    // preference applies to the next check.
                    URL mepUrl = null;
                    URL belrazoUrl = null;
                    try {
                        mepUrl = new URL(PreferenceManager.getMEPBaseURL(MEPAppConfig.getContext()));
                        belrazoUrl = new URL(PreferenceManager.getBelrazoApiDomain(MEPAppConfig.getContext()));
                        // A host must equal one of the two configured hosts and also pass the
                        // platform's default verifier against the session. A non-matching host
                        // returns false before the default verifier runs, because &&
                        // short-circuits.
                        return (StringUtils.equals(hostname, mepUrl.getHost())
                                || StringUtils.equals(hostname, belrazoUrl.getHost()))
                                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    // Reached only when a stored URL is malformed, which rejects every host.
                    return false;
                }
            });
            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            return new OkHttpClient(builder);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
