/*
 * The chat shell's error codes, which its sign-in reports through the callbacks: the chat SDK's
 * codes 1-10 become the shell's own in order, anything else the unknown error, and each code
 * has its message.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class MEPErrorCodeTest {

    @Test
    fun sdkCodesBecomeTheShellsCodes() {
        assertEquals(MEPErrorCode.MEPSDKNotInitializedError, MEPErrorCode.convert2MEPErrorCode(1))
        assertEquals(MEPErrorCode.MEPNoNetworkError, MEPErrorCode.convert2MEPErrorCode(2))
        assertEquals(MEPErrorCode.MEPUnknownError, MEPErrorCode.convert2MEPErrorCode(0))
        assertEquals(MEPErrorCode.MEPUnknownError, MEPErrorCode.convert2MEPErrorCode(11))
    }

    @Test
    fun aNetworkFailureReadsNoNetworkAndAnUnknownCodeSomethingWentWrong() {
        assertEquals("No network", MEPErrorCode.getErrorMsg(MEPErrorCode.MEPNoNetworkError))
        assertEquals("Something went wrong", MEPErrorCode.getErrorMsg(MEPErrorCode.MEPUnknownError))
    }
}
