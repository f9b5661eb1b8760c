/*
 * Holds one serializable boolean show flag, encoded and decoded through kotlinx.serialization.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class ShowOnlineSPEntry(val show: Boolean)
