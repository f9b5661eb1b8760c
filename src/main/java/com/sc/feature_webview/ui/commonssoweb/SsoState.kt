/*
 * Models the SSO web flow as a closed set of states: start, a redirect carrying URL and state, or
 * a ready URL entity.
 */
package com.sc.feature_webview.ui.commonssoweb

import com.sc.core_model.entities.SSOUrlEntity

sealed class SsoState {
    object Start : SsoState()
    data class Redirect(val url: String, val state: String) : SsoState()
    data class UrlReady(val entity: SSOUrlEntity) : SsoState()
}
