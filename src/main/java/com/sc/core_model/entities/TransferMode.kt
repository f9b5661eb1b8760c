/*
 * Parcelable sealed choice between a Payment with one payee type and a Transfer over a list of
 * product types.
 */
package com.sc.core_model.entities

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
sealed class TransferMode : Parcelable {
    @Keep
    @Parcelize
    data class Payment(
        val payeeTypes: PayeeType
    ) : TransferMode()
    @Keep
    @Parcelize
    data class Transfer(
        val productTypes: List<ProductTypeName>
    ) : TransferMode()
}
