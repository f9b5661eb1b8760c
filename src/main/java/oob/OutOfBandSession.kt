/*
 * The state that an out-of-band verification shares with the soft-token requests: the last
 * request that OutOfBandApi replays and the PIN challenge's response whose body STRequestDetails
 * sends. reset drops both when the verification ends (NoticeVerifySubViewModel.destroy), as the
 * screens do when they close (NoticeVerifyFragment, MobileKeyValidateFragment).
 */
package oob

import app.fenririo.LastRequestHolder
import app.fenririo.StPinResponseHolder

object OutOfBandSession {
    fun reset() {
        LastRequestHolder.request = null
        StPinResponseHolder.response = null
    }
}
