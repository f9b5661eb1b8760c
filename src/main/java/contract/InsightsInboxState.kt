package contract

import com.sc.feature_insights.domain.entities.InsightsBoxEnum

/** The inbox filter menu's selected box and choices, and the page shown for it. */
data class InsightsInboxState(
    val selectedBox: InsightsBoxEnum,
    val boxes: List<InsightsBoxEnum>,
    val url: String,
) {
    companion object {
        val BOXES = listOf(InsightsBoxEnum.ALL, InsightsBoxEnum.UNREAD, InsightsBoxEnum.READ)
    }
}
