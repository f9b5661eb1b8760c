/*
 * BSOI reply wrapping one pre-login disable result under preLogin (read by PreLoginDisableMapper).
 */
package com.sc.core_model.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreLoginDisableResponse(
    val preLogin: BSOIPreLoginDisableResponse
) : Parcelable
