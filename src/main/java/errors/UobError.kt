/*
 * A failed step of UobPinRegistrationManager's registration chain: the stage that failed and the
 * exception it reported, if any.
 */
package errors

import com.sc.feature_melvavo.uob.UobErrorType

data class UobError(val result: UobErrorType, val error: Throwable?)
