/*
 * The OTP step in the network chain as the app joins it: every call goes through the OTP
 * interceptor, whose OTP flow reads a 401 answer to see whether it asks for a code. A 401 that asks
 * for none reaches the caller as it came, body included.
 */
package com.sc.feature_authentication.otp

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import app.common.AppInfoProvider
import app.localization.AppConfig2
import com.sc.core_config.plainFeatures
import com.sc.core_starter.startManifestKoin
import com.sc.core_utils.ActivityProvider
import com.sc.feature_melvavo.otp.interceptor.OtpInterceptor
import com.sc.feature_melvavo.stub
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtpFlowTest {

    private val server = MockWebServer()

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun a401ThatAsksForNoCodeReachesTheCallerWithItsBody() {
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<AppConfig2> { stub { name, _ -> if (name == "getFeatures") plainFeatures else null } }
            single<AppInfoProvider> { stub() }
        })
        koin.get<ActivityProvider>()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        controller.setup()
        val client = OkHttpClient.Builder().addInterceptor(koin.get<OtpInterceptor>()).build()
        server.enqueue(MockResponse().setResponseCode(401).setBody("{\"details\":[]}"))

        val response = client.newCall(Request.Builder().url(server.url("/accounts")).build()).execute()

        assertEquals(401, response.code)
        assertEquals("{\"details\":[]}", response.body!!.string())
    }
}
