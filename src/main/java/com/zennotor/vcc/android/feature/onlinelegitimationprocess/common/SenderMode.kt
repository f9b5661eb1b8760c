/*
 * How the local media are sent: the ordinary call, or the online legitimation process (its own
 * camera constraints, see webrtc mapToConstraints).
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common

enum class SenderMode {
    DEFAULT,
    OLP
}
