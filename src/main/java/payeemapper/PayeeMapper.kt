/*
 * Written from its caller (no file declared it): BasePayeeApi.getAllPayees maps each record of
 * GetPayeesQuery to a PayeeEntity here. A record's fields go to the entity's fields of the same
 * meaning; the payee code (PXPAYEE, IBPAYEE, ...) comes in the record's category, its state
 * ("PT", "PA", ...) in status, its bank in the branch info.
 */
package payeemapper

import com.sc.feature_payments.apollo.GetPayeesQuery
import com.sc.feature_payments.domain.entities.PayeeEntity
import com.sc.feature_payments.domain.entities.account.PayNowPayeeAccount

object PayeeMapper {
    fun toPayeeEntity(payee: GetPayeesQuery.GetPayeeList): PayeeEntity = PayeeEntity(
        id = payee.id,
        type = payee.category ?: "",
        name = payee.name ?: "",
        accountNumber = payee.cardNumber ?: payee.reference ?: "",
        accountType = payee.accountType,
        accountCurrency = payee.currency ?: "",
        bank = payee.branchInfo?.name ?: "",
        bankCountryCode = payee.country ?: "",
        institutionName = payee.branchInfo?.name,
        isActive = payee.status,
        isFavourite = payee.isFavourite ?: false,
        proxyType = payee.proxyType?.let { type -> PayNowPayeeAccount.ProxyType.values().find { it.name == type.name } ?: PayNowPayeeAccount.ProxyType.UNKNOWN },
        proxyValue = payee.proxyValue ?: "",
        tags = payee.tags.orEmpty().mapNotNull { tag -> PayeeEntity.PayeeTag.values().find { it.name == tag?.rawValue } },
        email = payee.email,
        mobileNumber = payee.phone,
        streetAddress = payee.address,
        country = payee.country,
        category = payee.category,
    )
}
