/*
 * Parcelable root object that wraps exactly one ThreatMetrixResponse payload.
 */
package com.sc.feature_authentication.data.payload

import android.os.Parcelable
import com.sc.feature_melvavo.data.payload.ThreatMetrixResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class ThreatMetrixResponseRoot(
    val threatMetrixResponse: ThreatMetrixResponse
) : Parcelable
