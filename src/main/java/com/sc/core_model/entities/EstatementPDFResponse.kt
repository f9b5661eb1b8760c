/*
 * Parcelable wrapper that holds exactly one non-null EstatementPdf, so it can be passed between
 * Android components.
 */
package com.sc.core_model.entities

import android.os.Parcelable
import crypto.StringLookup
import kotlinx.parcelize.Parcelize

@Parcelize
data class EstatementPDFResponse(
    val estatementPdf: EstatementPdf,
    ) :Parcelable{

    /**
     * Wraps the nested object's own toString output in two looked-up fragments.
     */
    override fun toString(): String {
        return StringLookup.lookup(7802) +
                estatementPdf +
                StringLookup.lookup(7803)
    }
}
