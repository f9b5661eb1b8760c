/*
 * Loads transfer history from the injected TransactionsHistoryRepository, turns each remote query
 * record into a domain TransferDetails subtype, and keeps the results in memory so they can be
 * looked up by description. getTransactionsHistory and getScheduledTransactionsHistory each call a
 * different data-source method. Each one maps the payload through mapTransfers, drops COMPLETED
 * and DELETED items, and then replaces only its own cache field. findDashboardItem reads both
 * caches, so it finds nothing until a fetch has succeeded, and onAuthChanged empties them again.
 * The companion helpers keep no state: mapTransfers chooses the subtype, and toRecurrence,
 * toTransferDetails and toTransferState fill in the shared fields.
 */
package com.sc.feature_payments.dashboard.data

import android.accounts.NetworkErrorException
import com.sc.core_authentication.repository.AuthenticatedRepository
import com.sc.core_network.apollo.type.SubTransferType
import com.sc.core_network.apollo.type.TransactionStatus
import com.sc.core_network.apollo.type.TransferType
import com.sc.feature_payments.apollo.GetTransactionsHistoryQuery
import com.sc.feature_payments.dashboard.domain.RemittanceTransaction
import com.sc.feature_payments.dashboard.domain.SimpleTransaction
import com.sc.feature_payments.dashboard.domain.TransactionRecurrence
import com.sc.feature_payments.dashboard.domain.TransferDetails
import com.sc.feature_payments.dashboard.domain.TransferDetailsImpl
import com.sc.feature_payments.domain.entities.Bank
import com.sc.feature_payments.domain.entities.Currency
import com.sc.feature_payments.domain.entities.Money
import com.sc.feature_payments.domain.entities.RemittanceFee
import com.sc.feature_payments.domain.entities.Transfer
import com.sc.feature_payments.domain.entities.account.Account
import crypto.StringLookup
import app.dashboard2.TransactionsHistoryRepository
import app.transfer.history.AdditionalInfo
import app.transfer.history.BetweenMyAccountsTransferHistoryBySameCurrency
import app.transfer.history.CrossCurrencyTransferHistory
import app.transfer.history.PayCreditCardHistory
import app.transfer.history.TopUpAliPayWalletsHistory
import app.transfer.history.TopUpOctopusWalletsHistory
import com.sc.retail.logger.Logger
import app.model.reciprocalString
import app.network.response.ApiResult
import app.domain.payments.DashboardRepository
import java.math.BigDecimal
import java.util.ArrayList

/**
 * Works as the dashboard repository and also takes part in authentication changes through
 * AuthenticatedRepository, whose callback resets the two caches below.
 */
