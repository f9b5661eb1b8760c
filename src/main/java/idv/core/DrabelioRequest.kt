/*
 * Describes a Drabelio request; the shorter constructor lets callers omit the mobile number.
 */
package idv.core

sealed class DrabelioRequest {

    data class Drabelio(
        val productCode: String,
        val emailId: String?,
        val mobileNo: String?,
        val ecid: String?,
        val payloadVerifier: String) : DrabelioRequest() {
            /**
             * Passes null for mobileNo and keeps the other arguments in their order.
             */
            constructor(productCode: String, emailId: String?, ecid: String?, payloadVerifier: String) :
                this(productCode, emailId, null, ecid, payloadVerifier)
    }
}
