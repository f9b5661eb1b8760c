/*
 * Which back end an OTP step belongs to: the CSL, BCP (BSOI), ThreatMetrix or GraphQL API. The OTP
 * managers match responses to it and OtpErrorState.Suspending carries it.
 */
package com.sc.connectivity.authentication.otp

enum class ApiType {
    CSL,
    BCP,
    TMX,
    GRAPHQL
}
