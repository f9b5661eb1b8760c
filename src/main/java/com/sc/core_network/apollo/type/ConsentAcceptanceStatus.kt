/*
 * The GraphQL enum ConsentAcceptanceStatus, in the shape of the schema types generated beside it
 * (InsightType): each constant carries its raw value, and a value this build does not know reads as
 * UNKNOWN__. Written from its callers (PolicyMatchQuery, ConsentPolicyReader, PolicyMatchMapper).
 */
package com.sc.core_network.apollo.type

enum class ConsentAcceptanceStatus(val rawValue: String) {
    SUCCESS("SUCCESS"),
    FAILURE("FAILURE"),
    ERROR("ERROR"),
    UNKNOWN__("UNKNOWN__");
}
