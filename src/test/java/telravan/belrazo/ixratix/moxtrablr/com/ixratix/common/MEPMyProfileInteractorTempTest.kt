/*
 * The shell's close button (the timeline's, the contact picker's and the
 * profile's toolbar button, through MEPMyProfileInteractorTemp): it closes the screen it was
 * pressed on, also when another screen used it first.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.common

import android.app.Activity
import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MEPMyProfileInteractorTempTest {

    @Test
    fun theCloseButtonClosesTheScreenItWasPressedOn() {
        val first = Robolectric.buildActivity(Activity::class.java).setup().get()
        val second = Robolectric.buildActivity(Activity::class.java).setup().get()
        MEPMyProfileInteractorTemp.getMyProfileHideInteractor(first)

        MEPMyProfileInteractorTemp.getMyProfileHideInteractor(second).hideX()

        assertTrue(second.isFinishing)
        assertFalse(first.isFinishing)
    }
}
