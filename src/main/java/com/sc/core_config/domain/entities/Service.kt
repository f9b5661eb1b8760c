/*
 * Serializable record holding a service's two flags, name and code, plus its nested ServiceDetail.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class Service(
    val enabled: Boolean,
    val name: String,
    val code: String,
    val active: Boolean,
    val detail: ServiceDetail
)
