/*
 * The languages the identity-verification screens can be started in: onboarding picks ZH_HK or
 * EN from the app language, and the verifier turns each into the SDK's locale tag.
 */
package com.sc.idv.constants

enum class IDVLocale {
    EN,
    ZH_CN,
    ZH_HK,
}
