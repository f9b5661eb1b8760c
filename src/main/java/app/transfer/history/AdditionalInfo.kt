/*
 * Holds the extra details of one transfer-history entry, with status and error codes kept as
 * strings. Nearly every field is nullable; only fromAccountNumberDisplay, toAccountNumberDisplay
 * and destinationAccountName are required and non-null.
 */
package app.transfer.history

data class AdditionalInfo(
    val transactionType: String?,
    val billerType: String?,
    val isCCY: Boolean?,
    val isPayeeDefaultBank: Boolean?,
    val isFPSTransaction: Boolean?,
    val transactionStatusCode: String?,
    val hostStatusCode: String?,
    val hostErrorCode: String?,
    val hostErrorReason: String?,
    val isEcnyTransaction: Boolean?,
    val chargesInd: String?,
    val exchangeRate: String?,
    val payeePaymentType: String?,
    val purposeOfTransfer: String?,
    val recurEndDate: String?,
    val isSkipTransferOnNonBizDay: Boolean?,
    val payeeBankName: String?,
    val endToEndId: String?,
    val fromAccountNumberDisplay: String,
    val toAccountNumberDisplay: String,
    val destinationAccountName: String,
)
