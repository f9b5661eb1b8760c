/*
 * Wraps a one-time password token so it can travel as a Parcelable.
 */
package com.sc.feature_melvavo.otp.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Validate2FARequest (
    val otpToken: String
) : Parcelable
