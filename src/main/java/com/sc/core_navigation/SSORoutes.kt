/*
 * The wealth pages an SSO web view can open; the SSO web view model picks how to fetch each one's
 * URL by its route. Entries are the ones the code names.
 */
package com.sc.core_navigation

enum class SSORoutes {
    CIP,
    EQ_RWB,
    INSURE,
    LIVE_FX,
    MY_WEALTH,
    OMF,
    PERSONALISED_INSIGHTS,
}
