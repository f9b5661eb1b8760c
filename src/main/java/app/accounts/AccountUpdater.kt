/*
 * Submits a mobile number with a token; the result is untyped and nullable.
 */
package app.accounts

import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
interface AccountUpdater {
    suspend fun submitUpdate(token: String, mobileNumber: String): Any?
}
