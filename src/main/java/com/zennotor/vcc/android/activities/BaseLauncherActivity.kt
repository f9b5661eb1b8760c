/*
 * Declares the string keys for the launcher's initialization parameters and extras. Public keys
 * cover server addresses, entry and medium settings, session identifiers, transport flags and
 * notification content. Private keys can be referenced only within this file.
 */
package com.zennotor.vcc.android.activities

/**
 * The services base address and the websocket base address have separate keys.
 */
const val INIT_PARAMS_SERVERADDRESS_KEY = "servicesBaseAddress"
const val INIT_PARAMS_SERVERWEBSOCKET_KEY = "servicesWssBaseAddress"
const val INIT_PARAMS_ENTRYTYPE_KEY = "entryType"
const val INIT_PARAMS_CONTINUOUS_CHAT = "enableContinuousChat"
const val INIT_PARAMS_NO_WAITING_CHAT = "enableNoWaitingChat"
const val INIT_PARAMS_MEDIUMTYPE_KEY = "mediumType"
const val INIT_PARAMS_WEBID_KEY = "webId"
const val INIT_PARAMS_SESSIONKEY_KEY = "cvcSessionKey"
const val INIT_PARAMS_ENTRYDOCUMENTID_KEY = "entryDocumentId"
const val INIT_PARAMS_SUBJECTID_KEY = "subjectId"
/**
 * The broken* keys form one group with one key per transport: plain TCP, websocket, WebRTC over
 * UDP, TCP and TLS, and HTTP polling.
 */
const val INIT_PARAMS_BROKENTCP_KEY = "brokenTcp"
const val INIT_PARAMS_BROKENWSS_KEY = "brokenWebsocket"
const val INIT_PARAMS_BROKENWEBRTCUDP_KEY = "brokenWebrtcUdp"
const val INIT_PARAMS_BROKENWEBRTCTCP_KEY = "brokenWebrtcTcp"
const val INIT_PARAMS_BROKENWEBRTCTLS_KEY = "brokenWebrtcTls"
const val INIT_PARAMS_BROKENHTTP_KEY = "brokenHttpPolling"

/**
 * This key stands on its own, outside the broken* group above.
 */
const val INIT_PARAMS_TRYTCP_KEY = "tryTcp"

/**
 * Unlike the camelCase parameter keys around it, this value is in upper snake case.
 */
const val INIT_PARAMS_NOTIFICATION = "NOTIFICATION_INIT_PARAMS"
const val INIT_PARAMS_INTERACTION_TOKEN = "interactionToken"
const val INIT_PARAMS_LIB_VERSION = "libVersion"
const val INIT_PARAMS_NOTIFICATION_TITLE = "notificationTitle"
const val INIT_PARAMS_NOTIFICATION_MESSAGE = "notificationMessage"
const val INIT_PARAMS_NOTIFICATION_IDENTIFIER = "notificationIdentifier"
const val INIT_PARAMS_NOTIFICATION_BACKGROUND_COLOR = "notificationBackgroundColor"
const val INIT_PARAMS_NOTIFICATION_PACKAGE_NAME ="notificationPackageName"
/**
 * There are two icon keys, one below Lollipop and one for Lollipop and later, so a separate icon
 * can be given for each range of Android versions.
 */
const val INIT_PARAMS_NOTIFICATION_ICON_LOWER_LOLIPOP = "notificationIconLowerLollipop"
const val INIT_PARAMS_NOTIFICATION_ICON_HIGHER_LOLIPOP = "notificationIconHigherLollipop"

@Deprecated("Legacy code")
const val INIT_PARAMS_ASKCAMERA_KEY = "askCameraDuringVerification"
@Deprecated("Legacy code")
const val INIT_PARAMS_ASKMICROPHONE_KEY = "askMicrophoneDuringVerification"

/**
 * Most of these private values are in upper snake case, unlike the public parameter keys.
 */
private const val EXTRA_INITPARAMS_KEY = "INIT_PARAMS"
@Deprecated("Legacy code")
private const val EXTRA_ONLYTESTS_KEY = "onlyTests"
private const val EXTRA_ENTRY_TYPE_CHECK_KEY = "ENTRY_TYPE_CHECK"
private const val EXTRA_CHAT_ENABLED_KEY = "CHAT_ENABLED"
private const val EXTRA_AUDIO_ENABLED_KEY = "AUDIO_ENABLED"
private const val EXTRA_VIDEO_ENABLED_KEY = "VIDEO_ENABLED"
/**
 * This is the only private key whose value is in camelCase.
 */
private const val EXTRA_REGION_ID = "regionID"

/**
 * The OVERRIDE keys name values that replace a default, covering server logging, the toolbar text,
 * PDF signing and back button visibility.
 */
private const val EXTRA_OVERRIDE_LOG_FLAG = "OVERRIDE_SERVER_LOG_FLAG"
private const val EXTRA_LOG_TRACE_ENABLED_FLAG = "LOG_TRACE_ENABLED_FLAG"
private const val EXTRA_OVERRIDE_TOOLBAR_TEXT = "OVERRIDE_TOOLBAR_TEXT"
private const val EXTRA_OVERRIDE_PDF_SIGNING_ENABLED = "OVERRIDE_PDF_SIGNING_ENABLED"
private const val EXTRA_OVERRIDE_BACK_BUTTON_VISIBILITY = "OVERRIDE_BACK_BUTTON_VISIBILITY_FLAG"
