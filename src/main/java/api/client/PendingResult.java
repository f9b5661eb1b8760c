/*
 * A result of type R that may not be ready yet: await returns a non-null R, waiting at most the
 * given time in the given unit.
 */
package api.client;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

public abstract class PendingResult<R extends Result2> {

    @NonNull
    public abstract R await(long time, @NonNull TimeUnit timeUnit);

    @KeepForSdk
    public interface StatusCallback {
        @KeepForSdk
        void onStatus(@NonNull Status status);
    }
}
