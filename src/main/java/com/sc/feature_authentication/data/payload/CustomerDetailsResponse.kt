/*
 * Wraps one profile identifier in a Parcelable value that can pass between Android components.
 */
package com.sc.feature_authentication.data.payload

import android.os.Parcelable
import crypto.StringLookup
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomerDetailsResponse(
    val icmProfileId: String
):Parcelable {
    /**
     * Places the identifier between two StringLookup fragments.
     */
    override fun toString(): String {
        return StringLookup.get(8) +
                icmProfileId +
                StringLookup.get(9)
    }
}
