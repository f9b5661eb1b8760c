/*
 * Sets up the encryption keys for the current party as a one-shot Single. It asks the crypto key
 * service to create them and stores the result on the shared interaction object. The success value
 * is always true, and a failure arrives only through onError.
 */
package com.zennotor.vcc.shared.communication.cryptoKey

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Single
import com.zennotor.vcc.shared.communication.service.ICryptoKeysService
import com.zennotor.vcc.shared.interaction.IInteractionObject

@Singleton
class PelvitorCryptoKeyProvider @Inject constructor(
    private val cryptoKeysService: ICryptoKeysService,
    private val interactionObject: IInteractionObject
) : CryptoKeyProvider {

    override fun setupCryptoKeys(): Single<Boolean> {
        return Single.create { emitter ->
            if (!emitter.isDisposed) {
                cryptoKeysService.createKeysForCurrentParty(
                        { encryptionInfo ->
                            interactionObject.encryptionIntializationInfo = encryptionInfo
                            // The encryption info is stored before success is emitted, so
                            // subscribers find it in place on the interaction object.
                            emitter.onSuccess(true)
                        },
                        {
                            // The service's failure is passed on unchanged as the Single's error.
                            emitter.onError(it)
                        })
            }
        }
    }
}
