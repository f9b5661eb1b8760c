/*
 * Wraps an SSOSystem so it can travel in a Bundle through Parcelize; toString surrounds it with
 * looked-up text.
 */
package com.sc.feature_invest.data.mapper

import android.os.Parcelable
import com.sc.core_model.enum_.SSOSystem
import crypto.StringLookup
import kotlinx.parcelize.Parcelize

@Parcelize
data class Target(val targetSystem: SSOSystem) : Parcelable {
    override fun toString(): String {
        return StringLookup.get(47060) + targetSystem + StringLookup.get(47061)
    }
}
