/*
 * Serializable holder for one changed flag, which is false when input omits it.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class SfvDiff(val changed: Boolean = false)
