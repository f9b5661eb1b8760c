/*
 * Outcome of a request that either succeeded or failed.
 */
package com.sc.core_model

enum class Status {
    SUCCESS,
    ERROR,
}
