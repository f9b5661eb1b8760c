/*
 * HostnameVerifier that hands each check to the PinningVerifier it was built with, and turns any
 * Exception thrown along the way into a rejection.
 */
package app.security;

import fd0.o_2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class HostnameVerifierAdapter implements HostnameVerifier {
    public final PinningVerifier owner;

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        final PinningVerifier owner = this.owner;
        o_2.f(owner, "this$0");
        boolean verified = false;
        // Any failure during verification rejects the host.
        try {
            o_2.e(hostname, "hostname");
            o_2.e(session, "session");
            // When the delegate completes normally, its answer is returned unchanged.
            verified = owner.verify(hostname, session);
        } catch (Exception e) {
        }
        return verified;
    }

    public HostnameVerifierAdapter(final PinningVerifier owner) {
        this.owner = owner;
    }
}
