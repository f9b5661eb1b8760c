/*
 * Idle, loaded or failed state; Loaded may carry a null MgmLogoutEntity.
 */
package app.builder.text2

import com.sc.core_config.domain.entities.MgmLogoutEntity

sealed class MgmLogoutState {
    object Idle : MgmLogoutState()
    class Loaded(val mgmLogoutEntity: MgmLogoutEntity?) : MgmLogoutState()
    object Failed : MgmLogoutState()
}
