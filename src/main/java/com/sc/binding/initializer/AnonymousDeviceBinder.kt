/*
 * Binds a device anonymously to a backend: it generates a key pair, stores it encrypted in a
 * preferences DataStore, registers it with a signed attestation, then verifies it to obtain access
 * and refresh tokens. performAnonymousDeviceBinding drives the order: it reads the country from
 * SDKConfigManager into the lateinit country field, calls initKeys, calls enrollAnonymousDevice,
 * and calls verifyAnonymousDevice only on a registered result. initKeys also fills the shared
 * SaltDecryptor fields that key retrieval reads later, so enrollment, verification and signing
 * depend on it having run first. Enrollment state is a saved device ID plus a boolean flag in the
 * DataStore, and it holds only while the saved ID matches the ID derived now. Each network step
 * goes through a use case, and its result state is mapped into this class's own state types.
 */
package com.sc.binding.initializer

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.sc.binding.constants.BindingErrors
import com.sc.binding.domain.AnonymousKeysUseCase
import com.sc.binding.domain.AnonymousRegistrationUseCase
import com.sc.binding.domain.AnonymousVerificationUseCase
import com.sc.binding.entity.AnonymousAttestationRequest
import com.sc.binding.entity.AnonymousAttestationRequestData
import com.sc.binding.entity.AnonymousAttestationRequestEntity
import com.sc.binding.entity.AnonymousDeviceBindingState
import com.sc.binding.entity.AnonymousKeysState
import com.sc.binding.entity.AnonymousRegistrationState
import com.sc.binding.entity.AnonymousVerificationState
import com.sc.binding.entity.BindingErrorEntity
import com.sc.binding.entity.KeyPairEntity
import com.sc.binding.utils.BindingDataStoreManager
import com.sc.binding.utils.EncryptionHelper
import com.vasco.digipass.sdk.utils.wbc.WBCSDKException
import app.crypto3.KeystoreCipher
import eqwhbtf.an_2
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import cipher.BindingUtil
import com.google.gson.Gson
import app.tables2.LookupTables
import app.tables2.SaltDecryptor
import java.security.Key
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

/**
 * Holds no binding state of its own beyond country. Key material, the key identifier and the
 * enrollment flags live in the DataStore obtained from bindingDataStoreManager.
 */
