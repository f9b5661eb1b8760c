/*
 * Audit steps reach the host: once a capture screen has named AuditLogReceiver as the audit
 * receiver, the card screens' start, end and count events go out as broadcasts that the manifest's
 * receiver writes into the capture session's audit report (step 1 is the 0-degree front).
 */
package com.telletro.ekyc.utils

import android.app.Application
import android.content.Intent
import android.os.Looper
import app.ekyc.ui.CaptureSession
import com.telletro.card.utils.AuditLogBroadcastManager
import com.telletro.ekyc.card2003.Capture2003Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuditLogReceiverTest {

    @Test
    fun theCardScreensStepsAreTimedAndCountedInTheAuditReport() {
        val app = RuntimeEnvironment.getApplication()
        CaptureSession.instance = null
        val intent = Intent(app, Capture2003Activity::class.java)
            .putExtra("tlk.card.path", "Temp/Images/")
            .putExtra("com.telletro.card.languageOrLocale", "en")
            .putExtra("tlk.card.scan.type", "CARD2003")
        Robolectric.buildActivity(Capture2003Activity::class.java, intent).create()
        val audit = AuditLogBroadcastManager.getInstance()

        audit.setCard0StartTime(app)
        audit.logEndTimeOfCard0(app)
        audit.setCard0ScanCount(app)
        audit.setCard0ScanCount(app)
        shadowOf(Looper.getMainLooper()).idle()

        val report = CaptureSession.instance.auditReport
        assertTrue(CaptureSession.instance.step1Time > 0)
        assertEquals(CaptureSession.formatTime(CaptureSession.instance.step1Time), report.step1Time.value)
        assertEquals("2", report.step1Count.value)
    }
}
