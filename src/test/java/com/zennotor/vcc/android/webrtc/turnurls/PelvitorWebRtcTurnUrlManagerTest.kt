/*
 * The TURN URLs of the WebRTC technical check: PelvitorWebRtcTurnUrlManager takes them from the
 * server's client settings, leaves out those whose transport the launch marked broken, tests the
 * rest one after another and selects the first that answers, whose transport names the media engine.
 */
package com.zennotor.vcc.android.webrtc.turnurls

import com.zennotor.util.Action1
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.launcher.PelvitorConfiguration
import com.zennotor.vcc.android.rest.ClientMediaEngine
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.TurnUrl
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PelvitorWebRtcTurnUrlManagerTest {

    private fun launch(brokenWebrtcUdp: Boolean) = PelvitorConfiguration(
        "1", "http://127.0.0.1/", "ws://127.0.0.1/", InteractionType.Video, false, false, "", "",
        null, false, false, "", false, false, false, brokenWebrtcUdp, false, false, null, null, null, null, null, null,
        null, false, false, false, 0L, false, false, false, false, false, false, false, null, false, false, false
    )

    private fun turn(url: String) = TurnUrl().apply {
        this.url = url
        ip = "127.0.0.1"
    }

    // Client settings that have arrived, with these TURN URLs.
    private fun settings(vararg urls: TurnUrl): IClientApplicationConfigurationProvider {
        val type = IClientApplicationConfigurationProvider::class.java
        lateinit var provider: IClientApplicationConfigurationProvider
        provider = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            when (method.name) {
                "invokeWhenRemoteSettingsAvailable" -> {
                    @Suppress("UNCHECKED_CAST")
                    (args!![0] as Action1<IClientApplicationConfigurationProvider>).call(provider)
                    null
                }
                "getWebRtcTurnUrls" -> arrayOf(*urls)
                else -> null
            }
        })
        return provider
    }

    @After
    fun resetLaunchFlags() {
        DeviceInfoHelper.setConfiguration(launch(brokenWebrtcUdp = false))
    }

    @Test
    fun brokenUdpIsLeftOutAndTheFirstAnsweringUrlIsSelected() {
        DeviceInfoHelper.setConfiguration(launch(brokenWebrtcUdp = true))
        val manager = PelvitorWebRtcTurnUrlManager(settings(
            turn("turn:127.0.0.1:3478?transport=udp"),
            turn("turn:127.0.0.1:3478?transport=tcp"),
            turn("turns:127.0.0.1:5349?transport=tcp")
        ))
        val tested = mutableListOf<String>()
        var completed = false

        manager.testTurns({ turnUrl, statusCallback ->
            tested.add(turnUrl.url)
            statusCallback(if (turnUrl.url.startsWith("turns:")) WebRtcTurnUrlStatus.OK else WebRtcTurnUrlStatus.FAILED)
        }) { completed = true }

        assertEquals(listOf("turn:127.0.0.1:3478?transport=tcp", "turns:127.0.0.1:5349?transport=tcp"), tested)
        assertTrue(completed)
        assertEquals("turns:127.0.0.1:5349?transport=tcp", manager.currentTurnUrl()!!.url)
        assertEquals(ClientMediaEngine.WebRtcTls, manager.clientMediaEngine())
        assertEquals("TLS", manager.protocolName())
    }

    @Test
    fun brokenUdpLeavesOutAUrlWithNoTransport() {
        // With no transport named, the URL is UDP, as clientMediaEngine reads it.
        DeviceInfoHelper.setConfiguration(launch(brokenWebrtcUdp = true))
        val manager = PelvitorWebRtcTurnUrlManager(settings(
            turn("turn:127.0.0.1:3478"),
            turn("turn:127.0.0.1:3478?transport=tcp")
        ))
        val tested = mutableListOf<String>()

        manager.testTurns({ turnUrl, statusCallback ->
            tested.add(turnUrl.url)
            statusCallback(WebRtcTurnUrlStatus.OK)
        }) {}

        assertEquals(listOf("turn:127.0.0.1:3478?transport=tcp"), tested)
    }

    @Test
    fun whenNoUrlAnswersNoneIsSelectedAndNoEngineIsUsed() {
        DeviceInfoHelper.setConfiguration(launch(brokenWebrtcUdp = false))
        val manager = PelvitorWebRtcTurnUrlManager(settings(turn("turn:127.0.0.1:3478?transport=udp")))

        manager.testTurns({ _, statusCallback -> statusCallback(WebRtcTurnUrlStatus.FAILED) }) {}

        assertEquals(WebRtcTurnUrlManager.UrlsLoadStatus.LOADED, manager.turnsLoaded())
        assertNull(manager.currentTurnUrl())
        assertEquals(ClientMediaEngine.None, manager.clientMediaEngine())
    }
}
