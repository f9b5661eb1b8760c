package com.sc.idv.network

import kotlinx.serialization.Serializable

/**
 * Serializable error detail with five required text fields and
 * optional error metadata.
 */
@Serializable
data class CSLErrorDetail(
    val errorCode: String,
    val errorTitle: String,
    val errorType: String,
    val errorDetail: String,
    val errorHint: String,
    val meta: CSLErrorMeta? = null
)
