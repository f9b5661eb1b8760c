/*
 * Holds one account's statement delivery settings as a Parcelable value that can be passed between
 * Android components. Optional account details default to null, and the statement type description
 * defaults to a string from StringLookup.
 */
package com.sc.core_model.entities

import android.os.Parcelable
import androidx.annotation.Keep
import crypto.StringLookup
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class StatementPreferenceEntity(
    val id: String,
    val paperStatementIndicator: Boolean,
    val electronicStatementIndicator: Boolean,
    val accountNumber: String,
    val productName: String?,
    val currencyCode: String,
    val statementTypeDesc: String = StringLookup.lookup(12667),
    val deliveryTypeDescription: String,
    val statementType: String,
    val isESaver: Boolean,
    val accountId: String?,
    val accountCode: String? = null,
    val jointAccountFlag: Boolean? = null,
    val receiptNumber: String? = null,
    val emailAddress: String? = null
) : Parcelable {
    /**
     * True only when statementType exactly matches the string StringLookup returns for this key.
     * The comparison is case-sensitive, so any other spelling returns false.
     */
    fun isConsolidatedStatement(): Boolean {
        return statementType == StringLookup.lookup(12674)
    }

}
