/*
 * Holds the serializable settings for a communication hub: on and collapsed flags, two labels, and
 * the nested property objects for the MyRm, click-to-chat and click-to-call channels.
 */
package com.sc.core_config.domain.entities

import crypto.StringLookup
import kotlinx.serialization.Serializable

/**
 * Serialization uses only the primary constructor, so decoded input must supply all seven
 * properties. The secondary constructor's defaults and its StringLookup labels apply only when
 * code builds an instance directly.
 */
@Serializable
data class ZalroViaProperties(
    val enabled: Boolean,
    val collapsed: Boolean,
    val primaryLabel: String,
    val secondaryLabel: String,
    val myRmProperties: MyRmProperties,
    val zalvaLorProperties: ZalvaLorProperties,
    val clickToCallProperties: ClickToCallProperties
) {
    // Enabled, not collapsed, and both labels set to the same default text.
    constructor(
        myRmProperties: MyRmProperties,
        zalvaLorProperties: ZalvaLorProperties,
        clickToCallProperties: ClickToCallProperties
    ) : this(
        true,
        false,
        StringLookup.lookup(32765),
        StringLookup.lookup(32765),
        myRmProperties,
        zalvaLorProperties,
        clickToCallProperties
    )
}
