/*
 * Outcome of a request that either succeeded or failed, or that is still loading (RestResponse.loading).
 */
package com.sc.core_model

enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
}