internal class AnonymousDeviceBinder(
    private val context: Context,
    private val cryptoUtil: KeystoreCipher,
    private val bindingDataStoreManager: BindingDataStoreManager,
    private val anonymousKeysUseCase: AnonymousKeysUseCase,
    private val anonymousRegistrationUseCase: AnonymousRegistrationUseCase,
    private val anonymousVerificationUseCase: AnonymousVerificationUseCase,
) {
    /**
     * Read through the manager on every access rather than cached in a field, so each edit and
     * read goes to whatever DataStore the manager exposes at that moment.
     */
    private val dataStore: DataStore<Preferences>
        get() = bindingDataStoreManager.dataStore
    /**
     * Only performAnonymousDeviceBinding assigns this. enrollAnonymousDevice checks it explicitly,
     * while initKeys, getDeviceId and the request builder read it directly and throw
     * UninitializedPropertyAccessException if it was never assigned.
     */
    private lateinit var country: String

    companion object {
        /**
         * initKeys stores the transformed public-key hash under this key, and
         * getKeyPairEntityFromSecureStorage reads it to find the entry holding the encrypted key
         * pair.
         */
        private val KEY_PAIR_IDENTIFIER = stringPreferencesKey(an_2.a(42024))
        /**
         * Holds the device ID saved after a successful registration; it is compared with the
         * currently derived ID to decide whether enrollment still holds.
         */
        private val SAVED_ANONYMOUS_DEVICE_ID =
            stringPreferencesKey(an_2.a(42025))
        /**
         * The enrollment flag is written in the same edit as the saved device ID, and both must be
         * present for isEnrollmentCompleted to return true.
         */
        private val ANONYMOUS_DEVICE_ENROLLED =
            booleanPreferencesKey(an_2.a(42026))
        private const val ANONYMOUS_ATTESTATION_REGISTRATION = "REGISTRATION"
        private const val ANONYMOUS_ATTESTATION_VERIFICATION = "VERIFICATION"
    }

    /**
     * Initializes anonymous binding
     */
    suspend fun performAnonymousDeviceBinding(): AnonymousDeviceBindingState {
        // Must run before initKeys, which throws on a blank country and reads it again through
        // getDeviceId.
        country = SDKConfigManager.config.countryCode
        initKeys()
        // Returns Registered without any network call when the device is already enrolled for the
        // current ID, and RegisterDone after a fresh registration.
        val registrationResult = enrollAnonymousDevice()

        // Verification runs for both registered outcomes; any other registration state maps to its
        // carried exception or to UnKnownException.
        return if (
            registrationResult is AnonymousRegistrationState.Registered ||
            registrationResult == AnonymousRegistrationState.RegisterDone
        ) {
            val verificationResult = verifyAnonymousDevice()
            // Only Verified yields Success with its tokens. An Exception passes its error entity
            // through, and every other state collapses to UnKnownException.
            when (verificationResult) {
                is AnonymousVerificationState.Verified -> {
                    AnonymousDeviceBindingState.Success(verificationResult.result)
                }
                is AnonymousVerificationState.Exception -> {
                    AnonymousDeviceBindingState.Exception(verificationResult.exception)
                }
                else -> { AnonymousDeviceBindingState.UnKnownException }
            }
        } else if (registrationResult is AnonymousRegistrationState.Exception) {
            AnonymousDeviceBindingState.Exception(registrationResult.exception)
        } else {
            AnonymousDeviceBindingState.UnKnownException
        }
    }

    /**
     * Registers the device anonymously.
     *
     * Flow:
     * 1. Return early if the device is already enrolled.
     * 2. Load the stored key pair and hash its public key.
     * 3. Request a challenge and sign a built registration statement using the private key.
     * 4. Send the attestation and save the enrollment when the registration succeeds.
     */
    suspend fun enrollAnonymousDevice(): AnonymousRegistrationState {

        // Guards direct callers, because getDeviceId below builds the ID from country; the method
        // refuses to run until performAnonymousDeviceBinding has assigned it.
        if (!::country.isInitialized) {
            throw IllegalStateException(an_2.a(42063))
        }

        val deviceId = getDeviceId()

        // Example: when the saved ID equals the derived one and the flag is true, the method
        // returns before touching keys or the network.
        if (isEnrollmentCompleted(deviceId)) {
            return AnonymousRegistrationState.Registered
        }

        // Needs SaltDecryptor.key, which initKeys assigns; while that key is null or blank, this
        // call throws IllegalStateException.
        val keyPairEntity = getKeyPairEntityFromSecureStorage()

        // Hashes the public-key bytes decoded from storage, and the string form of the hash
        // becomes the middle part of the registration statement built below.
        val publicKeys = Base64.getDecoder().decode(keyPairEntity.publicKey)
        val digest = MessageDigest.getInstance(an_2.a(42053))
        val digested = digest.digest(publicKeys)
        val hashPubKey = EncryptionHelper.toHexString(digested)

        // When decryptSalt returns null a fixed fallback is used instead. The same salt value goes
        // both to the keys request and to the HMAC in the attestation.
        val salt = SaltDecryptor.decryptSalt() ?: an_2.a(42055)

        // Requests a challenge for this device and country, and the returned state decides every
        // branch below.
        val anonymousKeysResponse =
            anonymousKeysUseCase.getAnonymousKeys(salt, deviceId, country)

        when (anonymousKeysResponse) {
            is AnonymousKeysState.ApiSuccess -> {
                val attestationNonce = anonymousKeysResponse.anonymousKeysEntity.base64Challenge

                // A blank or whitespace-only challenge is rejected before signing, since both the
                // statement and the signature are built from it.
                if (attestationNonce.isBlank()) {
                    return AnonymousRegistrationState.Exception(
                        BindingErrorEntity(
                            id = an_2.a(42060),
                            detail = BindingErrors.ANONYMOUS_REGISTRATION_UNKNOWN.errorDescription,
                        )
                    )
                }

                val separator = an_2.a(42056)
                // The statement is the challenge, a separator, the public-key hash, the separator
                // again and the device ID, all joined without spaces. It is the HMAC input, while
                // the signature covers the challenge alone.
                val registrationBinding =
                    "$attestationNonce$separator$hashPubKey$separator$deviceId"

                val registrationData = getAnonymousAttestationRequest(
                    salt = salt,
                    message = registrationBinding,
                    challenge = attestationNonce,
                    keyPairEntity = keyPairEntity,
                    deviceId = deviceId,
                    attestationType = an_2.a(42057)
                )

                val anonymousRegistrationResponse =
                    anonymousRegistrationUseCase.registerAnonymousDevice(registrationData)

                return when (anonymousRegistrationResponse) {
                    is AnonymousRegistrationState.ApiSuccess -> {
                        // Enrollment is saved only when the response status code matches the
                        // expected value. Both preferences are written in one edit, so they change
                        // together.
                        if (anonymousRegistrationResponse.anonymousRegistrationEntity.statusCode == an_2.a(42058)) {
                            dataStore.edit { preferences ->
                                preferences[SAVED_ANONYMOUS_DEVICE_ID] = deviceId
                                preferences[ANONYMOUS_DEVICE_ENROLLED] = true
                            }
                            AnonymousRegistrationState.RegisterDone
                        } else {
                            // A non-matching status code saves nothing and is reported as a
                            // registration error, so verification is not attempted.
                            AnonymousRegistrationState.Exception(
                                exception = BindingErrorEntity(
                                    id = an_2.a(42059),
                                    detail = BindingErrors.ANONYMOUS_REGISTRATION_UNKNOWN.errorDescription
                                )
                            )
                        }
                    }

                    is AnonymousRegistrationState.Exception -> {
                        AnonymousRegistrationState.Exception(exception = anonymousRegistrationResponse.exception)
                    }

                    else -> {
                        AnonymousRegistrationState.Exception(
                            exception = BindingErrorEntity(
                                id = an_2.a(42059),
                                detail = BindingErrors.ANONYMOUS_REGISTRATION_UNKNOWN.errorDescription
                            )
                        )
                    }
                }
            }

            is AnonymousKeysState.Exception -> {
                // The keys call's own error entity is passed through unchanged.
                return AnonymousRegistrationState.Exception(
                    exception = anonymousKeysResponse.exception
                )
            }

            else -> {
                // Any other keys state becomes a keys-unknown error rather than a registration
                // error.
                return AnonymousRegistrationState.Exception(
                    exception = BindingErrorEntity(
                        id = an_2.a(42061),
                        detail = BindingErrors.ANONYMOUS_KEYS_UNKNOWN.errorDescription
                    )
                )
            }
        }
    }


    /**
     * Generates and stores a new key pair on the device unless the enrollment is already completed.
     * The key pair JSON is encrypted and kept in the DataStore together with its encrypted identifier.
     */
    suspend fun initKeys() {

        // The three SaltDecryptor fields are shared state. They are reset first and then replaced
        // from the configuration; if the check below throws, they keep these reset values.
        SaltDecryptor.encryptedSalt = an_2.a(42066)
        SaltDecryptor.initialVector = an_2.a(42066)
        SaltDecryptor.key = an_2.a(42066)

        val cacheEnabled = SDKConfigManager.config
        val encryptedAttestationKey = cacheEnabled.encryptedAttestationKey
        val attestationKeyStorageIV = cacheEnabled.attestationKeyStorageIV
        val identifierStorageIV = cacheEnabled.identifierStorageIV

        // The configured values map encryptedAttestationKey to encryptedSalt,
        // attestationKeyStorageIV to initialVector and identifierStorageIV to key. The key field
        // is what the identifier transform and key retrieval read.
        if(encryptedAttestationKey.isNullOrBlank() || attestationKeyStorageIV.isNullOrBlank() || identifierStorageIV.isNullOrBlank()) {
            throw  IllegalStateException(an_2.a(42084))
        } else {
            SaltDecryptor.encryptedSalt = encryptedAttestationKey
            SaltDecryptor.initialVector = attestationKeyStorageIV
            SaltDecryptor.key = identifierStorageIV
        }

        // When country was never assigned, this line throws UninitializedPropertyAccessException
        // instead of this error.
        if (country.isBlank()) {
            throw IllegalStateException(an_2.a(42082))
        }

        val deviceID = getDeviceId()
        val isCompleted = isEnrollmentCompleted(deviceID)
        /*
        * Set the enrollment keys only if the enrollment is not completed
        * */
        if (isCompleted) {
            // Already enrolled for this ID, so the existing pair and identifier stay untouched and
            // later signatures keep using the registered key.
            return
        }

        // Every run that is not yet enrolled creates a new pair with a 2048-bit key size and a
        // fresh SecureRandom. Entries stored under earlier hashes are not removed here.
        val generator = KeyPairGenerator.getInstance(an_2.a(42067)).apply {
            initialize(2048, SecureRandom())
        }

        val keyPair = generator.genKeyPair()
        val publicKeyBytes = keyPair.public.encoded
        // The string form of this hash becomes the DataStore key name for the encrypted pair, so
        // each generated pair gets its own entry.
        val digest = MessageDigest.getInstance(an_2.a(42070))
        val digested = digest.digest(publicKeyBytes)
        val hashedPublicKey = EncryptionHelper.toHexString(digested)

        if(SaltDecryptor.key.isNullOrBlank()) {
            throw IllegalStateException(an_2.a(42081))
        }

        // The hash string is passed with the key bytes from SaltDecryptor.key to BindingUtil.decrypt, and the
        // result is Base64-encoded with DEFAULT flags, the same flags
        // getKeyPairEntityFromSecureStorage decodes with. A WBCSDKException leaves the result
        // null.
        val encryptedKeyIdentifier = try {
            val identifierBytes = hashedPublicKey.toByteArray(Charsets.UTF_8)
            val keyBytes = android.util.Base64.decode(SaltDecryptor.key, android.util.Base64.DEFAULT)
            android.util.Base64.encodeToString(
                BindingUtil.decrypt(LookupTables(), keyBytes, identifierBytes),
                android.util.Base64.DEFAULT
            )
        }catch (e: WBCSDKException){
            null
        }

        val publicKeyString = keyPair.public.let {
            Base64.getEncoder().encodeToString(it.encoded)
        }

        val privateKeyString = keyPair.private.let {
            Base64.getEncoder().encodeToString(it.encoded)
        }

        val keyPairEntity = KeyPairEntity(
            publicKey = publicKeyString,
            privateKey = privateKeyString
        )

        // The resulting string is what gets encrypted below, and Gson().fromJson must later turn it back
        // into a KeyPairEntity after decryption.
        val keyPairEntityString = Gson().toJson(keyPairEntity)

        val cipherTransformation = cryptoUtil.cipherTransformation
        // The decrypt path fetches the same cryptoUtil key, so the stored pair can only be read
        // back while that key stays the same.
        val keyPairIdentifierKeyPair = cryptoUtil.getOrCreateSecretKey()
        val encryptedKeyPairJsonString = try {
            val cipher = Cipher.getInstance(cipherTransformation)
            // A new random 16-byte IV is drawn for every encryption and stored in front of the
            // ciphertext, because the decrypt path takes the first 16 bytes as its IV.
            val iv = ByteArray(16)
            SecureRandom().nextBytes(iv)
            val ivSpec = IvParameterSpec(iv)
            cipher.init(Cipher.ENCRYPT_MODE, keyPairIdentifierKeyPair, ivSpec)
            val encryptedBytes =
                cipher.doFinal(keyPairEntityString.toByteArray(Charsets.UTF_8))
            // Example: 48 bytes of ciphertext give a 64-byte buffer, which Base64 with NO_WRAP
            // turns into 88 characters with no line breaks.
            val fullEncrypted = ByteArray(iv.size + encryptedBytes.size)
            System.arraycopy(iv, 0, fullEncrypted, 0, iv.size)
            System.arraycopy(encryptedBytes, 0, fullEncrypted, iv.size, encryptedBytes.size)
            android.util.Base64.encodeToString(fullEncrypted, android.util.Base64.NO_WRAP)
        } catch (e: Exception) {
            // On any failure a fixed fallback string is stored instead of ciphertext, so the write
            // below always happens.
            an_2.a(42066)
        }

        // Two separate edits: the pair is written first, and the identifier pointing to it is
        // written afterwards, only when the transform succeeded. Without that identifier,
        // retrieval cannot find this entry.
        dataStore.edit { preferences ->
            preferences[stringPreferencesKey(hashedPublicKey)] = encryptedKeyPairJsonString
        }

        encryptedKeyIdentifier?.let {
            dataStore.edit { preferences ->
                preferences[KEY_PAIR_IDENTIFIER] = it
            }
        }
    }

    /**
     * Retrieves and decrypts the allocated key pair from secure storage.
     * @return The stored KeyPairEntity.
     */
    private fun getKeyPairEntityFromSecureStorage(): KeyPairEntity {
        // Every failed step below falls back to this value rather than throwing. A missing or
        // unreadable entry therefore reaches the final parse call as DEFAULT_VALUE.
        val DEFAULT_VALUE = an_2.a(42041)
        // runBlocking with firstOrNull reads one snapshot of the preferences; a missing identifier
        // gives null and then DEFAULT_VALUE.
        val encryptedKeyIdentifier = runBlocking {
            dataStore.data.map { preferences ->
                preferences[KEY_PAIR_IDENTIFIER]
            }.firstOrNull()
        } ?: DEFAULT_VALUE

        // In this class only initKeys assigns SaltDecryptor.key. While that key is null or blank,
        // retrieval, and with it every signing path, throws here.
        if (SaltDecryptor.key.isNullOrBlank()) {
            throw IllegalStateException(an_2.a(42049))
        }
        // Undoes the Base64 step from initKeys, then passes the bytes and the same key bytes to
        // BindingUtil.decrypt. The text is used as a preference key, so the pair is found only when it equals
        // the hash string that initKeys wrote under.
        val keyIdentifier = try {
            val encryptedBytes = android.util.Base64.decode(encryptedKeyIdentifier, android.util.Base64.DEFAULT)
            val keyBytes = android.util.Base64.decode(SaltDecryptor.key, android.util.Base64.DEFAULT)
            String(BindingUtil.decrypt(LookupTables(), keyBytes, encryptedBytes), Charsets.UTF_8)
        }catch (e: WBCSDKException){
            null
        } ?: DEFAULT_VALUE

        // A blank identifier skips the lookup; otherwise a missing entry also ends in
        // DEFAULT_VALUE.
        val encryptedKeypair = if (keyIdentifier.isNotBlank()) {
            runBlocking {
                dataStore.data.map { preferences ->
                    preferences[stringPreferencesKey(keyIdentifier)]
                }.firstOrNull()
            } ?: DEFAULT_VALUE
        } else {
            DEFAULT_VALUE
        }

        val cipherTransformation = cryptoUtil.cipherTransformation
        val keyPairIdentifierKeyPair = cryptoUtil.getOrCreateSecretKey()

        val keyPairEntityFromStorage: String = try {
            val encryptedBytes =
                android.util.Base64.decode(encryptedKeypair, android.util.Base64.NO_WRAP)
            // The first 16 bytes are the IV written by initKeys and the rest is ciphertext. Input
            // shorter than 16 bytes makes copyOfRange throw, and the catch turns that into
            // DEFAULT_VALUE.
            val iv = encryptedBytes.copyOfRange(0, 16)
            val encryptedData = encryptedBytes.copyOfRange(16, encryptedBytes.size)
            val ivSpec = IvParameterSpec(iv)
            val cipher = Cipher.getInstance(cipherTransformation)
            cipher.init(Cipher.DECRYPT_MODE, keyPairIdentifierKeyPair, ivSpec)
            val decryptedBytes = cipher.doFinal(encryptedData)
            String(decryptedBytes, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            DEFAULT_VALUE
        }

        // Turns whatever string the steps above produced into a KeyPairEntity, whose Base64 keys
        // the callers then decode.
        return Gson().fromJson(keyPairEntityFromStorage, KeyPairEntity::class.java)
    }

    /**
     * Retrieves the saved anonymous device ID if available.
     * @return The saved device ID or a default value if not found.
     */
    private fun getSavedDeviceIdFromStorage(): String {
        // Reads one snapshot; the fallback keeps the return value non-null when no ID has been
        // saved.
        val savedDeviceId = runBlocking {
            dataStore.data.map { preferences ->
                preferences[SAVED_ANONYMOUS_DEVICE_ID]
            }.firstOrNull()
        }
        return savedDeviceId ?: an_2.a(42050)
    }

    /**
     * Retrieves the anonymous device enrollment status.
     * @return enrollment status or false
     */
    private fun getEnrollmentStatus(): Boolean {
        // A missing flag reads as false, so a store without it always counts as not enrolled.
        val enrollmentStatus = runBlocking {
            dataStore.data.map { preferences ->
                preferences[ANONYMOUS_DEVICE_ENROLLED]
            }.firstOrNull()
        }
        return enrollmentStatus ?: false
    }

    private fun isEnrollmentCompleted(deviceId: String): Boolean {
        val enrollmentStatus = getEnrollmentStatus()
        // Both conditions are needed, so a flag left from another ID does not count. Example: a
        // device enrolled with ID D whose configured deviceId then changes derives a new ID; the
        // check fails and initKeys makes a new pair.
        return getSavedDeviceIdFromStorage() == deviceId && enrollmentStatus
    }

    /**
     * Purges all data stored securely.
     */
    suspend fun clearAllSecureStorageData() {
        // Delegates to the manager. This class caches no enrollment state, so later checks read
        // whatever remains in the DataStore.
        bindingDataStoreManager.clearDeviceBindingDataStore()
    }

    /**
     * Generates the request body map for the anonymous attestation APIs.
     * @param salt salt value from SDK
     */
    private fun getAnonymousAttestationRequest(
        salt: String?,
        message: String,
        challenge: String,
        keyPairEntity: KeyPairEntity,
        deviceId: String,
        attestationType: String
    ): Map<String, Any> {
        // HMAC & Signature
        val hmac = salt?.let {
            // The HMAC is keyed with the salt and covers the full binding message, while the
            // signature below covers only the challenge.
            val digest = EncryptionHelper.hmac(message, it)
            EncryptionHelper.toHexString(digest)
        }
        val privateKey = EncryptionHelper.parsePrivateKey(keyPairEntity.privateKey)
        val signature = EncryptionHelper.sign(privateKey, challenge)
        val publicKey64 = keyPairEntity.publicKey
        // The stored public key is decoded, rebuilt through X509EncodedKeySpec and encoded again.
        // Stored bytes that are not an X.509 public-key encoding make generatePublic throw
        // InvalidKeySpecException, which this method does not catch.
        val publicKeys = Base64.getDecoder().decode(publicKey64)
        val keyFactory = KeyFactory.getInstance(an_2.a(42034))
        val keySpecX509 = X509EncodedKeySpec(publicKeys)
        val publicKeyFinal: Key = keyFactory.generatePublic(keySpecX509)

        val anonymousAttestationRequest =
            AnonymousAttestationRequestEntity(
                data =
                    AnonymousAttestationRequestData(
                        attributes =
                            AnonymousAttestationRequest(
                                country = country,
                                deviceId = deviceId,
                                mac = hmac ?: an_2.a(42036),
                                publicKey =
                                    Base64.getEncoder()
                                        .encodeToString(
                                            publicKeyFinal.encoded,
                                        ),
                                challenge = Base64.getEncoder().encodeToString(signature),
                                operation = attestationType,
                                appOrigin = SDKConfigManager.config.appOrigin,
                            ),
                    ),
            )
        // Returned as a map rather than as the entity, because both the registration and the
        // verification use cases take that form.
        return anonymousAttestationRequest.toAnonymousAttestationRequestMap()
    }

    /**
     * Builds the device ID from the country and the configured device ID,
     * falling back to the app device ID when none is configured.
     */
    private fun getDeviceId(): String {
        // Combines country, a separator, and either the configured deviceId or, when that is
        // empty, the app device ID from the manager. The same inputs must give the same result on
        // every call, or isEnrollmentCompleted sees a different ID.
        return runBlocking {
            val deviceId = SDKConfigManager.config.deviceId
            if (deviceId.isEmpty()) {
                "$country${an_2.a(24088)}${bindingDataStoreManager.getAppDeviceID(context)}"
            } else {
                "$country${an_2.a(24088)}$deviceId"
            }
        }
    }

    /**
     * Signs the given message with the stored private key.
     * @return The Base64 encoded signature.
     */
    fun rsaSignatureForString(message: String): String {
        // Uses the same stored pair as the attestation requests, so it throws under the same
        // conditions as getKeyPairEntityFromSecureStorage.
        val keyPair = getKeyPairEntityFromSecureStorage()
        val privateKey = EncryptionHelper.parsePrivateKey(keyPair.privateKey)
        val signature = EncryptionHelper.sign(privateKey, message)
        return Base64.getEncoder().encodeToString(signature)
    }

    /**
     * Verifies an anonymous device based on challenge-response attestation.
     * @return AnonymousVerificationState result of the verification.
     */
    suspend fun verifyAnonymousDevice(): AnonymousVerificationState {
        val deviceId = getDeviceId()

        // Verification needs a completed enrollment for the current ID. Otherwise it throws rather
        // than returning an Exception state, and performAnonymousDeviceBinding does not catch that
        // throw.
        if (!isEnrollmentCompleted(deviceId)) {
            throw IllegalStateException(an_2.a(42097))
        }
        // The saved ID equals the derived one here, since the enrollment check above compared
        // them.
        val deviceID = getSavedDeviceIdFromStorage()

        // Uses the same salt source as registration, with its own fallback value.
        val salt = SaltDecryptor.decryptSalt() ?: an_2.a(42089)

        val anonymousKeysResponse =
            anonymousKeysUseCase.getAnonymousKeys(salt, deviceID, country)
        // Unlike registration, a keys Exception state is not passed through: every non-success
        // keys state ends in the else branch with a keys-unknown error.
        return when (anonymousKeysResponse) {
            is AnonymousKeysState.ApiSuccess -> {
                val attestationNonce = anonymousKeysResponse.anonymousKeysEntity.base64Challenge

                if (attestationNonce.isBlank()) {
                    return AnonymousVerificationState.Exception(
                        BindingErrorEntity(
                            id = an_2.a(42094),
                            detail = BindingErrors.ANONYMOUS_VERIFICATION_UNKNOWN.errorDescription,
                        )
                    )
                }
                // The verification message is the challenge, a separator and the device ID,
                // without the public-key hash used at registration.
                val verificationBinding = "$attestationNonce${an_2.a(42090)}$deviceID"
                val verificationData = getAnonymousAttestationRequest(
                    salt = salt,
                    message = verificationBinding,
                    challenge = attestationNonce,
                    keyPairEntity = getKeyPairEntityFromSecureStorage(),
                    deviceId = deviceID,
                    attestationType = an_2.a(42091)
                )

                val anonymousVerificationResponse =
                    anonymousVerificationUseCase.verifyAnonymousDevice(verificationData)
                when (anonymousVerificationResponse) {
                    is AnonymousVerificationState.ApiSuccess -> {
                        val authTokens = anonymousVerificationResponse.result
                        val accessToken = authTokens.accessToken
                        val refreshToken = authTokens.refreshToken
                        // Both tokens must be non-blank. For example, an access token with an
                        // empty refresh token gives the token-blank error instead of Verified.
                        if (!(accessToken.isBlank() || refreshToken.isBlank())) {
                            return AnonymousVerificationState.Verified(result = authTokens)
                        }

                        AnonymousVerificationState.Exception(
                            BindingErrorEntity(
                                id = an_2.a(42092),
                                detail =
                                    BindingErrors.ANONYMOUS_VERIFICATION_TOKEN_BLANK.errorDescription,
                            ),
                        )
                    }

                    is AnonymousVerificationState.Exception -> AnonymousVerificationState.Exception(
                        anonymousVerificationResponse.exception
                    )

                    else -> AnonymousVerificationState.Exception(
                        BindingErrorEntity(
                            id = an_2.a(42093),
                            detail = BindingErrors.ANONYMOUS_VERIFICATION_UNKNOWN.errorDescription,
                        ),
                    )
                }
            }

            else -> AnonymousVerificationState.Exception(
                BindingErrorEntity(
                    id = an_2.a(42095),
                    detail = BindingErrors.ANONYMOUS_KEYS_UNKNOWN.errorDescription,
                ),
            )
        }
    }
}
