/*
 * Deeplink.build: each param fills its placeholder, a param the template lacks is added as a query
 * parameter, and a query placeholder that no param fills is left out (its argument then takes the
 * graph's default instead of the placeholder's text).
 */
package app.deeplink

import android.app.Application
import app.deeplink5.PersonalisedInsightsDeeplink
import app.deeplink5.WealthNotificationDeeplink
import com.sc.connectivity.router.enums.WealthRoutes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeeplinkTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun unfilledPlaceholdersAreLeftOut() {
        assertEquals(
            "android-app://com.sc/personalised_insights_webview?notificationId=n-7",
            PersonalisedInsightsDeeplink("n-7").build(context)
        )
    }

    @Test
    fun paramsWithoutPlaceholderFollowTheFilledOnes() {
        assertEquals(
            "android-app://com.sc/my_wealth_webview?triggeredFrom=home&notificationType=ALERT&assetClass=EQ",
            WealthNotificationDeeplink(WealthRoutes.MY_WEALTH, "home", "ALERT", "EQ").build(context)
        )
    }
}
