/*
 * Written from its callers (no file declared it): one payee as the payee list, the dashboard's tab
 * filter and the details screen read it. The payee details call (BasePayeeApi.getPayeeDetails)
 * builds the same entity from the payment-details fields; those that the list has no field for are
 * kept here beside it (code ... isPaymentDeliveryModeSms).
 */
package com.sc.feature_payments.domain.entities

import com.sc.feature_payments.domain.entities.account.PayNowPayeeAccount

data class PayeeEntity(
    val id: String,
    val type: String = "",
    val name: String = "",
    val nickName: String? = null,
    val accountNumber: String = "",
    val accountType: String? = null,
    val accountTypeCode: String = "",
    val accountCurrency: String = "",
    val bank: String = "",
    val bankCountryCode: String = "",
    val institutionName: String? = null,
    val isActive: String? = null,
    val isBankAvailable: Boolean = false,
    val isFavourite: Boolean = false,
    val isNameChanged: Boolean? = null,
    val isRegisteredPayee: Boolean? = null,
    val limitedMaxAmount: String? = null,
    val limitedMinAmount: String? = null,
    val proxyType: PayNowPayeeAccount.ProxyType? = null,
    val proxyValue: String = "",
    val tags: List<PayeeTag> = emptyList(),
    val firstName: String = "",
    val lastName: String = "",
    val billerType: String? = null,
    val code: String? = null,
    val perm: String? = null,
    val ui: String? = null,
    val active: Boolean = false,
    val enrollSequence: String? = null,
    val enrollTxpId: String? = null,
    val mobileNumber: String? = null,
    val email: String? = null,
    val streetAddress: String? = null,
    val country: String? = null,
    val token: String? = null,
    val maskedNumber: String? = null,
    val ownership: String? = null,
    val accept: String? = null,
    val branchInfo: BranchInfoDomainModel? = null,
    val category: String? = null,
    val isPaymentDeliveryModeSms: Boolean? = null,
    val bankAccountType: String? = null,
    val countryName: String? = null,
    val state: String? = null,
    val city: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val address3: String? = null,
    val postCode: String? = null,
    val payeeEmail: String? = null,
) {
    /** The tags a payee carries; DEFAULT stands for "no filter" (the dashboard's ALL tab). */
    enum class PayeeTag { DEFAULT, RECENT, FAVORITE, LOCAL, PAYNOW, INTERNATIONAL, BILLERS, CARDS }

    val isInternationalPayee: Boolean get() = tags.contains(PayeeTag.INTERNATIONAL)
    val isBiller: Boolean get() = tags.contains(PayeeTag.BILLERS)
    val isLocalPayee: Boolean get() = tags.contains(PayeeTag.LOCAL)

    /** The first tag that names a kind of payee (not RECENT, FAVORITE or DEFAULT), or null. */
    fun firstValidTypeFromTags(): String? =
        tags.firstOrNull { it != PayeeTag.DEFAULT && it != PayeeTag.RECENT && it != PayeeTag.FAVORITE }?.name
}
