/*
 * Turns GraphQL calls into insight and budget data for InsightsRepository. Each method builds one
 * generated query or mutation and passes it to client.query or client.mutate. It also passes a
 * transform lambda that maps the response data into domain entities inside an ApiResult. The class
 * keeps no state other than client, so no method depends on another having run first. Both budget
 * mutations build BudgetsResponseEntity the same way through BudgetMapper. Optional ids and
 * cursors are always wrapped as Input before being sent, never left out.
 */
package com.sc.feature_insights.data.csl

import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.InsightsStatusEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_network.apollo.type.BudgetInput
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.core_network.apollo.type.InsightTransactionInput
import com.sc.core_network.apollo.type.InsightsInboxStatus
import com.sc.core_network.apollo.type.NoBudgetsStatus
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_insights.apollo.DisableBudgetsMutation
import com.sc.feature_insights.apollo.GetAccountsForFilterQuery
import com.sc.feature_insights.apollo.GetAccountsStatusQuery
import com.sc.feature_insights.apollo.GetBudgetCategoriesQuery
import com.sc.feature_insights.apollo.GetSpendAnalysisQuery
import com.sc.feature_insights.apollo.InsightsStatusQuery
import com.sc.feature_insights.apollo.PromotionsAndOffersStatsQuery
import com.sc.feature_insights.apollo.SetBudgetsMutation
import com.sc.feature_insights.apollo.TransactionInsightsQuery
import com.sc.feature_insights.domain.entities.InsightsBoxEnum
import com.sc.feature_insights.domain.entities.NoBudgetsStatusEnum
import crypto.StringLookup
import app.graphql.GetInsightDetailsQuery
import app.graphql.GetInsightWidgetsQuery
import app.graphql.GetInsightsInboxQuery
import app.graphql.NoBudgetStatusQuery
import app.graphql.PromotionsQuery
import app.graphql.SkipSetBudgetsReminderMutation
import app.insights.AccountStatusInfo
import app.insights.AccountStatusResponseEntity
import app.insights.BudgetInputEntity
import app.insights.BudgetsResponseEntity
import app.insights.CategoryEntity
import app.insights.InsightAccountEntity
import app.insights.InsightTransactionConnectionEntity
import app.insights.InsightTransactionInputEntity
import app.insights.SpendAnalysisEntity
import app.insights.mapping.AccountMapper
import app.insights.mapping.toBudgetEntity
import app.insights.mapping.InsightsResponseMapper
import app.insights.mapping.SpendAnalysisMapper
import app.insights.mapping.SpendAnalysisMapper2
import app.repository2.InsightsRepository
import app.network.response.ApiResult
import com.apollographql.apollo.api.Input

/**
 * Every call goes through the injected client, which decides how errors and results are wrapped in
 * ApiResult.
 */
class InsightsApi(private val client: BaseGraphQLApi) : InsightsRepository {
    /**
     * Sends a mutation, not a query, and returns its skipSetBudgetsReminder field unchanged as the
     * Boolean result.
     */
    override suspend fun isEnabled(): ApiResult<Boolean> {
        return client.mutate(SkipSetBudgetsReminderMutation()) {
            it.skipSetBudgetsReminder
        }
    }

    /**
     * Maps every returned category one to one, keeping server order; an empty category list gives
     * an empty result.
     */
    override suspend fun getInsightItems(): ApiResult<List<CategoryEntity>> {
        return client.execute(GetBudgetCategoriesQuery()) { data ->
            data.categories.map { cat ->
                val id = cat.categoryId
                val name = cat.categoryName
                // Rebuilds the amount fragment as a MoneyEntity, turning the currency into a
                // string with toString and copying the amount unchanged.
                val budget = cat.budget.fragments.displayBalanceFields.let { balance ->

                    val bag = MoneyEntity(
                        currencyCode = balance.currency.toString(),
                        decimalAmount = balance.amount,
                        type = when (balance.indicator){
                            // Any indicator other than DEBIT or CREDIT becomes
                            // CreditDebit.Default, so an unexpected server value does not fail the
                            // mapping.
                            CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                            CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                            else -> CreditDebit.Default
                        }
                    )
                    bag
                }
                // categoryId is stored in the entity's category field.
                val itemProduce = CategoryEntity(category = id, categoryLabel = name, amount = budget)
                itemProduce
            }
        }
    }

