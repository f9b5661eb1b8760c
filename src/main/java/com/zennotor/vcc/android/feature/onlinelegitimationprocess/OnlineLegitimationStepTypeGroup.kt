/*
 * The groups the online legitimation steps fall into (the taken photos, the integrity check, others), so the process notices when the group changes.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess

enum class OnlineLegitimationStepTypeGroup {
    NoGroup,
    TakenPhotos,
    CheckedIntegrity,
    Other
}
