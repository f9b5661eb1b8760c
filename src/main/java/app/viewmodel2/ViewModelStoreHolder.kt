/*
 * Pairs a ViewModelStore with optional creation extras, defaulting to null.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModelStore
import y4.c_2

class ViewModelStoreHolder(
    val viewModelStore: ViewModelStore,
    val extras: c_2? = null
)
