/*
 * Three outcomes of an SSO URL fetch, each given its own UI reaction by
 * CommonSSOUrlStateHandlerImpl.
 */
package com.sc.feature_webview.common

import com.sc.core_model.entities.SSOUrlEntity

sealed interface SSOUrlState {
    object Loading : SSOUrlState

    data class Success(
        val entity: SSOUrlEntity,
    ) : SSOUrlState

    data class Error(
        val exception: Exception,
    ) : SSOUrlState
}
