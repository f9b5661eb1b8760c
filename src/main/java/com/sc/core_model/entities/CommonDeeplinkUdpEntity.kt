/*
 * Serializable pair of UDP lists, one of target URLs, one of SSO entries.
 */
package com.sc.core_model.entities

import kotlinx.serialization.Serializable

@Serializable
data class CommonDeeplinkUdpEntity(
    val targetUrlList: List<UdpListEntity>,
    val ssoList: List<UdpListEntity>
)
