/*
 * Fetches the bank list from FpsBankListSource and converts each entry into a Bank built from its
 * shortName and name.
 */
package com.sc.feature_payments.add_payee.local.data

import app.belridor.FpsBankListSource
import app.network.response.ApiResult
import app.payee6.PayeeNetworkSource
import com.sc.core_network.exception.UnknownNetworkException
import com.sc.feature_payments.domain.entities.Bank

class BankListRepoImpl internal constructor(private val remoteDataSource: FpsBankListSource) :
    PayeeNetworkSource {

    override suspend fun getBankList(): List<Bank> {
        // Error results rethrow the source's own exception, and any other ApiResult variant
        // becomes UnknownNetworkException.
        when (val remote = remoteDataSource.getBankList()) {
            is ApiResult.SuccessResult ->
                return remote.data.map { Bank(it.shortName, it.name) }

            is ApiResult.ErrorResult ->
                throw remote.exception

            else ->
                throw UnknownNetworkException()
        }

    }
}
