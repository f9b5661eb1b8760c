/*
 * Serializable holder for a share title, message and URL.
 */
package com.sc.core_model.entities

import crypto.StringLookup
import kotlinx.serialization.Serializable

/**
 * All three fields default to the same looked-up string; only shareURL can be reassigned.
 */
@Serializable
data class ShareJson(
    val title: String = StringLookup.get(22295),
    val shareMessage: String = StringLookup.get(22295),
    var shareURL: String = StringLookup.get(22295)
)