    override suspend fun getBoxStatus(): ApiResult<BudgetsResponseEntity> {
        // Runs DisableBudgetsMutation, so each call sends a mutation. The response is built
        // exactly as in submitSelection, and a change to one mapping should be mirrored in the
        // other.
        return client.mutate(DisableBudgetsMutation()) { data ->
            data.disableBudgets.fragments.budgets.let { budgets ->
                return@let BudgetsResponseEntity(
                    month = budgets.id,
                    categoryBudgets = budgets.categoryBudgets.map { item ->
                        return@map item.budget.budget.toBudgetEntity()
                    },
                    totalBudget = budgets.totalBudget.fragments.budget.toBudgetEntity(),
                    disable = !budgets.enabled
                )
            }
        }
    }

    override suspend fun getCount(): ApiResult<Int> {
        // When the stats object or its count is null, the result is -1 rather than 0. For example,
        // a response with no promotionsAndOffersStats gives -1.
        return client.execute(PromotionsAndOffersStatsQuery()) { it.promotionsAndOffersStats?.count ?: -1 }
    }

    /**
     * INITIAL, SKIPPABLE and SIMPLE map by name. Any other status, including an unrecognised one,
     * becomes NoBudgetsStatusEnum.UNKNOWN.
     */
    override suspend fun getNoBudgetsStatus(): ApiResult<NoBudgetsStatusEnum> {
        return client.execute(NoBudgetStatusQuery()) { data ->
            when (data.noBudgetsStatus) {
                NoBudgetsStatus.INITIAL -> NoBudgetsStatusEnum.INITIAL
                NoBudgetsStatus.SKIPPABLE -> NoBudgetsStatusEnum.SKIPPABLE
                NoBudgetsStatus.SIMPLE -> NoBudgetsStatusEnum.SIMPLE
                else -> NoBudgetsStatusEnum.UNKNOWN
            }
        }
    }

    /**
     * Returns the insightDetail string for the given key as the server sends it, with no parsing.
     */
    override suspend fun fetchTokenFor(insightKey: String): ApiResult<String> {
        return client.execute(GetInsightDetailsQuery(insightKey)) { (it as GetInsightDetailsQuery.Data).insightDetail }
    }

    /**
     * Returns the promotionsAndOffers field of PromotionsQuery unchanged.
     */
    override suspend fun getUserToken(): ApiResult<String> {
        return client.execute(PromotionsQuery()) { it.promotionsAndOffers }
    }

    override suspend fun getBudgetForId(id: String?): ApiResult<AccountStatusResponseEntity> {
        // A non-null id is wrapped as Input.fromNullable(id) and a null id as Input.absent(). Both count
        // sources are copied into AccountStatusInfo with their count and, as date, their label.
        return client.execute(GetAccountsStatusQuery(id?.let { Input.fromNullable(it) } ?: Input.absent())) { data ->
            data.accountsStatus.let { status ->
                return@let AccountStatusResponseEntity(
                    blocked = AccountStatusInfo(count = status.statusDetails.count, date = status.statusDetails.label),
                    closed = AccountStatusInfo(count = status.statusSummary.count, date = status.statusSummary.label)
                )
            }
        }
    }

    override suspend fun getInsightsStatusEntity(): ApiResult<InsightsStatusEntity> {
        return client.execute(InsightsStatusQuery()) { data ->
            data.insightsStatus.let {
                // The count field becomes unreadInsightsCount and enabled becomes hasNewInsights.
                InsightsStatusEntity(unreadInsightsCount = it.count, hasNewInsights = it.enabled)
            }
        }
    }

