/*
 * Sets the shared boolean state to true on success; start, error and cancel do nothing, so
 * nothing resets it.
 */
package com.sc.ui_components.offersBanner.ui

import androidx.compose.runtime.MutableState
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class HoldingsOffersBannerLoadListener(
    private val state: MutableState<Boolean>
) : ImageRequest.Listener {

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        state.value = true
    }

    override fun onStart(request: ImageRequest) = Unit
    override fun onError(request: ImageRequest, result: ErrorResult) = Unit
    override fun onCancel(request: ImageRequest) = Unit
}
