/*
 * HostnameVerifier that hands each check to the PinningVerifier it was built with, and turns any
 * Exception thrown along the way into a rejection.
 */
package app.security;

import kotlin.jvm.internal.Intrinsics;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class HostnameVerifierAdapter implements HostnameVerifier {
    public final PinningVerifier owner;

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        final PinningVerifier owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        boolean verified = false;
        // Any failure during verification rejects the host.
        try {
            Intrinsics.checkNotNullExpressionValue(hostname, "hostname");
            Intrinsics.checkNotNullExpressionValue(session, "session");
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
