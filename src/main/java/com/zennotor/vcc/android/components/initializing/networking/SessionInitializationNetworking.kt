/*
 * The three calls that start a session: create it, fetch the client settings and the text
 * resources (PelvitorSessionInitializationNetworking). Written from that implementation.
 */
package com.zennotor.vcc.android.components.initializing.networking

import io.reactivex.Single
import com.zennotor.vcc.android.rest.ClientAppSettingsDTO
import com.zennotor.vcc.android.rest.ResourcesDTO
import com.zennotor.vcc.android.rest.VccSessionDTO

interface SessionInitializationNetworking {
    fun createSession(): Single<VccSessionDTO>
    fun getSettings(): Single<ClientAppSettingsDTO>
    fun getTextResources(): Single<ResourcesDTO>
}
