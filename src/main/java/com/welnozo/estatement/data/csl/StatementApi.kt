/*
 * Serves statement data by running GraphQL queries through the shared BaseGraphQLApi. Each method
 * passes one query plus a mapping lambda to execute, and the lambda turns the response data into
 * app models inside an ApiResult. Null filter arguments are sent as absent Optionals, so the
 * server sees them as omitted. Missing or null list entries in a response become an empty list or
 * are dropped rather than failing.
 */
package com.welnozo.estatement.data.csl

import com.apollographql.apollo3.api.Optional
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
import model.StatementItem
import model.StatementSubscriptionSettings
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
     * success = false and empty strings, and "0".toIntOrNull() sets isEmailSent and isPdfSent to
     * 0, not null.
     */
    override suspend fun getStatementPDF(statementRequestVO: StatementRequestVO): ApiResult<StatementPDFQuery.GetStatementPDF> {
        return baseGraphQLApi.execute(
            StatementPDFQuery(statementRequestVO)
        ) { data ->
            // Empty response used when the API returns no PDF
            data.getStatementPDF ?: StatementPDFQuery.GetStatementPDF(type = "StatementPDFResponseVO",
                pdf = "",
                success = false,
                isEmailSent = "0".toIntOrNull(),
                emailSentDate = "",
                isPdfSent = "0".toIntOrNull(),
                emailId = "",
                pdfName = "")
        }
    }

    override suspend fun getPastStatements(
        type: String?,
        statementMonthYear: Int?,
        nextPagination: String?,
        previousPagination: String?
    ): ApiResult<List<StatementItem>> {
        // Optional.presentIfNotNull turns each null argument into Optional.Absent, so omitting
        // type or a pagination cursor drops that field from the request.
        return baseGraphQLApi.execute(
            GetPastStatementsQuery(Optional.presentIfNotNull(type),
                Optional.presentIfNotNull(statementMonthYear),
                Optional.presentIfNotNull(nextPagination),
                Optional.presentIfNotNull(previousPagination))
        ) {
            // Null entries are filtered out before mapping, and a null pastStatements list yields
            // an empty list, so callers never get null.
            it.pastStatements?.filterNotNull()?.map { result ->
                val subscriptionSetting = result.accountSubscriptionSettings
                // Builds a summary item only: statementDetails starts empty, totalRecords stays
                // null, and productCode is filled from the response's currencyCode.
                StatementItem(
                    accountId = result.accountId,
                    accountName = result.productName,
                    accountType = result.productType,
                    statementType = result.statementType,
                    productCode = result.currencyCode,
                    statementDetails = listOf(),
                    totalRecords = null,
                    accountSubscriptionSettings = StatementSubscriptionSettings(
                        statementSubscribed = subscriptionSetting?.statementSubscribed,
                        emailSubscribed = subscriptionSetting?.emailSubscribed,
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
        productCode: String?
    ): ApiResult<List<StatementItem>> {
        // Same request pattern as getPastStatements, adding account and product filters, but each
        // entry is mapped whole by PastStatementsMapper.
        return baseGraphQLApi.execute(
            GetPastStatementsByAccountQuery(
                Optional.presentIfNotNull(statementType),
                Optional.presentIfNotNull(accountId),
                Optional.presentIfNotNull(statementMonthYear),
                Optional.presentIfNotNull(nextPagination),
                Optional.presentIfNotNull(previousPagination),
                Optional.presentIfNotNull(productCode),
            )
        ) {
            it.pastStatements?.filterNotNull()?.map { result ->
                PastStatementsMapper.toPastStatementsResult(result)
            } ?: listOf()
        }
    }
}
