/*
 * Wraps a NavigationDispatcher with invest-specific destinations, and each action builds a
 * deeplink request inside the dispatcher's navigate block. Deeplinks without data are objects
 * whose request is built from the controller's context. Deeplinks that carry data are classes whose
 * params maps looked-up keys to their fields, and their requests are built with the stored
 * context.
 */
package com.sc.feature_invest.navigation

import android.content.Context
import com.sc.feature_invest.R
import crypto.StringLookup
import app.deeplink.Deeplink
import app.navigation.NavigationDispatcher

class InvestInnerNavigationActions(private val context: Context,
    private val navigator: NavigationDispatcher) {

    fun goToInvestHome() {
        navigator.navigate { navController ->
            navController.navigate(InvestHomeDeeplink.toRequest(navController.context))
        }
    }

    /**
     * All five values travel as separate params under their own looked-up keys, and none of them
     * is checked for being empty.
     */
    fun goToInvestHouseView(pageUrl: String, articleType: String, title: String, desc: String, imgUrl: String) {
        navigator.navigate { navController ->
            navController.navigate(HouseViewWebPageDeeplink(pageUrl, articleType, title, desc, imgUrl).toRequest(context))
        }
    }

    fun goToMPF() {
        navigator.navigate {
            it.navigate(MpfDeeplink.toRequest(it.context))
        }
    }

    fun gotoInvestArticleListPage(keyArticleFilterConditionID: String, keyArticleFeatureType: String) {
        navigator.navigate { navController ->
            navController.navigate(ArticleListDeeplink(keyArticleFilterConditionID, keyArticleFeatureType).toRequest(context))
        }
    }

    object InvestHomeDeeplink : Deeplink(R.string.deeplink_invest)

    class HouseViewWebPageDeeplink(
        val pageUrl: String,
        val articleType: String,
        val title: String,
        val desc: String,
        val imgUrl: String,
    ) : Deeplink(R.string.deeplink_house_view_web_page) {
        /**
         * mapOf keeps the insertion order of these entries. If two looked-up keys were equal, only
         * the later value would survive.
         */
        override val params: Map<String, String?> =
            mapOf(
                StringLookup.get(1149) to pageUrl,
                StringLookup.get(1150) to articleType,
                StringLookup.get(1151) to title,
                StringLookup.get(1152) to desc,
                StringLookup.get(1153) to imgUrl
            )
    }

    object MpfDeeplink : Deeplink(R.string.deeplink_invest_mpf)

    class ArticleListDeeplink(val filterConditionId: String, val featureType: String) : Deeplink(R.string.deeplink_article_list) {
        /**
         * The filter condition id and the feature type become the only two params, each under its
         * own looked-up key.
         */
        override val params: Map<String, String?> = mapOf(StringLookup.get(1160) to filterConditionId, StringLookup.get(1161) to featureType)
    }
}
