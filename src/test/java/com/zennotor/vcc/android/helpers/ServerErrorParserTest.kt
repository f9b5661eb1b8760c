/*
 * parseErrorResult, which RestProxyBase runs on every answer of status 400 or above: the first Text
 * element of the server's fault holds the business-exception marker and a JSON list of message
 * infos; the code of the first one is what the session-expired event carries.
 */
package com.zennotor.vcc.android.helpers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServerErrorParserTest {

    private fun fault(text: String) =
        "<Fault><Code><Value>Receiver</Value></Code><Reason><Text>$text</Text></Reason></Fault>"

    @Test
    fun theFirstMessageCodeAfterTheMarkerIsReturned() {
        val text = "VccBusinessExceptionMessagePrefix{\"IsComposite\":true,\"MessageInfos\":" +
            "[{\"MessageCode\":\"SessionExpired\"},{\"MessageCode\":\"Other\"}]}"

        assertEquals("SessionExpired", parseErrorResult(fault(text)))
    }

    @Test
    fun aFaultWithoutMessageInfosGivesNoCode() {
        assertNull(parseErrorResult(fault("VccBusinessExceptionMessagePrefix{\"IsComposite\":false,\"MessageInfos\":[]}")))
    }

    @Test
    fun anAnswerWithoutTextElementGivesNoCode() {
        assertNull(parseErrorResult("<Fault><Code><Value>Sender</Value></Code></Fault>"))
    }
}
