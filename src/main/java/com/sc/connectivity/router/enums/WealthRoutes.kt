/*
 * The wealth journeys the app can route to.
 */
package com.sc.connectivity.router.enums

enum class WealthRoutes {
    BTO,
    CIP,
    CONCORDIA,
    EQ_RWB,
    INSURE,
    LIVEFX,
    MY_WEALTH,
    OMF,
    OMF_RTOB,
    ONLINE_SP,
    PERSONALISED_INSIGHTS,
    PII,
    PORTFOLIO_STRENGTH
}
