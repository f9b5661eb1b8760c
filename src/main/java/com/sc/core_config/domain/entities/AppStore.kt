/*
 * Carries a store's name, URL and token together as one kotlinx-serializable value.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class AppStore(
    val storeName: String,
    val storeUrl: String,
    val storeToken: String,
)
