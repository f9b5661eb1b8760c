/*
 * The account-details screen's repository (countryHoldingsModule holds it in the
 * AccountDetailsRepositoryHolder that BaseAccountDetailsViewModel injects), run on the app's
 * BaseGraphQLApi as PortfolioApi is. An account's details come from AccountProductDetailsQuery:
 * the product code and account type (the product category) from the call; the customer id,
 * language, country and device id from the app's session store. The query takes no account
 * number, currency, sub-product code or product index. The answer's ProductDetails is read into
 * AccountEntity by name; what it does not carry (page count, manage and holdings sections, icons
 * and links of its rows) is left empty, and so are its transactions, whose entity needs a title,
 * subtitle and recurring flag that the answer's transactions do not have.
 * The CVV comes from CardPrivateDetailsQuery, for the account id that the card product's details
 * give the call's account number.
 */
package com.sc.feature_portfolio.data.csl

import app.network.response.ApiResult
import app.network.response.Outcome
import app.network.response.dataOrNull
import app.session3.SessionStore
import com.apollographql.apollo.api.Input
import com.sc.core_model.entities.AccountDetailEntity
import com.sc.core_model.entities.AccountEntity
import com.sc.core_model.entities.BalanceStatusEntity
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.DateItem
import com.sc.core_model.entities.InfoMoneyItem
import com.sc.core_model.entities.Item
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.MoneyItem
import com.sc.core_model.entities.QuickLinkEntity
import com.sc.core_model.entities.SecretItem
import com.sc.core_model.entities.StringItem
import com.sc.core_network.apollo.fragment.Amount
import com.sc.core_network.apollo.fragment.ErrorDetailFields
import com.sc.core_network.apollo.fragment.ItemAllFields
import com.sc.core_network.apollo.fragment.ProductDetails
import com.sc.core_network.apollo.type.AccountType
import com.sc.core_network.apollo.type.BalanceStatus
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_portfolio.apollo.AccountProductDetailsQuery
import com.sc.feature_portfolio.apollo.CardPrivateDetailsQuery
import com.sc.feature_portfolio.product_details.ui.AccountDetailsRepository
import mapper.MpfFundMapper

class AccountDetailsApi(val client: BaseGraphQLApi, val session: SessionStore) : AccountDetailsRepository {

    override suspend fun fetchAccountDetails(
        accountNumber: String,
        currencyCode: String,
        productCategory: String,
        productCode: String,
        subProductCode: String,
        productIndex: String,
        hasCasaAccounts: Boolean
    ): ApiResult<AccountEntity> {
        val accountType = accountType(productCategory) ?: return ApiResult.ErrorResult(IllegalArgumentException(productCategory))
        return client.execute(detailsQuery(productCode, accountType)) { data -> data.productsDetails.fragments.productDetails.toEntity() }
    }

    // CardPrivateDetailsQuery names the card by its account id: the card product's details give
    // it, in the section whose account carries the call's account number.
    override suspend fun fetchCardCvv(
        accountNumber: String,
        productCategory: String,
        currencyCode: String,
        productCode: String,
        subProductCode: String
    ): ApiResult<String> {
        val accountType = accountType(productCategory) ?: return ApiResult.ErrorResult(IllegalArgumentException(productCategory))
        val found = client.execute(detailsQuery(productCode, accountType)) { data ->
            data.productsDetails.fragments.productDetails.accountDetails
                ?.firstOrNull { it.account?.accountNumber == accountNumber }?.accountId
        }
        if (found is ApiResult.ErrorResult) return found
        val accountId = found.dataOrNull() ?: return ApiResult.ErrorResult(NoSuchElementException(NOT_FOUND))
        val query = CardPrivateDetailsQuery(
            accountId = Input.fromNullable(accountId),
            accountType = accountType,
            startDate = Input.absent(),
            endDate = Input.absent(),
            status = Input.absent()
        )
        val cvv = client.execute(query) { data -> data.cardPrivateDetails.fragments.fragment.cvv }
        if (cvv is ApiResult.ErrorResult) return cvv
        return cvv.dataOrNull()?.let { ApiResult.SuccessResult(it) } ?: ApiResult.ErrorResult(NoSuchElementException(NOT_FOUND))
    }

    // The product category is the account type's raw value.
    private fun accountType(productCategory: String) = AccountType.values().firstOrNull { it.rawValue == productCategory }

    private fun detailsQuery(productCode: String, accountType: AccountType) = AccountProductDetailsQuery(
        customerId = session.customerId.orEmpty(),
        productCode = productCode,
        accountType = accountType,
        languageCode = session.language.orEmpty(),
        countryCode = session.countryCode.orEmpty(),
        deviceId = session.deviceId.orEmpty(),
        includeQuotes = Input.absent()
    )

    private companion object {
        const val NOT_FOUND = "No cvv for this card"
    }
}

// The card's due date and amount are its summary's header and footer.
private fun ProductDetails.toEntity() = AccountEntity(
    productId = productId,
    totalPages = 0,
    detailSection = accountDetails?.map { section ->
        AccountDetailEntity(section.label.orEmpty(), section.items.mapNotNull { it.accountItem.itemAllFields.toItem(it.itemId) })
    },
    quickLinksSection = quickLinks?.map { it.quickLink.quickLinkAllFields.toQuickLink() },
    secondaryQuickLinks = secondaryQuickLinks?.filterNotNull()?.map { it.quickLink.quickLinkAllFields.toQuickLink() },
    transactionsSection = Outcome.Success(emptyList()),
    manageSection = null,
    holdingsSection = null,
    paymentDueDate = (product?.summary?.header?.header?.headerAllFields?.value as? Number)?.let { DateEntity(it) },
    totalAmountDue = product?.summary?.footer?.footer?.footerAllFields?.toMoney(),
    mpfFunds = mpfFunds?.filterNotNull()?.map { MpfFundMapper.convert(it.mpfFund.mpfFundAllFields) }
)

private fun ErrorDetailFields.toQuickLink() = QuickLinkEntity(icon = null, label = label, link = "")

// A row is named by its label; the kinds with no entity of the same shape (percentage, deposit
// term, double, quick-link money, copy and dynamic strings) are not shown.
private fun ItemAllFields.toItem(itemId: String): Item? {
    val status = if (status == BalanceStatus.WARNING) BalanceStatusEntity.Warning else BalanceStatusEntity.Normal
    return stringItem?.let { StringItem(label, status, "", it.text, infoText = it.note) }
        ?: moneyItem?.let { MoneyItem(label, status, "", it.amount.fragment.fragment.toMoney(), it.optionalValue?.fragment?.fragment?.toMoney()) }
        ?: infoMoneyItem?.let {
            InfoMoneyItem(label, status, "", "", it.note.orEmpty(), it.value.fragment.fragment.toMoney(),
                it.optionalValue?.fragment?.fragment?.toMoney(), it.subtitle)
        }
        ?: (dateItem?.value?.fragment?.fragment?.value as? Number)?.let { DateItem(label, status, "", DateEntity(it)) }
        ?: secretItem?.let { SecretItem(label, status, "", it.secret, itemId) }
}

private fun Amount.toMoney() = MoneyEntity(
    currencyCode = currency.rawValue,
    decimalAmount = amount,
    type = when (indicator) {
        CreditDebitIndicator.DEBIT -> CreditDebit.Debit
        CreditDebitIndicator.CREDIT -> CreditDebit.Credit
        else -> CreditDebit.Default
    }
)
