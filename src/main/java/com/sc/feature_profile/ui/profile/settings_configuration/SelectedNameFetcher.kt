/*
 * Suspends until the preference manager emits the stored selected name, then returns that first
 * value.
 */
package com.sc.feature_profile.ui.profile.settings_configuration

import kotlinx.coroutines.flow.first

class SelectedNameFetcher(val viewModel: SettingsAndConfigurationViewModel) {

    suspend operator fun invoke() = viewModel.preferenceManager.statementPreferenceSelectedName!!
        .first()


}
