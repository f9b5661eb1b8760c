/*
 * Models the screen's three states: IdleState before loading, LoadedState carrying the fetched
 * items, and MessageState, whose text defaults to a looked-up string.
 */
package com.sc.feature_profile.ui.profile.marketing_preferences

import com.sc.core_utils.NoCoverageGenerated
import app.marketing.preferences.PreferenceItem
import strings.StringLookup

@NoCoverageGenerated
sealed interface MarketingPreferencesState {
    object IdleState : MarketingPreferencesState
    data class LoadedState(val preferences: List<PreferenceItem>) : MarketingPreferencesState
    data class MessageState(val message: String = StringLookup.lookup(36430)) : MarketingPreferencesState
}
