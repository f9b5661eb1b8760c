/*
 * One process-wide slot for the verification in progress; NoticeVerifySubViewModel clears it when
 * it is cleared.
 */
package holder

object VerificationStateHolder {
    var current: Any? = null
}
