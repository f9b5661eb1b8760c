/*
 * A closed set of transaction verification states; because the class is sealed, a when over it can
 * be exhaustive.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.transaction

sealed class VerifyState {
    object Initial : VerifyState()
    object Pending : VerifyState()
    object Verified : VerifyState()
    object Rejected : VerifyState()
    object Expired : VerifyState()
    object Cancelled : VerifyState()
    object Failed : VerifyState()
    object SessionReceived : VerifyState()
    object Approved : VerifyState()
    object Declined : VerifyState()
}
