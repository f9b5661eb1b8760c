/*
 * Any operation result, whose only required member is its non-null Status.
 */
package api.client;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public interface Result2 {
    @NonNull
    Status getStatus();
}
