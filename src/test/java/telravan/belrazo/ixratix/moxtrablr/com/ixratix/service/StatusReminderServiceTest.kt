/*
 * The status reminder (StatusReminderService, as a broadcast hands it an intent with extras): the
 * reminder is posted as a notification that opens the meet screen.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.service

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatusReminderServiceTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MEPAppConfig.setContext(app)
    }

    @After
    fun tearDown() {
        MEPAppConfig.setContext(null)
    }

    @Test
    fun aReminderIsPostedAsANotificationToTheMeetScreen() {
        val service = Robolectric.buildService(StatusReminderService::class.java).create().get()

        service.onHandleIntent(Intent().putExtra("status", "away"))

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, posted.size)
        assertEquals(MEPMeetActivity::class.java.name, shadowOf(posted[0].contentIntent).savedIntent.component!!.className)
    }
}
