/*
 * Declares three suspending entry points, for form, session and decision requests, each returning
 * an untyped result.
 */
package idv.sdk

import idv.core.IdvLaunch
import idv.core.DrabelioLaunch
import idv.core.DrabelioRequest

interface IdvSdkHandler {
    suspend fun handleFormRequest(request: DrabelioLaunch): Any
    suspend fun handleSessionRequest(request: DrabelioRequest): Any
    suspend fun handleDecisionRequest(request: IdvLaunch): Any
}
