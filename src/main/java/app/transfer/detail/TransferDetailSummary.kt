/*
 * Turns one TransferDetails record into the text for a transfer detail screen: a list of labelled
 * detail rows and a list of amount, From and To rows. The constructor copies a few additionalInfo
 * fields into private vals once. Getters such as statusCode, rejectReasonText and convertedAmount
 * read the record again on every access. Most branching keys off statusCode, the part of
 * additionalInfo.transactionType before the first backtick, with separate handling for "30"/"31",
 * "32" and all other codes. Both details and recurrenceItems build a new list on every read, and
 * nothing is cached between reads.
 */
package app.transfer.detail

import app.common.formatAmount
import app.i18n.Translations
import app.moneyformat.MoneyFormatter
import app.transfer.history.TransferHistoryItemBase
import com.sc.core_model.entities.DateEntity
import com.sc.core_utils.createDecimalFormat
import com.sc.core_utils.hasContent
import com.sc.feature_payments.common.ui.data.SimpleSummary
import com.sc.feature_payments.common.ui.data.StandardSummary
import com.sc.feature_payments.dashboard.domain.RemittanceTransaction
import com.sc.feature_payments.dashboard.domain.TransactionRecurrence
import com.sc.feature_payments.dashboard.domain.TransferDetails
import com.sc.feature_payments.domain.entities.Money
import com.sc.feature_payments.domain.entities.Transfer
import com.sc.ui.proton.icon.ProtonIcons
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Wraps a TransferDetails record for the TransactionHistory interface. Several constructor
 * parameters default to fields of that record: timestamp to transferId, refID to description, and
 * isInternal to isRecurring. A caller can therefore override one value without building a new
 * record. nextTransactionTitleKey is stored as a translation key, not translated text.
 */
