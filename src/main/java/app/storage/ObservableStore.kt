/*
 * Key-based string store observed as flows whose emitted values may be null.
 */
package app.storage

import kotlinx.coroutines.flow.Flow

interface ObservableStore {
    fun observeValue(key: String): Flow<String?>
    fun observeChanges(key: String): Flow<String?>
}