class TransactionsRepositoryImpl(private val dataSource: TransactionsHistoryRepository) :
    DashboardRepository, AuthenticatedRepository() {


    /**
     * Holds the last successful result of getTransactionsHistory, already filtered. It is the
     * first list findDashboardItem searches, and it starts empty until that call succeeds.
     */
    private var transactions: List<TransferDetails> = emptyList()
    /**
     * Holds the last successful result of getScheduledTransactionsHistory, already filtered.
     * findDashboardItem searches it only when the first cache has no match.
     */
    private var scheduledTransactions: List<TransferDetails> = emptyList()


    /**
     * Empties both caches, so a lookup after the authentication state changes cannot return items
     * fetched under the earlier session. A fresh fetch is needed before findDashboardItem finds
     * anything again.
     */
    override fun onAuthChanged() {
        scheduledTransactions = emptyList()
        transactions = emptyList()
    }

    /**
     * Calls refreshTransactions on the data source and branches on the ApiResult. An error or a
     * partial result throws NetworkErrorException. A loading result returns an empty list and
     * leaves the cache as it was. Only a success maps, filters, stores and returns the list.
     */
    override suspend fun getTransactionsHistory(): List<TransferDetails> =
        when (val it = (dataSource.refreshTransactions())) {
            is ApiResult.ErrorResult, is ApiResult.PartialResult -> throw NetworkErrorException()
            is ApiResult.LoadingResult -> emptyList()
            is ApiResult.SuccessResult -> {


                // Unmatched transfer types are dropped inside mapTransfers, so the list can be
                // shorter than the payload. An exception from a date or recurrence conversion ends
                // this call before the cache is touched.
                val transactionsMapped =
                    mapTransfers(it.data)

                // Removes items whose mapped state is COMPLETED or DELETED. Records with no status
                // map to UN_SUBMITTED and stay in the list. For example, three records with the
                // statuses SCHEDULED, COMPLETED and null leave two items.
                val finalList = transactionsMapped.filter { it.state != Transfer.State.COMPLETED }.filter { it.state != Transfer.State.DELETED }

                // The cache is overwritten with the filtered list rather than merged, so items
                // from an earlier fetch that are missing from this response can no longer be
                // found.
                this.transactions = finalList
                finalList
            }
        }


    /**
     * Does the same as getTransactionsHistory but uses fetchTransactionsHistory as its source and
     * scheduledTransactions as its cache. The error, partial and loading results are handled the
     * same way.
     */
    override suspend fun getScheduledTransactionsHistory(): List<TransferDetails> =
        when (val it = (dataSource.fetchTransactionsHistory())) {
            is ApiResult.ErrorResult, is ApiResult.PartialResult -> throw NetworkErrorException()
            is ApiResult.LoadingResult -> emptyList()
            is ApiResult.SuccessResult -> {


                val transactionsMapped =
                    mapTransfers(it.data)

                // Runs the same two state filters as the other fetch, in the opposite order. The
                // result is the same either way, because each filter only removes items.
                val finalList = transactionsMapped.filter { it.state != Transfer.State.DELETED }.filter { it.state != Transfer.State.COMPLETED }


                // Only this successful path replaces scheduledTransactions. The error and loading
                // paths leave the previous scheduled list available for lookups.
                this.scheduledTransactions = finalList
                finalList

            }
        }

    /**
     * Finds an item by exact description match, returning the first match in list order. It looks
     * only at the cached lists and never calls the data source, so it returns null before any
     * fetch, after onAuthChanged, or when nothing matches.
     */
    override fun findDashboardItem(description: String): TransferDetails? {

        val inTrans = transactions.find { it.description == description }
        // A match in transactions wins over a match in scheduledTransactions. If both lists hold
        // an item with the same description, the scheduled copy is never returned.
        return if (inTrans != null) inTrans
        else scheduledTransactions.find { it.description == description }
    }

    /**
     * The mapping helpers keep no state, so callers can reach them without an instance of the
     * repository.
     */
    companion object {
        /**
         * Maps each remote record to at most one TransferDetails and keeps the input order. The
         * first when branch whose condition holds decides the subtype. Records that match no
         * branch are logged and left out. Any exception from parsing or recurrence mapping stops
         * the whole list from being built.
         */
        fun mapTransfers(transfers: List<GetTransactionsHistoryQuery.RemoteTransactionHistory>): ArrayList<TransferDetails> {
            val list = ArrayList<TransferDetails>()
            transfers.forEach {

                // Each branch fills the same core fields in the same way. Amounts come from
                // txnAmount, debitAmount and creditAmount, and each is zero when missing. Names,
                // currencies and notes fall back to StringLookup entry 5339. A missing status
                // becomes UN_SUBMITTED.
                val result: TransferDetails? =
                    when {
                        (it.transferType == TransferType.TPFT && it.subTransferType == SubTransferType.A2A) || (it.transferType == TransferType.IBFT && it.subTransferType == SubTransferType.A2A) || it.transferType == TransferType.SCPAY -> {
                            // This branch takes TPFT or IBFT records with sub type A2A, and every
                            // SCPAY record whatever its sub type. Among the mapped types, only
                            // this one and RemittanceTransaction also carry the memo as noteToMe.
                            SimpleTransaction(
                                transferId = it.dateOfTransfer.date.toString().toLong(),
                                additionalInfo = toTransferDetails(it),
                                recurrence = toRecurrence(it),
                                sourceAccount = Account(
                                    name = it.payerAccountName ?: StringLookup.get(5339),
                                    number = it.payerAccountNumber
                                ),
                                targetAccount = Account(
                                    name = it.payeeAccountName ?: StringLookup.get(5339),
                                    number = it.payeeAccountNumber
                                ).apply {
                                    // The payee's bank is set after the Account is built, using
                                    // apply, with the bank name falling back to entry 5339 and the
                                    // bank code passed through unchanged.
                                    bank = Bank(
                                        name = it.payeeBankName ?: StringLookup.get(5339),
                                        code = it.payeeBankCode
                                    )
                                },
                                fee = Money(
                                    amount = it.txnAmount?.amount ?: BigDecimal.valueOf(0),
                                    currency = Currency(
                                        code = it.txnAmount?.currency?.name ?: StringLookup.get(5339)
                                    )
                                ),
                                limit = Money(
                                    amount = it.debitAmount?.amount ?: BigDecimal.valueOf(0),
                                    currency = Currency(
                                        code = it.debitAmount?.currency?.name ?: StringLookup.get(5339)
                                    )
                                ),
                                amount = Money(
                                    amount = it.creditAmount?.amount ?: BigDecimal.valueOf(0),
                                    currency = Currency(
                                        code = it.creditAmount?.currency?.name ?: StringLookup.get(5339)
                                    )
                                ),
                                state = it.status?.let(::toTransferState) ?: Transfer.State.UN_SUBMITTED,
                                reference = it.notes ?: StringLookup.get(5339),
                                memo = it.memo ?: StringLookup.get(5339),
                                description = it.refId ?: StringLookup.get(5339),
                                enabled = it.hasDifferentCurrencies(),
                            )
                        }

                        // OAFT with sub type A2A is split in two by currency. When debitAmount and
                        // creditAmount carry different currencies, the record becomes the
                        // cross-currency type with an fxRate. Otherwise it becomes the
                        // same-currency type, which has no rate.
                        it.transferType == TransferType.OAFT && it.subTransferType == SubTransferType.A2A -> {
                            if (it.hasDifferentCurrencies()) {
                                // The rate text, or the fallback entry 5339 when it is null, is
                                // always passed through reciprocalString before it is stored.
                                CrossCurrencyTransferHistory(
                                    isCrossCurrency = it.hasDifferentCurrencies(),
                                    dateTime = it.dateOfTransfer.date.toString().toLong(),
                                    additionalInfo = toTransferDetails(it),
                                    recurrence = toRecurrence(it),
                                    sourceProduct = Account(
                                        name = it.payerAccountName ?: StringLookup.get(5339),
                                        number = it.payerAccountNumber
                                    ),
                                    destinationProduct = Account(
                                        name = it.payeeAccountName ?: StringLookup.get(5339),
                                        number = it.payeeAccountNumber
                                    ).apply {
                                        bank = Bank(
                                            name = it.payeeBankName ?: StringLookup.get(5339),
                                            code = it.payeeBankCode
                                        )
                                    },
                                    money = Money(
                                        amount = it.txnAmount?.amount ?: BigDecimal.valueOf(0),
                                        currency = Currency(
                                            code = it.txnAmount?.currency?.name ?: StringLookup.get(5339)
                                        )
                                    ),
                                    debitMoney = Money(
                                        amount = it.debitAmount?.amount ?: BigDecimal.valueOf(0),
                                        currency = Currency(
                                            code = it.debitAmount?.currency?.name ?: StringLookup.get(5339)
                                        )
                                    ),
                                    creditMoney = Money(
                                        amount = it.creditAmount?.amount ?: BigDecimal.valueOf(0),
                                        currency = Currency(
                                            code = it.creditAmount?.currency?.name ?: StringLookup.get(5339)
                                        )
                                    ),
                                    fxRate = (it.fxRate ?: StringLookup.get(5339)).reciprocalString(),
                                    notes = it.notes ?: StringLookup.get(5339),
                                    refID = it.refId ?: StringLookup.get(5339),
                                    transferState = it.status?.let(::toTransferState) ?: Transfer.State.UN_SUBMITTED
                                )
                            } else {
                                // This path is also taken when either the debit or the credit
                                // amount is missing, because hasDifferentCurrencies returns false
                                // in that case.
                                BetweenMyAccountsTransferHistoryBySameCurrency(
                                    isCrossCurrency = it.hasDifferentCurrencies(),
                                    dateTime = it.dateOfTransfer.date.toString().toLong(),
                                    additionalInfo = toTransferDetails(it),
                                    recurrence = toRecurrence(it),
                                    sourceProduct = Account(
                                        name = it.payerAccountName ?: StringLookup.get(5339),
                                        number = it.payerAccountNumber
                                    ),
                                    destinationProduct = Account(
                                        name = it.payeeAccountName ?: StringLookup.get(5339),
                                        number = it.payeeAccountNumber
                                    ).apply {
                                        bank = Bank(
                                            name = it.payeeBankName ?: StringLookup.get(5339),
                                            code = it.payeeBankCode
                                        )
                                    },
                                    money = Money(
                                        amount = it.txnAmount?.amount ?: BigDecimal.valueOf(0),
                                        currency = Currency(
                                            code = it.txnAmount?.currency?.name ?: StringLookup.get(5339)
                                        )
                                    ),
                                    debitMoney = Money(
                                        amount = it.debitAmount?.amount ?: BigDecimal.valueOf(0),
                                        currency = Currency(
                                            code = it.debitAmount?.currency?.name ?: StringLookup.get(5339)
                                        )
                                    ),
                                    creditMoney = Money(
                                        amount = it.creditAmount?.amount ?: BigDecimal.valueOf(0),
                                        currency = Currency(
                                            code = it.creditAmount?.currency?.name ?: StringLookup.get(5339)
                                        )
                                    ),
                                    notes = it.notes ?: StringLookup.get(5339),
                                    refID = it.refId ?: StringLookup.get(5339),
                                    transferState = it.status?.let(::toTransferState) ?: Transfer.State.UN_SUBMITTED
                                )
                            }
                        }

                        // Every SCQR or ALIPAY record lands here, whatever its sub type. Unlike
                        // the OAFT branch, there is no currency split and no rate.
                        it.transferType == TransferType.SCQR || it.transferType == TransferType.ALIPAY -> {
                            TopUpAliPayWalletsHistory(
                                isCrossCurrency = it.hasDifferentCurrencies(),
                                dateTime = it.dateOfTransfer.date.toString().toLong(),
                                additionalInfo = toTransferDetails(it),
                                recurrence = toRecurrence(it),
                                sourceProduct = Account(
                                    name = it.payerAccountName ?: StringLookup.get(5339),
                                    number = it.payerAccountNumber
                                ),
                                destinationProduct = Account(
                                    name = it.payeeAccountName ?: StringLookup.get(5339),
                                    number = it.payeeAccountNumber
                                ).apply {
                                    bank = Bank(
                                        name = it.payeeBankName ?: StringLookup.get(5339),
                                        code = it.payeeBankCode
                                    )
                                },
                                money = Money(
                                    amount = it.txnAmount?.amount ?: BigDecimal.valueOf(0),
                                    currency = Currency(
                                        code = it.txnAmount?.currency?.name ?: StringLookup.get(5339)
                                    )
                                ),
                                debitMoney = Money(
                                    amount = it.debitAmount?.amount ?: BigDecimal.valueOf(0),
                                    currency = Currency(
                                        code = it.debitAmount?.currency?.name ?: StringLookup.get(5339)
                                    )
                                ),
                                creditMoney = Money(
                                    amount = it.creditAmount?.amount ?: BigDecimal.valueOf(0),
                                    currency = Currency(
                                        code = it.creditAmount?.currency?.name ?: StringLookup.get(5339)
                                    )
                                ),
                                notes = it.notes ?: StringLookup.get(5339),
                                refID = it.refId ?: StringLookup.get(5339),
                                transferState = it.status?.let(::toTransferState) ?: Transfer.State.UN_SUBMITTED
                            )
                        }
                        // In Kotlin, && binds tighter than ||. The condition therefore reads as
                        // (OAFT and C2A) or (TPFT and C2A) or any OCTOPUS record. For example,
                        // TPFT with C2A lands here, TPFT with A2A was already taken by the first
                        // branch, and TPFT with any other sub type reaches else.
                        it.transferType == TransferType.OAFT && it.subTransferType == SubTransferType.C2A || it.transferType == TransferType.TPFT && it.subTransferType == SubTransferType.C2A || it.transferType == TransferType.OCTOPUS -> {
                            TopUpOctopusWalletsHistory(
                                isCrossCurrency = it.hasDifferentCurrencies(),
                                dateTime = it.dateOfTransfer.date.toString().toLong(),
                                additionalInfo = toTransferDetails(it),
                                recurrence = toRecurrence(it),
                                sourceProduct = Account(
                                    name = it.payerAccountName ?: StringLookup.get(5339),
                                    number = it.payerAccountNumber
                                ),
                                destinationProduct = Account(
                                    name = it.payeeAccountName ?: StringLookup.get(5339),
                                    number = it.payeeAccountNumber
                                ).apply {
                                    bank = Bank(
                                        name = it.payeeBankName ?: StringLookup.get(5339),
                                        code = it.payeeBankCode
                                    )
                                },
                                money = Money(
                                    amount = it.txnAmount?.amount ?: BigDecimal.valueOf(0),
                                    currency = Currency(
                                        code = it.txnAmount?.currency?.name ?: StringLookup.get(5339)
                                    )
                                ),
                                debitMoney = Money(
                                    amount = it.debitAmount?.amount ?: BigDecimal.valueOf(0),
                                    currency = Currency(
                                        code = it.debitAmount?.currency?.name ?: StringLookup.get(5339)
                                    )
                                ),
                                creditMoney = Money(
                                    amount = it.creditAmount?.amount ?: BigDecimal.valueOf(0),
                                    currency = Currency(
                                        code = it.creditAmount?.currency?.name ?: StringLookup.get(5339)
                                    )
                                ),
                                notes = it.notes ?: StringLookup.get(5339),
                                refID = it.refId ?: StringLookup.get(5339),
                                transferState = it.status?.let(::toTransferState) ?: Transfer.State.UN_SUBMITTED
                            )
                        }

                        // BPAY records become the general TransferDetailsImpl rather than a
                        // dedicated history type, with the same core fields as the other branches.
                        it.transferType == TransferType.BPAY -> {
                            TransferDetailsImpl(
                                transferId = it.dateOfTransfer.date.toString().toLong(),
                                additionalInfo = toTransferDetails(it),
                                recurrence = toRecurrence(it),
                                sourceAccount = Account(
                                    name = it.payerAccountName ?: StringLookup.get(5339),
                                    number = it.payerAccountNumber
                                ),
                                targetAccount = Account(
                                    name = it.payeeAccountName ?: StringLookup.get(5339),
                                    number = it.payeeAccountNumber
                                ).apply {
                                    bank = Bank(
                                        name = it.payeeBankName ?: StringLookup.get(5339),
                                        code = it.payeeBankCode
                                    )
                                },
                                fee = Money(
                                    amount = it.txnAmount?.amount ?: BigDecimal.valueOf(0),
                                    currency = Currency(
                                        code = it.txnAmount?.currency?.name ?: StringLookup.get(5339)
                                    )
                                ),
                                limit = Money(
                                    amount = it.debitAmount?.amount ?: BigDecimal.valueOf(0),
                                    currency = Currency(
                                        code = it.debitAmount?.currency?.name ?: StringLookup.get(5339)
                                    )
                                ),
                                amount = Money(
                                    amount = it.creditAmount?.amount ?: BigDecimal.valueOf(0),
                                    currency = Currency(
                                        code = it.creditAmount?.currency?.name ?: StringLookup.get(5339)
                                    )
                                ),
                                enabled = it.hasDifferentCurrencies(),
                                memo = it.notes ?: StringLookup.get(5339),
                                description = it.refId ?: StringLookup.get(5339),
                                state = it.status?.let(::toTransferState) ?: Transfer.State.UN_SUBMITTED
                            )
                        }

                        // Only INFT with sub type A2A becomes a remittance. INFT with any other
                        // sub type falls through to else and is dropped. This is the only type
                        // that maps chargeAmount into fees.
                        it.transferType == TransferType.INFT && it.subTransferType == SubTransferType.A2A -> {
                            RemittanceTransaction(
                                additionalInfo = toTransferDetails(it),
                                payerAccount = Account(
                                    name = it.payerAccountName ?: StringLookup.get(5339),
                                    number = it.payerAccountNumber
                                ),
                                payeeAccount = Account(
                                    name = it.payeeAccountName ?: StringLookup.get(5339),
                                    number = it.payeeAccountNumber
                                ).apply {
                                    bank = Bank(
                                        name = it.payeeBankName ?: StringLookup.get(5339),
                                        code = it.payeeBankCode
                                    )
                                },
                                recurrence = toRecurrence(it),
                                timestamp = it.dateOfTransfer.date.toString().toLong(),
                                approved = it.hasDifferentCurrencies(),
                                fee = Money(
                                    amount = it.txnAmount?.amount ?: BigDecimal.valueOf(0),
                                    currency = Currency(
                                        code = it.txnAmount?.currency?.name ?: StringLookup.get(5339)
                                    )
                                ),
                                total = Money(
                                    amount = it.debitAmount?.amount ?: BigDecimal.valueOf(0),
                                    currency = Currency(
                                        code = it.debitAmount?.currency?.name ?: StringLookup.get(5339)
                                    )
                                ),
                                amount = Money(
                                    amount = it.creditAmount?.amount ?: BigDecimal.valueOf(0),
                                    currency = Currency(
                                        code = it.creditAmount?.currency?.name ?: StringLookup.get(5339)
                                    )
                                ),
                                remittanceFee = RemittanceFee(
                                    amount = Money(
                                        amount = it.chargeAmount?.amount ?: BigDecimal.valueOf(0),
                                        currency = Currency(
                                            code = it.chargeAmount?.currency?.name ?: StringLookup.get(5339)
                                        )
                                    ),
                                    paidBy = when {
                                        // paidBy is compared with lookup entry 5340 for Me and
                                        // entry 5341 for Payee. Any other value gives Unknown, so
                                        // the fee record is always built, even when the payer of
                                        // the fee cannot be told.
                                        it.paidBy == StringLookup.get(5340) -> RemittanceFee.PaidBy.Me
                                        it.paidBy == StringLookup.get(5341) -> RemittanceFee.PaidBy.Payee
                                        else -> RemittanceFee.PaidBy.Unknown
                                    }
                                ),
                                code = (it.fxRate ?: StringLookup.get(5339)).reciprocalString(),
                                reference = it.notes ?: StringLookup.get(5339),
                                memo = it.memo ?: StringLookup.get(5339),
                                description = it.refId ?: StringLookup.get(5339),
                                state = it.status?.let(::toTransferState) ?: Transfer.State.UN_SUBMITTED
                            )
                        }

                        // Both SCCRDPYMT and CRDPYMT map to the credit-card payment history type.
                        it.transferType == TransferType.SCCRDPYMT || it.transferType == TransferType.CRDPYMT -> {
                            PayCreditCardHistory(
                                dateTime = it.dateOfTransfer.date.toString().toLong(),
                                additionalInfo = toTransferDetails(it),
                                recurrence = toRecurrence(it),
                                sourceProduct = Account(
                                    name = it.payerAccountName ?: StringLookup.get(5339),
                                    number = it.payerAccountNumber
                                ),
                                destinationProduct = Account(
                                    name = it.payeeAccountName ?: StringLookup.get(5339),
                                    number = it.payeeAccountNumber
                                ).apply {
                                    bank = Bank(
                                        name = it.payeeBankName ?: StringLookup.get(5339),
                                        code = it.payeeBankCode
                                    )
                                },
                                money = Money(
                                    amount = it.txnAmount?.amount ?: BigDecimal.valueOf(0),
                                    currency = Currency(
                                        code = it.txnAmount?.currency?.name ?: StringLookup.get(5339)
                                    )
                                ),
                                debitMoney = Money(
                                    amount = it.debitAmount?.amount ?: BigDecimal.valueOf(0),
                                    currency = Currency(
                                        code = it.debitAmount?.currency?.name ?: StringLookup.get(5339)
                                    )
                                ),
                                creditMoney = Money(
                                    amount = it.creditAmount?.amount ?: BigDecimal.valueOf(0),
                                    currency = Currency(
                                        code = it.creditAmount?.currency?.name ?: StringLookup.get(5339)
                                    )
                                ),
                                isCrossCurrency = it.hasDifferentCurrencies(),
                                notes = it.notes ?: StringLookup.get(5339),
                                refID = it.refId ?: StringLookup.get(5339),
                                transferState = it.status?.let(::toTransferState) ?: Transfer.State.UN_SUBMITTED
                            )
                        }

                        else -> {
                            // Logs the transfer type and sub type of the skipped record between
                            // lookup strings, then yields null, so the record is left out instead
                            // of failing the mapping.
                            Logger.log(StringLookup.get(5342) + it.transferType + StringLookup.get(5343) + it.subTransferType)
                            null
                        }
                    }

                // Only non-null results are added, which is why the output can hold fewer items
                // than the input.
                if (result != null) list.add(result)
            }
            // Returns a new mutable ArrayList each time, so callers never share a list between
            // calls.
            return list
        }


        /**
         * Builds the recurrence for a record. When recurrence data is present, the frequency
         * decides the subtype, and an unsupported frequency throws UnsupportedOperationException
         * with its name. When it is absent, a SCHEDULED record becomes a one-off Upcoming schedule
         * on its transfer date, and every other record gets None.
         */
        fun toRecurrence(it: GetTransactionsHistoryQuery.RemoteTransactionHistory): TransactionRecurrence {
            val recurrence: TransactionRecurrence =
                if (it.recurrence != null) {
                    // the frequency is matched on its raw ordinal
                    when (it.recurrence.frequency.ordinal) {
                        // Ordinal 3 produces Daily. Because the branch is chosen by position,
                        // adding or reordering constants in the frequency enum changes which
                        // branch runs, even though no name here changes.
                        3 -> {
                            // The next execution date is required for every recurring branch. If
                            // it is missing, IllegalArgumentException is thrown, which ends the
                            // whole mapTransfers call. If its text is not numeric, toLong throws
                            // NumberFormatException. For example, text "123" becomes 123L.
                            val dateTime = it.recurrence.nextExecutionDate?.date?.toString()?.toLong()
                                ?: throw IllegalArgumentException(
                                    StringLookup.get(5334)
                                )
                            // A missing end date becomes 0L rather than an error, so the periodic
                            // schedule is always built with some end value.
                            val endDate = it.recurrence.endDate?.date?.toString()?.toLong() ?: 0L
                            // Periodic schedules use the same status rule in all three branches.
                            // SUCCESSFUL, SUCCESS, SUBMITTED, COMPLETED and REJECTED give Executed, and
                            // SCHEDULED gives Upcoming. Anything else, including INPROGRESS,
                            // UNSUCCESSFUL, DELETED or a null status, gives PartiallyExecuted.
                            val scheduled = when(it.status) {
                                TransactionStatus.SUCCESSFUL, TransactionStatus.SUCCESS, TransactionStatus.SUBMITTED -> TransactionRecurrence.ScheduleStatus.Executed
                                TransactionStatus.SCHEDULED -> TransactionRecurrence.ScheduleStatus.Upcoming
                                TransactionStatus.COMPLETED, TransactionStatus.REJECTED -> TransactionRecurrence.ScheduleStatus.Executed
                                else -> TransactionRecurrence.ScheduleStatus.PartiallyExecuted
                            }
                            TransactionRecurrence.Scheduled.Periodic.Daily(
                                dateTime,
                                endDate,
                                scheduled
                            )
                        }
                        // Ordinal 1 produces Once. It needs the next execution date but ignores
                        // any end date.
                        1 -> {
                            val dateTime = it.recurrence.nextExecutionDate?.date?.toString()?.toLong()
                                ?: throw IllegalArgumentException(
                                    StringLookup.get(5334)
                                )
                            // A one-off schedule has only two outcomes. SCHEDULED gives Upcoming,
                            // and every other status, null included, gives Executed. There is no
                            // PartiallyExecuted here, unlike the periodic branches.
                            val scheduled = if (it.status == TransactionStatus.SCHEDULED) {
                                TransactionRecurrence.ScheduleStatus.Upcoming
                            } else {
                                TransactionRecurrence.ScheduleStatus.Executed
                            }
                            TransactionRecurrence.Scheduled.Once(
                                dateTime,
                                scheduled
                            )
                        }
                        // Ordinal 2 produces Monthly. It applies the same date handling and status
                        // rule as the Daily branch.
                        2 -> {
                            val dateTime = it.recurrence.nextExecutionDate?.date?.toString()?.toLong()
                                ?: throw IllegalArgumentException(
                                    StringLookup.get(5334)
                                )
                            val endDate = it.recurrence.endDate?.date?.toString()?.toLong() ?: 0L
                            val scheduled = when(it.status) {
                                TransactionStatus.SUCCESSFUL, TransactionStatus.SUCCESS, TransactionStatus.SUBMITTED -> TransactionRecurrence.ScheduleStatus.Executed
                                TransactionStatus.SCHEDULED -> TransactionRecurrence.ScheduleStatus.Upcoming
                                TransactionStatus.COMPLETED, TransactionStatus.REJECTED -> TransactionRecurrence.ScheduleStatus.Executed
                                else -> TransactionRecurrence.ScheduleStatus.PartiallyExecuted
                            }
                            TransactionRecurrence.Scheduled.Periodic.Monthly(
                                dateTime,
                                endDate,
                                scheduled
                            )
                        }
                        // Ordinal 6 produces Weekly. It applies the same date handling and status
                        // rule as the Daily and Monthly branches.
                        6 -> {
                            val dateTime = it.recurrence.nextExecutionDate?.date?.toString()?.toLong()
                                ?: throw IllegalArgumentException(
                                    StringLookup.get(5334)
                                )
                            val endDate = it.recurrence.endDate?.date?.toString()?.toLong() ?: 0L
                            val scheduled = when(it.status) {
                                TransactionStatus.SUCCESSFUL, TransactionStatus.SUCCESS, TransactionStatus.SUBMITTED -> TransactionRecurrence.ScheduleStatus.Executed
                                TransactionStatus.SCHEDULED -> TransactionRecurrence.ScheduleStatus.Upcoming
                                TransactionStatus.COMPLETED, TransactionStatus.REJECTED -> TransactionRecurrence.ScheduleStatus.Executed
                                else -> TransactionRecurrence.ScheduleStatus.PartiallyExecuted
                            }
                            TransactionRecurrence.Scheduled.Periodic.Weekly(
                                dateTime,
                                endDate,
                                scheduled
                            )

                        }
                        else -> throw UnsupportedOperationException(
                            StringLookup.get(5335) + it.recurrence.frequency.name + StringLookup.get(5336)
                        )
                    }
                } else {
                    // With no recurrence block, the transfer date stands in for the execution
                    // date. A dateOfTransfer whose text is "500" therefore gives Once(500L,
                    // Upcoming).
                    if (it.status == TransactionStatus.SCHEDULED) TransactionRecurrence.Scheduled.Once(
                        it.dateOfTransfer.date.toString().toLong(),
                        TransactionRecurrence.ScheduleStatus.Upcoming
                    ) else {
                        // Any record that is not SCHEDULED and has no recurrence block is treated
                        // as non-recurring.
                        TransactionRecurrence.None
                    }
                }
            return recurrence
        }

        /**
         * Copies the optional extra-info block into AdditionalInfo and returns null when the block
         * is absent. Most fields are passed through as they are. One comes from the outer record
         * instead, and four display fields have fallbacks.
         */
        fun toTransferDetails(transaction: GetTransactionsHistoryQuery.RemoteTransactionHistory): AdditionalInfo? {
            // transactionType is the info block's type; destinationAccountName is taken from the
            // outer record's payee account name, not from the info block.
            return transaction.bauAdditionalInfo?.let {
                AdditionalInfo(
                    billerType = it.billerType,
                    isCCY = it.isCCY,
                    isPayeeDefaultBank = it.isPayeeDefaultBank,
                    isFPSTransaction = it.isFPSTransaction,
                    transactionStatusCode = it.transactionStatusCode,

                    hostStatusCode = it.hostStatusCode,
                    hostErrorCode = it.hostErrorCode,
                    hostErrorReason = it.hostErrorReason,
                    isEcnyTransaction = it.isEcnyTransaction,
                    chargesInd = it.chargesInd,
                    exchangeRate = it.exchangeRate,
                    payeePaymentType = it.payeePaymentType,
                    purposeOfTransfer = it.purposeOfTransfer,
                    transactionType = it.type,
                    destinationAccountName = transaction.payeeAccountName ?: StringLookup.get(5333),
                    recurEndDate = it.recurEndDate,
                    isSkipTransferOnNonBizDay = it.isSkipTransferOnNonBizDay,
                    payeeBankName = it.payeeBankName,
                    endToEndId = it.endToEndId ?: StringLookup.get(5333),
                    fromAccountNumberDisplay = it.fromAccountNumberDisplay ?: StringLookup.get(5333),
                    toAccountNumberDisplay = it.toAccountNumberDisplay ?: StringLookup.get(5333)
                )
            }
        }

        /**
         * Translates the remote status into the domain state. Because this when is an exhaustive
         * expression with no else branch, a new TransactionStatus constant stops compilation until
         * it is mapped here. A null status never reaches this function, because callers default it
         * to UN_SUBMITTED.
         */
        private fun toTransferState(status: TransactionStatus): Transfer.State {
            return when (status) {
                // Two remote spellings map to the single domain state SUCCESSFUL.
                TransactionStatus.SUCCESSFUL, TransactionStatus.SUCCESS -> Transfer.State.SUCCESSFUL
                TransactionStatus.INPROGRESS -> Transfer.State.PROCESSING
                TransactionStatus.UNSUCCESSFUL -> Transfer.State.FAILED
                TransactionStatus.SUBMITTED -> Transfer.State.SUBMITTED
                TransactionStatus.SCHEDULED -> Transfer.State.SCHEDULED
                TransactionStatus.DELETED -> Transfer.State.DELETED
                TransactionStatus.COMPLETED -> Transfer.State.COMPLETED
                TransactionStatus.REJECTED -> Transfer.State.REJECTED
                // The generated unknown-value constant is treated as UN_SUBMITTED, which is the
                // same default callers use for a missing status.
                TransactionStatus.UNKNOWN__ -> Transfer.State.UN_SUBMITTED
            }
        }

        /**
         * Reports a currency mismatch only when both the debit and the credit amount are present.
         * It decides both the OAFT split and the differentCurrencies flag on every mapped item.
         */
        private fun GetTransactionsHistoryQuery.RemoteTransactionHistory.hasDifferentCurrencies(): Boolean {
            // For example, a debit in one currency and a credit in another gives true. Equal
            // currencies, or a missing debit or credit, give false.
            return debitAmount != null && creditAmount != null && debitAmount.currency != creditAmount.currency
        }
    }
}