open class TransferDetailSummary(
    val transactionHistory: TransferDetails,
    override val icon: ProtonIcons = ProtonIcons.UserArrowRight,
    override val timestamp: Long = transactionHistory.transferId,
    private val transferState: Transfer.State = transactionHistory.state,
    private val refID: String = transactionHistory.description,
    private val isInternal: Boolean = transactionHistory.isRecurring,
    nextTransactionTitleKey: String = "pay.transfer.detail.transaction.detail.next.transfer",
) : TransactionHistory<TransferDetails> {

    /**
     * These values are read once, at construction, so later changes to
     * transactionHistory.additionalInfo do not reach them. The getters further down read the
     * record on every access. A null additionalInfo leaves the nullable values null and makes
     * isExchange false, because only an explicit true counts.
     */
    private val isExchange = transactionHistory.additionalInfo?.isCCY == true
    private val feeAmount = transactionHistory.fee.amount
    private val limitCurrencyCode = transactionHistory.limit.currency.code
    private val isDefaultBank = transactionHistory.additionalInfo?.isPayeeDefaultBank
    private val exchangeRate = transactionHistory.additionalInfo?.exchangeRate
    private val paymentType = transactionHistory.additionalInfo?.payeePaymentType
    override val nextTransactionTitleKey = nextTransactionTitleKey
    private val description = transactionHistory.additionalInfo?.purposeOfTransfer
    /**
     * nonBusinessDayFlag holds additionalInfo.recurEndDate. It is only tested for content,
     * together with isNonBusinessDay, before the non-business-day note is added.
     */
    private val nonBusinessDayFlag = transactionHistory.additionalInfo?.recurEndDate
    private val isNonBusinessDay = transactionHistory.additionalInfo?.isSkipTransferOnNonBizDay
    /**
     * rejectReason holds additionalInfo.payeeBankName. In the "32" branch of details it is shown
     * under the specific-bank title.
     */
    private val rejectReason = transactionHistory.additionalInfo?.payeeBankName
    /**
     * billNumber holds additionalInfo.endToEndId. The "32" branch shows it as either a wallet
     * reference or a bill number.
     */
    private val billNumber = transactionHistory.additionalInfo?.endToEndId

    /**
     * isHighlighted reports the isInternal constructor value, which defaults to
     * transactionHistory.isRecurring.
     */
    override val isHighlighted: Boolean
        get() = isInternal
    override val state: Transfer.State
        get() = transferState

    override val refId: String
        get() = refID

    /**
     * Each of the three recurrence flags tests a different recurrence subtype: Unbounded, Ended or
     * Bounded. nextTransactionDate uses them together to decide whether a next date applies.
     */
    override val isPending: Boolean
        get() = transactionHistory.recurrence is TransactionRecurrence.Schedule.Recurrence.Unbounded

    override val isScheduled: Boolean
        get() = transactionHistory.recurrence is TransactionRecurrence.Schedule.Recurrence.Ended

    override val isSelfTransfer: Boolean
        get() = transactionHistory.isExecuted

    override val isRecurring: Boolean
        get() = transactionHistory.recurrence is TransactionRecurrence.Schedule.Recurrence.Bounded

    override fun isDaily(): Boolean = transactionHistory.recurrence is TransactionRecurrence.Schedule.Frequency.Daily

    override fun isWeekly(): Boolean = transactionHistory.recurrence is TransactionRecurrence.Schedule.Frequency.Weekly

    override fun isMonthly(): Boolean = transactionHistory.recurrence is TransactionRecurrence.Schedule.Frequency.Monthly

    // Next execution date for scheduled transfers, "-" once completed
    override val nextTransactionDate: String
        get() {
            // Only the three recurring subtypes get past this test; Schedule.Once and None fall
            // through to the empty string. Example: a Bounded recurrence in state SCHEDULED yields
            // its schedule date formatted for the locale. The same recurrence in any state other
            // than SCHEDULED or COMPLETED yields "".
            if (isRecurring || isScheduled || isPending) {
                when (transactionHistory.state) {
                    // The cast to Schedule relies on the recurrence having passed one of the three
                    // subtype checks above. Its date is passed to DateEntity for locale
                    // formatting.
                    Transfer.State.SCHEDULED -> return DateEntity(
                        (transactionHistory.recurrence as TransactionRecurrence.Schedule).date
                    ).formatDateBasedOnLocale()

                    Transfer.State.COMPLETED -> return "-"
                    else -> {}
                }
            }
            return ""
        }

    /**
     * reference is the display form of the source account number from additionalInfo, or "" when
     * absent. The From row shows this value, not sourceAccount.number.
     */
    private val reference: String
        get() = transactionHistory.additionalInfo?.fromAccountNumberDisplay ?: ""

    val toReference: String
        get() = transactionHistory.additionalInfo?.toAccountNumberDisplay ?: ""

    /**
     * statusCode is the text before the first backtick in transactionType, so "32`Submitted" gives
     * "32". With no backtick the whole string is returned, and a null additionalInfo or
     * transactionType gives "". split always yields at least one element, so get(0) cannot fail.
     */
    private val statusCode: String
        get() = transactionHistory.additionalInfo?.transactionType?.split("`")?.get(0) ?: ""

    /**
     * statusLabel is the second backtick-separated piece: "32`Submitted" gives "Submitted", while
     * "32" alone gives "" through getOrElse. Any pieces after the second are ignored.
     */
    val statusLabel: String
        get() = transactionHistory.additionalInfo?.transactionType?.split("`")
            ?.getOrElse(1) { "" } ?: ""

    /**
     * True only for a currency exchange whose statusCode is exactly "4" and whose amount is in
     * CNY. When true, the rows show the conversion-rate row with a disclaimer instead of the plain
     * FX-rate row, and convertedAmount becomes null.
     */
    private val isCnyTransfer: Boolean
        get() = isExchange && statusCode == "4" && transactionHistory.amount.currency.code == "CNY"

    override val formattedAmount: String get() = MoneyFormatter.formatAmount(transactionHistory.amount)


    /**
     * convertedAmount picks the Money shown after the "=" sign for a currency exchange and is
     * recomputed on every read. It is null unless four conditions hold: the transfer is an
     * exchange, paymentType is not "RPO", statusCode is not "21" and isCnyTransfer is false.
     */
    private val convertedAmount: Money?
        get() {
            return if (isExchange && paymentType != "RPO" && statusCode != "21" && !isCnyTransfer) {
                val limitCurrencyCode = transactionHistory.limit.currency.code
                val amountCurrencyCode = transactionHistory.amount.currency.code
                // The fee currency is compared first with the limit currency, then with the amount
                // currency. Example: fee HKD and limit USD give the limit. Fee HKD, limit HKD and
                // amount USD give the amount. All three in HKD give null, so no converted figure
                // is shown.
                when {
                    transactionHistory.fee.currency.code != limitCurrencyCode -> transactionHistory.limit
                    transactionHistory.fee.currency.code != amountCurrencyCode -> transactionHistory.amount
                    else -> null
                }
            } else {
                null
            }
        }

    // Reject reason text
    private val rejectReasonText: String
        get() {
            // Inside run, isFPSTransaction and transactionStatusCode refer to additionalInfo's own
            // members. A null additionalInfo skips the block, and the elvis returns "". Reject
            // text is produced only for FPS transactions whose transactionStatusCode is exactly
            // "4"; everything else gives "".
            transactionHistory.additionalInfo?.run {
                if (isFPSTransaction == true && "4" == transactionStatusCode) {
                    val hostCode = transactionHistory.additionalInfo?.hostErrorCode
                    val hostReason = transactionHistory.additionalInfo?.hostErrorReason

                    // Each host error code maps to a translation key. The CL-prefixed codes reuse
                    // the keys of their plain counterparts, so "CLAC04" and "AC01" show the same
                    // text. The two PARTNM texts are passed through format with hostErrorReason.
                    // Any unlisted or null code falls to the generic unsuccessful text.
                    return when (hostCode) {
                        "BE01-NAMEMM" -> {
                            Translations.translate("pay.transfer.transaction.detail.jetcoPaySummaryUnsuccessBEO1NAMEMM")
                        }

                        "BE01-PARTNM" -> {
                            Translations.translate("pay.transfer.transaction.detail.jetcoPaySummaryUnsuccessBEO1PARTNM")
                                .format(hostReason)
                        }

                        "AC01", "AC04" -> {
                            Translations.translate("pay.transfer.transaction.detail.jetcoPaySummaryUnsuccessAC01and04")
                        }

                        "TM01" -> {
                            Translations.translate("pay.transfer.transaction.detail.jetcoPaySummaryUnsuccessTM01")
                        }

                        "CLBE01-NAMEMM" -> {
                            Translations.translate("pay.transfer.transaction.detail.jetcoPaySummaryUnsuccessBEO1NAMEMM")
                        }

                        "CLAC01", "CLAC04" -> {
                            Translations.translate("pay.transfer.transaction.detail.jetcoPaySummaryUnsuccessAC01and04")
                        }

                        "CLTM01" -> {
                            Translations.translate("pay.transfer.transaction.detail.jetcoPaySummaryUnsuccessTM01")
                        }

                        "CLBE01-PARTNM" -> {
                            Translations.translate("pay.transfer.transaction.detail.jetcoPaySummaryUnsuccessBEO1PARTNM")
                                .format(hostReason)
                        }

                        else -> {
                            Translations.translate("pay.transfer.transaction.detail.jetcoPaySummaryUnsuccessOthers")
                        }
                    }
                } else return ""
            } ?: return ""
        }

    // Jetco status text
    private val jetcoStatusText: String
        get() {
            // Produces a status line only when three conditions hold: the transaction is FPS,
            // transactionStatusCode is "3" and the host status code has content. Any other
            // combination gives "".
            val transferStatus = transactionHistory.additionalInfo?.transactionStatusCode
            val transferSubStatus = transactionHistory.additionalInfo?.hostStatusCode
            // bank() may return null. bankCode is then null and takes the non-"003" path below.
            val bankCode = transactionHistory.targetAccount.bank?.code

            return if (transactionHistory.additionalInfo?.isFPSTransaction == true && "3" == transferStatus && transferSubStatus.hasContent()) {
                // For target bank code "003", only host status "64" produces text, the payee
                // success message, and other statuses give "". For every other bank, "64" maps to
                // the eCNY success text when isEcnyTransaction is true and to the payee-bank
                // success text otherwise. "69" maps to the payee success text.
                if ("003" == bankCode) {
                    if ("64" == transferSubStatus) {
                        return Translations.translate("pay.transfer.transaction.detail.jetcoPaySummarySuccessPayee")
                    }
                } else {
                    when (transferSubStatus) {
                      "64" -> return if(transactionHistory.additionalInfo?.isEcnyTransaction == true) Translations.translate("pay.transfer.transaction.detail.jetcoPaySuccesseCNY")else Translations.translate("pay.transfer.transaction.detail.jetcoPaySummarySuccessPayeeBank")
                      "69" -> return Translations.translate("pay.transfer.transaction.detail.jetcoPaySummarySuccessPayee")
                    }
                }
                ""
            } else {
                ""
            }
        }

    /**
     * details lists rows in a fixed order: the date row, an optional Jetco status row, then rows
     * chosen by statusCode. The list allows null entries, and the date row is added even when
     * null. A None recurrence therefore puts a null at index 0, which consumers must skip.
     */
    override val details: ArrayList<StandardSummary?>
        get() {
            val items: ArrayList<StandardSummary?> = arrayListOf()

            // Schedule.Once shows its single transfer date; the three recurring subtypes show the
            // recurrence endDate. Formatted dates are wrapped in <b> tags. An empty formatted date
            // becomes "" rather than a pair of empty tags.
            val endDateDetailDatum = when (transactionHistory.recurrence) {
                is TransactionRecurrence.None -> null
                is TransactionRecurrence.Schedule.Once -> StandardSummary(
                    icon = ProtonIcons.Note,
                    labelKey = "pay.transfer.detail.transaction.detail.transfer.date",
                    value = DateEntity((transactionHistory.recurrence as TransactionRecurrence.Schedule.Once).date).formatDateBasedOnLocale()
                        .let {
                            if (it.isNullOrEmpty()) {
                                ""
                            } else {
                                "<b>$it</b>"
                            }
                        }
                )

                is TransactionRecurrence.Schedule.Recurrence.Unbounded,
                is TransactionRecurrence.Schedule.Recurrence.Ended,
                is TransactionRecurrence.Schedule.Recurrence.Bounded -> {
                    // An endDate of zero or less gives a single space as the description, and the
                    // row is still added. Example: endDate 0 gives " ". A positive endDate gives
                    // <b>, the locale date, then </b>.
                    StandardSummary(
                        icon = ProtonIcons.Note,
                        labelKey = "pay.transfer.detail.transaction.detail.end.date",
                        value = if ((transactionHistory.recurrence as TransactionRecurrence.Schedule.Recurrence).endDate > 0L) (transactionHistory.recurrence as TransactionRecurrence.Schedule.Recurrence).endDate.let {
                            DateEntity(it).formatDateBasedOnLocale().let {
                                if (it.isNullOrEmpty()) {
                                    ""
                                } else {
                                    "<b>${it}</b>"
                                }
                            }
                        } else " "
                    )
                }
                else -> null
            }

            items.add(endDateDetailDatum)

            // The Jetco row prefers the specific text from jetcoStatusText. Failing that, an FPS
            // transaction whose transactionStatusCode is null, empty or "2" gets the generic
            // submitted text. jetcoStatusText is a getter, so it is computed twice here: once for
            // the test and once for the description.
            val jetco = if (jetcoStatusText.isNotEmpty()) StandardSummary(
                icon = ProtonIcons.Note,
                labelKey = "pay.transfer.transaction.detail.jetcoTransferStatus",
                value = jetcoStatusText
            )
            else if (transactionHistory.additionalInfo?.isFPSTransaction == true && (transactionHistory.additionalInfo?.transactionStatusCode.isNullOrEmpty() || "2" == transactionHistory.additionalInfo?.transactionStatusCode)) {
                StandardSummary(
                    icon = ProtonIcons.Note,
                    labelKey = "pay.transfer.transaction.detail.jetcoTransferStatus",
                    value = Translations.translate("pay.transfer.transaction.detail.jetcoPayHistorySubmitted")
                )
            } else {
                null
            }

            jetco?.let {
                items.add(it)
            }
            // Each statusCode group builds its own descripitonItems list. The list is appended
            // after the date and Jetco rows, so branch rows always come last.
            when (statusCode) {
                "31", "30" -> {
                    // For "30" and "31" the rows are, in order: reject reason, CNY conversion
                    // rate, FX rate and the non-business-day note.
                    val descripitonItems: ArrayList<StandardSummary> = arrayListOf()

                    // Add "Rejected Description" if not empty
                    if (rejectReasonText.hasContent()) {
                        // rejectReasonText is a getter that repeats its lookup on each read. It is
                        // evaluated once for this test and again for the row.
                        descripitonItems.add(
                            StandardSummary(
                                icon = ProtonIcons.Note,
                                labelKey = "pay.transfer.transaction.detail.jetcoPaySummaryUnsuccessRejectReason",
                                value = rejectReasonText
                            )
                        )
                    }

                    // Add currency conversion rate for CNY transfers
                    if (isCnyTransfer) {
                        val currencyCode = transactionHistory.amount.currency.code
                        val currencyCodeTo = transactionHistory.fee.currency.code
                        val exchangeRateStr = transactionHistory.additionalInfo?.exchangeRate
                        val exchangeRate =
                            if (exchangeRateStr.isNullOrEmpty()) BigDecimal(0) else BigDecimal(
                                exchangeRateStr
                            )
                        // The pattern gives six fixed decimals, rounded half up, with grouping in
                        // the integer part.
                        val formatter = createDecimalFormat("#,##0.000000").apply {
                            roundingMode = RoundingMode.HALF_UP
                        }
                        val formattedExchangeRate = formatter.format(exchangeRate)
                        val disclaimer =
                            Translations.translate("pay.transfer.transaction.detail.CCRateNotes")
                        val notesCCY =
                            "$currencyCode 1 = $currencyCodeTo $formattedExchangeRate $disclaimer"
                        descripitonItems.add(
                            StandardSummary(
                                icon = ProtonIcons.Note,
                                labelKey = "pay.transfer.transaction.detail.currencyConversionRate",
                                value = notesCCY
                            )
                        )
                    }

                    // Add FX rate if it's exchange and positive
                    if (isExchange && statusCode != "21" && paymentType != "RPO" && !isCnyTransfer) {
                        // toBigDecimalOrNull drops a null, empty or unparseable rate, and only a
                        // rate above zero reaches the row. The BigDecimal parse inside therefore
                        // receives text already known to be a positive number.
                        exchangeRate?.toBigDecimalOrNull()?.let {
                            if (it > BigDecimal.valueOf(0)) {
                                val exchangeRateBigDecimal =
                                    if (exchangeRate.isNullOrEmpty()) BigDecimal(0) else BigDecimal(
                                        exchangeRate
                                    )
                                // Example with the six-decimal half-up pattern: a rate of
                                // "7.8123455" is shown as 7.812346, and "0.1" as 0.100000.
                                val formatter = createDecimalFormat("#,##0.000000").apply {
                                    roundingMode = RoundingMode.HALF_UP
                                }
                                val formattedExchangeRate = formatter.format(exchangeRateBigDecimal)
                                descripitonItems.add(
                                    StandardSummary(
                                        icon = ProtonIcons.Note,
                                        labelKey = "pay.transfer.transaction.detail.fxRate",
                                        value = formattedExchangeRate
                                    )
                                )
                            }
                        }
                    }

                    // The non-business-day note needs two things: content in nonBusinessDayFlag
                    // (recurEndDate) and an explicit true isSkipTransferOnNonBizDay. A null
                    // isSkipTransferOnNonBizDay counts as false.
                    if (nonBusinessDayFlag.hasContent() && isNonBusinessDay == true) {
                        val disclaimer = Translations.translate("pay.transfer.transaction.detail.processNonBizDayNote")
                        val processNonBizDayTitle = "pay.transfer.transaction.detail.processNonBizDayNoteTitle"
                        descripitonItems.add(
                            StandardSummary(
                                icon = ProtonIcons.Note,
                                labelKey = processNonBizDayTitle,
                                value = disclaimer
                            )
                        )
                    }
                    items.addAll(descripitonItems)
                }

                "32" -> {
                    // For "32" the rows are, in order: reject reason, bank details, bill or wallet
                    // reference, description and exchange rate. Each is added only when its value
                    // is present.
                    val descripitonItems: ArrayList<StandardSummary> = arrayListOf()

                    // Add "Rejected Description" if not empty
                    if (rejectReasonText.hasContent()) {
                        descripitonItems.add(
                            StandardSummary(
                                icon = ProtonIcons.Note,
                                labelKey = "pay.transfer.transaction.detail.jetcoPaySummaryUnsuccessRejectReason",
                                value = rejectReasonText
                            )
                        )
                    }

                    // Add bank details if available
                    val bankDetails: StandardSummary? = when {
                        // A default-bank payee takes precedence and gets a row with an empty title
                        // key. Otherwise a non-null rejectReason (payeeBankName) is shown under
                        // the specific-bank title. Only null is excluded here, so an empty
                        // payeeBankName still produces a row.
                        isDefaultBank == true -> StandardSummary(
                            icon = ProtonIcons.Note,
                            labelKey = "",
                            value = Translations.translate("pay.transfer.transaction.detail.fpsTNXToPayeeDefBank")
                        )

                        rejectReason != null -> StandardSummary(
                            icon = ProtonIcons.Note,
                            labelKey = "pay.transfer.transaction.detail.fpsTNXToPayeeSpeBank",
                            value = rejectReason
                        )

                        else -> null
                    }

                    bankDetails?.let {
                        descripitonItems.add(it)
                    }

                    // Add billNumber if present
                    if (billNumber.hasContent()) {

                        // isEcnyTransaction must be exactly true to pick the wallet reference
                        // title; null or false use the bill number title.
                        val specificNumberFormat =
                            when (transactionHistory.additionalInfo?.isEcnyTransaction == true) {
                                true -> {
                                    "pay.transfer.transaction.detail.walletRef"
                                }

                                false -> {
                                    "pay.transfer.transaction.detail.billNumber"
                                }
                            }

                        descripitonItems.add(
                            StandardSummary(
                                icon = ProtonIcons.Note,
                                labelKey = specificNumberFormat,
                                value = billNumber
                            )
                        )
                    }
                    if (description.hasContent()) {
                        descripitonItems.add(
                            StandardSummary(
                                icon = ProtonIcons.Note,
                                labelKey = "pay.transfer.transaction.detail.description",
                                value = description
                            )
                        )
                    }

                    // Add exchange rate if it's exchange
                    if (isExchange) {
                        // This rate row is shown for any exchange, without the positive, "RPO",
                        // "21" or CNY checks used in the other branches. A null or empty rate is
                        // formatted as zero, giving 0.000000.
                        val exchangeRateBigDecimal =
                            if (exchangeRate.isNullOrEmpty()) BigDecimal(0) else BigDecimal(
                                exchangeRate
                            )
                        val formatter = createDecimalFormat("#,##0.000000").apply {
                            roundingMode = RoundingMode.HALF_UP
                        }
                        val formattedExchangeRate = formatter.format(exchangeRateBigDecimal)

                        descripitonItems.add(
                            StandardSummary(
                                icon = ProtonIcons.Note,
                                labelKey = "pay.transfer.transaction.detail.exchangeRate",
                                value = formattedExchangeRate
                            )
                        )
                    }

                    items.addAll(descripitonItems)
                }

                else -> {
                    // All other status codes build rows in this order: reject reason, payee bank,
                    // biller type, CNY conversion rate, FX rate, description and the
                    // non-business-day note.
                    val descripitonItems: ArrayList<StandardSummary> = arrayListOf()

                    // Add "Rejected Description" if not blank
                    if (rejectReasonText.isNotBlank()) {
                        descripitonItems.add(
                            StandardSummary(
                                icon = ProtonIcons.Note,
                                labelKey = "pay.transfer.transaction.detail.jetcoPaySummaryUnsuccessRejectReason",
                                value = rejectReasonText
                            )
                        )
                    }


                    // Add bank details if available
                    if (statusCode == "16" || statusCode == "18" || statusCode == "21") {
                        // Only for statusCode "16", "18" or "21". Code and name are joined with a
                        // space, so a missing part leaves a stray space: code "012" with no name
                        // gives "012 ", and a name alone gets a leading space. The row is dropped
                        // only when both are empty.
                        val payeeCode = transactionHistory.targetAccount.bank?.code.orEmpty()
                        val payeeBank = transactionHistory.targetAccount.bank?.name.orEmpty()
                        if (payeeCode.isNotEmpty() || payeeBank.isNotEmpty()) {
                            descripitonItems.add(
                                StandardSummary(
                                    icon = ProtonIcons.Note,
                                    labelKey = "pay.transfer.transaction.detail.payeeBank",
                                    value = "$payeeCode $payeeBank"
                                )
                            )
                        }
                    }
                    // The biller type row is added only for statusCode "1" or "17", and only when
                    // billerType has content.
                    if (statusCode == "1" || statusCode == "17") {
                        val billerType = transactionHistory.additionalInfo?.billerType
                        if (billerType.hasContent()) {
                            descripitonItems.add(
                                StandardSummary(
                                    icon = ProtonIcons.Note,
                                    labelKey = "pay.transfer.transaction.detail.billType",
                                    value = billerType
                                )
                            )
                        }
                    }

                    // Add currency conversion rate for CNY transfers
                    if (isCnyTransfer) {
                        // Example: an amount in CNY, fee currency HKD and rate "0.9123456" give
                        // CNY 1 = HKD 0.912346 followed by the translated disclaimer. A null or
                        // empty rate shows 0.000000.
                        val currencyCode = transactionHistory.amount.currency.code
                        val currencyCodeTo = transactionHistory.fee.currency.code
                        val exchangeRateStr = transactionHistory.additionalInfo?.exchangeRate
                        val exchangeRate =
                            if (exchangeRateStr.isNullOrEmpty()) BigDecimal(0) else BigDecimal(
                                exchangeRateStr
                            )
                        val formatter = createDecimalFormat("#,##0.000000").apply {
                            roundingMode = RoundingMode.HALF_UP
                        }
                        val formattedExchangeRate = formatter.format(exchangeRate)
                        val disclaimer =
                            Translations.translate("pay.transfer.transaction.detail.CCRateNotes")
                        val notesCCY =
                            "$currencyCode 1 = $currencyCodeTo $formattedExchangeRate $disclaimer"
                        descripitonItems.add(
                            StandardSummary(
                                icon = ProtonIcons.Note,
                                labelKey = "pay.transfer.transaction.detail.currencyConversionRate",
                                value = notesCCY
                            )
                        )
                    }

                    // Add FX rate if it's exchange and positive
                    if (isExchange && statusCode != "21" && paymentType != "RPO" && !isCnyTransfer) {
                        // This uses the same positive-rate guard as the "30"/"31" branch. CNY
                        // transfers are excluded because they already got the conversion-rate row
                        // above.
                        exchangeRate?.toBigDecimalOrNull()?.let {
                            if (it > BigDecimal.valueOf(0)) {
                                val exchangeRateBigDecimal =
                                    if (exchangeRate.isNullOrEmpty()) BigDecimal(0) else BigDecimal(
                                        exchangeRate
                                    )
                                val formatter = createDecimalFormat("#,##0.000000").apply {
                                    roundingMode = RoundingMode.HALF_UP
                                }
                                val formattedExchangeRate = formatter.format(exchangeRateBigDecimal)
                                descripitonItems.add(
                                    StandardSummary(
                                        icon = ProtonIcons.Note,
                                        labelKey = "pay.transfer.transaction.detail.fxRate",
                                        value = formattedExchangeRate
                                    )
                                )
                            }
                        }
                    }

                    // Show description only for specific status codes
                    if (description.hasContent() && (statusCode == "16" || statusCode == "17" || statusCode == "18" || statusCode == "1" || statusCode == "16" || statusCode == "22" || statusCode == "23" || statusCode == "24" || statusCode == "25")) {
                        // The description row appears only for statusCode "1", "16", "17", "18",
                        // "22", "23", "24" or "25", and only when purposeOfTransfer has content.
                        descripitonItems.add(
                            StandardSummary(
                                icon = ProtonIcons.Note,
                                labelKey = "pay.transfer.transaction.detail.description",
                                value = description
                            )
                        )
                    }

                    if (nonBusinessDayFlag.hasContent() && isNonBusinessDay == true) {
                        val disclaimer = Translations.translate("pay.transfer.transaction.detail.processNonBizDayNote")
                        val processNonBizDayTitle = "pay.transfer.transaction.detail.processNonBizDayNoteTitle"
                        descripitonItems.add(
                            StandardSummary(
                                icon = ProtonIcons.Note,
                                labelKey = processNonBizDayTitle,
                                value = disclaimer
                            )
                        )
                    }
                    items.addAll(descripitonItems)
                }
            }
            return items
        }

    /**
     * recurrenceItems always holds three entries in this order: an amount summary carrying
     * statusLabel, then the From row and the To row. Each branch sets fromData and toData to a
     * name followed by an optional account number. The code after the when turns these into the
     * two rows.
     */
    override val recurrenceItems: ArrayList<SimpleSummary>
        get() = mutableListOf<SimpleSummary>().apply {
            val fromLabel = transactionHistory.sourceAccount.name
            // toLabel starts as destinationAccountName from additionalInfo. Only the final branch
            // may replace it with the target account name.
            var toLabel = transactionHistory.additionalInfo?.destinationAccountName ?: ""
            // Both lists start as a single empty string so that index 0 always exists below. A
            // branch that finds nothing leaves a row with an empty source and a null target.
            var fromData = listOf("")
            var toData = listOf("")
            when (statusCode) {
                "32" -> {
                    // For an exchange, the fee amount is the source and the limit follows "=" as
                    // the converted side. Otherwise only the fee amount is shown.
                    val summarySubmitted = if (isExchange) {
                        SimpleSummary(
                            label = statusLabel,
                            labelKey = "",
                            value = "${transactionHistory.fee.currency.code} ${
                                MoneyFormatter.formatAmount(
                                    transactionHistory.fee
                                )
                            }",
                            secondValue = "= ${transactionHistory.limit.currency.code} ${
                                MoneyFormatter.formatAmount(
                                    transactionHistory.limit
                                )
                            }"
                        )
                    } else {
                        SimpleSummary(
                            label = statusLabel,
                            labelKey = "",
                            value = "${transactionHistory.fee.currency.code} ${
                                MoneyFormatter.formatAmount(
                                    transactionHistory.fee
                                )
                            }"
                        )
                    }
                    add(summarySubmitted)
                    // The From number gets a currency code appended after a space: the limit
                    // currency for an exchange, the fee currency otherwise. The To row uses the
                    // target account name and number directly. The other branches use the display
                    // numbers from additionalInfo instead.
                    fromData = listOf(transactionHistory.sourceAccount.name,
                        "${transactionHistory.sourceAccount.number} " + "${if (isExchange) transactionHistory.limit.currency.code else transactionHistory.fee.currency.code}")
                    toData = listOf(
                        transactionHistory.targetAccount.name,
                        transactionHistory.targetAccount.number
                    )
                }

                "30", "31" -> {
                    // convertedAmount is a getter recomputed on each access. The !! reads in the
                    // target below rely on it giving the same non-null value as in this check. A
                    // zero or negative converted amount drops the target and shows only the fee.
                    val summaryFailed = if (isExchange && convertedAmount?.let {
                            it.amount > BigDecimal.valueOf(0L)
                        } == true) {
                        SimpleSummary(
                            label = statusLabel,
                            labelKey = "",
                            value = "${transactionHistory.fee.currency.code} ${
                                MoneyFormatter.formatAmount(
                                    transactionHistory.fee
                                )
                            }",
                            secondValue = "= ${convertedAmount!!.currency.code} ${
                                MoneyFormatter.formatAmount(
                                    convertedAmount!!
                                )
                            }"
                        )
                    } else {
                        SimpleSummary(
                            label = statusLabel,
                            labelKey = "",
                            value = "${transactionHistory.fee.currency.code} ${
                                MoneyFormatter.formatAmount(
                                    transactionHistory.fee
                                )
                            }"
                        )
                    }
                    add(summaryFailed)
                    // The emptiness tests use sourceAccount.number, but the number shown is
                    // reference (fromAccountNumberDisplay). reference may be "" even when the test
                    // passes. With no name, reference alone becomes the row source; with no
                    // number, fromData stays [""].
                    if (fromLabel.isNotEmpty() && transactionHistory.sourceAccount.number.isNotEmpty()) {
                        fromData = listOf(fromLabel, reference)
                    } else if (transactionHistory.sourceAccount.number.isNotEmpty()) {
                        fromData = listOf(reference)
                    }
                    // The To side falls back step by step: name and display number, then display
                    // number alone, then name alone.
                    if (toLabel.isNotEmpty() && transactionHistory.targetAccount.number.isNotEmpty()) {
                        toData = listOf(toLabel, toReference)
                    } else if (transactionHistory.targetAccount.number.isNotEmpty()) {
                        toData = listOf(toReference)
                    } else if (toLabel.isNotEmpty()) {
                        toData = listOf(toLabel)
                    }
                }

                else -> {
                    // transactionHistory is declared as TransferDetails, so these branches test
                    // its runtime type. Smart casts then give access to enabled and isUpcoming.
                    val summaryOthers = when (transactionHistory) {
                        is TransferHistoryItemBase -> {
                            SimpleSummary(
                                label = statusLabel,
                                labelKey = "",
                                value = if (transactionHistory.enabled == true) {
                                    // For an enabled item, the source is the amount when it is
                                    // above zero and the fee otherwise. A false or null enabled
                                    // shows the limit. Each formatted figure is wrapped in <b>
                                    // tags. An empty formatted value leaves only the currency code
                                    // and a space.
                                    when (transactionHistory.amount.amount > BigDecimal.valueOf(0)) {
                                        true -> "${transactionHistory.amount.currency.code} ${
                                            transactionHistory.amount.amount.formatAmount().let {
                                                if (it.isEmpty()) "" else "<b>$it</b>"
                                            }
                                        }"

                                        false -> "${transactionHistory.fee.currency.code} ${
                                            transactionHistory.fee.amount.formatAmount().let {
                                                if (it.isEmpty()) "" else "<b>$it</b>"
                                            }
                                        }"
                                    }
                                } else {
                                    "${transactionHistory.limit.currency.code} ${
                                        transactionHistory.limit.amount.formatAmount().let {
                                            if (it.isEmpty()) "" else "<b>$it</b>"
                                        }
                                    }"
                                },
                                secondValue = if (transactionHistory.enabled == true && transactionHistory.isUpcoming.not()) {
                                    // The "=" target needs four things: enabled is true, the item
                                    // is not upcoming, and both amount and limit are above zero.
                                    // Example: amount 100 and limit 12.8 give "= " plus the limit
                                    // currency and the formatted 12.8. A zero amount gives no
                                    // target even with a positive limit. The target is not wrapped
                                    // in <b>.
                                    if (transactionHistory.amount.amount > BigDecimal.valueOf(0) && transactionHistory.limit.amount > BigDecimal.valueOf(
                                            0
                                        )
                                    ) {
                                        "= ${transactionHistory.limit.currency.code} ${
                                            transactionHistory.limit.amount.formatAmount()
                                        }"
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }
                            )
                        }

                        is RemittanceTransaction -> {
                            // Remittance rows show the amount when enabled and the limit
                            // otherwise. They have no positive-amount fallback to the fee as
                            // above.
                            SimpleSummary(
                                label = statusLabel,
                                labelKey = "",
                                value = if (transactionHistory.enabled == true) {
                                    "${transactionHistory.amount.currency.code} ${
                                        transactionHistory.amount.amount.formatAmount().let {
                                            if (it.isEmpty()) "" else "<b>$it</b>"
                                        }
                                    }"
                                } else {
                                    "${transactionHistory.limit.currency.code} ${
                                        transactionHistory.limit.amount.formatAmount().let {
                                            if (it.isEmpty()) "" else "<b>$it</b>"
                                        }
                                    }"
                                },
                                secondValue = if (transactionHistory.enabled == true && transactionHistory.isUpcoming.not()) {
                                    // Here only the limit needs to be above zero for the "="
                                    // target.
                                    if (transactionHistory.limit.amount > BigDecimal.valueOf(0)) {
                                        "= ${transactionHistory.limit.currency.code} ${
                                            transactionHistory.limit.amount.formatAmount()
                                        }"
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }
                            )
                        }

                        else -> {
                            // Any other TransferDetails uses the same fee-versus-convertedAmount
                            // rule as the "30"/"31" branch.
                            if (isExchange && convertedAmount?.let {
                                    it.amount > BigDecimal.valueOf(0L)
                                } == true) {
                                SimpleSummary(
                                    label = statusLabel,
                                    labelKey = "",
                                    value = "${transactionHistory.fee.currency.code} ${
                                        MoneyFormatter.formatAmount(
                                            transactionHistory.fee
                                        )
                                    }",
                                    secondValue = "= ${convertedAmount!!.currency.code} ${
                                        MoneyFormatter.formatAmount(
                                            convertedAmount!!
                                        )
                                    }"
                                )
                            } else {
                                SimpleSummary(
                                    label = statusLabel,
                                    labelKey = "",
                                    value = "${transactionHistory.fee.currency.code} ${
                                        MoneyFormatter.formatAmount(
                                            transactionHistory.fee
                                        )
                                    }"
                                )
                            }
                        }
                    }
                    add(summaryOthers)
                    if (fromLabel.isNotEmpty() && transactionHistory.sourceAccount.number.isNotEmpty()) {
                        fromData = listOf(fromLabel, reference)
                    } else if (transactionHistory.sourceAccount.number.isNotEmpty()) {
                        fromData = listOf(reference)
                    }
                    // Prefer the target account name unless it is a placeholder dash
                    if (transactionHistory.targetAccount.name.isNotEmpty() && transactionHistory.targetAccount.name != "-") {
                        // This override happens only in this branch; "30" and "31" keep
                        // destinationAccountName as the To label.
                        toLabel = transactionHistory.targetAccount.name
                    }
                    if (toLabel.isNotEmpty() && transactionHistory.targetAccount.number.isNotEmpty()) {
                        toData = listOf(toLabel, toReference)
                    } else if (transactionHistory.targetAccount.number.isNotEmpty()) {
                        toData = listOf(toReference)
                    } else if (toLabel.isNotEmpty()) {
                        toData = listOf(toLabel)
                    }
                }
            }

            // trim also strips surrounding spaces from values such as the number-plus-currency
            // string built in the "32" branch.
            val fromNameText = fromData[0].trim() // Remove any extra spaces
            // A single-element list gives a null target, so the row shows a name or number with
            // nothing beside it.
            val fromAccountNumber = if (fromData.size > 1) fromData[1].trim() else null

            // action holds a translation key, not translated text, in the same way titleKey does
            // in details.
            val fromSummary = SimpleSummary(
                labelKey = "pay.transfer.detail.from",
                value = fromNameText,
                secondValue = fromAccountNumber
            )
            add(fromSummary)

            val toNameText = toData[0].trim() // Remove any extra spaces
            val toAccountNumber = if (toData.size > 1) toData[1].trim() else null

            val toSummary = SimpleSummary(
                labelKey = "pay.transfer.detail.to",
                value = toNameText,
                secondValue = toAccountNumber
            )
            // With the summary, From and To rows added, the list always has exactly three entries
            // when returned.
            add(toSummary)

        }.toList() as ArrayList<SimpleSummary>
}
