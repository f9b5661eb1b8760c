/*
 * Serializable app entry holding its id, name, icon URL and store URL.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class DownloadApp(
    val appId: String,
    val appName: String,
    val iconUrl: String,
    val storeUrl: String
)
