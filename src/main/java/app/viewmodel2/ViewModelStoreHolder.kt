/*
 * Pairs a ViewModelStore with optional creation extras, defaulting to null.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelStoreHolder(
    val viewModelStore: ViewModelStore,
    val extras: CreationExtras? = null
)
