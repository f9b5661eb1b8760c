/*
 * Holds one instalment plan's amounts, counts, currency and set-up date, and turns them into
 * display text. Only the constructor values go into the parcel. Every derived label and value is a
 * lazy property skipped by parcelling, so it is built from those values on first read and built
 * again after unparcelling. Amounts pass through formatAmount, whose pattern depends on the
 * currency. The two count formatters feed the translated details string.
 */
package com.sc.core_model.entities

import android.os.Parcelable
import com.sc.core_utils.createDecimalFormat
import eqwhbtf.an_2
import app.i18n.Translations
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class Instalment(
    val id: String = UUID.randomUUID().toString(),
    val displayName: String?,
    val icon: String?,
    val currency: String?,
    val installmentAmount: BigDecimal?,
    val frequency: String?,
    val totalNumberOfInstallments: BigDecimal?,
    val installmentsPaid: BigDecimal?,
    val totalAmount: BigDecimal?,
    val billedAmount: BigDecimal?,
    val remainingAmount: BigDecimal?,
    val setUpDate: DateEntity?,
    var billedTo: String? = null,
    var accountNumberLast4Digits: String? = null
) : Parcelable {

    /**
     * True unless the currency is in DECIMAL_DISABLED_CURRENCY_LIST; formatAmount uses it to
     * choose between its two patterns.
     */
    private fun shouldFormatDecimalPlaces() = !DECIMAL_DISABLED_CURRENCY_LIST.contains(currency)

    fun formatAmount(amount: BigDecimal?): String? {
        val decimalFormat =
            if (shouldFormatDecimalPlaces()) {
                createDecimalFormat(an_2.a(39159))
            } else {
                createDecimalFormat(an_2.a(39160))
            }
        // HALF_UP rounds a dropped half away from zero, so where the pattern cuts digits, 2.5
        // becomes 3 and -2.5 becomes -3.
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        return decimalFormat.format(amount)
    }

    fun getFormattedDate() = setUpDate?.formatDateTimeForInstalments()

    fun getFormattedInstalmentsPaid(): String {
        // Counts below ten get a fixed prefix before their digits, so 3 gives the prefix followed
        // by "3", while 12 gives just "12". A null count gives a fallback string. The return
        // inside let leaves the whole method.
        return installmentsPaid?.let { count ->
            if (count < BigDecimal.TEN) {
                return "${an_2.a(39161)}$count"
            } else {
                count.toString()
            }
        } ?: run { an_2.a(39163) }
    }

    fun getFormattedTotalNumberOfInstalments(): String {
        // Same rule as getFormattedInstalmentsPaid, applied to the total count.
        return totalNumberOfInstallments?.let { count ->
            if (count < BigDecimal.TEN) {
                return "${an_2.a(39164)}$count"
            } else {
                count.toString()
            }
        } ?: run { an_2.a(39166) }
    }

    fun getInstalmentAmount() = installmentAmount?.toString()

    @IgnoredOnParcel
    val instalmentDetails: String? by lazy {
        // Fills both placeholders with the formatted paid and total counts, once only, so later
        // changes to the translations are not picked up.
        Translations.translateInScope(
            an_2.a(36515),
            placeholders = mapOf(
                an_2.a(36513) to getFormattedInstalmentsPaid(),
                an_2.a(36514) to getFormattedTotalNumberOfInstalments()
            )
        )
    }

    @IgnoredOnParcel
    val installmentAmountValue: String by lazy {
        // A null amount never reaches formatAmount and gets a fixed fallback instead; the billed,
        // remaining and total values follow the same rule.
        installmentAmount?.let {
            formatAmount(it)
        } ?: run {
            an_2.a(26095)
        }
    }

    @IgnoredOnParcel
    val instalmentFrequencyValue: String? by lazy {
        frequency?.let {
            Translations.translateInScope(it)
        }
    }

    @IgnoredOnParcel
    val billedAmountLabel: String by lazy {
        Translations.translateInScope(
            key = an_2.a(23287)
        )
    }

    @IgnoredOnParcel
    val billedAmountValue: String by lazy {
        billedAmount?.let {
            formatAmount(it)
        } ?: run {
            an_2.a(42894)
        }
    }

    @IgnoredOnParcel
    val remainingAmountLabel: String by lazy {
        Translations.translateInScope(
            key = an_2.a(10870)
        )
    }

    @IgnoredOnParcel
    val remainingAmountValue: String by lazy {
        remainingAmount?.let {
            formatAmount(it)
        } ?: run {
            an_2.a(27037)
        }
    }

    @IgnoredOnParcel
    val totalAmountLabel: String by lazy {
        Translations.translateInScope(
            key = an_2.a(3564)
        )
    }

    @IgnoredOnParcel
    val totalAmountValue: String by lazy {
        totalAmount?.let {
            formatAmount(it)
        } ?: run {
            an_2.a(38475)
        }
    }

    @IgnoredOnParcel
    val billedToLabel: String by lazy {
        Translations.translateInScope(
            key = an_2.a(46403)
        )
    }

    @IgnoredOnParcel
    val notBilledLabel: String by lazy {
        Translations.translateInScope(
            key = an_2.a(11)
        )
    }

    // Not billed yet while no instalment has been paid
    @IgnoredOnParcel
    val notBilledStatus: Boolean by lazy {
        // A null count is not equal to zero, so a plan with no paid count reads as billed.
        installmentsPaid?.compareTo(BigDecimal.ZERO) == 0
    }
}
