/*
 * The screen that asks the customer for the microphone and camera permissions during the call
 * (PelviTorMainActivity).
 */
package com.zennotor.vcc.android.components.navigation

import io.reactivex.Single
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.rest.InteractionType

interface UserPermissionsInteractor {
    fun askForAudioPermission(): Single<PermissionsComponent.PermissionResponse>
    fun askForVideoPermission(): Single<PermissionsComponent.PermissionResponse>
    fun askForPermissionsOnUpgrade(interactionType: InteractionType): Single<out PermissionsComponent.PermissionResponse>
}
