/*
 * ChannelReconnectLogic, which each media channel uses to back off while reconnecting: when the
 * channel connects again, the gap since the last connection (100-ns ticks of the time provider,
 * 10000 a millisecond) decides whether the try count and delay carry on or start over.
 */
package com.zennotor.vcc.shared.communication

import com.zennotor.util.Action1
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.interaction.ITimeProvider
import com.zennotor.vcc.shared.transmission.MediaContent
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes
import java.lang.reflect.Proxy
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ChannelReconnectLogicTest {

    private class FakeTime : ITimeProvider {
        var ticks = 1_000_000_000L
        override fun getCurrentDate() = Date()
        override fun getMsSinceZeroHour() = ticks / 10_000
        override fun getTicksSinceZeroHour() = ticks
        override fun getTimeInMillis() = ticks / 10_000
        override fun isInitialized() = true
        override fun setZeroHour(ticks: Long) {}
        override fun getYearInMillis() = 0L
    }

    private class Channel : IReconnectChannel {
        val reconnected = CountDownLatch(1)
        var aborts = 0
        override fun abort() { aborts++ }
        override fun reconnect() = reconnected.countDown()
        override fun notifyAbortByTooManyReconnects() {}
        override fun getNextMetaSeqNo() = 0
        override fun sendContent(mediaContent: MediaContent) {}
        override fun getContentType() = TransmissionContentTypes.Audio
    }

    // Remote settings: 25 ms first delay, no retry past the first attempt, 5 s between reconnects.
    private val settings = Proxy.newProxyInstance(
        IClientApplicationConfigurationProvider::class.java.classLoader,
        arrayOf(IClientApplicationConfigurationProvider::class.java)
    ) { proxy, method, args ->
        when (method.name) {
            "invokeWhenRemoteSettingsAvailable" -> {
                @Suppress("UNCHECKED_CAST")
                (args[0] as Action1<Any>).call(proxy)
                null
            }
            "getReconnectInitialDelayMs" -> 25
            "getReconnectMaxTriesCount" -> 0
            "getReconnectMaxTimeBetweenReconnectsMs" -> 5000
            "getReconnectTimeoutSec" -> 30
            else -> null
        }
    } as IClientApplicationConfigurationProvider

    @Test
    fun aReconnectWithinTheLimitKeepsTheTryCountAndOneAfterItClearsIt() {
        val time = FakeTime()
        val channel = Channel()
        val logic = ChannelReconnectLogic(time, settings)
        logic.initialize(channel)
        logic.channelConnected()
        logic.handleChannelFailure()
        assertTrue(channel.reconnected.await(5, TimeUnit.SECONDS))

        time.ticks += 1_000 * 10_000L
        logic.channelConnected()
        logic.handleChannelFailure()
        assertEquals(1, channel.aborts)

        time.ticks += 6_000 * 10_000L
        logic.channelConnected()
        logic.handleChannelFailure()
        assertEquals(1, channel.aborts)
    }
}
