/*
 * The out-of-band error codes that answer a request for an offline challenge with a new one
 * (NoticeVerifySubViewModel.getChallengeCode: the warning then carries the new mobile key and
 * transaction reference). No file names these codes, so the list is empty and every code goes
 * through ErrorCode.
 */
package challenge

object ChallengeErrorCodes {
    val codes: List<String> = emptyList()
}
