/*
 * The MGM UDP store: a link's logout refer-now and MGM UDP entities observed as flows whose
 * emitted values may be null, the logout refer-now entity of a link as a MgmLogoutState flow, and
 * the MGM UDP entities of a link as a MgmUdpState flow (fetch).
 */
package app.storage

import app.builder.text2.MgmLogoutState
import app.builder.text2.MgmUdpState
import com.sc.core_config.domain.entities.MgmLogoutEntity
import com.sc.core_config.domain.entities.MgmUdpEntities
import kotlinx.coroutines.flow.Flow

interface ObservableStore {
    fun observeValue(key: String): Flow<MgmLogoutEntity?>
    fun observeChanges(key: String): Flow<MgmUdpEntities?>
    fun getMgmRedirectLink(link: String): Flow<MgmLogoutState>
    fun fetch(link: String): Flow<MgmUdpState>
}
