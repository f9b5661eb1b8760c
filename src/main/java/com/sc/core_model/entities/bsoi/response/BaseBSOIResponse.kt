/*
 * Wraps a response's header, two-factor, TM and pagination parts with top-level error fields, all
 * nullable and parcelable through Parcelize.
 */
package com.sc.core_model.entities.bsoi.response

import android.os.Parcelable
import crypto.StringLookup
import kotlinx.parcelize.Parcelize

@Parcelize
data class BaseBSOIResponse(
    val responseHeader: BSOIResponseHeader? = null,//ApiResponse Header - Method status,nonce.
    val twoFA: TwoFA? = null,
    val tmResponse: TMResponse? = null,
    val paginationVO: PaginationVO? = null,//for pagination
    val errorCode: String? = null,
    val errorMessage: String? = null
) : Parcelable {
    /**
     * Nested parts are appended through their own toString, null ones as the text null, then the
     * error fields and separators.
     */
    override fun toString(): String {
        return StringBuilder().append(StringLookup.get(12020)).append(responseHeader).append(StringLookup.get(12021))
            .append(twoFA).append(StringLookup.get(12022)).append(tmResponse).append(StringLookup.get(12023))
            .append(paginationVO).append(StringLookup.get(12024))
            .append(errorCode).append(StringLookup.get(12025)).append(errorMessage).append(StringLookup.get(12026))
            .toString()
    }


}
