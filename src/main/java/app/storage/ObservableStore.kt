/*
 * Key-based string store observed as flows whose emitted values may be null; the MGM UDP store
 * also serves the logout refer-now entity of a link as a MgmLogoutState flow.
 */
package app.storage

import app.builder.text2.MgmLogoutState
import kotlinx.coroutines.flow.Flow

interface ObservableStore {
    fun observeValue(key: String): Flow<String?>
    fun observeChanges(key: String): Flow<String?>
    fun getMgmRedirectLink(link: String): Flow<MgmLogoutState>
}
