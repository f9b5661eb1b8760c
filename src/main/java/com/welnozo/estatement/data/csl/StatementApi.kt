/*
 * Serves statement data by running GraphQL queries through the shared BaseGraphQLApi. Each method
 * passes one query plus a mapping lambda to execute, and the lambda turns the response data into
 * app models inside an ApiResult. Null filter arguments are sent as absent Optionals, so the
 * server sees them as omitted. Missing or null list entries in a response become an empty list or
 * are dropped rather than failing.
 */
package com.welnozo.estatement.data.csl

import com.apollographql.apollo.api.Input as Optional
import com.sc.core_network.apollo.type.StatementRequestVO
import com.sc.core_network.util.BaseGraphQLApi
import com.welnozo.estatement.GetLatestStatementsQuery
import com.welnozo.estatement.GetPastStatementsByAccountQuery
import com.welnozo.estatement.GetPastStatementsQuery
import com.welnozo.estatement.StatementPDFQuery
import com.welnozo.estatement.entities.ProfileStatementEntity
import datasource.StatementDataSource
import statement.mapping.LatestStatementsMapper
import statement.mapping.PastStatementPreferenceMapper
import statement.mapping.PastStatementsMapper
import statements.StatementItem
import com.welnozo.estatement.AccountSubscriptionSettings
import app.network.response.ApiResult

class StatementApi(private val baseGraphQLApi: BaseGraphQLApi) : StatementDataSource {

    /**
     * Fetches latest statements with no arguments and hands the whole response data to
     * LatestStatementsMapper.
     */
    override suspend fun getLatestStatements(): ApiResult<List<ProfileStatementEntity>> {
        return baseGraphQLApi.execute(
            GetLatestStatementsQuery()
        ) { data ->
            LatestStatementsMapper.toProfileStatements(data)
        }
    }

    /**
     * A null getStatementPDF never reaches callers as null. It is replaced by a placeholder with
     * an empty pdf and file name and no other fields.
     */
    override suspend fun getStatementPDF(statementRequestVO: StatementRequestVO): ApiResult<StatementPDFQuery.GetStatementPDF> {
        return baseGraphQLApi.execute(
            StatementPDFQuery(statementRequestVO)
        ) { data ->
            // Empty response used when the API returns no PDF
            data.getStatementPDF ?: StatementPDFQuery.GetStatementPDF(__typename = "StatementPDFResponseVO",
                pdf = "",
                isEncode = null,
                lenght = null,
                statementID = null,
                documentType = null,
                sourceFlag = null,
                fileName = "")
        }
    }

    override suspend fun getPastStatements(
        type: String?,
        statementMonthYear: Int?,
        nextPagination: String?,
        previousPagination: String?
    ): ApiResult<List<StatementItem>> {
        // Input.optional leaves a null year out of the request. The query takes no type or
        // pagination cursors, so those are not sent.
        return baseGraphQLApi.execute(
            GetPastStatementsQuery(accountId = Optional.absent(),
                year = Optional.optional(statementMonthYear),
                currencyCode = Optional.absent(),
                accountNumber = Optional.absent())
        ) {
            // Null entries are filtered out before mapping, and a null pastStatements list yields
            // an empty list, so callers never get null.
            it.getPastStatements?.filterNotNull()?.map { result ->
                val subscriptionSetting = result.accountSubscriptionSettings
                // Builds a summary item only: statements starts empty and years stays null.
                StatementItem(
                    accountId = result.accountId,
                    accountName = result.productName,
                    productType = result.productType,
                    statementType = result.statementType,
                    currencyCode = result.currencyCode,
                    statements = listOf(),
                    years = null,
                    accountSubscriptionSettings = AccountSubscriptionSettings(
                        isFirstTimeRegistered = subscriptionSetting?.firstTimeRegisteration,
                        iseAdviceEnable = subscriptionSetting?.iseAdviceEnable,
                        subscriptionSetting?.let {
                            // The preference stays null when either the subscription settings or
                            // their statementPreference are null, so only a present preference
                            // reaches PastStatementPreferenceMapper.
                            if (it.statementPreference != null) {
                                PastStatementPreferenceMapper.toPreference(it.statementPreference)
                            } else {
                                null
                            }
                        }
                    )
                )
            } ?: listOf()
        }
    }

    override suspend fun getPastStatementsByAccount(
        statementType: String?,
        accountId: String?,
        statementMonthYear: Int?,
        nextPagination: String?,
        previousPagination: String?,
        productCode: String?,
        currencyCode: String?,
        accountNumber: String?
    ): ApiResult<List<StatementItem>> {
        // Same request pattern as getPastStatements, with type, account, currency and product filters
        // (the query takes no pagination cursors), but each entry is mapped whole by PastStatementsMapper.
        return baseGraphQLApi.execute(
            GetPastStatementsByAccountQuery(
                type = Optional.optional(statementType),
                accountId = Optional.optional(accountId),
                year = Optional.optional(statementMonthYear),
                currencyCode = Optional.optional(currencyCode),
                productCode = Optional.optional(productCode),
                accountNumber = Optional.optional(accountNumber),
            )
        ) {
            it.pastStatements?.filterNotNull()?.map { result ->
                PastStatementsMapper.toPastStatementsResult(result)
            } ?: listOf()
        }
    }
}
