/*
 * Serializable record pairing a system name and UI config with required and link parameters.
 */
package com.sc.core_model.entities

import crypto.StringLookup
import kotlinx.serialization.Serializable

/**
 * targetUrl and dynamicParams default to the same looked-up string; linkParams defaults to empty.
 */
@Serializable
data class UdpListEntity(
    val system: String,

    val targetUrl: String = StringLookup.lookup(47357),

    val uiConfig: UiConfigEntity,

    val requireParams: List<RequireParamsEntity>,

    val dynamicParams: String = StringLookup.lookup(47357),

    val linkParams: List<String> = listOf()
)
