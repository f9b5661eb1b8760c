/*
 * Wraps a response's header, two-factor, TM and pagination parts with top-level error fields, all
 * nullable and parcelable through Parcelize.
 */
package com.sc.core_model.entities.bsoi.response

import android.os.Parcelable
import binderSdk.ArgsStringJoiner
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
     * Nested parts are appended through their own toString, null ones as the text null, and the
     * builder then goes with the error fields and separators to the joiner, whose result is
     * returned.
     */
    override fun toString(): String {
        return ArgsStringJoiner.join(
            StringBuilder().append(StringLookup.get(12020)).append(responseHeader).append(StringLookup.get(12021))
                .append(twoFA).append(StringLookup.get(12022)).append(tmResponse).append(StringLookup.get(12023))
                .append(paginationVO).append(StringLookup.get(12024)),
            errorCode, StringLookup.get(12025), errorMessage, StringLookup.get(12026)
        )
    }


}
