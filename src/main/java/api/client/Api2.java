/*
 * Describes one client API as a name paired with a builder and a key, which the constructor's type
 * parameter ties to the same Client type, while O fixes the options type the builder receives.
 * Options types are nested interfaces, with a shared instance for APIs that take none. A builder's
 * buildClient is the single place where a Client is made from a context, looper, settings, options
 * and callbacks, and the deprecated variant only forwards to it. The Client interface lists what a
 * built client must offer: connection control and state, requirement flags, and service, scope and
 * feature lookups.
 */
package api.client;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.api.internal.a1_2;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.c_2;
import com.google.android.gms.common.util.VisibleForTesting;

import java.io.PrintWriter;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class Api2<O extends Api2.ApiOptions> {
    /**
     * These fields are raw-typed, so the match between the builder's client type and the key's
     * client type is enforced only by the constructor's C.
     */
    public final String name;
    public final AbstractClientBuilder clientBuilder;
    public final ClientKey clientKey;

    public interface ApiOptions {

        interface NotOptions extends Api2.ApiOptions {
        }

        @NonNull
        NoOptions NO_OPTIONS = new NoOptions(0);

        final class NoOptions implements NotOptions {
            public NoOptions() {
            }

            public NoOptions(int i) {
            }
        }

        interface HasAccountOptions extends Api2.ApiOptions, NotOptions {
            @NonNull
            Account getAccount();
        }

        interface HasGoogleSignInAccountOptions extends Api2.ApiOptions {
            @Nullable
            GoogleSignInAccount getGoogleSignInAccount();
        }
    }

    /**
     * C is inferred from both the builder and the key, so a builder and a key for different client
     * types cannot be passed together; the name is stored without any check.
     */
    @KeepForSdk
    public <C extends Client> Api2(@NonNull String apiName, @NonNull AbstractClientBuilder<C, O> builder, @NonNull ClientKey<C> key) {
        this.name = apiName;
        clientBuilder = builder;
        clientKey = key;
    }

    @VisibleForTesting
    @KeepForSdk
    public abstract static class BaseClientBuilder<T, O> {

        /**
         * Returns an empty list unless a subclass overrides it, so by default a builder implies no
         * scopes.
         */
        @KeepForSdk
        @NonNull
        public List getImpliedScopes() {
            return Collections.emptyList();
        }
    }

    @VisibleForTesting
    @KeepForSdk
    public abstract static class AbstractClientBuilder<T extends Client, O> extends BaseClientBuilder<T, O> {
        /**
         * Passes every argument to buildClient unchanged, so overriding buildClient covers this
         * entry point too.
         */
        @Deprecated
        @KeepForSdk
        @NonNull
        public T buildClientWithCallbacks(@NonNull Context context, @NonNull Looper looper, @NonNull ClientSettings clientSettings, @NonNull O options, @NonNull CallbackTypes.ConnectionCallbacks connectionCallbacks, @NonNull CallbackTypes.ConnectionFailedListener connectionFailedListener) {
            return buildClient(context, looper, clientSettings, options, connectionCallbacks, connectionFailedListener);
        }

        /**
         * Throws unless a subclass overrides it, so either build method fails with
         * UnsupportedOperationException on a builder that does not supply its own construction.
         */
        @KeepForSdk
        @NonNull
        public T buildClient(@NonNull Context context, @NonNull Looper looper, @NonNull ClientSettings clientSettings, @NonNull O options, @NonNull ConnectionCallbacks clientBuilderCallbacks, @NonNull OnConnectionFailedListener connectionFailedListener) {
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }

    /**
     * Neither key class declares equals or hashCode, so two keys are equal only when they are the
     * same instance.
     */
    @KeepForSdk
    public static class ClientKeyBase<C> {

    }

    @VisibleForTesting
    @KeepForSdk
    public static final class ClientKey<C extends Client> extends ClientKeyBase<C> {

    }

    /**
     * The type that buildClient returns; the Api2 holding its builder and key tells which API an
     * instance serves.
     */
    @KeepForSdk
    public interface Client {
        @KeepForSdk
        void connect(@NonNull c_2.c_3 connectionProgressReportCallbacks);

        @KeepForSdk
        void disconnect();

        @KeepForSdk
        boolean isConnected();

        @KeepForSdk
        boolean isConnecting();

        @KeepForSdk
        boolean requiresAccount();

        @KeepForSdk
        boolean requiresGooglePlayServices();

        @KeepForSdk
        boolean requiresSignIn();

        @KeepForSdk
        void setPackageName(@NonNull String packageName);

        @KeepForSdk
        void dump(@NonNull String prefix, @NonNull PrintWriter writer);

        @KeepForSdk
        void checkAvailable(@NonNull a1_2 checkServicesListener);

        @KeepForSdk
        int getMinApkVersion();

        @KeepForSdk
        @Nullable
        String getEndpointPackageName();

        @KeepForSdk
        @NonNull
        Feature[] getRequiredFeatures();

        @KeepForSdk
        @NonNull
        Intent getSignInIntent();

        @KeepForSdk
        void getRemoteService(@Nullable IAccountAccessor accountAccessor, @Nullable Set<Scope> scopes);

        @KeepForSdk
        @NonNull
        String getServiceDescriptor();

        @KeepForSdk
        @NonNull
        Set<Scope> getScopes();
    }
}
