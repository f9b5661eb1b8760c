/*
 * The callback SmsReceiver holds (SmsReceiver.setCallback); SmsCallbackImpl is its one form.
 */
package sms

interface SmsCallback
