/*
 * Video screen contract: an MvpView rendering BaseVideoViewState, plus callbacks for consultant
 * info, avatar and timer changes.
 */
package com.zennotor.vcc.android.feature.interactionView.video

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView
import com.zennotor.vcc.shared.interaction.avatars.AvatarData

/**
 * Every callback has an empty default body, so implementers override only what they need.
 */
interface VideoView : MvpView<BaseVideoViewState> {

    /**
     * @param name consultant name
     * @param title consultant title
     */
    fun onChangeConsultantInfo(name: String, title: String) {}

    /**
     * @param avatarType avatar type
     * @param avatarData data
     */
    fun onAvatarChanged(avatarType: AvatarType, avatarData: AvatarData) {}


    /**
     * @param duration string duration
     */
    fun onTimerUpdated(duration: String) {}
}
