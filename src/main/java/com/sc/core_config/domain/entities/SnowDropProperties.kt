/*
 * Serializable properties whose name, when omitted, defaults to whatever an_2.a(41158) returns.
 */
package com.sc.core_config.domain.entities

import eqwhbtf.an_2
import kotlinx.serialization.Serializable

@Serializable
data class SnowDropProperties(
    val name: String = an_2.a(41158),
)
