/*
 * Builds customer video's core and UI component as BaseLauncherActivity does
 * (InjectionContext.constructDependencies on the launch configuration), on the address of the
 * given server; DeviceInfoHelper is given the configuration and the context as the launcher
 * gives them. It also wakes the reactor of the core's Ion client every 50 ms (keepReactorAwake).
 */
package com.di

import com.koushikdutta.async.AsyncServer
import com.koushikdutta.ion.Ion
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.launcher.PelvitorConfiguration
import com.zennotor.vcc.android.rest.InteractionType
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.RuntimeEnvironment

fun startPelvitorCore(server: MockWebServer, interactionType: InteractionType = InteractionType.Chat) {
    server.start()
    val address = server.url("/").toString()
    val configuration = PelvitorConfiguration(
        libVersion = "1", serverAddress = address, serverWebSocketAddress = address,
        interactionType = interactionType, enableNoWaitingChat = false, enableContinuousChat = true,
        entryType = "", subjectId = "", initParams = "token=t0k3n-123", onlyTests = false, tryTcp = false,
        cvcSessionKey = "", brokenTcp = false, brokenWebSocket = false, brokenHttpPolling = false,
        brokenWebrtcUdp = false, brokenWebrtcTls = false, brokenWebrtcTcp = false, cookieHashMap = null,
        encryption = null, userHash = null, allowNotification = null, externalInteractionToken = null,
        notificationConfiguration = null, webId = null, isAllowTrustAllCerts = false, isForceTls12 = true,
        isSslPinningEnabled = false, estimatedWaitingTime = 0L, marketingAgreementFlag = false,
        webRtcDisabledManually = false, useContinuousChatModel = true, aliveSessionServiceActive = true,
        overrideServerLogFlag = false, logTraceEnabledFlag = false, isBackButtonVisible = false,
        overrideToolbarTextValue = null, overridePdfSigningEnabled = false,
        askMicrophonePermissionDuringVerification = false, askCameraPermissionDuringVerification = false
    )
    DeviceInfoHelper.setConfiguration(configuration)
    InjectionContext.constructDependencies(RuntimeEnvironment.getApplication(), configuration)
    DeviceInfoHelper.setApplicationContext(RuntimeEnvironment.getApplication())
    keepReactorAwake(Ion.getDefault(RuntimeEnvironment.getApplication()).server)
}

private var awakeReactor: AsyncServer? = null

/**
 * AndroidAsync's reactor (Ion's thread "ion-ion") runs its queue, then calls selectNow, which clears
 * the wakeup of a task posted in between, and then waits in select with no deadline, so that task (a
 * REST call's request) is not run until some other event comes (koush/AndroidAsync issue 674, open;
 * 3.1.0 has the same loop). A task posted to the reactor every 50 ms wakes it again. The ticks come
 * from a thread of their own: the reactor's delayed tasks count on SystemClock, which Robolectric
 * holds still and sets back for each test. Started once for the reactor, which lives as long as Ion.
 */
private fun keepReactorAwake(reactor: AsyncServer) {
    if (awakeReactor === reactor) return
    awakeReactor = reactor
    Executors.newSingleThreadScheduledExecutor { Thread(it, "ion-reactor-tick").apply { isDaemon = true } }
        .scheduleWithFixedDelay({ reactor.post { } }, 50, 50, TimeUnit.MILLISECONDS)
}
