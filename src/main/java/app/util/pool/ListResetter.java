package app.util.pool;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Empties a list with clear so a pooled list comes back empty.
 */
public final class ListResetter implements Pools.Resetter<List<?>> {
    @Override
    public void reset(@NonNull List<?> instance) {
        instance.clear();
    }
}
