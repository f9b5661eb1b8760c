/*
 * Holds state shared by subscription-setting screens: the preference being edited, as a StateFlow
 * that starts at null, UI events as LiveData, and lazily injected navigation actions and statement
 * source.
 */
package com.sc.feature_profile.ui.profile.estatement.manage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.usecase.StatementSourceMu

import com.sc.core_model.entities.StatementPreferenceEntity
import com.sc.feature_profile.navigation.ProfileInnerNavigationActions

import kotlinx.coroutines.flow.MutableStateFlow

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class BaseSubscriptionSettingViewModel : ViewModel(), KoinComponent {

    val navigationActionsLazy: Lazy<ProfileInnerNavigationActions> = inject()
    val serviceLazy: Lazy<StatementSourceMu> = inject()

    val statementPreferenceState =
        MutableStateFlow<StatementPreferenceEntity?>(null)

    /**
     * The fragment observes this; ShowProgress and ShowSaved toggle the animation, and any other
     * event is shown as an error.
     */
    val uiState = MutableLiveData<SettingEvent>()

}
