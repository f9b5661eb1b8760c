/*
 * The OTP screen's tracker: the fragment tells it when the SMS consent prompt hands back a message.
 */
package tracking

interface AnalyticsTracker {
    fun onSmsReceived()
}
