/*
 * Parcelable payload with an SSO token that defaults to a StringLookup entry.
 */
package com.sc.feature_wealth.data.payload

import android.os.Parcelable
import crypto.StringLookup
import kotlinx.parcelize.Parcelize

@Parcelize
data class OmfNotificationResponse(
    val ssoToken: String = StringLookup.get(8349)
) : Parcelable
