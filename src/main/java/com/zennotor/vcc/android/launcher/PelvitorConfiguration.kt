/*
 * Gathers every setting in one value object with no logic of its own: server addresses, the
 * interaction type, chat, transport and security switches, permission flags, and optional cookies,
 * encryption and notification settings.
 */
package com.zennotor.vcc.android.launcher

import com.zennotor.vcc.android.encryption.IEncryption
import com.zennotor.vcc.android.rest.InteractionType
import java.util.HashMap

/**
 * Kotlin generates equals, hashCode, toString and copy over all of these properties. copy is
 * shallow, so a copied configuration shares the same cookie HashMap and encryption object, and
 * changing that map changes both. No parameter has a default, so every value, even a nullable one,
 * must be passed explicitly.
 */
data class PelvitorConfiguration(
    val libVersion: String,
    val serverAddress: String,
    val serverWebSocketAddress: String,
    val interactionType: InteractionType,
    val enableNoWaitingChat: Boolean,
    val enableContinuousChat: Boolean,
    val entryType: String,
    val subjectId: String,
    val initParams: String?,
    val onlyTests: Boolean,
    val tryTcp: Boolean,
    val cvcSessionKey: String,
    val brokenTcp: Boolean,
    val brokenWebSocket: Boolean,
    val brokenHttpPolling: Boolean,
    val brokenWebrtcUdp: Boolean,
    val brokenWebrtcTls: Boolean,
    val brokenWebrtcTcp: Boolean,
    val cookieHashMap: HashMap<String, String>?,
    val encryption: IEncryption?,
    val userHash: String?,
    val allowNotification: Boolean?,
    val externalInteractionToken: String?,
    val notificationConfiguration: NotificationConfiguration?,
    val webId: String?,
    val isAllowTrustAllCerts: Boolean,
    val isForceTls12: Boolean,
    val isSslPinningEnabled: Boolean,
    val estimatedWaitingTime: Long,
    val marketingAgreementFlag: Boolean,
    val webRtcDisabledManually: Boolean,
    val useContinuousChatModel: Boolean,
    val aliveSessionServiceActive: Boolean,
    val overrideServerLogFlag: Boolean,
    val logTraceEnabledFlag: Boolean,
    val isBackButtonVisible: Boolean,
    val overrideToolbarTextValue: String?,
    val overridePdfSigningEnabled: Boolean,
    val askMicrophonePermissionDuringVerification: Boolean,
    val askCameraPermissionDuringVerification: Boolean,
)
