/*
 * The FPS account statuses the readiness checks accept, compared with FpsProfileVO.p2pACStatus
 * through value (the status name itself).
 */
package com.sc.core_model.entities

enum class FpsStatus(val value: String) {
    ACTIVE("ACTIVE"),
    CLOSE("CLOSE"),
}