    override suspend fun getBoxMessage(box: InsightsBoxEnum): ApiResult<String> {
        // This when has no else branch, so adding an InsightsBoxEnum value will not compile until
        // it is mapped here.
        val status = when (box) {
            InsightsBoxEnum.ALL -> InsightsInboxStatus.ALL
            InsightsBoxEnum.READ -> InsightsInboxStatus.READ
            InsightsBoxEnum.UNREAD -> InsightsInboxStatus.UNREAD
            // UNKNOWN has no server value, so the whole inbox is requested.
            InsightsBoxEnum.UNKNOWN -> InsightsInboxStatus.ALL
        }

        return client.execute(GetInsightsInboxQuery(status)) { (it as GetInsightsInboxQuery.Data).insightsInbox }
    }

    override suspend fun getBudgetItems(): ApiResult<List<InsightAccountEntity>> {
        // Each account is converted by AccountMapper.toAccountStatus, keeping response order.
        return client.execute(GetAccountsForFilterQuery()) { data -> data.accountsForFilter.map { AccountMapper.toAccountStatus(it) } }
    }

    override suspend fun getLabel(): ApiResult<String> {
        // When insightWidgets is null, the label falls back to a string from StringLookup, so the
        // result is not null.
        return client.execute(GetInsightWidgetsQuery()) { data -> (data as GetInsightWidgetsQuery.Data).insightWidgets ?: StringLookup.get(42813) }
    }

    /**
     * Sends the whole selection in one SetBudgetsMutation and returns the server's updated
     * budgets.
     */
    override suspend fun submitSelection(list: List<BudgetInputEntity>): ApiResult<BudgetsResponseEntity> {
        return client.mutate(
            mutation = SetBudgetsMutation(
                budgets = list.mapTo(ArrayList()) {
                    // One BudgetInput is built per entry, in list order. category becomes
                    // categoryId, and amount and disabled are copied. An empty list sends an empty
                    // input list.
                    BudgetInput(
                        category = it.category,
                        amount = it.amount,
                        disabled = it.disabled
                    )
                }
            ),
            mapResponse = { data ->
                data.setBudgets.fragments.budgets.let { budgets ->
                    return@let BudgetsResponseEntity(
                        month = budgets.id,
                        categoryBudgets = budgets.categoryBudgets.map { item ->
                            return@map item.budget.budget.toBudgetEntity()
                        },
                        totalBudget = budgets.totalBudget.fragments.budget.toBudgetEntity(),
                        disable = !budgets.enabled
                    )
                }
            }
        )
    }

    override suspend fun getFilteredResult(filter: InsightTransactionInputEntity, after: String?): ApiResult<InsightTransactionConnectionEntity> {
        // month and category are passed as given, while accounts and the after cursor are always
        // wrapped as Input, whether null or not.
        val query = TransactionInsightsQuery(
            input = InsightTransactionInput(
                accounts = filter.accounts?.let { Input.fromNullable(it) } ?: Input.absent(),
                month = filter.month,
                category = filter.category
            ),
            categoryId = after?.let { Input.fromNullable(it) } ?: Input.absent()
        )

        // The whole response is turned into the connection entity by InsightsResponseMapper.map.
        return client.execute(
            query = query,
            mapResponse = { data ->
                InsightsResponseMapper.map(data)
            }
        )
    }

    override suspend fun getDetails(id: String?): ApiResult<SpendAnalysisEntity> {
        // summaries and analyses are mapped by two different mappers, each element by element. The
        // id is wrapped the same way as in getBudgetForId.
        return client.execute(GetSpendAnalysisQuery(id?.let { Input.fromNullable(it) } ?: Input.absent())) { data ->
            SpendAnalysisEntity(
                historicalSpendOrIncome = data.summaries.map { SpendAnalysisMapper2.map(it) },
                budgets = data.analyses.map { SpendAnalysisMapper.convert(it!!) }
            )
        }
    }

    /**
     * The companion object is empty.
     */
    companion object
}
