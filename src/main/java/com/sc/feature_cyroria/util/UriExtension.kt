/*
 * Merges a raw query string into a Uri, so that new parameters replace existing ones with the same
 * name.
 */
package com.sc.feature_cyroria.util

import android.net.Uri

import crypto.StringLookup

fun Uri.appendQueryParam(queryParams: String?): Uri {
    return when {
        // Null or empty input returns the Uri unchanged, and a Uri without a query simply takes
        // the new string.
        queryParams.isNullOrEmpty() -> this
        query.isNullOrEmpty() -> buildUpon().query(queryParams).build()
        else -> {
            val result = queryParams.split(StringLookup.get(25385));
            // Each new parameter's key is the text before its first separator.
            val newParams = result.map { it.split(StringLookup.get(25386))[0] }
            val queryParameterNames = this.queryParameterNames
            // Existing parameters whose names are not among the new keys are kept, placed before
            // the new string.
            val journeyData = queryParameterNames.filter { !newParams.contains(it) }
                .joinToString(separator = StringLookup.get(25388)) { key -> "$key${StringLookup.get(15260)}${this.getQueryParameter(key)}" }
            buildUpon().clearQuery().query("$journeyData${StringLookup.get(25385)}$queryParams").build()
        }
    }
}
