/*
 * Maps each insights box filter to its translated label, looked up by key through Translations
 * each time it is called.
 */
package app.insights

import app.i18n.Translations
import com.sc.feature_insights.domain.entities.InsightsBoxEnum

fun InsightsBoxEnum.label(): String =
    when (this) {
        InsightsBoxEnum.ALL -> Translations.translate("insights.myInsights.viewAll")
        InsightsBoxEnum.UNREAD -> Translations.translate("insights.myInsights.viewUnread")
        InsightsBoxEnum.READ -> Translations.translate("insights.myInsights.viewRead")
        else -> ""
    }
