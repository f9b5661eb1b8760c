/*
 * Couples a payee type name with its PayeeCode list; Parcelize needs PayeeCode to be parcelable.
 */
package com.sc.core_model.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PayeeType(
    val name: String,
    val code: List<PayeeCode>
):Parcelable
