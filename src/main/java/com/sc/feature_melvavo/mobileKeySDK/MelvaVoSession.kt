/*
 * Runs the soft-token lifecycle: activate decodes a key record, checks it against an expected
 * prefix, re-encrypts the master key under a PIN-derived key and stores the resulting
 * activation result (an OtpResult); generateSignature uses that activation to provision secret and
 * secondary keys into a provisioning result (an OtpResult); computeResponse uses that result to
 * answer challenges. Calls must follow that order, because each step reads the field the previous
 * one set and does nothing when that field is null. setServerTime fills serverTimeOffset, which
 * every step reads once at its start. Each step collects failures into a result carrying an error
 * code and then rethrows them as MobileKeyException.
 */
package com.sc.feature_melvavo.mobileKeySDK

import com.vasco.digipass.sdk.models.d_2
import crypto.StringLookup
import engine.ActivationHelper
import app.otp.CipherOps
import app.otp.CryptoHelper
import app.otp.KeyDerivation
import app.otp.OtpGenerator
import app.otp.OtpSession
import ui.resources.ErrorCodes
import logging.Logger2
import model.ActivationResponse
import otp.HexUtils
import otp.MobileKeyContext
import otp.OtpResult
import app.crypto.digipass.CipherHelper
import vector.ContextFactory
import java.nio.charset.Charset
import java.util.Arrays

class MelvaVoSession {
    /**
     * Set by activate on success and on failure alike; generateSignature proceeds only when it is
     * non-null.
     */
    var activation: OtpResult? = null
    /**
     * Most recent provisioning result; computeResponse needs it and reads its static and dynamic
     * vectors.
     */
    var lastResult: OtpResult? = null
    /**
     * Seconds to add to the local clock to match the server, as computed by setServerTime; zero
     * until that is called.
     */
    var serverTimeOffset: Long = 0
    var state: Int = 0
    var otpSecret: String
    /**
     * Starts equal to otpSecret and is replaced by the activation code after a successful
     * activate.
     */
    var token: String

    init {
        otpSecret = StringLookup.get(6128)
        token = otpSecret
    }

