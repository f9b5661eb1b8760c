/*
 * Wraps one MgmLogoutDetails; not annotated Serializable, unlike Messages and MgmUdpEntities.
 */
package com.sc.core_config.domain.entities

data class MgmLogoutEntity(
    val mgmLogout: MgmLogoutDetails
)
