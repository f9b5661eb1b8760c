/*
 * Loads the customer's nickname and name, and saves a new nickname, exposing progress through
 * uiState and the current nickname item through nickNameUpdateEvent. Both operations run in
 * viewModelScope and map the ApiResult from their injected source onto a
 * CustomerProfileNickNameState set on uiState. Each new state copies the current one, so only
 * isLoading and status ever change. Loading reports failure as LoadError, while updating separates
 * a refused update (Fail) from an ErrorResult (Error). A successful update also stores the
 * nickname in UserRepository, and all dependencies are resolved lazily through Koin on first use.
 */
package com.sc.feature_profile.ui.profile.customise.profilenickname

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_profile.navigation.ProfileInnerNavigationActions
import com.sc.feature_profile.ui.profile.customise.profilenickname.CustomerProfileNickNameStatus.Entry
import com.sc.feature_profile.ui.profile.customise.profilenickname.CustomerProfileNickNameStatus.Error
import com.sc.feature_profile.ui.profile.customise.profilenickname.CustomerProfileNickNameStatus.Fail
import com.sc.feature_profile.ui.profile.customise.profilenickname.CustomerProfileNickNameStatus.LoadError
import com.sc.feature_profile.ui.profile.customise.profilenickname.CustomerProfileNickNameStatus.Success
import kotlinx.coroutines.launch
import app.network.response.ApiResult
import app.nickname.EditableNicknameItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.investment2.UserRepository
import app.session3.SessionStore
import app.usecase.ProfileServicesLoader
import app.usecase.ProfileSourceGamma

class CustomerProfileNickNameViewModel() : ViewModel(), KoinComponent {

    /**
     * Supplies profileRepository, whose updateNickName result drives updateProfileNickname.
     */
    private val nicknameRepository by inject<ProfileSourceGamma>()

    /**
     * Source of the profile whose nickname and name loadProfileNickName reads.
     */
    private val nickNameUseCase by inject<ProfileServicesLoader>()
    val navigationActions = inject<ProfileInnerNavigationActions>()
    private val userDataStore by inject<UserRepository>()
    /**
     * Starts as loading with status Entry, so progress shows before the first load returns; every
     * later state is a copy of the current value.
     */
    val uiState =
        MutableLiveData(CustomerProfileNickNameState.of(isLoading = true, status = Entry))
    /**
     * Nickname length limit of 25 characters, exposed for callers.
     */
    val maxNickNameLength = 25

    /**
     * The screen's length check on each keystroke: a name of at most maxNickNameLength characters.
     */
    fun isValidName(name: String): Boolean = name.length <= maxNickNameLength
    /**
     * Holds the nickname and name offered for editing: first from the loaded profile, then the
     * item sent in each accepted update.
     */
    val nickNameUpdateEvent = MutableLiveData<EditableNicknameItem>()
    /**
     * Provides deviceId, which is stored instead when an empty nickname is saved.
     */
    val userInfo = inject<SessionStore>()

    /**
     * Each call starts a new fetch; on success the nickname item is set before isLoading
     * is cleared.
     */
    fun loadProfileNickName() {
        viewModelScope.launch {
            when (val result = nickNameUseCase.loadProfileServices()) {
                is ApiResult.SuccessResult -> {
                    val profileResult = result.data
                    nickNameUpdateEvent.setValue(
                        EditableNicknameItem(
                            nickname = profileResult.profile.nickName,
                            name = profileResult.profile.name
                        )
                    )

                    uiState.setValue(
                        uiState.value?.copy(
                            isLoading = false,
                            status = Entry,
                        )
                    )
                }

                is ApiResult.LoadingResult -> {
                    // A loading result only raises isLoading and keeps whatever status is current;
                    // a null current value stays null.
                    uiState.setValue(
                        uiState.value?.let {
                            it.copy(
                                isLoading = true,
                                status = it.status,
                            )
                        }
                    )
                }

                is ApiResult.ErrorResult -> {
                    // Load failures use LoadError, kept apart from the Error status used by update
                    // failures.
                    uiState.setValue(
                        uiState.value?.copy(
                            isLoading = false,
                            status = LoadError,
                        )
                    )
                }

                // A partial result or none changes nothing.
                else -> Unit
            }
        }
    }

    /**
     * Only the nickname string goes to the repository; the whole item is kept so it can be handed
     * on unchanged after success.
     */
    fun updateProfileNickname(
        nicknameUpdateItem: EditableNicknameItem,
    ) {
        viewModelScope.launch {
            when (val result = nicknameRepository.profileRepository.checkNickNameAvailable(nicknameUpdateItem.nickname)) {
                is ApiResult.SuccessResult -> {
                    val success = result.data
                    // The success payload is a Boolean: true means the update went through, false
                    // is reported as Fail rather than Error.
                    when (success) {
                        true -> {
                            nickNameUpdateEvent.setValue(nicknameUpdateItem)
                            // An empty nickname falls back to the session's device id
                            if (nicknameUpdateItem.nickname.isEmpty()) {
                                updateNickNameInUserRepoDataStore(userInfo.value.deviceId.toString())
                            } else {
                                updateNickNameInUserRepoDataStore(nicknameUpdateItem.nickname)
                            }

                            // Success is set as soon as the local save is launched, without
                            // waiting for it to finish.
                            uiState.setValue(
                                uiState.value?.copy(
                                    isLoading = false,
                                    status = Success,
                                )
                            )
                        }

                        false -> {
                            uiState.setValue(
                                uiState.value?.copy(
                                    isLoading = false,
                                    status = Fail,
                                )
                            )
                        }
                    }
                }

                is ApiResult.LoadingResult -> {
                    uiState.setValue(
                        uiState.value?.let {
                            it.copy(
                                isLoading = true,
                                status = it.status,
                            )
                        }
                    )
                }

                is ApiResult.ErrorResult -> {
                    // An ErrorResult maps to Error, distinct from the Fail status for a false
                    // payload.
                    uiState.setValue(
                        uiState.value?.copy(
                            isLoading = false,
                            status = Error,
                        )
                    )
                }

                // A partial result or none changes nothing.
                else -> Unit
            }
        }
    }

    /**
     * Runs the save in its own coroutine, so the caller carries on before UserRepository has
     * stored the nickname.
     */
    @NoCoverageGenerated
    private fun updateNickNameInUserRepoDataStore(nickName: String) {
        viewModelScope.launch {
            userDataStore.setNickname(nickName)
        }
    }
}
