/*
 * Wraps one BaseBSOIResponse so it can be parceled, and prints it between two pieces of text taken
 * from StringLookup.
 */
package com.sc.core_model.entities.bsoi.response

import android.os.Parcelable
import crypto.StringLookup
import kotlinx.parcelize.Parcelize

@Parcelize
data class BaseBSOIResponseRoot(
    val baseBSOIResponse: BaseBSOIResponse,
) : Parcelable {
    override fun toString(): String {
        return StringLookup.lookup(17794) + baseBSOIResponse + StringLookup.lookup(17795)
    }
}
