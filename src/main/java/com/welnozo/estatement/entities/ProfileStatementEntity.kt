/*
 * Holds one statement's metadata as a Parcelable value and derives a lookup path and a PDF file
 * name from it. The name takes one of three layouts: a fixed name unless statementType matches a
 * looked-up code ignoring case, a month-year form when productType also matches, or a form joining
 * product, account, currency, month and year.
 */
package com.welnozo.estatement.entities

import android.os.Parcelable
import crypto.StringLookup
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Only constructor properties go into the Parcel, so statementPdfName is rebuilt from them when
 * the object is restored.
 */
@Parcelize
data class ProfileStatementEntity(
    val id: String,
    val statementDate: StatementDateEntity?,
    var statementType: String,
    var statementTypeDesc: String?,
    val accountId: String?,
    val customerId: String?,
    val productType: String?,
    val productName: String?,
    val currencyCode: String?,
    val fileId: String?,
    val formattedFileName: String?,
    val url: String?,
    val productCode: String? = null,
    val statementBackPage: List<String>? = null,
    val promotionOffers: List<String>? = null,
    val importantNotice: List<String>? = null
) : Parcelable {
    /** How the last download of this statement went; none tried yet while null. */
    @IgnoredOnParcel
    var downloadStatus: StatementDownloadStatus? = null

    fun getPath(): String {
        // The path is a looked-up prefix followed by id, whatever the other fields hold.
        return StringLookup.get(36541) + id
    }

    // Built once from the constructor values; later changes to statementType do not affect it
    @IgnoredOnParcel
    val statementPdfName: String =
        if (statementType.equals(StringLookup.get(36532), ignoreCase = true)) {
            // Unlike the statementType check, this comparison is case-sensitive.
            val matchesProductType = productType == StringLookup.get(36533)
            val suffix = StringLookup.get(36534)
            val separator = StringLookup.get(36535)
            if (matchesProductType) {
                StringLookup.get(36536) + statementDate?.month + separator + statementDate?.year + suffix
            } else {
                // Only the account's last four characters, when there is an account.
                val accountPart = if (accountId != null) accountId.takeLast(4) else null
                StringLookup.get(36537) + productName + separator + accountPart + separator +
                    currencyCode + separator + statementDate?.month + separator +
                    statementDate?.year + suffix
            }
        } else {
            // Every other statementType gets this same name.
            StringLookup.get(36538)
        }
}
