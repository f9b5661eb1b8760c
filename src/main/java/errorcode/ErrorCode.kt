/*
 * An out-of-band verification's error code, as NoticeVerifySubViewModel reads it from a warning:
 * reject codes send the offline PIN step back with a new mobile key, done codes end the flow. No
 * file names the codes of either group, so both lists are empty and such answers take the help
 * step.
 */
package errorcode

data class ErrorCode(val code: String) {
    companion object {
        val rejectCodes: List<String> = emptyList()
        val doneCodes: List<String> = emptyList()
    }
}
