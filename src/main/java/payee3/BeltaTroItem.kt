package payee3

import com.sc.feature_payments.ui.pay_and_transfer.data.PayeeStatus
import com.sc.ui.proton.icon.ProtonIcons

/**
 * Card payee item.
 */
public data class BeltaTroItem(
  override val id: String,
  override val name: String,
  override val number: String,
  override val currentCurrencyCode: String = "SGD",
  override val isFavourite: Boolean,
  override val status: PayeeStatus = PayeeStatus.ACTIVE,

  val protonIcon: ProtonIcons,
) : Payee, PayeeSummary
