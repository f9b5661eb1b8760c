/*
 * Serializable call-to-action settings; the header may be absent and then defaults to null, while
 * app stores and download-app are required.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class CtaConfig(
    val header: HeaderConfig? = null,
    val appStores: List<AppStore>,
    val downloadApp: DownloadApp
)
