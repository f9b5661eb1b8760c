/*
 * Which way the document sways in the document-verification step.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

enum class OLPSwayOrientation {
    VERTICAL,
    HORIZONTAL
}
