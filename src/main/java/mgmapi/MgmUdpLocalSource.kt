/*
 * Where the MGM UDP payloads come from: the member-get-member entities and the logout refer-now
 * entity of a link (null when the answer has no body). MgmUDPApiImpl fetches both over HTTP.
 */
package mgmapi

import com.sc.core_config.domain.entities.MgmLogoutEntity
import com.sc.core_config.domain.entities.MgmUdpEntities

interface MgmUdpLocalSource {
    suspend fun getMgmUdp(url: String): MgmUdpEntities?
    suspend fun getLogoutMgmReferNowUdp(url: String): MgmLogoutEntity?
}
