package app.format2

import androidx.annotation.RestrictTo
import androidx.lifecycle.ViewModelStore

/**
 * Provides stores keyed by back stack entry id.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ViewModelStoreProvider {
    /**
     * Returns the store for [backStackEntryId].
     */
    public fun getViewModelStore(backStackEntryId: String): ViewModelStore
}