    /**
     * Every failure inside the try becomes an OtpResult carrying an error code, so the
     * decision to throw is made in one place after the try; only errorCode 0 returns, after
     * activation and token are stored.
     */
    @Throws(MobileKeyException::class)
    fun activate(ctx: MobileKeyContext, pin: String): OtpResult? {
        val keyRecord = ctx.keyRecord
        val timeOffset = this.serverTimeOffset

        val act = try {
            if (keyRecord == null) {
                throw d_2(-4067)
            }
            // Only version 0 records are accepted here, while generateSignature later demands
            // version 1.
            if (keyRecord.flag != 0.toByte()) {
                throw d_2(-4070)
            }

            val actA3 = ByteArray(16)
            val pubExp8 = ByteArray(3)

            // 파싱
            val act = CipherHelper.hexToBytes(keyRecord.payload)
            val actVer = act[0]
            System.arraycopy(act, 17, actA3, 0, 16)
            System.arraycopy(act, 36, pubExp8, 0, 3)

            var secretKey: ByteArray? = null
            var publicKey: ByteArray? = null
            // Only format 1 yields a secretKey; format 2 fills publicKey but leaves secretKey
            // null, so it ends at the -4001 throw just below, as does any other format.
            if (actVer == 1.toByte()) {
                val skLen = act.size - 39
                secretKey = ByteArray(skLen)
                System.arraycopy(act, 39, secretKey, 0, skLen)
            } else if (actVer == 2.toByte()) {
                val pkLen = act.size - 39
                publicKey = ByteArray(pkLen)
                System.arraycopy(act, 39, publicKey, 0, pkLen)
            }
            if (secretKey == null) {
                throw d_2(-4001)
            }

            CipherOps.checkKeyPair(secretKey, publicKey)
            val crypto = OtpSession.createSession(secretKey, keyRecord.vectorData)

            val cfg = crypto.config
            // An activation must already have been started in the session's configuration,
            // otherwise -4075.
            if (!cfg.activationStarted) {
                throw d_2(-4075)
            }
            crypto.state.provisioned = true

            val a2 = cfg.encryptedKey
            val keyA2: ByteArray
            // keyA2 comes either from unwrapping cfg.encryptedKey directly or from running it
            // through CipherOps.crypt with a key assembled from four embedded parts.
            if (cfg.directKey) {
                keyA2 = CryptoHelper.unwrapKey(a2)
            } else {
                // 4바이트 키 조각 네 개를 이어 붙임
                val keyParts = ByteArray(16)
                System.arraycopy(CipherHelper.keyPart1, 0, keyParts, 0, 4)
                System.arraycopy(CipherHelper.keyPart2, 0, keyParts, 4, 4)
                System.arraycopy(CipherHelper.keyPart3, 0, keyParts, 8, 4)
                System.arraycopy(CipherHelper.keyPart4, 0, keyParts, 12, 4)
                keyA2 = CipherOps.crypt(false, keyParts, a2, 1, null)
                CipherHelper.wipe(keyParts)
            }
            // The key that unlocks the card key is tied to this token by salting with the serial
            // number's bytes in the default charset; keyA2 is wiped right after.
            val synCipherKeyRaw = CipherOps.deriveWithSalt(keyA2, cfg.serial.toByteArray(Charset.defaultCharset()))
            CipherHelper.wipe(keyA2)

            val cardKeyA4 = CipherOps.crypt(
                false,
                synCipherKeyRaw,
                actA3,
                1,
                null
            )
            CipherHelper.wipe(synCipherKeyRaw)
            crypto.state.masterKey = cardKeyA4

            // Passing a fresh 16-byte buffer through CipherHelper.cipher under the master key
            // gives data whose first three bytes must equal pubExp8 from the payload; a mismatch
            // means the recovered card key is wrong and yields -4074.
            val cipherText = ByteArray(16)
            val chipher = CipherHelper.encrypt(
                3,
                1,
                crypto.state.masterKey,
                null,
                cipherText
            )
            val chipherTime = chipher.output
            val chipherPre3Bytes = ByteArray(3)
            System.arraycopy(chipherTime, 0, chipherPre3Bytes, 0, 3)
            if (!Arrays.equals(chipherPre3Bytes, pubExp8)) {
                throw d_2(-4074)
            }

            // From here on the master key is kept only encrypted under the PIN-derived key; the
            // plain copy is wiped right after.
            val userPinDerivedKey = CipherOps.derivePinKey(crypto, pin)
            crypto.state.encryptedMasterKey = CipherOps.crypt(
                true,
                userPinDerivedKey,
                crypto.state.masterKey,
                2,
                null
            )

            CipherHelper.wipe(crypto.state.masterKey)
            crypto.state.timestamp = CryptoHelper.currentTimestamp()
            // Status 1 marks the serialized context handed to generateActivation; the context it
            // produces is re-marked 4 below.
            crypto.state.status = 1

            val generateOtp = OtpGenerator.generateActivation(
                secretKey,
                ContextFactory.serialize(crypto),
                timeOffset,
                userPinDerivedKey,
                keyRecord.clientData,
                pin
            )
            CipherHelper.wipe(userPinDerivedKey)
            if (generateOtp.errorCode != 0) {
                throw d_2(generateOtp.errorCode)
            }

            val activationCode = generateOtp.otp
            // The new dynamic vector is parsed back into a context, set to status 4, which
            // generateSignature requires, and serialized with the static key as hex; the parsed
            // context is wiped before returning.
            ContextFactory.create(secretKey, generateOtp.dynamicVector()).let { actCtx ->
                actCtx.state.status = 4
                val buffer = ContextFactory.serialize(actCtx)

                OtpResult(activationCode, CipherHelper.toHexString(secretKey), buffer).let {
                    actCtx.clear()
                    it
                }
            }

        } catch (ex: d_2) {
            // The error code comes from ex.a(); any other exception gives an OtpResult built
            // with no arguments.
            OtpResult(ex.a())
        } catch (ex: Exception) {
            OtpResult()
        }

        activation = act
        if (act.errorCode == 0) {
            // token now holds the activation code; otpSecret is left unchanged.
            token = act.otp.orEmpty()
            return activation
        } else {
            val errorCode = act.errorCode
            val errorMessage = ErrorCodes.getErrorMessage(errorCode)
            MobileKeyException.throwMobileKeyException(
                StringLookup.get(6141),
                Exception(StringLookup.get(6138) + errorCode + StringLookup.get(6139) + errorMessage + StringLookup.get(6140))
            )
        }
    }

