package insightsui

import com.sc.feature_insights.domain.entities.InsightsBoxEnum
import contract.InsightsInboxState

/** The inbox content of one box: the page the inbox query gave (empty when none came). */
data class InboxMessage(
    val url: String = "",
    val insightsBox: InsightsBoxEnum = InsightsBoxEnum.ALL,
)

/** The insights inbox screen's state as MyInsightsViewModel keeps it. */
data class InsightsUiState(
    val message: InboxMessage,
    val isLoading: Boolean,
    val isError: Boolean,
    val showToast: Boolean,
    val hasPromotions: Boolean,
    val promotionBadge: String?,
) {
    fun toUiModel(): InsightsUiModel {
        val inbox = InsightsInboxState(message.insightsBox, InsightsInboxState.BOXES, message.url)
        return if (isError) {
            InsightsUiModel.Error(isLoading, showToast, inbox, hasPromotions, promotionBadge)
        } else {
            InsightsUiModel.Success(isLoading, showToast, inbox, promotionBadge)
        }
    }
}

/** What the inbox screen draws: the error layout or the inbox page. */
sealed class InsightsUiModel {
    abstract val isLoading: Boolean
    abstract val isShowToast: Boolean
    abstract val inbox: InsightsInboxState
    abstract val inProgressCount: String?

    data class Error(
        override val isLoading: Boolean,
        override val isShowToast: Boolean,
        override val inbox: InsightsInboxState,
        val isShowButton: Boolean,
        override val inProgressCount: String?,
    ) : InsightsUiModel()

    data class Success(
        override val isLoading: Boolean,
        override val isShowToast: Boolean,
        override val inbox: InsightsInboxState,
        override val inProgressCount: String?,
    ) : InsightsUiModel()
}
