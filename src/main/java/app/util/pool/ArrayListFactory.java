/*
 * Creates a new empty raw ArrayList on each call, for use as a pool factory.
 */
package app.util.pool;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/** Creates new instances of {@link ArrayList}. */
public final class ArrayListFactory implements Pools.Factory2<ArrayList> {
    @NonNull
    @Override
    public ArrayList create() {
        return new ArrayList();
    }
}
