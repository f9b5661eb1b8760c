/*
 * Wraps an enquiry outcome as a response, an error entity, or no result.
 */
package idv.core

import app.idv.response.EnquiryResponse

sealed class SdkResult {
    data class Success(val result: EnquiryResponse): SdkResult()
    data class Exception(val exception: IDVExceptionEntity): SdkResult()

    object EmptyResult : SdkResult()
}
