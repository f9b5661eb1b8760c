/*
 * Maps payee entities to typed UI payee items, with one item class per payee type string.
 * toPayeeItems drives the flow. For each entity it picks the item class by type, gets the label
 * from getDisplayName and the status from toPayeeStatus, then fills the type-specific fields.
 * payeeCodeNames lists the six supported type names and appears in the error raised for any other
 * type.
 */
@file:JvmName("PayeeMapper")

package app.payee

import com.sc.core_model.entities.PayeeCode
import com.sc.core_utils.hasContent
import com.sc.feature_payments.domain.entities.PayeeEntity
import com.sc.feature_payments.domain.entities.account.InternationalAccount
import com.sc.feature_payments.domain.entities.account.PayNowPayeeAccount
import com.sc.feature_payments.ui.pay_and_transfer.data.PayeeStatus
import com.sc.ui.proton.icon.ProtonIcons
import payee3.BillerPayeeItem
import payee3.BeltaTroItem
import payee3.InternationalPayeeItem
import payee3.LocalPayeeItem
import payee3.PayNowPayeeItem

/**
 * In this file it is used only to build the unsupported-type message in toPayeeItems.
 */
@JvmField
val payeeCodeNames = listOf<String>(
    PayeeCode.PXPAYEE.name,
    PayeeCode.IBPAYEE.name,
    PayeeCode.TPPAYEE.name,
    PayeeCode.TTPAYEE.name,
    PayeeCode.DALNOTO.name,
    PayeeCode.CARDPAYEE.name,
)

/**
 * Picks a label by type. PXPAYEE and DALNOTO prefer the nickname, IBPAYEE and TPPAYEE use name,
 * and an individual TTPAYEE uses first plus last name. Any unknown type falls back to name.
 */
fun PayeeEntity.getDisplayName(): String {
    return when (type) {
        PayeeCode.PXPAYEE.name -> {
            // When hasContent rejects the nickname, name is used instead. The ?: "" only satisfies
            // the nullable type.
            if (nickName.hasContent()) (nickName ?: "") else name
        }
        PayeeCode.IBPAYEE.name -> {
            name
        }
        PayeeCode.TPPAYEE.name -> {
            name
        }
        PayeeCode.TTPAYEE.name -> {
            // trim drops the joining space when one part is empty. For example, firstName "Ann"
            // with lastName "" gives "Ann".
            if (accountType == InternationalAccount.Type.INDIVIDUAL.origin) {
                (firstName + " " + lastName).trim()
            } else {
                name
            }
        }
        PayeeCode.DALNOTO.name -> {
            if (nickName.hasContent()) (nickName ?: "") else name
        }
        // Unlike the branches above, there is no hasContent check here, so any non-null nickname
        // is used, even an empty one.
        PayeeCode.CARDPAYEE.name -> {
            (nickName ?: name)
        }
        else -> {
            name
        }
    }
}

/**
 * Only the exact codes "PT" and "PA" map to pending states. Null or any other value yields ACTIVE.
 */
fun String?.toPayeeStatus(): PayeeStatus {
    return if (this == "PT") PayeeStatus.PENDING_TERMINATION else if (this == "PA") PayeeStatus.PENDING_ACTIVATION else PayeeStatus.ACTIVE
}

/**
 * Returns a list of Any, so callers must check each element's type. The output keeps the input
 * order, and a single unsupported type aborts the whole call.
 */
fun List<PayeeEntity>.toPayeeItems(): java.util.ArrayList<Any> {
    val list = this
    return java.util.ArrayList<Any>(list.size).apply {
        list.forEach { item ->
            val returnItem = when (item.type) {
                PayeeCode.PXPAYEE.name -> {
                    PayNowPayeeItem(
                        id = item.id,
                        name = item.getDisplayName(),
                        number = item.proxyValue,
                        isFavourite = item.isFavourite,
                        status = item.isActive.toPayeeStatus(),
                        proxyType = item.proxyType ?: PayNowPayeeAccount.ProxyType.UNKNOWN,
                        protonIcon = ProtonIcons.DeviceMobile,
                        isRegisterPayee = item.isRegisteredPayee,
                        isNameChanged = item.isNameChanged
                    )
                }
                // IBPAYEE and TPPAYEE share one item class, and a missing institution name becomes
                // an empty string.
                PayeeCode.IBPAYEE.name,
                PayeeCode.TPPAYEE.name -> {
                    LocalPayeeItem(
                        id = item.id,
                        name = item.getDisplayName(),
                        isFavourite = item.isFavourite,
                        number = item.accountNumber,
                        bankName = item.institutionName ?: "",
                        status = item.isActive.toPayeeStatus(),
                        isBankAvailable = item.isBankAvailable
                    )
                }
                PayeeCode.TTPAYEE.name -> {
                    InternationalPayeeItem(
                        id = item.id,
                        name = item.getDisplayName(),
                        isFavourite = item.isFavourite,
                        currentCurrencyCode = item.accountCurrency,
                        protonIcon = ProtonIcons.Globe,
                        number = item.accountNumber,
                        bankName = item.bank,
                        bankCountry = item.bankCountryCode,
                        accountTypeCode = item.accountTypeCode,
                        status = item.isActive.toPayeeStatus(),
                    )
                }
                PayeeCode.DALNOTO.name -> {
                    BillerPayeeItem(
                        id = item.id,
                        name = item.getDisplayName(),
                        isFavourite = item.isFavourite,
                        number = item.accountNumber,
                        bankName = item.bank,
                        protonIcon = ProtonIcons.Storefront,
                        status = item.isActive.toPayeeStatus(),
                        maximumAmount = item.limitedMaxAmount,
                        minimumAmount = item.limitedMinAmount,
                        organizationName = item.name,
                    )
                }
                PayeeCode.CARDPAYEE.name -> {
                    BeltaTroItem(
                        id = item.id,
                        name = item.getDisplayName(),
                        // 16-digit card numbers keep the first 6 and last 4 digits visible
                        number = item.accountNumber.let {
                            // For example, 4111222233334444 has indexes 6 to 11 replaced by six
                            // asterisks, giving 411122******4444. Numbers of any other length are
                            // shown unmasked.
                            if (it.length == 16) {
                                it.replaceRange(
                                    6,
                                    it.length - 4,
                                    "".padStart(it.length - 10, '*')
                                )
                            } else it
                        },
                        isFavourite = item.isFavourite,
                        protonIcon = ProtonIcons.CreditCard,
                        status = item.isActive.toPayeeStatus(),
                    )
                }
                else -> {
                    // Throws a plain Exception whose message includes the rejected type and the
                    // supported payeeCodeNames.
                    throw Exception("This payee type: ${item.type} is not support. Only support: $payeeCodeNames")
                }
            }
            this.add(returnItem)
        }
    }
}
