/*
 * Idle, loaded or failed state; Loaded's MgmUdpEntities may be null.
 */
package app.builder.text2

import com.sc.core_config.domain.entities.MgmUdpEntities

sealed class MgmUdpState {
    object Idle : MgmUdpState()
    class Loaded(val mgmUdpEntities: MgmUdpEntities?) : MgmUdpState()
    object Failed : MgmUdpState()
}
