/*
 * Serializable flag telling whether something changed; it has no default, so decoding needs it.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class ZalroViaDiff(val changed: Boolean)
