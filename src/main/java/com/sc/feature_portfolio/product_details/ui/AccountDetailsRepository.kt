/*
 * The account-details screen's data source, reached through the view model's configRepository:
 * one account's details and a card's CVV, by the arguments LoadAccountDetailsFetch and
 * CardPrivateDetailCvvFetch pass.
 */
package com.sc.feature_portfolio.product_details.ui

import app.network.response.ApiResult
import com.sc.core_model.entities.AccountEntity

interface AccountDetailsRepository {
    suspend fun fetchAccountDetails(
        accountNumber: String,
        currencyCode: String,
        productCategory: String,
        productCode: String,
        subProductCode: String,
        productIndex: String,
        hasCasaAccounts: Boolean
    ): ApiResult<AccountEntity>

    suspend fun fetchCardCvv(
        accountNumber: String,
        productCategory: String,
        currencyCode: String,
        productCode: String,
        subProductCode: String
    ): ApiResult<String>
}

class AccountDetailsRepositoryHolder(val portfolioRepo: AccountDetailsRepository)
