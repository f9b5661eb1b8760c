/*
 * Groups a notice message with the filter and list states that make up one page.
 */
package budget

import com.sc.feature_insights.ui.transactionlist.state.ListComponentState

data class PageState(
    val lostOrStolenNoticeMessage: String,
    val filterComponentState: FilterComponentState,
    val listComponentState: ListComponentState,
)
