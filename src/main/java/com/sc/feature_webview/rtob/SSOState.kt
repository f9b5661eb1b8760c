/*
 * These are the three outcomes of the SSO URL request, and an Error may carry a null cause.
 */
package com.sc.feature_webview.rtob

import com.sc.core_model.entities.SSOUrlEntity

sealed interface SSOState {
    object Loading : SSOState
    data class Success(val ssoUrlEntity: SSOUrlEntity) : SSOState
    data class Error(val error: Throwable?) : SSOState
}
