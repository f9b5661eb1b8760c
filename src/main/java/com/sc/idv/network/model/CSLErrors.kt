/*
 * Wraps a serializable list of error details, so a missing list decodes as empty rather than null.
 */
package com.sc.idv.network.model

import kotlinx.serialization.Serializable

@Serializable
data class CSLErrors(
    val details: List<CSLErrorDetail> = emptyList(),
)
