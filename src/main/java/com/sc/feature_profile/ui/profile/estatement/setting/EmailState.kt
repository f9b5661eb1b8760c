/*
 * Models the email load as loading, failed, or succeeded with an address.
 */
package com.sc.feature_profile.ui.profile.estatement.setting

sealed class EmailState {
    object Loading : EmailState()
    object Error : EmailState()
    data class Success(val email: String) : EmailState()
}
