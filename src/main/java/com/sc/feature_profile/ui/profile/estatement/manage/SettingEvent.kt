/*
 * One-off events reported while saving; ShowSaved carries the entity the server returned.
 */
package com.sc.feature_profile.ui.profile.estatement.manage

import com.sc.core_model.entities.StatementPreferenceEntity

sealed class SettingEvent {
        object ShowProgress : SettingEvent()
        data class ShowSaved(val entity: StatementPreferenceEntity) : SettingEvent()
        object ShowError : SettingEvent()
    }
