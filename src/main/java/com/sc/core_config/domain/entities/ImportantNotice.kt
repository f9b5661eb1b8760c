/*
 * Pairs an active flag with a serializable Messages notice body.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class ImportantNotice(
    val active: Boolean,
    val messages: Messages
)
