/*
 * The GraphQL enum ServiceRequestStatus, in the shape of the schema types generated beside it: each
 * constant carries its raw value, and a value this build does not know reads as UNKNOWN__. Only the
 * constants that the app names are listed (ServiceRequestMapper, ProfileServiceRequestReader).
 */
package com.sc.core_network.apollo.type

enum class ServiceRequestStatus(val rawValue: String) {
    INITIATED("INITIATED"),
    IN_PROGRESS("IN_PROGRESS"),
    ACTION_REQUIRED("ACTION_REQUIRED"),
    ATTENTION_NEEDED("ATTENTION_NEEDED"),
    SUCCESSFUL("SUCCESSFUL"),
    FAILED("FAILED"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ServiceRequestStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
