/*
 * Which soft-token challenge a GraphQL error asks for, as MelvaVoInterceptor classifies it: the
 * primary-device PIN, the secondary-device PIN, or BCP (the GQL-ST-108 case, routed without a
 * replay payload).
 */
package com.sc.feature_melvavo.interceptor

enum class RequestType {
    PRIMARY,
    SECONDARY,
    BCP,
}
