/*
 * The designation names fetched at sign-in (MEPLoginInteractorImpl.fetchDesignations over the
 * shell's server: a local MockWebServer at the stored base URL): a designation's name is shown in the
 * user's language, here the zh-Hans name for a user whose app language is zh-Hans.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor

import android.app.Application
import android.os.Looper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.mainThreadApi
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.RoleDisplayNameUtil

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DesignationsTest {

    private val server = MockWebServer()
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.start()
        MEPAppConfig.setContext(app)
        PreferenceManager.setMEPBaseUrlName(app, server.url("/mep").toString().trimEnd('/'))
        // Answering on the main thread, as on Android.
        ApiClientProvider.defaultApi = mainThreadApi(server)
    }

    @After
    fun tearDown() {
        server.shutdown()
        ApiClientProvider.defaultApi = null
        ApiClientProvider.cachedUrlApi = null
        PreferenceManager.setISO(app, null)
        MEPAppConfig.setFieldDisplayValueBeanMap(null)
        MEPAppConfig.setContext(null)
    }

    @Test
    fun aZhHansUserSeesTheZhHansDesignationName() {
        server.enqueue(MockResponse().setBody("""{"data": [{"field_id": "D1", "field_display_value": [{"zh-Hans": "经理"}]}]}"""))

        MEPLoginInteractorImpl(app).fetchDesignations()
        val end = System.currentTimeMillis() + 10_000
        while (MEPAppConfig.getFieldDisplayValueBeanMap() == null) {
            assertTrue("timed out: the designations", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        PreferenceManager.setISO(app, "zh-Hans")

        assertEquals("经理", RoleDisplayNameUtil().getRoleName("D1"))
    }
}
