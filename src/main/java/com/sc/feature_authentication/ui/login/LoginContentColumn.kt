/*
 * Draws one lazy-list item holding the login form: a logo, a username field and a password field,
 * separated by spacers that shrink on small displays. The column's first measured height goes to
 * key 0 of the shared contentHeightPair map through ContentHeightRecorder. Both fields read their
 * values from the constructor's MutableState holders and view model state. Their change callbacks
 * check input against a regex and a maximum length taken from viewModel.loginProperties before
 * writing back into the view model.
 */
package com.sc.feature_authentication.ui.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope

import coil.compose.rememberImagePainter

import com.sc.feature_authentication.ui.login.inputUnderline.ValidateAndDisplayName
import com.sc.feature_authentication.ui.login.button.LoginButtonWithBiometrics
import com.sc.feature_authentication.ui.login.inputUnderline.PasswordInputUnderlined
import com.sc.feature_authentication.ui.login.state.HandleLoginButtonWithBiometricsContentState
import com.sc.ui.proton.logo.ProtonScbLogo

import strings.StringLookup

import kotlinx.coroutines.launch

import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

/**
 * The login form item of the login screen: the logo and the two fields (LoginContentColumn), then
 * the login button with its biometric icon, then the change-user and sign-up links.
 */
@Composable
internal fun LazyItemScope.LoginForm(
    contentHeightPair: MutableMap<Int, Int>,
    viewModel: LoginViewModel,
    smallDisplay: Boolean,
    isShowSavedNickname: Boolean,
    isLoginWithAnotherUsername: Boolean,
    isScreenClickEventLocked: Boolean,
    onResetPasswordClick: () -> Unit,
    username: String?,
    isRegisterBiometricAfterLogin: Boolean,
    password: String?,
    isLoggingIn: Boolean,
    canLogin: Boolean,
    fragment: Fragment,
    onGoToRegisterClick: () -> Unit,
    onLanguageChangeClick: () -> Unit,
) {
    LoginContentColumn(
        contentHeightPair, viewModel, smallDisplay, isShowSavedNickname, isLoginWithAnotherUsername,
        isScreenClickEventLocked, onResetPasswordClick, username.orEmpty(), isRegisterBiometricAfterLogin,
        password.orEmpty()
    )(this)
    // The biometric icon is offered when a biometric login is stored for this device.
    LoginButtonWithBiometrics(
        isRegisterBiometricAfterLogin,
        isLoginWithAnotherUsername,
        isLoggingIn,
        canLogin,
        isScreenClickEventLocked,
        viewModel.hasStoredCredentials(),
        { HandleLoginButtonWithBiometricsContentState(viewModel) },
        { viewModel.viewModelScope.launch { viewModel.startLoginProcess(fragment) } },
        { viewModel.startBiometricLoginProcess(fragment) }
    )
    ChangeUserAndSignupLinks(
        isRegisterBiometricAfterLogin,
        isLoginWithAnotherUsername,
        viewModel.savedNickNameState.value,
        isScreenClickEventLocked,
        smallDisplay,
        onGoToRegisterClick,
        onLanguageChangeClick
    )
}

/**
 * The logo and the two fields of the login form, as a lazy-list item body; LoginForm builds it on
 * each composition with the current values.
 */
internal class LoginContentColumn(
    private val contentHeightPair: MutableMap<Int, Int>,
    private val viewModel: LoginViewModel,
    private val smallDisplay: Boolean,
    private val isShowSavedNickname: Boolean,
    private val isLoginWithAnotherUsername: Boolean,
    private val isScreenClickEventLocked: Boolean,
    private val onResetPasswordClick: () -> Unit,
    private val username: String,
    private val isRegisterBiometricAfterLogin: Boolean,
    private val password: String,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        scope.run {
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(start = (59 - 15).dp, end = 59.dp)
                    .onSizeChanged(remember(contentHeightPair) { ContentHeightRecorder(contentHeightPair) }),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This draws the logo at 61dp square, with its image loaded from
                // viewModel.trustmarkIconId and a looked-up test tag.
                ProtonScbLogo(
                    Modifier
                        .size(61.dp)
                        .semantics(mergeDescendants = false) {
                            testTag = StringLookup.lookup(23678)
                        },
                    rememberImagePainter(viewModel.trustmarkIconId),
                    ContentScale.Fit
                )

                // The vertical gaps are 30, 20 and 30dp on small displays and 60, 40 and 40dp
                // otherwise. That is 80dp against 140dp in total.
                if (smallDisplay) {
                    Spacer(modifier = Modifier.size(30.dp))
                } else {
                    Spacer(modifier = Modifier.size(60.dp))
                }

                // The same requester is passed to both fields, which ties the password field's
                // focus handling to the username field.
                val usernameFocusRequester = FocusRequester()

                // The arguments are positional. When no nickname is saved, a looked-up fallback
                // string is shown instead.
                ValidateAndDisplayName(
                    isShowSavedNickname,
                    isLoginWithAnotherUsername,
                    username,
                    usernameFocusRequester,
                    isRegisterBiometricAfterLogin,
                    viewModel.savedNickNameState.value ?: StringLookup.lookup(38109),
                    isScreenClickEventLocked,
                    {
                        // Choosing a different username marks the session as signed out, shows the
                        // username error and clears any error. It then logs both the button event
                        // and the dialog event.
                        viewModel.apply {
                            isSignedOut.value = true
                            showUsernameError()
                            clearError()
                            OperationAnalyticsID.LoginWithDifferentUsername.trackOperationFields()
                            OperationAnalyticsID.LoginWithDifferentUsernameDialog.trackOperationFields()
                        }
                    },
                    { newUsername ->
                        val regEx = viewModel.loginProperties.usernameRegex
                        // Input is accepted when no regex is configured or when the whole string
                        // matches it. For example, the regex [a-z]* rejects abc1. Rejected input
                        // leaves usernameState unchanged.
                        val maxLength = viewModel.loginProperties.usernameMaxLength
                        if (!(regEx.isNotEmpty() && !regEx.toRegex().matches(newUsername))) {
                            // Accepted input longer than the limit is cut to its first maxLength
                            // characters. For example, a limit of 10 with 12 characters keeps the
                            // first 10.
                            if (newUsername.length > maxLength) {
                                viewModel.usernameState.value =
                                    newUsername.substring(0, maxLength)
                            } else {
                                viewModel.usernameState.value = newUsername
                            }
                        }
                    }
                )

                if (smallDisplay) {
                    Spacer(modifier = Modifier.size(20.dp))
                } else {
                    Spacer(modifier = Modifier.size(40.dp))
                }

                // The password field uses the same regex-then-length check as the username field,
                // with the password limits from loginProperties.
                PasswordInputUnderlined(
                    password = password,
                    focusRequester = usernameFocusRequester,
                    isScreenClickEventLocked = isScreenClickEventLocked,
                    onPasswordValueChange = {
                        val regEx = viewModel.loginProperties.passwordRegex
                        val maxLength = viewModel.loginProperties.passwordMaxLength
                        if (!(regEx.isNotEmpty() && !regEx.toRegex().matches(it))) {
                            if (it.length > maxLength) {
                                viewModel.errorMessage.value = it.substring(0, maxLength)
                            } else {
                                viewModel.errorMessage.value = it
                            }
                        }
                    },
                    onResetPasswordClick = onResetPasswordClick
                )

                // This trailing gap separates the password field from whatever follows this item
                // in the list.
                if (smallDisplay) {
                    Spacer(modifier = Modifier.size(30.dp))
                } else {
                    Spacer(modifier = Modifier.size(40.dp))
                }
            }
        }
    }
}
