/*
 * BSOI password-change body, as BSOIAuthClient.changePassword fills it.
 */
package com.sc.feature_authentication.data.payload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PasswordVO(
    val userId: String?,
    val oldPassword: String?,
    val newPassword: String?,
    val confirmPassword: String?
) : Parcelable
