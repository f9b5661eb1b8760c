/*
 * A credit card carried across screens in a Parcel comes back as it was written.
 */
package com.sc.core_model.entities

import android.app.Application
import android.os.Parcel
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlanceCreditCardEntityTest {

    @Test
    fun aCardComesBackFromAParcelAsWritten() {
        val card = GlanceCreditCardEntity(
            title = "Platinum",
            creditCardNumber = "4111222233334444",
            dueDateTitle = "Due on",
            paymentDueDate = DateEntity(1_700_000_000_000L, "dd MMM"),
            statementBalance = MoneyEntity("HKD", BigDecimal("1234.56")),
            outstandingBalance = MoneyEntity("HKD", BigDecimal("99.10")),
            quickLinks = emptyList(),
            primaryButton = QuickLinkEntity("pay-icon", "Pay now", "cards/pay"),
            isOverDue = true,
            isCreditLimitThresholdReached = false,
            availableCreditLimitTitle = "Available",
            availableCreditLimit = MoneyEntity("HKD", BigDecimal("5000.00")),
            productIndex = "2"
        )

        val parcel = Parcel.obtain()
        card.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = GlanceCreditCardEntity.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(card, read)
    }
}
