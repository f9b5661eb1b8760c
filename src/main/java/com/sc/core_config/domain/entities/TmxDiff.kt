/*
 * Serializable value holding text with a flag that marks whether it was modified.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class TmxDiff(val modified: Boolean, val text: String)
