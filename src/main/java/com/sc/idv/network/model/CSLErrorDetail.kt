package com.sc.idv.network.model

import kotlinx.serialization.Serializable

/**
 * CSL Error 응답 DTO
 */
@Serializable
data class CSLErrorDetail(
    val code: String,
    val message: String,
    val type: String,
    val source: String,
    val detail: String,
    val meta: CSLErrorMeta? = null
)
