/*
 * Parcelable payload carrying the one-time token for two-factor validation.
 */
package com.sc.core_authentication.authProviders.bsoi.data.payload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Validate2FARequest(
    val otpToken: String
) : Parcelable
