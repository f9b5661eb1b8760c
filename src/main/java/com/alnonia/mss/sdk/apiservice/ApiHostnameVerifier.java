/*
 * Hostname check for TLS connections that rejects missing input outright and otherwise defers to
 * the platform's default verifier.
 */
package com.alnonia.mss.sdk.apiservice;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class ApiHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // With no hostname or no session there is nothing to match, so the check fails instead of
        // passing null on.
        if (hostname == null || session == null) {
            return false;
        }
        // Check the host against the server certificate with the platform's standard rules
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
