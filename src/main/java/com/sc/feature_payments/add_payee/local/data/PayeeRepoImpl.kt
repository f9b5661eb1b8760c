/*
 * Implements PayeeRepository for local payees by turning a create-payee result into a LocalPayee
 * paired with a token. That result comes either from a raw JSON response string or from a JSON
 * request sent through the injected FpsBankDetailSource. Both public methods share mapToPayee, and
 * both take the token from the payee's address field. The class holds no mutable state beyond that
 * source.
 */
package com.sc.feature_payments.add_payee.local.data

import app.belridor.FpsBankDetailSource
import app.network.response.ApiResult
import app.payee6.PayeeRepository
import com.sc.core_network.exception.UnknownNetworkException
import com.sc.feature_payments.apollo.CreatePayeeMutation2
import com.sc.feature_payments.domain.entities.Bank
import com.sc.feature_payments.domain.entities.account.Account
import com.sc.feature_payments.payee.common.domain.Payees
import eqwhbtf.an_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import payees.LocalPayee
import parser.parseResponse

class PayeeRepoImpl internal constructor(private val remoteDataSource: FpsBankDetailSource) :
    PayeeRepository {

    /**
     * Copies response fields into a LocalPayee. A null id, phone or bankCode throws
     * IllegalArgumentException, while the other fields are passed through as received.
     */
    private fun mapToPayee(payee: CreatePayeeMutation2.CreatePayee): LocalPayee {
        return LocalPayee(
            false,
            id = payee.payeeType,
            name = payee.id ?: throw IllegalArgumentException(an_2.a(27424)),
            type = Payees.Payee.Type.LOCAL,
            account = Account(
                an_2.a(27420), an_2.a(27420), payee.phone
                    ?: throw IllegalArgumentException(an_2.a(27423))
            ).also {
                // The Bank is attached to the Account after construction, inside also, so the
                // finished Account is what gets passed to LocalPayee.
                it.bank = Bank(
                    payee.bankCode ?: throw IllegalArgumentException(an_2.a(27422)),
                    payee.bankAccountNumber
                )
            },
            nickName = payee.name,
            isActive = an_2.a(27421) == payee.reference
        )
    }

    override suspend fun parseAddPayeeHRTResponse(jsonResponse: String): Pair<LocalPayee, String> {
        // Parsing and mapping run on the IO dispatcher, not the caller's dispatcher.
        return withContext(Dispatchers.IO) {
            // Any failure in this block, from parsing, mapping or a missing address, is replaced
            // by UnknownNetworkException below, so callers never see the original cause.
            val result = runCatching {
                val data = parseResponse(jsonResponse, CreatePayeeMutation2(an_2.a(21966)))
                val localPayee = mapToPayee(data.payee)
                val token = data.payee.address
                    ?: throw IllegalArgumentException(an_2.a(21967))

                Pair(localPayee, token)
            }
            if (result.isFailure) {
                throw UnknownNetworkException()
            }
            result.getOrThrow()
        }
    }

    override suspend fun createLocalPayee(
        payeeName: String,
        email: String,
        phone: String,
        address: String,
        isFavourite: Boolean
    ): Pair<LocalPayee, String> {

        // The request body is a JSON object with one fixed key/value pair followed by the five
        // parameters, and isFavourite stays a JSON boolean.
        val data: String = JSONObject(
            mapOf(
                an_2.a(27426) to an_2.a(27427),
                an_2.a(27428) to payeeName,
                an_2.a(27429) to email,
                an_2.a(27430) to phone,
                an_2.a(27431) to address,
                an_2.a(27432) to isFavourite
            )

        ).toString()
        val result = remoteDataSource.getBankDetail(data)

        // Unlike parseAddPayeeHRTResponse, IllegalArgumentException from mapping or a missing
        // address propagates here unwrapped.
        when (result) {
            is ApiResult.SuccessResult -> {
                val localPayee = mapToPayee(result.data)
                val token = result.data.address
                    ?: throw IllegalArgumentException(an_2.a(27434))
                return Pair(localPayee, token)
            }

            is ApiResult.ErrorResult -> {
                throw result.exception
            }
            else -> {
                // Any ApiResult variant other than success or error becomes
                // UnknownNetworkException.
                throw UnknownNetworkException()
            }
        }
    }


}
