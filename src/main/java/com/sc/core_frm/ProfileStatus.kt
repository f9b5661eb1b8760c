/*
 * Outcome of one TMX profiling attempt, as TMXRiskAssessor and app.tmx2.ProfilingRecord keep it.
 */
package com.sc.core_frm

enum class ProfileStatus {
    SUCCESS,
    FAILED,
    IN_PROGRESS
}