    companion object {
        /**
         * Each failed check returns its own error response instead of throwing, and every such
         * response still carries a serialized context. The order is: input sizes, canActivate
         * (-4031), OTP from the activation code, timestamp validation, the strict-password rule
         * (-4028), then the password check bytes and key refresh; only a full pass returns 0 with
         * passwordProtected set.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun activateLicense(
            secretKey: ByteArray,
            clientKey: ByteArray,
            activationCode: ByteArray,
            activationCodeLength: Int,
            timeStemp: ByteArray,
            timeStempLength: Int,
            pin: String?
        ): ActivationResponse {
            return try {
                ActivationHelper.checkInputSize(activationCodeLength, activationCode)
                ActivationHelper.checkInputSize(timeStempLength, timeStemp)

                // The context is parsed from the static key and client vector; everything below
                // changes this copy, and only its serialized form leaves the method.
                val ctx = ContextFactory.create(secretKey, clientKey)
                if (!ctx.isValid()) {
                    ctx.clear()
                    return ActivationResponse(
                        -4031,
                        0,
                        ContextFactory.serialize(ctx)
                    )
                }

                val k = ActivationHelper.generateOtp(activationCode, activationCodeLength, ctx, pin)
                if (k.errorCode != 0) {
                    return ActivationResponse(
                        k.errorCode,
                        k.detailCode,
                        ContextFactory.serialize(ctx).also { ctx.clear() }
                    )
                }

                val errorCode = ActivationHelper.validateInput(timeStemp, timeStempLength, ctx)
                if (errorCode != 0) {
                    return ActivationResponse(
                        errorCode,
                        0,
                        ContextFactory.serialize(ctx).also { ctx.clear() }
                    )
                }

                // With strictPassword set, the new password is rejected when it equals the
                // activation code byte for byte or when isEcSpecialRestoreActivationAllowed
                // accepts it.
                if (ctx.config.strictPassword &&
                    (CipherHelper.isArithmeticSequence(timeStemp) || Arrays.equals(timeStemp, activationCode))
                ) {
                    return ActivationResponse(
                        -4028,
                        0,
                        ContextFactory.serialize(ctx).also { ctx.clear() }
                    )
                }

                // Only the first four bytes of the derived code are kept as the stored password
                // check.
                val bytes = ActivationHelper.deriveCode(timeStemp, ctx)
                System.arraycopy(bytes, 0, ctx.state.passwordCheck, 0, 4)

                val pinDerivedKey = ActivationHelper.deriveKey(timeStemp, ctx, pin)
                // keyHex from the activation-code result is decoded and used together with the
                // password-derived key to refresh the context keys.
                ActivationHelper.refreshKeys(ctx, HexUtils.hexToBytes(k.keyHex), pinDerivedKey, true)
                ctx.state.passwordProtected = true

                val resultBuffer = ContextFactory.serialize(ctx).also { ctx.clear() }
                ActivationResponse(0, 0, resultBuffer).also {
                    CipherHelper.wipe(pinDerivedKey)
                }

            } catch (ex: d_2) {
                ActivationResponse(ex.a())
            } catch (ex: Exception) {
                ActivationResponse()
            }
        }

        /**
         * A PIN is weak when it is shorter than 4 characters, contains anything but letters or
         * digits, hits the zero test below, or has equal differences between all neighbours:
         * "1234" gives -1,-1,-1 and "1111" gives 0,0,0, both weak, while "1243" gives -1,-2,1 and
         * passes.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun isWeakPin(pin: String): Boolean {
            if (pin.length < 4) return true

            for (c in pin) {
                if (!c.isLetterOrDigit()) return true
            }

            if (pin[0] == '0' || pin[1] == '0') {
                // Weak when every character but one is '0', e.g. "0100" with three zeros out of
                // four.
                if (pin.count { c -> c == '0' } == pin.length - 1) {
                    return true
                }
            }

            // 인접 문자 간 차이가 모두 같으면(반복·연속) 취약한 PIN
            val diffs = IntArray(pin.length - 1)
            for (i in diffs.indices) {
                diffs[i] = pin[i] - pin[i + 1]
            }
            // A four-character PIN has three differences, so two comparisons decide; any unequal
            // neighbouring pair returns false.
            for (i in 0 until diffs.size - 1) {
                if (diffs[i] != diffs[i + 1]) return false
            }
            return true
        }
    }

    /**
     * Stores the server-minus-local difference in whole seconds: serverTime 1000 with a local
     * clock of 995000 ms gives an offset of 5.
     */
    fun setServerTime(serverTime: Long) {
        serverTimeOffset = serverTime - (System.currentTimeMillis() / 1000L)
        Logger2.log(
            StringLookup.get(6142) + serverTimeOffset
        )
    }

    /**
     * Generates an OTP in mode 2 from the given vectors, password and transaction data using the
     * stored time offset; error code 0 returns the result, and anything else is rethrown with the
     * result attached as data.
     */
    @Throws(MobileKeyException::class)
    fun generateOtp(
        dynamicVector: ByteArray?,
        password: String,
        transactionData: String,
        staticVector: ByteArray?,
        pin: String
    ): OtpResult {
        val timeOffset = this.serverTimeOffset
        val dataBytes = transactionData.toByteArray(Charset.defaultCharset())
        val otp = OtpGenerator.generateOtp(
            staticVector,
            dynamicVector,
            timeOffset,
            2,
            dataBytes,
            transactionData.length,
            password,
            true,
            null,
            false,
            pin
        )
        // The encoded transaction bytes are wiped whether or not generation succeeded.
        CipherHelper.wipe(dataBytes)
        if (otp.errorCode == 0) {
            return otp
        }
        val error = otp.errorCode
        val errorMessage = ErrorCodes.getErrorMessage(error)
        MobileKeyException.throwMobileKeyException(
            StringLookup.get(6148),
            Exception(StringLookup.get(6145) + error + StringLookup.get(6146) + errorMessage + StringLookup.get(6147)),
            generationResponse = otp
        )
    }

    /**
     * Needs a prior activate; without one nothing runs and the previous lastResult is returned.
     * The session is opened with the PIN, must be in status 4 and must match the payload's check
     * prefix; then the master key is decrypted and used to unwrap the recovery key and optional
     * secondary key, which are re-encrypted under the password-derived and PIN-derived keys.
     */
    @Throws(MobileKeyException::class)
    fun generateSignature(
        ctx: MobileKeyContext,
        pin: String,
        transactionData: String
    ): OtpResult? {
        val activated = activation
        if (activated != null) {
            val secretKey = HexUtils.hexToBytes(activated.staticVector)
            val publicKey = activated.dynamicVector()
            val keyRecord = ctx.keyRecord
            val dataBytes = transactionData.toByteArray(Charset.defaultCharset())
            val length = transactionData.length
            var session: ContextFactory.VectorContext? = null
            var randomKey: ByteArray? = null
            var userPinDerivedKey: ByteArray? = null
            var passwordKey: ByteArray? = null

            val result = try {
                ActivationHelper.checkInputSize(length, dataBytes)
                // A null keyRecord passes this check but fails at the !! below, which the generic
                // catch turns into an empty OtpResult.
                if (keyRecord != null && keyRecord.flag != 1.toByte()) {
                    throw d_2(-4070)
                }
                val opened = CryptoHelper.openSession(
                    secretKey,
                    publicKey,
                    keyRecord,
                    pin,
                    false
                )
                session = opened

                // Status 4 is what activate leaves in the stored dynamic vector.
                if (opened.state.status != 4.toByte()) {
                    throw d_2(-4031)
                }
                val expPrefix = ByteArray(4)
                val userRecoveryKey = ByteArray(16)
                val synCipherKey = ByteArray(16)

                // keyRecord.payload 파싱
                val act = CipherHelper.hexToBytes(keyRecord!!.payload)
                // Layout: byte 0 key format, bytes 1–4 expected check prefix, byte 5 secret key
                // type, bytes 6–21 encrypted recovery key; format 0 adds the secondary key type at
                // byte 22 and its encrypted key at bytes 23–38.
                val keyFormat = act[0]
                System.arraycopy(act, 1, expPrefix, 0, 4)
                val exp = act[5]
                System.arraycopy(act, 6, userRecoveryKey, 0, 16)

                var hasSyn = false
                var exp8: Byte = 0
                if (keyFormat == 0.toByte()) {
                    // 0x00 => hasSynCipherKey
                    exp8 = act[22]
                    System.arraycopy(act, 23, synCipherKey, 0, 16)
                    hasSyn = true
                }

                // The check value, computed with the PIN, must match the four-byte prefix from the
                // payload before any key is touched; otherwise -4077.
                randomKey = KeyDerivation.computeCheckValue(
                    opened,
                    opened.secureData,
                    pin,
                    false
                )
                if (!Arrays.equals(randomKey, expPrefix)) {
                    throw d_2(-4077)
                }

                userPinDerivedKey = CipherOps.derivePinKey(opened, pin)
                opened.state.masterKey = CipherOps.crypt(
                    false,
                    userPinDerivedKey,
                    opened.state.encryptedMasterKey,
                    2,
                    null
                )
                // The key that encrypts the secret key is derived from the transaction data
                // together with the PIN.
                val passwordResult = OtpSession.derivePasswordKey(opened, dataBytes, length, pin)
                if (passwordResult.returnCode != 0) {
                    throw d_2(passwordResult.returnCode)
                }
                passwordKey = passwordResult.output

                opened.state.secretKey = CipherOps.crypt(
                    false,
                    opened.state.masterKey,
                    userRecoveryKey,
                    1,
                    null
                )
                opened.state.encryptedSecretKey = CipherOps.crypt(
                    true,
                    passwordKey,
                    opened.state.secretKey,
                    2,
                    null
                )
                // Without a format-0 payload no secondary key is decrypted and its type stays 0.
                opened.state.hasSecondaryKey = hasSyn
                if (hasSyn) {
                    val decSyn = CipherOps.crypt(
                        false,
                        opened.state.masterKey,
                        synCipherKey,
                        1,
                        null
                    )
                    opened.state.secondaryKey = decSyn
                    val signedSyn = CipherOps.crypt(
                        true,
                        userPinDerivedKey,
                        opened.state.secondaryKey,
                        2,
                        null
                    )
                    opened.state.encryptedSecondaryKey = signedSyn
                }

                opened.state.status = 1
                opened.state.secretKeyType = exp
                opened.state.secondaryKeyType = exp8
                opened.state.currentValue = opened.config.initialValue
                // passwordProtected is cleared only when isRepeatedBytes holds for the transaction
                // data bytes.
                opened.state.passwordProtected = !CipherHelper.isArithmeticSequence(dataBytes)

                val context = ContextFactory.serialize(opened)

                OtpResult(null, CipherHelper.toHexString(secretKey), context)
            } catch (ex: d_2) {
                OtpResult(ex.a())
            } catch (ex: Exception) {
                OtpResult()
            }

            // Cleanup sits after the try so it runs on success and failure alike; keys still null
            // because the failure came early are passed as null.
            CipherHelper.wipe(randomKey)
            CipherHelper.wipe(userPinDerivedKey)
            CipherHelper.wipe(passwordKey)
            session?.clear()
            CipherHelper.wipe(dataBytes)

            // lastResult is replaced even on failure, so it always reflects the most recent
            // attempt.
            this.lastResult = result
            if (result.errorCode != 0) {
                val error = result.errorCode
                val errorMessage = ErrorCodes.getErrorMessage(error)
                MobileKeyException.throwMobileKeyException(
                    StringLookup.get(6136),
                    Exception(StringLookup.get(6133) + error + StringLookup.get(6134) + errorMessage + StringLookup.get(6135))
                )
            }
        }
        return this.lastResult
    }

    /**
     * Returns an empty array when no provisioning result exists. Otherwise the record must be
     * version 1 or 3 with a non-zero sync mode; its encrypted challenges are decrypted into four
     * 8-byte values that feed mode-5 OTP generation, whose response is stored in otpSecret with
     * state set to 5.
     */
    @Throws(MobileKeyException::class)
    fun computeResponse(
        ctx: MobileKeyContext,
        pin: String,
        transactionData: String
    ): ByteArray {
        val prov = lastResult
        var result = ByteArray(0)
        if (prov != null) {
            val secretKey = HexUtils.hexToBytes(prov.staticVector)
            val publicKey = prov.dynamicVector()
            val keyRecord = ctx.keyRecord
            val timeOffset = this.serverTimeOffset
            val dataBytes = transactionData.toByteArray(Charset.defaultCharset())
            val length = transactionData.length

            val k = try {
                ActivationHelper.checkInputSize(length, dataBytes)
                CryptoHelper.checkVectors(secretKey, publicKey, keyRecord, pin)

                val stCode = keyRecord!!.flag
                if (stCode != 3.toByte() && stCode != 1.toByte()) {
                    throw d_2(-4070)
                }

                if (keyRecord.syncMode == 0.toByte()) {
                    throw d_2(-4085)
                }

                // The decrypted buffer must hold at least 32 bytes, split below into four
                // 16-character hex challenges from bytes 0–7, 8–15, 16–23 and 24–31.
                val salt = CipherHelper.decrypt(3, CipherHelper.hexToBytes(keyRecord.encryptedChallenges))
                if (salt.returnCode != 0) {
                    // A decryption failure is raised as a plain Exception, so it reaches the
                    // generic catch and yields an OtpResult without the specific code.
                    throw Exception("" + salt.returnCode)
                }

                val saltBuf = salt.output
                val modeChallenge = arrayOfNulls<String>(4)
                val tmp8 = ByteArray(8)
                for (i in 0..3) {
                    System.arraycopy(saltBuf, i * 8, tmp8, 0, 8)
                    modeChallenge[i] = CipherHelper.toHexString(tmp8)
                }

                OtpGenerator.generateOtp(
                    secretKey,
                    publicKey,
                    timeOffset,
                    5,
                    dataBytes,
                    length,
                    null,
                    false,
                    modeChallenge,
                    true,
                    pin
                )
            } catch (ex: d_2) {
                OtpResult(ex.a())
            } catch (ex: Exception) {
                OtpResult()
            }
            CipherHelper.wipe(dataBytes)

            if (k.errorCode != 0) {
                val error = k.errorCode
                val errorMessage = ErrorCodes.getErrorMessage(error)
                MobileKeyException.throwMobileKeyException(
                    StringLookup.get(6156),
                    Exception(StringLookup.get(6153) + error + StringLookup.get(6154) + errorMessage + StringLookup.get(6155))
                )
            }
            // These fields change only after the error check passes, since the throw above leaves
            // them untouched.
            result = k.dynamicVector() ?: ByteArray(0)
            otpSecret = k.otp.orEmpty()
            state = 5
        }
        return result
    }
}
