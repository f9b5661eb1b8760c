/*
 * The four views of the change-password screen that ChangePasswordViewModel.state selects: the
 * form, the spinner while the request runs, and the two confirmation screens.
 */
package com.sc.feature_profile.ui.profile.changePassword

enum class ChangePasswordState {
    STARTED,
    LOADING,
    SUCCESS,
    FAIL,
}
