/*
 * Parcelable response payload holding a single PreLogin value, passable between Android
 * components.
 */
package com.sc.feature_authentication.data.payload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateUserPassResponse(
    val preLogin: PreLogin
):Parcelable
