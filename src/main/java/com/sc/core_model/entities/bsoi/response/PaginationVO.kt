/*
 * Parcelable holder for paging counts and a paging flag, with every field nullable and defaulting
 * to null so partial payloads still construct; only isPaginal can change after creation.
 */
package com.sc.core_model.entities.bsoi.response

import android.os.Parcelable
import crypto.StringLookup
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaginationVO(
    val startCount: Int? = null,
    val endCount: Int? = null,
    var isPaginal: Boolean? = null,
    val totalCount: Int? = null
) : Parcelable {
    // Label fragments come from the encoded string table
    override fun toString(): String {
        // Null fields print as the text "null" between the fragments.
        return "${StringLookup.get(39462)}$startCount${StringLookup.get(39463)}$endCount${StringLookup.get(39464)}$isPaginal${StringLookup.get(39465)}$totalCount${StringLookup.get(39466)}"
    }
}
