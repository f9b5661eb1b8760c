/*
 * Screen states for loading the statement preferences; Loaded carries the list of preferences to
 * show.
 */
package com.sc.feature_profile.ui.profile.estatement.manage

import com.sc.core_model.entities.StatementPreferenceEntity

sealed class SettingState {
        object Initial : SettingState()
        object Loading : SettingState()
        data class Loaded(val statements: List<StatementPreferenceEntity>) : SettingState()
        object Unavailable : SettingState()
    }
