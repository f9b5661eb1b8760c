/*
 * Holds the state of a login screen and reaches its collaborators through Koin injection.
 * Construction loads the app config and initializes the app info provider. The entered texts,
 * login state, biometric prompt visibility and success value live in LiveData fields for the view
 * to observe and set. canLogin is derived from the two text fields and updates whenever either one
 * changes.
 */
package com.sc.ui.library

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.sc.feature_authentication.domain.manager.BiometricPromptManager
import com.sc.feature_authentication.domain.usecases.BSOILoginUseCase
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.ui_components.dialog.DialogManager
import app.common.AppInfoProvider
import app.common.SingleUseValue
import crypto.StringLookup
import datastore.TokenDataStore
import app.localization.AppConfig2
import app.notify.CslRepositoryHolderW
import app.feature.onboarding.CslRepositoryHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.session3.AuthManager
import app.session3.SessionStore
import app.melvavo.session.MelvaVoDependencies
import storage.SecureStorage
import kotlinx.coroutines.flow.MutableStateFlow
import app.session2.SessionManager

class BSOIAndCSLApiLibraryViewModel : ViewModel(), KoinComponent {
    /**
     * Each `by inject()` field is a lazy Koin delegate, so its dependency is resolved on first
     * access rather than when the ViewModel is built.
     */
    private val loginUseCase: BSOILoginUseCase by inject()
    private val biometricPromptManager: BiometricPromptManager by inject()
    private val cslRepositoryHolder: CslRepositoryHolder by inject()
    private val melvaVoDependencies: MelvaVoDependencies by inject()
    private val cslRepositoryHolderW: CslRepositoryHolderW by inject()
    private val melvaVoDeps: MelvaVoDependencies by inject()
    private val sessionStore: SessionStore by inject()
    private val appConfig: AppConfig2 by inject()

    val sessionManager: SessionManager by inject()

    private val secureStorageProvider: SecureStorage by inject()
    private val authManager: AuthManager by inject()

    private val appInfoProvider: AppInfoProvider by inject()
    private val mobileKeyClient: MobileKeyClient by inject()
    private val dialogManager: DialogManager by inject()
    private val tokenDataStore: TokenDataStore by inject()

    private val secureStorage: SecureStorage by inject()


    private val appContext: Context by inject()

    private val _password = MutableLiveData(StringLookup.get(22651))
    val Username = MutableLiveData(StringLookup.get(22652))
    val loginState =
        MutableLiveData<UiState?>(UiState.Idle)
    val isBiometricPromptVisible = MutableLiveData(false)
    /**
     * Created without an initial value, so observers receive nothing until a value is set.
     */
    private val _loginSuccess = MutableLiveData<String?>()

    private val _showOtpDialog = MutableStateFlow(SingleUseValue(false))
    private val _otpToken = MutableLiveData(SingleUseValue(StringLookup.get(22652)))

    /**
     * Kotlin runs initializers in declaration order, so this block runs after the fields above and
     * before canLogin is built. Touching appConfig and appInfoProvider here resolves them from
     * Koin at once.
     */
    init {
        appConfig
        appInfoProvider
    }

    // True only while both entered texts are non-blank.
    val canLogin: LiveData<Boolean> = _password.switchMap { usernameText ->
        Username.map { passwordText ->
            usernameText.isNotBlank() && passwordText.isNotBlank()
        }
    }

    companion object

}
