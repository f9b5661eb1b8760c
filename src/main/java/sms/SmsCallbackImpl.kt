/*
 * The SMS callback SmsReceiver notifies: it carries the listener told when an SMS arrives, the OTP
 * screen's tracker (tracking.AnalyticsTracker, whose onSmsReceived is the tree's one such member).
 */
package sms

import tracking.AnalyticsTracker

class SmsCallbackImpl(val smsListener: AnalyticsTracker) : SmsCallback
