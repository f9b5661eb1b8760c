/*
 * Holds a biller payee for the pay and transfer flow as a Payee, and turns the optional minimum
 * and maximum amount strings into Money values in the payee's currency code, which defaults to
 * SGD, once when the object is built.
 */
package payee3

import com.sc.feature_payments.domain.entities.Currency
import com.sc.feature_payments.domain.entities.Money
import com.sc.feature_payments.ui.pay_and_transfer.data.PayeeStatus
import com.sc.ui.proton.icon.ProtonIcons

/**
 * Data class representing a biller payee item in the pay and transfer flow.
 */
public data class BillerPayeeItem(
  override val id: String,
  override val name: String,
  override val number: String,
  override val currentCurrencyCode: String = "SGD",
  override val isFavourite: Boolean,
  override val status: PayeeStatus = PayeeStatus.ACTIVE,

  val protonIcon: ProtonIcons,

  val bankName: String,
  private val minimumAmount: String? = null,
  private val maximumAmount: String? = null,

  val organizationName: String,
) : Payee {
  // Derived from the raw amount strings in the payee's currency
  val minimumMoney: Money? = minimumAmount?.let {
    // toBigDecimal throws NumberFormatException on a non-numeric string, so a bad amount makes
    // construction fail; for example "10.50" with the default code gives Money(10.50,
    // Currency("SGD")).
    Money(it.toBigDecimal(), Currency(currentCurrencyCode))
  }

  /**
   * Stays null when maximumAmount is null; copy() runs the constructor again, so changing the
   * strings recomputes both values.
   */
  val maximumMoney: Money? = maximumAmount?.let {
    Money(it.toBigDecimal(), Currency(currentCurrencyCode))
  }
}
