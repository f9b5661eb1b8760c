/*
 * Clearing the device after an expired session (SessionExpiredService, as the chat and meeting
 * screens start it from their session-expired dialog): the .log files at the top of external
 * storage are deleted, and a file whose name merely ends in "log" is kept.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice

import android.app.Activity
import android.app.Application
import android.os.Environment
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionExpiredServiceTest {

    @Test
    fun onlyLogFilesAreDeleted() {
        val storage = Environment.getExternalStorageDirectory().apply { mkdirs() }
        val catalog = File(storage, "catalog").apply { writeText("kept") }
        val log = File(storage, "a.log").apply { writeText("gone") }

        SessionExpiredService(null as Activity?).deleteLogFiles()

        assertTrue(catalog.exists())
        assertFalse(log.exists())
    }
}
