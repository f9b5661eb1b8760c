/*
 * Serializable wrapper for one required enabled flag with no default.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class PfmDiff(val enabled: Boolean)
