/*
 * Which consultant's avatar changed: the hosting consultant's or the guest's.
 */
package com.zennotor.vcc.android.feature.interactionView.video

enum class AvatarType {
    HOST,
    GUEST
}
