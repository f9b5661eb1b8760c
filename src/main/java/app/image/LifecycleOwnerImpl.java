/*
 * Exposes the static lifecycle held by ResponseBuilder to anything that needs a LifecycleOwner.
 */
package app.image;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleOwnerImpl implements LifecycleOwner {

    @Override
    public final Lifecycle getLifecycle() {
        return ResponseBuilder.lifecycle;
    }
}
