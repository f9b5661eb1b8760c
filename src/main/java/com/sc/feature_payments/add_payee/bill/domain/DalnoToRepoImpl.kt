/*
 * Implements the bill-payee repository on top of a MerchantDataSource, turning its responses into
 * domain models. Every fetch branches on ApiResult the same way: success data is cast to the
 * expected generated query type and then mapped, an error result rethrows its own exception, and
 * any other result becomes UnknownNetworkException. Both payee-creation paths end in
 * mapToAcknowledgment, which puts a looked-up default in place of absent fields. The class keeps
 * no state between calls.
 */
package com.sc.feature_payments.add_payee.bill.domain

import app.dalnoto.DalnoToRepository
import app.network.response.ApiResult
import com.sc.core_network.exception.UnknownNetworkException
import com.sc.feature_payments.add_payee.bill.data.AddDalnoToAcknowledgment
import com.sc.feature_payments.add_payee.bill.data.BillType
import com.sc.feature_payments.add_payee.bill.data.Merchant
import com.sc.feature_payments.add_payee.bill.data.MerchantType
import com.sc.feature_payments.apollo.CreatePayeeMutation
import com.sc.feature_payments.apollo.GetBillTypeQuery
import com.sc.feature_payments.apollo.GetMerchantCategoryQuery
import com.sc.feature_payments.apollo.GetMerchantListQuery
import crypto.StringLookup
import merchants.MerchantDataSource
import parser.parseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class DalnoToRepoImpl(private val api: MerchantDataSource) : DalnoToRepository {
    override suspend fun submitBillerCode(jsonResponse: String): AddDalnoToAcknowledgment {
        // Parsing runs on the IO dispatcher. Any exception from parsing or mapping inside
        // runCatching is caught by getOrElse.
        return withContext(Dispatchers.IO) {
            // The same looked-up value is passed to the mutation constructor and also serves as
            // the fallback for every missing acknowledgment field.
            val defaultValue = StringLookup.get(37255)
            runCatching {
                val response = parseResponse<CreatePayeeMutation.Data>(jsonResponse, CreatePayeeMutation(defaultValue))
                val cp = response.createPayee
                mapToAcknowledgment(
                    status = cp.status,
                    accountName = cp.accountName,
                    billerName = cp.payeeName,
                    bankName = cp.bankName,
                    bsb = cp.bsb,
                    payeeAccountNumber = StringLookup.get(37256),
                    checkAccountNumber = StringLookup.get(37257),
                    reference = cp.reference,
                    defaultValue = defaultValue
                )
            }.getOrElse {
                // The caught throwable is not attached, so callers only ever see
                // UnknownNetworkException from this path.
                throw UnknownNetworkException()
            }
        }
    }


    override suspend fun addDalnoTo(
        payeeName: String,
        bsb: String,
        reference: String?,
        accountNumber: String,
        email: String?
    ): AddDalnoToAcknowledgment {
        val defaultValue = StringLookup.get(37997)
        // Every key is always written, because a null reference or email is replaced by
        // defaultValue rather than omitted. The keys and the fixed first value come from
        // StringLookup.
        val input = JSONObject(
            mapOf(
                StringLookup.get(37999) to StringLookup.get(38000),
                StringLookup.get(38001) to payeeName,
                StringLookup.get(38002) to bsb,
                StringLookup.get(38003) to (reference ?: defaultValue),
                StringLookup.get(38004) to accountNumber,
                StringLookup.get(38005) to (email ?: defaultValue),
            )
        ).toString()

        // There is no withContext here, so the call runs on the caller's dispatcher, unlike
        // submitBillerCode.
        return when (val result = api.getMerchantDetails(input)) {
            is ApiResult.SuccessResult -> {
                // The unchecked cast throws ClassCastException if the data is of another type, and
                // nothing in this method catches it.
                val details = result.data as CreatePayeeMutation.CreatePayee
                mapToAcknowledgment(
                    status = details.status,
                    accountName = details.accountName,
                    billerName = details.payeeName,
                    bankName = details.bankName,
                    bsb = details.bsb,
                    payeeAccountNumber = StringLookup.get(38007),
                    checkAccountNumber = StringLookup.get(38008),
                    reference = details.reference,
                    defaultValue = defaultValue
                )
            }

            is ApiResult.ErrorResult -> throw result.exception
            else -> throw UnknownNetworkException()
        }
    }



    override suspend fun findMerchant(merchant: Merchant): List<BillType> {
        return when (val result = api.getBillTypes(merchant.merchantId)) {
            is ApiResult.SuccessResult -> {
                val adapterDataset = result.data as GetBillTypeQuery.AdapterDataset
                // Choices with a null commonChoice are dropped first, which is why the later `!!`
                // cannot throw. For example, three choices with one null give two BillTypes. Empty
                // choices give an empty list.
                adapterDataset.choices.filter { it.commonChoice != null }
                    .map { it.commonChoice }
                    .map { BillType(it!!.code, it.name) }
            }

            is ApiResult.ErrorResult -> throw result.exception
            else -> throw UnknownNetworkException()
        }
    }


    override suspend fun findMerchantsByType(type: MerchantType): List<Merchant> {
        return when (val result = api.getMerchantList(type.merchantTypeId)) {
            is ApiResult.SuccessResult -> {
                val adapterDataset = result.data as GetMerchantListQuery.AdapterDataset
                adapterDataset.choices.filter { it.asCommonChoice != null }
                    .map { it.asCommonChoice }
                    .map {
                        // Merchants are built with an empty bill-type list. findMerchant fills it
                        // later through DalnoToUseCase.loadMerchantDetail. A null iconUrl falls
                        // back to a looked-up string.
                        Merchant(
                            it!!.choiceName,
                            it.choiceDescription,
                            emptyList(),
                            it.iconUrl ?: StringLookup.get(38011)
                        )
                    }
            }

            is ApiResult.ErrorResult -> throw result.exception
            else -> throw UnknownNetworkException()
        }
    }


    override suspend fun fetchMerchantTypes(): List<MerchantType> = when (val result = api.getMerchantCategories()) {
        is ApiResult.SuccessResult -> {
            val category = result.data as GetMerchantCategoryQuery.Category2
            // This follows the same null-filter-then-`!!` pattern as findMerchant, mapping each
            // title and subtitle pair to a MerchantType.
            category.choices.filter { it.commonChoice != null }
                .map { it.commonChoice }.map { MerchantType(it!!.title, it.subtitle) }
        }

        is ApiResult.ErrorResult -> throw result.exception
        else -> throw UnknownNetworkException()
    }

}


// Missing optional fields fall back to defaultValue. The created payee's fields are put under the
// acknowledgment's names: its status as isActive, account name as displayName, bank as billerType,
// BSB as billType, the two account numbers as billerAccountNumber and payeeId.
private fun mapToAcknowledgment(
    status: String,
    accountName: String?,
    billerName: String?,
    bankName: String?,
    bsb: String?,
    payeeAccountNumber: String,
    checkAccountNumber: String,
    reference: String?,
    defaultValue: String
): AddDalnoToAcknowledgment =
    AddDalnoToAcknowledgment(
        isActive = status,
        displayName = accountName ?: defaultValue,
        billerName = billerName ?: defaultValue,
        billerType = bankName ?: defaultValue,
        billType = bsb ?: defaultValue,
        billerAccountNumber = payeeAccountNumber,
        payeeId = checkAccountNumber,
        referenceId = reference ?: defaultValue,
        isEIPO = false
    )
