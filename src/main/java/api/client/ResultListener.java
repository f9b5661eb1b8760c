/*
 * Callback that is handed a finished result of type R, never null by contract.
 */
package api.client;

import androidx.annotation.NonNull;

public interface ResultListener<R extends Result2> {
    void onResult(@NonNull R result);
}
