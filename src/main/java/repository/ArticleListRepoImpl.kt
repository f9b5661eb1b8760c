/*
 * The article lists of the Invest tab, read from the wealth-needs and market-views documents that
 * the Invest screen hands to WealthStateHolder (InvestmentDataCallbacks). getArticleList keeps the
 * articles that match, in every group that has ids, at least one of them: types by the article's
 * type, tags by its tags, categories and wealth needs by its categories. A document that has not
 * arrived yet is an ErrorResult.
 */
package repository

import app.filter.ui.ArticleFilterAndSectionEntity
import app.filter.ui.FilterConditionData
import app.filter.ui.WealthStateHolder
import app.network.response.ApiResult
import com.sc.invest.domain.entities.ArticleFilterItemEntity
import com.sc.invest.domain.entities.ArticleItemEntity
import com.sc.invest.ui.ArticleFilterKey
import crypto.StringLookup

class ArticleListRepoImpl(private val holder: WealthStateHolder = WealthStateHolder) {

    suspend fun getWealthSection(): ApiResult<ArticleFilterAndSectionEntity> {
        val needs = holder.wealthNeeds ?: return ApiResult.ErrorResult(IllegalStateException())
        return ApiResult.SuccessResult(ArticleFilterAndSectionEntity(needs.welcomeSection, needs.filter), null)
    }

    suspend fun getMarketViews(): ApiResult<Map<String, List<ArticleFilterItemEntity>>> {
        val views = holder.marketViews ?: return ApiResult.ErrorResult(IllegalStateException())
        return ApiResult.SuccessResult(views.marketView.filter, null)
    }

    suspend fun getArticleList(
        type: String,
        filterConditionData: FilterConditionData
    ): ApiResult<List<ArticleItemEntity>> {
        val articles = when (type) {
            StringLookup.decode(6024) -> holder.wealthNeeds?.articles
            StringLookup.decode(6025) -> holder.marketViews?.marketView?.articles
            else -> null
        } ?: return ApiResult.ErrorResult(IllegalStateException())
        return ApiResult.SuccessResult(articles.filter { article ->
            filterConditionData.data.all { (key, ids) ->
                ids.isEmpty() || when (key) {
                    ArticleFilterKey.TYPES.key -> article.type in ids
                    ArticleFilterKey.TAGS.key -> article.tags.any { it in ids }
                    else -> article.categories.any { it in ids }
                }
            }
        }, null)
    }
}
