/*
 * Wraps four callback-based avatar download services in one RxJava Single, picking the backend
 * from the requested service type. Each branch casts the untyped request to the type its service
 * expects. On success it logs and emits the response; on failure it forwards the error to the
 * emitter. Because the work runs inside Single.create, no download starts until the Single is
 * subscribed.
 */
package com.zennotor.vcc.shared.interaction.avatars

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Single
import timber.log.Timber
import com.zennotor.vcc.android.rest.DownloadAvatarRequest
import com.zennotor.vcc.android.rest.DownloadAvatarResponse
import com.zennotor.vcc.android.rest.DownloadConsultantAvatarRequest
import com.zennotor.vcc.android.rest.DownloadPublicAvatarRequest
import com.zennotor.vcc.shared.communication.service.IAvatarsService
import com.zennotor.vcc.shared.communication.service.IClientOperationService
import com.zennotor.vcc.shared.communication.service.ICustomerAvatarsService

@Singleton
class PelvitorAvatarServiceProxy @Inject constructor(
    private val clientOperationService: IClientOperationService,
    private val customerAvatarsService: ICustomerAvatarsService,
    private val avatarsService: IAvatarsService
) : AvatarServiceProxy {

    /**
     * DEFAULT needs a DownloadAvatarRequest, CONFERENCE a DownloadPublicAvatarRequest and
     * HISTORICAL a DownloadConsultantAvatarRequest, while SPECIFIC ignores the request, so null is
     * fine only there. A wrong or null request makes the cast throw inside Single.create, which
     * reaches subscribers as an error.
     */
    override fun downloadAvatar(avatarServiceType: AvatarServiceProxy.AvatarServiceType, request: Any?): Single<DownloadAvatarResponse> {
        return Single.create { emitter ->
            when (avatarServiceType) {
                AvatarServiceProxy.AvatarServiceType.DEFAULT ->
                    clientOperationService
                        .downloadAvatarImages(
                            request as DownloadAvatarRequest,
                            {
                                // After the cast on the call above, request is smart-cast, so
                                // directoryName can be read here without another cast.
                                Timber.i("Downloaded avatars default for directory:${request.directoryName}")
                                emitter.onSuccess(it)
                            },
                            { emitter.onError(it) })
                // No request is sent; the service is asked for the current consultant's avatars
                // directly.
                AvatarServiceProxy.AvatarServiceType.SPECIFIC ->
                    clientOperationService
                        .downloadCurrentConsultantAvatarImages(
                            {
                                Timber.i("Downloaded avatars specific:$it")
                                emitter.onSuccess(it)
                            },
                            { emitter.onError(it) })
                AvatarServiceProxy.AvatarServiceType.CONFERENCE ->
                    avatarsService
                        .downloadAvatar(
                            request as DownloadPublicAvatarRequest,
                            {
                                Timber.i("Downloaded avatars conference:$it")
                                emitter.onSuccess(it)
                            },
                            { emitter.onError(it) })

                // Historical avatars come from the customer avatars service, not the client
                // operation service used by the first two types.
                AvatarServiceProxy.AvatarServiceType.HISTORICAL ->
                    customerAvatarsService
                        .downloadConsultantAvatar(
                            request as DownloadConsultantAvatarRequest,
                            {
                                Timber.i("Downloaded avatars historical:$it")
                                emitter.onSuccess(it)
                            },
                            { emitter.onError(it) })
            }
        }
    }
}
