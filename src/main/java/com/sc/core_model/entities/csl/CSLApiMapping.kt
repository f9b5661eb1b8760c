/*
 * The CSL endpoints the app calls: each entry gives the path (below the CSL base URL, where a
 * segment in braces stands for a variable), the content type of its body and the extra headers it
 * sends. The tree holds none of the bank's real paths, so each path is "/" and the entry's own
 * name: the route-template form ("/users/{id}") that matchesPath reads, appended as it is to a
 * base URL given without a trailing slash.
 */
package com.sc.core_model.entities.csl

enum class CSLApiMapping(
    val contentType: String = "application/json",
    val headers: List<Pair<String, String>> = emptyList()
) {
    AnonymousAttestation,
    AnonymousKeys,
    AuthResume,
    AuthResumeInit,
    AuthSignUp,
    ClickToCallTokens,
    CustomerDetails,
    CustomerPreference,
    DebitCards,
    DeliveryAck,
    DeviceRegistration,
    DeviceRegistrationFeatures,
    DeviceRegistrationId,
    DeviceRegistrationWithIdFeatures,
    GetDeviceRegistrationFeatures,
    MaintenanceList,
    McyRule,
    MelvaVoActivation,
    MelvaVoAuthentication,
    MelvaVoDeviceActivation,
    MelvaVoDeviceKeys,
    MelvaVoFirstRecord,
    MelvaVoKeyRecords,
    MelvaVoNotification,
    MelvaVoRecordCount,
    MelvaVoRecords,
    MelvaVoServerRegistration,
    MelvaVoTable,
    MelvaVoValues,
    NotificationsMessages,
    Oauth2Token,
    OutOfBandLogin,
    OutOfBandNotification,
    OutOfBandPush,
    OutOfBandTransaction,
    OutOfBandVerification,
    PelviTorToken,
    PelviTorUserInfo,
    RandomChallenge,
    ServerDetails,
    SilentLogin,
    UnifiedEnableBiometric,
    UnifiedSignupInit,
    UnifiedSignupUnlink;

    val subLink: String get() = "/$name"

    // The JSON:API resource type of the entry's request bodies: the entry's name.
    val type: String get() = name
}
