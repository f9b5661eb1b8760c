/*
 * Serializable data holding an enabled flag and a list of Discovers entries; both fields must be
 * present when decoding.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class Discover(
    val enabled : Boolean,
    val discovers : List<Discovers>
)
