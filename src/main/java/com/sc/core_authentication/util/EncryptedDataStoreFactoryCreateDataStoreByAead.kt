/*
 * Builds a Preferences serializer that encrypts through a Tink AEAD primitive, whose keyset is
 * kept in shared preferences and protected by an Android Keystore master key.
 */
package com.sc.core_authentication.util

import androidx.datastore.core.Serializer
import androidx.datastore.preferences.core.Preferences
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import eqwhbtf.an_2

internal class EncryptedDataStoreFactoryCreateDataStoreByAead(
    private val factory: EncryptedDataStoreFactory
) {
    operator fun invoke(): Serializer<Preferences> {
        // AEAD key types must be registered with Tink before the keyset manager can create or load
        // a keyset from this template.
        AeadConfig.register()
        val keysetHandle = AndroidKeysetManager.Builder()
            .withSharedPref(
                factory.context,
                an_2.a(22793),
                an_2.a(22794)
            )
            .withKeyTemplate(
                KeyTemplates.get(an_2.a(22795))
            )
            .withMasterKeyUri(
                an_2.a(22796)
            )
            .build()
            .keysetHandle
        // The AEAD primitive encrypts with the keyset's primary key and is handed to
        // EncryptedSerializer.
        val aead = keysetHandle.getPrimitive(Aead::class.java)

        return EncryptedSerializer(aead)
    }
}
