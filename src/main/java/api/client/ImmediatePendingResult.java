/*
 * Holds a Status fixed at construction and returns it whenever a failed result is requested.
 */
package api.client;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ImmediatePendingResult<R extends Result2> extends BasePendingResult<R> {
    public final Result2 result;

    public ImmediatePendingResult(Status status) {
        super(null);
        result = status;
    }

    @Override
    public final R createFailedResult(Status status) {
        // Ignores the status argument and returns the stored one through an unchecked cast to R.
        return (R)result;
    }
}
