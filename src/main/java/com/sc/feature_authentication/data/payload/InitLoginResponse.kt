/*
 * Wraps an InitLogin in a Parcelable response holder.
 */
package com.sc.feature_authentication.data.payload

import android.os.Parcelable
import crypto.StringLookup
import kotlinx.parcelize.Parcelize

@Parcelize
data class InitLoginResponse(
    val initLogin: InitLogin
):Parcelable{
    /**
     * Embeds the nested InitLogin's own toString text between two StringLookup fragments.
     */
    override fun toString(): String {
        return StringLookup.get(20524) +
                initLogin +
                StringLookup.get(20525)
    }
}
