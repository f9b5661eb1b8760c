/*
 * Holds one PayNow payee as an immutable value with an icon and optional register and name-changed
 * flags.
 */
package payee3

import com.sc.feature_payments.domain.entities.account.PayNowPayeeAccount
import com.sc.feature_payments.ui.pay_and_transfer.data.PayeeStatus
import com.sc.ui.proton.icon.ProtonIcons

/**
 * Currency defaults to SGD and status to ACTIVE, so isActive holds unless another status is
 * passed.
 */
data class PayNowPayeeItem(
    override val id: String,
    override val name: String,
    override val number: String,
    override val currentCurrencyCode: String = "SGD",
    override val isFavourite: Boolean,
    override val proxyType: PayNowPayeeAccount.ProxyType,
    override val status: PayeeStatus = PayeeStatus.ACTIVE,
    val protonIcon: ProtonIcons,
    val isRegisterPayee: Boolean? = null,
    val isNameChanged: Boolean? = null
) : PayNowPayee
