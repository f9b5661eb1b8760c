/*
 * Serves the high-priority insight by delegating directly to the injected insight repository, and
 * keeps one boolean flag in the secondary preferences store that records whether the dismiss
 * dialog was seen. markSeenDismissHighPriorityInsight sets the flag to true, and
 * hasSeenDismissHighPriorityInsightDialog reads the store's first emission, treating a missing key
 * or an empty flow as false.
 */
package com.sc.feature_portfolio.data.repositories

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.sc.core_model.entities.timeline.model.HighPriorityInsightEntity
import com.sc.core_model.manager.UserDataStoreManager
import app.cards.repository.HighPriorityInsightDataSource
import eqwhbtf.an_2
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import app.network.response.ApiResult
import app.repository.HighPriorityInsightRepository

class TransactionInsightRepositoryImpl(
    private val insightSource: HighPriorityInsightRepository,
    private val userDataStore: UserDataStoreManager
) : HighPriorityInsightDataSource {

    private companion object {
        /**
         * The key is private, so only the two methods below read or write this flag.
         */
        val HAS_SEEN_DISMISS_HIGH_PRIORITY_INSIGHT_KEY =
            booleanPreferencesKey(an_2.a(15398))
    }

    override suspend fun getHighPriorityInsight(): ApiResult<HighPriorityInsightEntity> =
        insightSource.fetchHighPriorityInsight()

    override suspend fun markSeenDismissHighPriorityInsight() {
        userDataStore.secondaryDataStore.edit { prefs ->
            prefs[HAS_SEEN_DISMISS_HIGH_PRIORITY_INSIGHT_KEY] = true
        }
    }

    override suspend fun hasSeenDismissHighPriorityInsightDialog(): Boolean {
        return userDataStore.secondaryDataStore.data
            .map { prefs ->
                prefs[HAS_SEEN_DISMISS_HIGH_PRIORITY_INSIGHT_KEY] ?: false
            }
            .firstOrNull() ?: false
    }
}
