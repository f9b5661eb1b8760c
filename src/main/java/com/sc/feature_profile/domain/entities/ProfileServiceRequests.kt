/*
 * Serializable holder of a nullable cursor, a limit and a nullable service-request list.
 */
package com.sc.feature_profile.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class ProfileServiceRequests(
    val cursor: String?,
    val limit: Int,
    val requests: List<ServiceRequestEntity>?
){
    /**
     * Takes requests before limit as an ArrayList, then passes both to the primary constructor.
     */
    constructor(
        cursor: String?,
        requests: ArrayList<ServiceRequestEntity>?,
        limit: Int
    ): this(
        cursor,
        limit,
        requests
    )
}
