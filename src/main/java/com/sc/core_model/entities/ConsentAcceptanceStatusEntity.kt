/*
 * Outcome of a consent acceptance, as PolicyMatchMapper maps it from the GraphQL status.
 */
package com.sc.core_model.entities

enum class ConsentAcceptanceStatusEntity {
    SUCCESS,
    FAILURE,
    ERROR,
    UNKNOWN
}
