package app.transfer.detail

import app.transfer.history.AdditionalInfo
import com.sc.feature_payments.common.ui.data.StandardSummary
import com.sc.feature_payments.dashboard.domain.TransactionRecurrence
import com.sc.feature_payments.dashboard.domain.TransferDetailsImpl
import com.sc.feature_payments.domain.entities.Currency
import com.sc.feature_payments.domain.entities.Money
import com.sc.feature_payments.domain.entities.Transfer
import com.sc.feature_payments.domain.entities.account.Account
import com.sc.ui.proton.icon.ProtonIcons
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import java.math.BigDecimal

/**
 * The transfer detail summary of a submitted ("32") e-CNY bill payment, as PaybillListItem builds
 * it: its detail rows in their order, with the StandardSummary fields the detail card reads.
 */
class TransferDetailSummaryTest {

    private fun info(ecny: Boolean) = AdditionalInfo(
        transactionType = "32`Submitted", billerType = null, isCCY = false, isPayeeDefaultBank = false,
        isFPSTransaction = false, transactionStatusCode = null, hostStatusCode = null, hostErrorCode = null,
        hostErrorReason = null, isEcnyTransaction = ecny, chargesInd = null, exchangeRate = null,
        payeePaymentType = null, purposeOfTransfer = "Rent", recurEndDate = null,
        isSkipTransferOnNonBizDay = null, payeeBankName = "Bank of Lantau", endToEndId = "E2E-42",
        fromAccountNumberDisplay = "123-4", toAccountNumberDisplay = "567-8", destinationAccountName = "Landlord",
    )

    private fun transfer(ecny: Boolean): TransferDetailsImpl {
        val hkd = Money(BigDecimal("100"), Currency("HKD"))
        return TransferDetailsImpl(
            transferId = 1_700_000_000_000L, additionalInfo = info(ecny), recurrence = TransactionRecurrence.None,
            amount = hkd, fee = hkd, limit = hkd, sourceAccount = Account("Savings", null, "1234"),
            targetAccount = Account("Landlord", null, "5678"), state = Transfer.State.SUBMITTED,
            enabled = true, description = "REF-9", memo = "",
        )
    }

    @Test
    fun submittedEcnyPaymentListsBankWalletReferenceAndDescription() {
        val summary = PaybillListItem(transfer(ecny = true))

        val rows = summary.details
        assertNull(rows[0]) // no recurrence: no date row
        assertEquals(
            listOf(
                StandardSummary(ProtonIcons.Note, "pay.transfer.transaction.detail.fpsTNXToPayeeSpeBank", "Bank of Lantau"),
                StandardSummary(ProtonIcons.Note, "pay.transfer.transaction.detail.walletRef", "E2E-42"),
                StandardSummary(ProtonIcons.Note, "pay.transfer.transaction.detail.description", "Rent"),
            ),
            rows.drop(1)
        )
        assertEquals("Submitted", summary.statusLabel)
        assertEquals("REF-9", summary.refId)
        assertEquals(ProtonIcons.Paybill, summary.icon)
        assertEquals("pay.transfer.detail.transaction.detail.next.payment", summary.nextTransactionTitleKey)
        assertEquals("", summary.nextTransactionDate)
        assertFalse(summary.isHighlighted)
    }

    @Test
    fun billPaymentOutsideEcnyShowsTheBillNumber() {
        val rows = PaybillListItem(transfer(ecny = false)).details
        assertEquals("pay.transfer.transaction.detail.billNumber", rows[2]?.labelKey)
        assertEquals("E2E-42", rows[2]?.value)
    }
}
