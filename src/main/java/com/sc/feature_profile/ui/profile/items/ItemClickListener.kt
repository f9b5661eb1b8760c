/*
 * Routes clicks from one listener class to one of two actions chosen by caseId, with first and
 * second holding the objects that action needs. The casts in onClick assume the objects match the
 * case, and a mismatch throws ClassCastException at click time.
 */
package com.sc.feature_profile.ui.profile.items

import android.view.View
import com.sc.analytics.StandardAnalytics
import com.sc.core_config.domain.entities.Service
import com.sc.ui_components.MultiStateView
import com.welnozo.estatement.ui.profile.estatement.past.histories.BaseStatementHistoriesFragment
import kotlin.jvm.internal.Ref
import unnamed.OperationAnalyticsID

// Shared click listener: caseId selects which target's action runs on click.
class ItemClickListener(
    @JvmField val caseId: Int,
    @JvmField val first: Any,
    @JvmField val second: Any
) : View.OnClickListener {
    override fun onClick(it: View) {
        when (caseId) {
            // Case 0 expects a Service and a ReferGroupItem and passes both to a coroutine action;
            // every other caseId runs the statement-history retry below.
            0 -> {
                val service = first as Service
                val item = second as ReferGroupItem
                kotlinx.coroutines.a_2.e(`ReferGroupItem$layoutView$1$5$1`(service, item, null))
            }
            else -> {
                // Both state views are set to loading before the request so the retry shows
                // progress at once; binding must be non-null here, because !! throws otherwise.
                val fragment = first as BaseStatementHistoriesFragment
                // IntRef.element is read at click time, so it reflects any change made after this
                // listener was built.
                val index = second as Ref.IntRef
                StandardAnalytics.getInstance()
                    .trackEvent(OperationAnalyticsID.TryAgainKeySecondScreenPastEstatement.value)
                val state = MultiStateView.ViewState.LOADING
                fragment.binding!!.stateView.setViewState(state)
                fragment.binding!!.secondaryStateView.setViewState(state)
                val viewModel = fragment.getViewModel()
                // Repeats the request with the fragment's current account, date range, statement
                // type and currency.
                viewModel.fetchStatementHistories(
                    fragment.accountId,
                    index.element,
                    fragment.accountType,
                    fragment.fromDate,
                    fragment.toDate,
                    fragment.statementType,
                    fragment.currencyCode
                )
            }
        }
    }
}
