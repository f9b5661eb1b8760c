/*
 * The partner systems the app signs in to with single sign-on.
 */
package com.sc.core_model.enum_

enum class SSOSystem {
    OMF,
    CIP,
    RTOB,
    RTOB_OAUTH,
    LIVEFX,
    HTD,
    HTD_SPECIAL,
    CCLI,
    CS2I,
    DAC,
    DATA_LOCKER_V3,
    HELPANDSERVICE,
    HRAJ,
    ONLINE_SP,
    OPEN_BANKING,
    OPEN_BANKING_INTRODUCE,
    OPEN_BANKING_THX,
    R360,
    BTO,
    PII,
    BANCA,
    CONCORDIA,
    ZENTEVO;

    val value: String get() = name
}
