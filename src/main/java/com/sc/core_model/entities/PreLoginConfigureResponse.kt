/*
 * BSOI reply wrapping one pre-login configure result under preLogin (read by the PreLogin*Mappers).
 */
package com.sc.core_model.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreLoginConfigureResponse(
    val preLogin: BSOIPreLoginConfigureResponse
) : Parcelable
