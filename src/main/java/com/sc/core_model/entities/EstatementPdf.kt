/*
 * Parcelable record of one statement document. Every field is optional and defaults to null, so a
 * partly filled instance can still be built and passed between components.
 */
package com.sc.core_model.entities

import android.os.Parcelable
import crypto.StringLookup
import kotlinx.parcelize.Parcelize

@Parcelize
data class EstatementPdf(
    val content: String? = null,
    val documentType: Int? = null,
    val encodeFlag: Boolean? = null,
    val fileName: String? = null,
    val lenght: Int? = null,
    val sourceFlag: String? = null,
    val statementID: String? = null
) : Parcelable {

    /**
     * Alternates looked-up label fragments with each field in declaration order and ends with one
     * closing fragment. A null field appears as the text null in the result.
     */
    override fun toString(): String {
        return StringLookup.lookup(16025) + content +
                StringLookup.lookup(16026) + documentType +
                StringLookup.lookup(16027) + encodeFlag +
                StringLookup.lookup(16028) + fileName +
                StringLookup.lookup(16029) + lenght +
                StringLookup.lookup(16030) + sourceFlag +
                StringLookup.lookup(16031) + statementID +
                StringLookup.lookup(16032)
    }
}
