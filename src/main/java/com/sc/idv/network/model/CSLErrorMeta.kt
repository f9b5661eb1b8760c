/*
 * Describes one error's metadata for kotlinx serialization; every field is nullable, and any field
 * missing from the input falls back to the same looked-up default string rather than null.
 */
package com.sc.idv.network.model

import crypto.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class CSLErrorMeta(
    val errorCode: String? = StringLookup.get(10484),
    val errorMessage: String? = StringLookup.get(10484),
    val errorType: String? = StringLookup.get(10484),
    val errorSource: String? = StringLookup.get(10484),
    val errorTarget: String? = StringLookup.get(10484),
    val errorReason: String? = StringLookup.get(10484),
    val errorDetail: String? = StringLookup.get(10484),
    val errorHint: String? = StringLookup.get(10484),
)
