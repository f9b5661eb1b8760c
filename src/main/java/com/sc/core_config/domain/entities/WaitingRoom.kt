/*
 * Holds four optional URLs decoded with kotlinx.serialization.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

/**
 * Missing fields decode to null rather than failing.
 */
@Serializable
data class WaitingRoom(
    val firstUrl: String? = null,
    val secondUrl: String? = null,
    val thirdUrl: String? = null,
    val fourthUrl: String? = null,
)
