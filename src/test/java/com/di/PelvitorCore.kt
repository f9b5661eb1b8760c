/*
 * Builds customer video's core and UI component as BaseLauncherActivity does
 * (InjectionContext.constructDependencies on the launch configuration), on the address of the
 * given server; DeviceInfoHelper is given the configuration and the context as the launcher
 * gives them.
 */
package com.di

import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.launcher.PelvitorConfiguration
import com.zennotor.vcc.android.rest.InteractionType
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
}
