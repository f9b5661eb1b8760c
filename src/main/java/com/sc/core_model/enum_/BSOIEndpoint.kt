/*
 * The BSOI endpoints the clients post to (entries are the names callers use). The real paths are
 * not in the tree, so `path` is the entry name as a stand-in (as CSLApiMapping's subLink is, there led by "/"):
 * requests reach "<server><NAME>" until the real paths are known. No caller says which endpoints
 * skip the no-internet callback, so bypassNoInternet is false for all.
 */
package com.sc.core_model.enum_

enum class BSOIEndpoint(val bypassNoInternet: Boolean = false) {
    BIOMETRIC_DISABLE,
    BIOMETRIC_REGISTER,
    BIOMETRIC_STATUS,
    CHANGE_E2E_PASSWORD,
    CHECK_SESSION,
    CHECK_TMX,
    EMAIL_OTP,
    FPS_PROFILE_LOGIN,
    INIT_LOGIN,
    LOGIN,
    LOGOUT,
    MARKETING_PREFERENCE,
    OMF_NOTIFICATION,
    OTC_TYPE,
    RESEND_OTP,
    RESEND_TMXOTP,
    REST_OTHER_DEVICE_BIOMETRIC,
    UPDATE_MARKETING_PREFERENCE,
    VALIDATE_2FA_TOKEN,
    VALIDATE_TMXOTP;

    val path: String get() = name
}
