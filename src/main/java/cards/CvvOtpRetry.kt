/*
 * The CVV OTP retry client as the holdings module binds it (CvvOtpRetryRepository).
 */
package cards

interface CvvOtpRetry
