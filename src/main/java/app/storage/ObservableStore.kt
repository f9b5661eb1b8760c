/*
 * The MGM UDP store: a link's logout refer-now and MGM UDP entities observed as flows whose
 * emitted values may be null, and the logout refer-now entity of a link as a MgmLogoutState flow.
 */
package app.storage

import app.builder.text2.MgmLogoutState
import com.sc.core_config.domain.entities.MgmLogoutEntity
import com.sc.core_config.domain.entities.MgmUdpEntities
import kotlinx.coroutines.flow.Flow

interface ObservableStore {
    fun observeValue(key: String): Flow<MgmLogoutEntity?>
    fun observeChanges(key: String): Flow<MgmUdpEntities?>
    fun getMgmRedirectLink(link: String): Flow<MgmLogoutState>
}
