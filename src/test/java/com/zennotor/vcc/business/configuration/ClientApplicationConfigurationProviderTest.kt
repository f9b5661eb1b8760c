/*
 * The server's client settings that customer video waits for (logging levels, channels, file
 * limits): ClientApplicationConfigurationProvider holds back each action given to
 * invokeWhenRemoteSettingsAvailable until the settings are set, and an answer without settings
 * fails with VccSystemException and releases none of them. A held-back action runs once, even when
 * the settings are set again.
 */
package com.zennotor.vcc.business.configuration

import com.zennotor.util.Action1
import com.zennotor.vcc.android.VccSystemException
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.launcher.PelvitorConfiguration
import com.zennotor.vcc.android.rest.ClientAppSettingsDTO
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.business.configuration.color.IColorProvider
import com.zennotor.vcc.shared.configuration.IStyleProvider
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ClientApplicationConfigurationProviderTest {

    private val config = InteractionConfig(PelvitorConfiguration(
        "1", "http://127.0.0.1/", "ws://127.0.0.1/", InteractionType.Chat, false, false, "", "",
        null, false, false, "", false, false, false, false, false, false, null, null, null, null, null, null,
        null, false, false, false, 0L, false, false, false, false, false, false, false, null, false, false, false
    ))

    // The style and colour providers are only reached once settings arrive.
    private fun <T> none(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    @Test
    fun actionsWaitForSettingsAndAMissingAnswerReleasesNone() {
        val provider = ClientApplicationConfigurationProvider(
            config, none(IStyleProvider::class.java), none(IColorProvider::class.java)
        )
        var runs = 0
        provider.invokeWhenRemoteSettingsAvailable(Action1<IClientApplicationConfigurationProvider> { runs++ })

        assertEquals(0, runs)
        provider.setRemoteSettings(null).test().assertError(VccSystemException::class.java)
        assertEquals(0, runs)
    }

    @Test
    fun anActionHeldBackForTheSettingsRunsOnceWhenTheyAreSetTwice() {
        // The held-back actions run on the io scheduler; here they run at once on the test thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val colours = object : IColorProvider {
            override fun parse(clientAppSettingsDTO: ClientAppSettingsDTO) = Single.just(FastCustomizationConfig(false))
            override val fastCustomization = FastCustomizationConfig(false)
        }
        val provider = ClientApplicationConfigurationProvider(config, none(IStyleProvider::class.java), colours)
        var runs = 0
        provider.invokeWhenRemoteSettingsAvailable(Action1<IClientApplicationConfigurationProvider> { runs++ })
        val settings = ClientAppSettingsDTO().apply { maxChatMessageLength = 500 }

        provider.setRemoteSettings(settings).test().assertComplete()
        provider.setRemoteSettings(settings).test().assertComplete()

        assertEquals(1, runs)
    }
}
